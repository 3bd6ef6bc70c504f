/*
 * Shows a two-column, paged list of people and a slide-out drawer where the user sets filters for
 * city, age range, marital status and education. Picks land in string fields through two option
 * pickers, and isSelect tells the shared picker callbacks which field to fill. The search button
 * joins the picks into a query URL, stores them as JSON under the "meetScreenContent" preference
 * and asks the presenter for page 1. Results return through showList, which replaces or appends,
 * drops duplicates by id and advances page; scrolling near the end and pull-to-refresh reuse
 * screenUrl and page. City, marriage and education pickers open only for users whose VIP flag is
 * "Yes".
 */
package com.fenrotra.ui.fragment.meet.child;

import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fenrotra.R;
import com.fenrotra.adapter.MeetAdapter;
import com.fenrotra.application.GlobalApplication;
import com.fenrotra.base.BasePresenter;
import com.fenrotra.base.fragment.BaseMVPCompatFragment;
import com.fenrotra.bean.AreaAllBean;
import com.fenrotra.contract.meet.MeetContract;
import com.fenrotra.model.bean.MeetBean;
import com.fenrotra.model.bean.ProvinceBean;
import com.fenrotra.model.bean.SaveScreenBean;
import com.fenrotra.presenter.meet.MeetPresenter;
import com.fenrotra.ui.activity.RechargeMemberActivity;
import com.fenrotra.utils.AppUtils;
import com.fenrotra.utils.MemoryData;
import com.fenrotra.utils.SpUtils;
import com.fenrotra.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 找人Fragment
 */
public class MeetFragment extends BaseMVPCompatFragment<MeetContract.MeetPresenter> implements MeetContract.IMeetView {
    @BindView(R.id.meet_refreshLayout)
    SmartRefreshLayout meetRefreshLayout;//刷新加载
    @BindView(R.id.meetlist_ry)
    RecyclerView meetlistRy;//找人列表
    /**
     * The same list instance is handed to MeetAdapter in setAdapter; showList changes it in place
     * and then calls notifyDataSetChanged.
     */
    private ArrayList<MeetBean.CodeBean.DataBean> listDatas = new ArrayList<>();
    private MeetAdapter meetAdapter;
    /**
     * Next page number to request. It is set to 1 before a fresh query, and showList raises it
     * after each non-empty response, so after page 1 loads it holds 2.
     */
    private int page = 1;



    //筛选
    @BindView(R.id.screentext)
    TextView screenText;//筛选按钮文字
    @BindView(R.id.slide_drawer)
    DrawerLayout slideDrawer;
    @BindView(R.id.slide_menu)
    LinearLayout slideMenu;
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.titlebar_ll)
    LinearLayout titlebarLl;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_image)
    ImageView rightImage;


    @BindView(R.id.live_show)
    TextView liveShow;
    @BindView(R.id.live_screen)
    TextView liveScreen;
    @BindView(R.id.ll_live_item)
    LinearLayout llLiveItem;
    @BindView(R.id.ll_agestart_item)
    LinearLayout llAgestartItem;
    @BindView(R.id.start_age)
    TextView startAge;
    @BindView(R.id.ll_ageend_item)
    LinearLayout llAgeendItem;
    @BindView(R.id.end_age)
    TextView endAge;
    @BindView(R.id.marry_show)
    TextView marryShow;
    @BindView(R.id.marry_screen)
    TextView marryScreen;
    @BindView(R.id.ll_marry_item)
    LinearLayout llMarryItem;
    @BindView(R.id.education_show)
    TextView educationShow;
    @BindView(R.id.education_screen)
    TextView educationScreen;
    @BindView(R.id.ll_education_item)
    LinearLayout llEducationItem;

    @BindView(R.id.screen_btn)
    LinearLayout screenBtn;
    @BindView(R.id.screen_titlebar_ll)
    LinearLayout screenTitlebarLl;
    @BindView(R.id.reset_content)
    Button resetContent;
    @BindView(R.id.search_result)
    Button searchResult;


    /**
     * An empty string means no limit for that filter; the Code fields below hold the value that
     * actually goes into the query.
     */
    private String livecity = "";//居住城市筛选值
    private String ismarry = "";//婚姻状况筛选值
    private String education = "";//学历筛选值
    private String startAges = "";//起始年龄筛选值
    private String endAges = "";//结束年龄筛选值

    //转成code
    private String livecityCode = "";//居住城市筛选值
    private String ismarryCode = "";//婚姻状况筛选值
    private String educationCode = "";//学历筛选值

    /**
     * One picker instance serves the age, marriage and education rows, and its item list is
     * swapped with setNPicker each time it is opened.
     */
    private OptionsPickerView pvOptions, pvNoLinkOptions;//后台返回的Json格式地区选择器//单级地区选择器
    /**
     * Filled once by getAllPickerDatas from the area data held in MemoryData, before
     * initAreaPcicker hands them to pvOptions.
     */
    private ArrayList<ProvinceBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<ProvinceBean>> options2Items = new ArrayList<>();

    /**
     * ageList holds "19" to "98" and then "不限", 81 entries in all; marryList and educationList
     * also end with "不限", which maps to an empty code.
     */
    private ArrayList<String> ageList = new ArrayList<>();
    private ArrayList<String> marryList = new ArrayList<>();
    private ArrayList<String> educationList = new ArrayList<>();

    /**
     * Mark of which picker is open, read by both picker callbacks to choose the field to fill. It
     * also holds "重置" after a reset, which the search button and onDrawerClosed use to reload the
     * unfiltered list. It holds only one mark at a time, so opening a picker after a reset
     * replaces that mark.
     */
    private String isSelect = "";

    /**
     * Query URL of the active filter, "" when there is none; refresh and scroll paging pass it to
     * the presenter so later pages keep the same filter.
     */
    private String screenUrl = "";
    /**
     * Set by the presenter through changeIsLoadMore; while it is true, the scroll listener asks
     * for no further page.
     */
    private boolean isLoadingMore = false;


    private static final int LOCATION_CODE = 1;
    private GridLayoutManager gridLayoutManager;
    private LocationManager lm;




    /**
     * Builds the fragment with an empty argument bundle.
     */
    public static MeetFragment newInstance() {
        Bundle args = new Bundle();
        MeetFragment fragment = new MeetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_meet;
    }



    /**
     * The order matters: the saved filter is restored, which sends the first list request, before
     * picker data is built, and getAllPickerDatas must fill the area lists before initAreaPcicker
     * hands them to the picker.
     */
    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {




        settitleMargins();
        seListener();
        setAdapter();
        setOnePageDatas();
        getAllPickerDatas();
        initAreaPcicker();//地区选择器
        initSinglepicker();

    }

    /**
     * The callback reads isSelect to know which row opened the picker and takes the picked text
     * from the matching list by index. For example, options1 = 0 with isSelect "年龄start" sets
     * startAges to "19".
     */
    private void initSinglepicker() {
        //单级选择器
        pvNoLinkOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if(isSelect.equals("年龄start")) {
                    startAges = ageList.get(options1);
                    startAge.setText(startAges);
                } else if(isSelect.equals("年龄end")){
                    endAges = ageList.get(options1);
                    endAge.setText(endAges);
                } else if(isSelect.equals("婚姻状况")){
                    // Marriage and education texts are mapped to the codes sent to the server;
                    // "不限", or any other text, gives an empty code, which search_result leaves out
                    // of the URL.
                    ismarry = marryList.get(options1);
                        if (marryList.get(options1).equals("未婚")) {
                            ismarryCode = "Unmarried";
                        } else if (marryList.get(options1).equals("离异")) {
                            ismarryCode = "Divorce";
                        } else if (marryList.get(options1).equals("丧偶")) {
                            ismarryCode = "Widowed";
                        } else {
                            ismarryCode = "";
                        }
                        marryScreen.setText(ismarry);
                } else if(isSelect.equals("学历")){
                    education = educationList.get(options1);

                        if (educationList.get(options1).equals("大专")) {
                            educationCode = "College";
                        } else if (educationList.get(options1).equals("本科")) {
                            educationCode = "Undergraduate";
                        } else if (educationList.get(options1).equals("硕士")) {
                            educationCode = "Master";
                        } else if (educationList.get(options1).equals("博士")) {
                            educationCode = "Doctor";
                        } else if (educationList.get(options1).equals("其他")) {
                            educationCode = "Other";
                        } else {
                            educationCode = "";
                        }
                        educationScreen.setText(education);
                }
            }
        })
                .setTitleText("请选择")
                .setContentTextSize(16)//设置滚轮文字大小
                .setDividerColor(Color.LTGRAY)//设置分割线的颜色
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.parseColor("#33333c"))
                .setTitleColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setTextColorCenter(Color.parseColor("#33333c"))
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .build();

        // Starts the wheel on the first item.
        pvNoLinkOptions.setSelectOptions(0);


    }

    /**
     * On confirm, the city name comes from options2Items and its id comes from the area data in
     * MemoryData at the same two indices. This works because getAllPickerDatas built options2Items
     * from that data in the same order.
     */
    private void initAreaPcicker() {
        //条件选择器初始化
        pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // A province with no cities has no city to pick.
                if(isSelect.equals("地区") && !options2Items.get(options1).isEmpty()) {
                    livecity = options2Items.get(options1).get(options2).getPickerViewText();
                    livecityCode = MemoryData.getInstance().getAreaAllBean().getAreaAllData().get(options1).getCity().get(options2).getId()+"";
                    liveScreen.setText(options2Items.get(options1).get(options2).getPickerViewText() + "");
                }
            }
        })
                .setTitleText("居住城市")
                .setContentTextSize(16)//设置滚轮文字大小
                .setDividerColor(Color.LTGRAY)//设置分割线的颜色
                .setSelectOptions(0, 1)//默认选中项
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.parseColor("#33333c"))
                .setTitleColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setTextColorCenter(Color.parseColor("#33333c"))
                .isRestoreItem(false)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")
                .setOutSideColor(Color.parseColor("#55000000"))
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .build();






        // Both lists are filled by getAllPickerDatas, which initUI calls just before this method.
        pvOptions.setPicker(options1Items, options2Items);//二级选择器


    }


    /**
     * Fills the picker lists. The area lists stay empty when MemoryData has no area data, so the
     * city picker then has nothing to show; the marriage, education and age lists are filled in
     * every case.
     */
    private void getAllPickerDatas() {

        if (MemoryData.getInstance().getAreaAllBean() != null && MemoryData.getInstance().getAreaAllBean().getAreaAllData().size() > 0) {
            for (int i = 0; i < MemoryData.getInstance().getAreaAllBean().getAreaAllData().size(); i++) {
                // options1Items and options2Items are read by the same province index. A province
                // with no cities gets an empty list in the second.
                options1Items.add(new ProvinceBean(MemoryData.getInstance().getAreaAllBean().getAreaAllData().get(i).getId(), MemoryData.getInstance().getAreaAllBean().getAreaAllData().get(i).getName()));
                if (MemoryData.getInstance().getAreaAllBean().getAreaAllData().get(i).getCity().size() > 0) {
                    ArrayList<ProvinceBean> options2Items_01 = new ArrayList<>();
                    for (int j = 0; j < MemoryData.getInstance().getAreaAllBean().getAreaAllData().get(i).getCity().size(); j++) {
                        options2Items_01.add(new ProvinceBean(MemoryData.getInstance().getAreaAllBean().getAreaAllData().get(i).getCity().get(j).getId(), MemoryData.getInstance().getAreaAllBean().getAreaAllData().get(i).getCity().get(j).getName()));
                    }
                    options2Items.add(options2Items_01);
                } else {
                    options2Items.add(new ArrayList<ProvinceBean>());
                }
            }

        }



        marryList.add("未婚");
        marryList.add("离异");
        marryList.add("丧偶");
        marryList.add("不限");

        educationList.add("大专");
        educationList.add("本科");
        educationList.add("硕士");
        educationList.add("博士");
        educationList.add("其他");
        educationList.add("不限");

        // i runs from 0 to 79 and adds i + 19, so i = 0 gives "19" and i = 79 gives "98".
        for(int i = 0;i<80;i++) {
            ageList.add((i+19)+"");
        }
        ageList.add("不限");



    }

    /**
     * Restores the filter saved under "meetScreenContent" into the fields and drawer rows,
     * rebuilds the query from it and requests page 1. With nothing saved, or with a saved filter
     * that yields no parameter, it requests page 1 with the current screenUrl, which is "" at
     * start-up.
     */
    private void setOnePageDatas() {

        String contents = SpUtils.getString(GlobalApplication.getContext(), "meetScreenContent","");

        if(!contents.equals("")) {

            SaveScreenBean saveScreenBean = new Gson().fromJson(contents,SaveScreenBean.class);

            // Each saved field that is empty clears both the display value and its code and shows
            // "不限" in the row.
            if(!saveScreenBean.getLive().equals("")) {
                livecity = saveScreenBean.getLive();
                livecityCode = saveScreenBean.getLiveCode();
                liveScreen.setText(livecity);
            } else {
                livecity = "";
                livecityCode = "";
                liveScreen.setText("不限");
            }

            if(!saveScreenBean.getStartAges().equals("")) {
                startAges = saveScreenBean.getStartAges();
                startAge.setText(startAges);
            } else {
                startAges = "";
                startAge.setText("不限");
            }


            if(!saveScreenBean.getEndAges().equals("")) {
                endAges = saveScreenBean.getEndAges();
                endAge.setText(endAges);
            } else {
                endAges = "";
                endAge.setText("不限");
            }

            if(!saveScreenBean.getIsMarry().equals("")) {
                ismarry = saveScreenBean.getIsMarry();
                ismarryCode = saveScreenBean.getIsMarryCode();
                marryScreen.setText(ismarry);
            } else {
                ismarry = "";
                ismarryCode = "";
                marryScreen.setText("不限");
            }

            if(!saveScreenBean.getEducation().equals("")) {
                education = saveScreenBean.getEducation();
                educationCode = saveScreenBean.getEducationCode();
                educationScreen.setText(education);
            } else {
                education = "";
                educationCode = "";
                educationScreen.setText("不限");
            }


            String url = "";

            // Each filter adds "&name=value", and the leading "&" is cut off below. Example: live
            // code 12 and start age 25 give "&live=12&age_from=25", which becomes
            // "live=12&age_from=25".
            if (!livecity.equals("")&&!livecityCode.equals("")) {
                url = url + "&live=" + livecityCode;
            }
            if (!startAges.equals("")) {
                url = url + "&age_from=" + startAges;
            }
            if (!endAges.equals("")) {
                url = url + "&age_to=" + endAges;
            }
            if (!ismarry.equals("")&&!ismarryCode.equals("")) {
                url = url + "&marry=" + ismarryCode;
            }
            if (!education.equals("")&&!educationCode.equals("")) {
                url = url + "&education=" + educationCode;
            }



            if(url.equals("")) {
                screenText.setText("筛选");
                mPresenter.toGetMeetList(screenUrl,"1");

            } else {
                screenText.setText("已筛选");
                String newUrl = url.substring(1);
                // screenUrl keeps the restored filter, so refresh and scroll paging use it too.
                screenUrl = "https://service.example?"+newUrl;
                page=1;
                mPresenter.toGetMeetList("https://service.example?"+newUrl,page+"");

            }
        } else {
            mPresenter.toGetMeetList(screenUrl,"1");
        }





    }


    /**
     * Sets up a two-column grid over listDatas, plus a scroll listener that fetches the next page.
     * The listener fires on a downward scroll (dy > 0) once the last visible position is within
     * five of the item count and no load is running. With 20 items, reaching position 15 triggers
     * it.
     */
    private void setAdapter() {
        gridLayoutManager = new GridLayoutManager(mContext, 2);
        meetlistRy.setLayoutManager(gridLayoutManager);
        meetAdapter = new MeetAdapter(getContext(), listDatas);
        meetlistRy.setAdapter(meetAdapter);

        meetlistRy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem = -1;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (gridLayoutManager.findLastVisibleItemPosition() >= gridLayoutManager.getItemCount() - 5 && dy > 0 && !isLoadingMore) {
                    mPresenter.toGetMeetList(screenUrl, page + "");
                }
            }
        });
    }

    @Override
    public void changeIsLoadMore(Boolean bool) {
        isLoadingMore = bool;
    }

    /**
     * Pull-to-refresh sets page to 1 and reloads with the current filter. The refresh layout's own
     * load-more is turned off because paging is driven by the scroll listener.
     */
    private void seListener() {

        meetRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.toGetMeetList(screenUrl,page+"");
            }
        });
        meetRefreshLayout.setEnableLoadMore(false);

        slideMenu.setOnClickListener(new View.OnClickListener() {
            //解决事件穿透
            @Override
            public void onClick(View v) {
            }
        });

    }

    /**
     * Pushes both title bars down by the status bar height, then sets up the drawer listener and
     * the drawer title.
     */
    private void settitleMargins() {
        AppUtils.setMargins(titlebarLl,0,AppUtils.getStatusBarHeight(),0,0);
        AppUtils.setMargins(screenTitlebarLl,0,AppUtils.getStatusBarHeight(),0,0);
        initDrawer();
        setDrawerContent();
    }

    private void setDrawerContent() {
        titleContent.setText("筛选用户");
    }

    /**
     * When the drawer opens, setIsvip updates the VIP-dependent rows and reloads the saved filter.
     */
    private void initDrawer() {
        slideDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                setIsvip();

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // A reset followed by closing the drawer without searching still reloads the
                // unfiltered first page, once.
                if(isSelect.equals("重置")) {
                    page = 1;
                    SpUtils.putString(GlobalApplication.getContext(), "meetScreenContent","");
                    screenText.setText("筛选");
                    // reset_content has already set screenUrl to "", so passing "" here matches
                    // it.
                    mPresenter.toGetMeetList("",page+"");
                    isSelect = "";
                }

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

    }




    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void showNetworkError(String msg) {
        ToastUtils.showToast(msg);
    }


    //返回数据后展示列表
    @Override
    public void showList(MeetBean meetBean) {
        // The list is cleared only when the response arrives, so the old items stay visible while
        // page 1 loads.
        if(page==1) {
            listDatas.clear();
        }

        if(meetBean!=null&&meetBean.getCode()!=null&&meetBean.getCode().getData()!=null&&meetBean.getCode().getData().size()>0) {

            if(listDatas!=null&&listDatas.size()>0) {
                for(int i = 0;i<listDatas.size();i++) {
                    // Removes incoming items whose id matches an item already shown; j-- keeps the
                    // index on the element that shifted into the removed slot. Example: incoming
                    // ids [5, 7, 9] with 7 already shown become [5, 9].
                    for(int j = 0;j<meetBean.getCode().getData().size();j++) {
                        if(listDatas.get(i).getId().equals(meetBean.getCode().getData().get(j).getId())) {
                            meetBean.getCode().getData().remove(j);
                            j--;
                        }
                    }
                }
                listDatas.addAll(meetBean.getCode().getData());
            } else {
                listDatas.addAll(meetBean.getCode().getData());
            }

            // Advanced after any non-empty page, even when every item was a duplicate, so the next
            // request asks for the following page.
            page++;
            meetAdapter.notifyDataSetChanged();
        } else {
            meetAdapter.notifyDataSetChanged();
            ToastUtils.showToast("已经到底了");
        }

        finishRefresh();
    }

    @Override
    public void finishRefresh() {
        meetRefreshLayout.finishRefresh();
        meetRefreshLayout.finishLoadMore();
    }

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return MeetPresenter.newInstance();
    }


    /**
     * Handles the drawer buttons and the filter rows. Nothing happens, not even opening the
     * drawer, unless MemoryData holds personal info with a non-null VIP flag.
     */
    @OnClick({R.id.screen_btn,R.id.back_image,R.id.reset_content
                ,R.id.search_result,R.id.ll_live_item,R.id.ll_agestart_item
                ,R.id.ll_ageend_item,R.id.ll_marry_item,R.id.ll_education_item
            })
    public void onViewClicked(View view) {
        if(MemoryData.getInstance().getPersonalInfoBean()!=null
                &&MemoryData.getInstance().getPersonalInfoBean().getCode()!=null
                &&MemoryData.getInstance().getPersonalInfoBean().getCode().getIsVip()!=null
                ){
            String isVip = MemoryData.getInstance().getPersonalInfoBean().getCode().getIsVip();
            switch (view.getId()) {
                case R.id.screen_btn:
                    // setIsvip runs before the drawer opens, so the rows show the saved filter and
                    // the right VIP state.
                    setIsvip();
                    slideDrawer.openDrawer(slideMenu);
                    break;
                case R.id.back_image:
                    slideDrawer.closeDrawer(slideMenu);
                    break;
                case R.id.reset_content:
                    // Reset clears the fields, display rows, screenUrl and saved filter but sends
                    // no request. The reload happens on the next search or when the drawer closes,
                    // through the "重置" mark.
                    livecity = "";
                    ismarry = "";
                    education = "";
                    startAges = "";
                    endAges = "";
                    livecityCode = "";
                    ismarryCode = "";
                    educationCode = "";

                    isSelect="重置";
                    liveScreen.setText("不限");
                    startAge.setText("不限");
                    endAge.setText("不限");
                    marryScreen.setText("不限");
                    educationScreen.setText("不限");

                    screenUrl = "";
                    SpUtils.putString(GlobalApplication.getContext(), "meetScreenContent","");

                    break;
                case R.id.search_result:

                    // The ages hold only values from ageList or "", so parseInt sees digits here.
                    // Example: start "30" and end "25" show the toast and return, with the drawer
                    // still open and nothing saved.
                    if(!startAges.equals("不限")&&!endAges.equals("不限")&&!startAges.equals("")&&!endAges.equals("")){
                        if(Integer.parseInt(startAges)>Integer.parseInt(endAges)) {
                            ToastUtils.showToast("结束年龄请小于起始年龄");
                            return;
                        }
                    }



                    // Only the filters that are set get copied into saveScreenBean, so the stored
                    // JSON holds just what went into the URL.
                    SaveScreenBean saveScreenBean = new SaveScreenBean();

                    String url = "";

                    if (!livecity.equals("")&&!livecityCode.equals("")) {
                        url = url + "&live=" + livecityCode;
                        saveScreenBean.setLive(livecity);
                        saveScreenBean.setLiveCode(livecityCode);
                    }

                    // "不限" sets no age limit.
                    if (!startAges.equals("")&&!startAges.equals("不限")) {
                        url = url + "&age_from=" + startAges;
                        saveScreenBean.setStartAges(startAges);
                    }
                    if (!endAges.equals("")&&!endAges.equals("不限")) {
                        url = url + "&age_to=" + endAges;
                        saveScreenBean.setEndAges(endAges);
                    }
                    if (!ismarry.equals("")&&!ismarryCode.equals("")) {
                        url = url + "&marry=" + ismarryCode;
                        saveScreenBean.setIsMarry(ismarry);
                        saveScreenBean.setIsMarryCode(ismarryCode);
                    }
                    if (!education.equals("")&&!educationCode.equals("")) {
                        url = url + "&education=" + educationCode;
                        saveScreenBean.setEducation(education);
                        saveScreenBean.setEducationCode(educationCode);
                    }

                    // After a reset, screenUrl is already "", so this reloads page 1 unfiltered
                    // and closes the drawer. The reset mark is cleared first, so closing the drawer
                    // does not load page 1 a second time.
                    if(isSelect.equals("重置")) {
                        Log.e(TAG, "onViewClicked:1111 ");
                        page = 1;
                        SpUtils.putString(GlobalApplication.getContext(), "meetScreenContent","");
                        screenText.setText("筛选");
                        mPresenter.toGetMeetList(screenUrl,page+"");
                        isSelect = "";
                        slideDrawer.closeDrawers();

                    } else {
                        Log.e(TAG, "onViewClicked:2222 ");
                        // When no filter is picked, an earlier active filter is cleared and the
                        // list reloads unfiltered; if none was active, the user is only asked to
                        // pick something.
                        if(url.equals("")) {
                            if(!screenUrl.equals("")) {
                                Log.e(TAG, "onViewClicked:3333 ");
                                screenUrl = "";
                                page = 1;
                                mPresenter.toGetMeetList(screenUrl,page+"");
                                screenText.setText("筛选");
                                SpUtils.putString(GlobalApplication.getContext(), "meetScreenContent","");
                                slideDrawer.closeDrawers();
                            } else {
                                ToastUtils.showToast("请选择筛选条件");
                                screenText.setText("筛选");
                            }
                        } else {
                            Log.e(TAG, "onViewClicked:4444 ");
                            // Strips the leading "&", keeps the URL for paging and refresh,
                            // requests page 1 and saves the picks as JSON for setOnePageDatas and
                            // setIsvip to restore.
                            String newUrl = url.substring(1);
                            screenUrl = "https://service.example?"+newUrl;
                            page = 1;
                            mPresenter.toGetMeetList("https://service.example?"+newUrl,page+"");
                            screenText.setText("已筛选");
                            SpUtils.putString(GlobalApplication.getContext(), "meetScreenContent",""+new Gson().toJson(saveScreenBean));
                            slideDrawer.closeDrawers();
                        }
                    }
                    break;
                case R.id.ll_live_item:

                    // City, marriage and education need the VIP flag "Yes"; other users go to the
                    // recharge screen instead of a picker.
                    if(isVip!=null&&isVip.equals("Yes")) {
                        if(pvOptions!=null) {
                            pvOptions.setTitleText("地区");
                            isSelect = "地区";
                            pvOptions.show();
                            hideKeybord();
                        }
                    } else {
                        gotoRechargePage();
                    }

                    break;
                case R.id.ll_agestart_item:

                    // The age rows open for every user. The shared picker gets ageList before it
                    // shows, and isSelect tells its callback to fill the start age.
                    if(pvNoLinkOptions!=null) {
                        isSelect = "年龄start";
                        pvNoLinkOptions.setTitleText("年龄");
                        pvNoLinkOptions.setNPicker(ageList,null,null);
                        pvNoLinkOptions.show();
                        hideKeybord();
                    }
                    break;
                case R.id.ll_ageend_item:
                    if(pvNoLinkOptions!=null) {
                        isSelect = "年龄end";
                        pvNoLinkOptions.setTitleText("年龄");
                        pvNoLinkOptions.setNPicker(ageList,null,null);
                        pvNoLinkOptions.show();
                        hideKeybord();
                    }

                    break;
                case R.id.ll_marry_item:

                    if(isVip!=null&&isVip.equals("Yes")) {
                        if(pvNoLinkOptions!=null) {
                            isSelect = "婚姻状况";
                            pvNoLinkOptions.setTitleText("婚姻状况");
                            pvNoLinkOptions.setNPicker(marryList,null,null);
                            pvNoLinkOptions.show();
                            hideKeybord();
                        }

                    } else {
                        gotoRechargePage();
                    }

                    break;
                case R.id.ll_education_item:

                    if(isVip!=null&&isVip.equals("Yes")) {
                        if(pvNoLinkOptions!=null) {
                            isSelect = "学历";
                            pvNoLinkOptions.setTitleText("学历");
                            pvNoLinkOptions.setNPicker(educationList,null,null);
                            pvNoLinkOptions.show();
                            hideKeybord();
                        }
                    } else {
                        gotoRechargePage();
                    }

                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Opens the member recharge activity.
     */
    private void gotoRechargePage() {
        Intent intent = new Intent();
        intent.setClass(mActivity, RechargeMemberActivity.class);
        startActivity(intent);
    }


    /**
     * VIP users see the editable text of the city, marriage and education rows, and other users
     * see the other text view; then the saved filter is loaded back into the fields. Picks made in
     * the drawer but not yet searched are replaced by the saved ones whenever this runs. With no
     * saved filter, the fields are left as they are.
     */
    private void setIsvip() {
        if(MemoryData.getInstance().getPersonalInfoBean()!=null
                &&MemoryData.getInstance().getPersonalInfoBean().getCode()!=null
                &&MemoryData.getInstance().getPersonalInfoBean().getCode().getIsVip()!=null
                ) {
            if(MemoryData.getInstance().getPersonalInfoBean().getCode().getIsVip().equals("Yes")) {
                liveShow.setVisibility(View.GONE);
                liveScreen.setVisibility(View.VISIBLE);
                marryShow.setVisibility(View.GONE);
                marryScreen.setVisibility(View.VISIBLE);
                educationShow.setVisibility(View.GONE);
                educationScreen.setVisibility(View.VISIBLE);
            } else {
                liveShow.setVisibility(View.VISIBLE);
                liveScreen.setVisibility(View.GONE);
                marryShow.setVisibility(View.VISIBLE);
                marryScreen.setVisibility(View.GONE);
                educationShow.setVisibility(View.VISIBLE);
                educationScreen.setVisibility(View.GONE);
            }


            // Same restore as in setOnePageDatas, without building a URL or sending a request.
            String contents = SpUtils.getString(GlobalApplication.getContext(), "meetScreenContent","");

            if(!contents.equals("")) {

                SaveScreenBean saveScreenBean = new Gson().fromJson(contents,SaveScreenBean.class);

                if(!saveScreenBean.getLive().equals("")) {
                    livecity = saveScreenBean.getLive();
                    livecityCode = saveScreenBean.getLiveCode();
                    liveScreen.setText(livecity);
                } else {
                    livecity = "";
                    livecityCode = "";
                    liveScreen.setText("不限");
                }

                if(!saveScreenBean.getStartAges().equals("")) {
                    startAges = saveScreenBean.getStartAges();
                    startAge.setText(startAges);
                } else {
                    startAges = "";
                    startAge.setText("不限");
                }


                if(!saveScreenBean.getEndAges().equals("")) {
                    endAges = saveScreenBean.getEndAges();
                    endAge.setText(endAges);
                } else {
                    endAges = "";
                    endAge.setText("不限");
                }

                if(!saveScreenBean.getIsMarry().equals("")) {
                    ismarry = saveScreenBean.getIsMarry();
                    ismarryCode = saveScreenBean.getIsMarryCode();
                    marryScreen.setText(ismarry);
                } else {
                    ismarry = "";
                    ismarryCode = "";
                    marryScreen.setText("不限");
                }

                if(!saveScreenBean.getEducation().equals("")) {
                    education = saveScreenBean.getEducation();
                    educationCode = saveScreenBean.getEducationCode();
                    educationScreen.setText(education);
                } else {
                    education = "";
                    educationCode = "";
                    educationScreen.setText("不限");
                }
            }
        }

    }



}
