/*
 * Shows a paged, pull-to-refresh list of people for the like type passed in the Intent extra
 * liketype, titled according to whether it is ilike or belike. The presenter fetches a page for
 * that type and hands the response to updateList, which merges it into dataslist, the list given
 * to the adapter, then notifies the adapter and stops the refresh indicators. page holds the next
 * page to request: the first load and refresh reset it to 1, load-more reuses it, and updateList
 * advances it only when the response holds entries.
 */
package com.fenrotra.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fenrotra.R;
import com.fenrotra.adapter.IlikeWhoAdapter;
import com.fenrotra.base.BasePresenter;
import com.fenrotra.base.activity.BaseMVPCompatActivity;
import com.fenrotra.contract.mine.IlikeWhoContract;
import com.fenrotra.model.bean.IlikeWhoBean;
import com.fenrotra.presenter.mine.IlikeWhoPresenter;
import com.fenrotra.utils.AppUtils;
import com.fenrotra.utils.ToastUtils;

import java.util.ArrayList;

public class IlikeWhoActivity extends BaseMVPCompatActivity<IlikeWhoContract.IlikeWhoPresenter> implements IlikeWhoContract.ILikeWhoView {


    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.screen_btn)
    LinearLayout screenBtn;
    @BindView(R.id.screen_titlebar_ll)
    LinearLayout screenTitlebarLl;
    @BindView(R.id.people_list)
    RecyclerView peopleList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private ArrayList<IlikeWhoBean.CodeBean.DataBean> dataslist = new ArrayList<>();
    private IlikeWhoAdapter ilikeWhoAdapter;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Next page number to request; updateList also checks it to decide between replacing and
     * appending.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ilike_who;
    }

    private String thisLiketype = "";//哪种喜欢

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppUtils.setMargins(screenTitlebarLl, 0, AppUtils.getStatusBarHeight(), 0, 0);
        // initTitle must run before setAdpter and getOnePageDats because both read thisLiketype,
        // and the adapter must exist before any response reaches updateList.
        initTitle();
        inlistener();
        setAdpter();
        getOnePageDats();
    }

    //获取第一页数据
    private void getOnePageDats() {
        page = 1;
        mPresenter.getIlikeWhoDatas(thisLiketype, page);
    }

    private void setAdpter() {
        linearLayoutManager = new LinearLayoutManager(this);
        peopleList.setLayoutManager(linearLayoutManager);
        // updateList only changes dataslist in place before notifying and never assigns a new
        // list, so the adapter keeps seeing the same object.
        ilikeWhoAdapter = new IlikeWhoAdapter(this, dataslist, thisLiketype);
        peopleList.setAdapter(ilikeWhoAdapter);
    }

    private void initTitle() {
        String liketype = getIntent().getStringExtra("liketype");
        if (liketype != null && !liketype.equals("")) {
            thisLiketype = liketype;
            // Any other non-empty value is still stored and used for requests but sets no title
            // text.
            if (thisLiketype.equals("ilike")) {
                titleContent.setText("我喜欢谁");
            } else if (thisLiketype.equals("belike")) {
                titleContent.setText("谁喜欢我");
            }
        }

    }

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return IlikeWhoPresenter.newInstance();
    }

    private void inlistener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                mPresenter.getIlikeWhoDatas(thisLiketype, page);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more requests the current page without resetting it, relying on updateList
                // having advanced page after the last non-empty response.
                mPresenter.getIlikeWhoDatas(thisLiketype, page);
            }
        });
    }

    @OnClick(R.id.back_image)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showNetworkError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void updateList(IlikeWhoBean data) {
        // A first-page response replaces the list, even when the response turns out to be empty.
        if (page == 1) {
            dataslist.clear();
        }
        if (data != null && data.getCode() != null && data.getCode().getData() != null && data.getCode().getData().size() > 0) {
            // Each new entry whose id, compared as a string, matches an existing entry, or whose
            // users is null, is removed from the response before appending. For example, existing
            // ids 1 and 2 with new ids 2, 3 (users null) and 4 leave only 4 to add.
            if (dataslist != null && dataslist.size() > 0) {//把下拉加载出来相同的去掉,把user为空的去掉
                for (int i = 0; i < dataslist.size(); i++) {
                    for (int j = 0; j < data.getCode().getData().size(); j++) {
                        if ((dataslist.get(i).getId() + "").equals(data.getCode().getData().get(j).getId() + "")) {
                            data.getCode().getData().remove(j);
                            j--;
                        } else if (data.getCode().getData().get(j).getUsers() == null) {
                            data.getCode().getData().remove(j);
                            j--;
                        }
                    }
                }
                dataslist.addAll(data.getCode().getData());
            } else {
                // With an empty list there is nothing to match, so only entries with null users
                // are dropped; j steps back after each removal so the element shifted into that
                // slot is checked.
                for (int j = 0; j < data.getCode().getData().size(); j++) {
                    if (data.getCode().getData().get(j).getUsers() == null) {
                        data.getCode().getData().remove(j);
                        j--;
                    }
                }
                dataslist.addAll(data.getCode().getData());
            }
            // page advances whenever the response had entries, even if filtering removed all of
            // them.
            page++;
            ilikeWhoAdapter.notifyDataSetChanged();
        } else {
            // An empty response still notifies, so a cleared first page appears empty on screen.
            ilikeWhoAdapter.notifyDataSetChanged();
            ToastUtils.showToast("已经到底了");
        }
        finishRefresh();
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
        // Both indicators are stopped whichever gesture triggered the request.
        refreshLayout.finishLoadMore();
    }
}
