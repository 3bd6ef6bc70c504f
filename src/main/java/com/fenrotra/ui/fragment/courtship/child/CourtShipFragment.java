/*
 * Shows the courtship list one page at a time through the presenter. A pull to refresh resets page
 * to 1 and a load more keeps it; both ask the presenter for that page with the stored user uuid.
 * The presenter's answer comes back through updateList, which clears the list on page 1, appends
 * only entries whose ids are not yet listed, advances page, redraws and stops both indicators.
 * updateList uses the adapter built in initUI, so the views must exist before any result arrives.
 */
package com.fenrotra.ui.fragment.courtship.child;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fenrotra.R;
import com.fenrotra.adapter.CourtShipAdapter;
import com.fenrotra.application.GlobalApplication;
import com.fenrotra.base.BasePresenter;
import com.fenrotra.base.fragment.BaseMVPCompatFragment;
import com.fenrotra.contract.courtship.CourtShipContract;
import com.fenrotra.model.bean.CourtShipBean;
import com.fenrotra.presenter.courtship.CourtShipPresenter;
import com.fenrotra.utils.AppUtils;
import com.fenrotra.utils.SpUtils;
import com.fenrotra.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Courtship tab: people with their declarations, pull to refresh (page 1) and load more (next
 * page). The presenter's onStart loads the first page through getFirtDatas.
 */
public class CourtShipFragment extends BaseMVPCompatFragment<CourtShipContract.ICourtShipPresenter> implements CourtShipContract.ICourtShipView {

    LinearLayout titlebarCourtship;
    SmartRefreshLayout courtshipRefreshLayout;
    RecyclerView courtshipList;

    /**
     * updateList changes this list in place and then notifies the adapter that was given it in
     * setAdpter.
     */
    private ArrayList<CourtShipBean.CodeBean.DataBean> dataslist = new ArrayList<>();
    private CourtShipAdapter courtShipAdapter;

    /**
     * The page the next request asks for. Worked example: after pages 1 and 2 have loaded with
     * items, page is 3, so a load more asks for page 3.
     */
    private int page = 1;

    public static CourtShipFragment newInstance() {
        Bundle args = new Bundle();
        CourtShipFragment fragment = new CourtShipFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_courtship;
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        titlebarCourtship = view.findViewById(R.id.titlebar_courtship);
        courtshipRefreshLayout = view.findViewById(R.id.courtship_refreshLayout);
        courtshipList = view.findViewById(R.id.courtship_list);

        // A top margin equal to the status bar height keeps the title bar below the status bar;
        // with no status bar dimen the margin is 0.
        AppUtils.setMargins(titlebarCourtship, 0, AppUtils.getStatusBarHeight(), 0, 0);
        inlistener();
        setAdpter();
    }

    private void setAdpter() {
        courtshipList.setLayoutManager(new LinearLayoutManager(mActivity));
        // An Activity context: the adapter starts PersonShowActivity with it.
        courtShipAdapter = new CourtShipAdapter(mActivity, dataslist);
        courtshipList.setAdapter(courtShipAdapter);
    }

    private void inlistener() {
        courtshipRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Setting page to 1 before the request makes updateList drop the old entries when
                // this response arrives.
                page = 1;
                getPageDatas();
            }
        });

        courtshipRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // page is not changed here because it already points at the next page not yet
                // loaded.
                getPageDatas();
            }
        });
    }

    private void getPageDatas() {
        // When no "personalUuid" is stored, "" is what gets passed to the presenter.
        String personalUuid = SpUtils.getString(GlobalApplication.getContext(), "personalUuid", "");
        mPresenter.getCourtshipListDatas(personalUuid, page);
    }

    //获取第一页数据
    @Override
    public void getFirtDatas() {
        page = 1;
        getPageDatas();
    }

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return CourtShipPresenter.newInstance();
    }

    @Override
    public void showNetworkError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void updateList(CourtShipBean courtShipBean) {
        // page still holds the page that was requested here, since it only grows further down. On
        // page 1 the list is cleared even when the response turns out empty.
        if (page == 1) {
            dataslist.clear();
        }
        if (courtShipBean != null && courtShipBean.getCode() != null && courtShipBean.getCode().getData() != null
                && courtShipBean.getCode().getData().size() > 0) {
            // People already listed are dropped, so a page that shifted shows nobody twice.
            Set<String> listed = new HashSet<>();
            for (CourtShipBean.CodeBean.DataBean data : dataslist) {
                listed.add(data.getId());
            }
            for (CourtShipBean.CodeBean.DataBean data : courtShipBean.getCode().getData()) {
                if (!listed.contains(data.getId())) {
                    dataslist.add(data);
                }
            }
            // Advances only when the response had items, even if all of them were listed already.
            page++;
        } else {
            // A null or empty response leaves page as it is, so the next load more asks for the
            // same page again.
            ToastUtils.showToast("已经到底了");
        }
        courtShipAdapter.notifyDataSetChanged();
        // Both indicators are stopped because either a refresh or a load more may have started
        // this request.
        finishRefresh();
    }

    @Override
    public void finishRefresh() {
        courtshipRefreshLayout.finishRefresh();
        courtshipRefreshLayout.finishLoadMore();
    }
}
