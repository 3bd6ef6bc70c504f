/*
 * Lets the user view and edit a personal profile: free-text fields are typed into edit boxes, and
 * the other fields are picked from a two-level province/city picker, a single-column picker or a
 * date picker. initView fills the option lists from the area data cached in MemoryData and from
 * fixed label lists, then builds the three pickers. A row click records the open picker's name in
 * isSelect and shows the picker, and the picker callback uses isSelect to decide which label field
 * and request code to store. Tapping save sends the changed fields as a query string to the
 * presenter. saveAndFinishPage then writes the same changes into the cached profile, posts RxBus
 * event 10008 and closes the screen.
 */
package com.fenrotra.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.fenrotra.R;
import com.fenrotra.base.BasePresenter;
import com.fenrotra.base.activity.BaseMVPCompatActivity;
import com.fenrotra.bean.AreaAllBean;
import com.fenrotra.contract.mine.PersonalInfoContract;
import com.fenrotra.model.bean.PerInfotransmitBean;
import com.fenrotra.model.bean.ProvinceBean;
import com.fenrotra.presenter.mine.PersonalInfoPresenter;
import com.fenrotra.rxbus.RxBus;
import com.fenrotra.utils.AppUtils;
import com.fenrotra.utils.MemoryData;
import com.fenrotra.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PersonInfoActivity extends BaseMVPCompatActivity<PersonalInfoContract.PersonalInfoPresenter> implements PersonalInfoContract.IPersonalInfoView {

    /**
     * Display values of the profile fields. Each starts as "" and the save step treats "" as "not
     * chosen on this screen". Nickname, wxid, profession and lovewords are instead compared with
     * the cached profile.
     */
    private String livecity = "";
    private String nickname = "";
    private String wxid = "";
    private String profession = "";
    private String birthday = "";
    private String hometown = "";
    private String ismarry = "";
    private String education = "";
    private String height = "";
    private String weight = "";
    private String income = "";
    private String havehouse = "";
    private String lovewords = "";

    /**
     * Request codes that go with the labels above. Each is set in the same picker callback as its
     * label, so a code is only meaningful while its label is non-empty.
     */
    private String livecityCode = "";
    private String hometownCode = "";
    private String ismarryCode = "";
    private String educationCode = "";
    private String incomeCode = "";
    private String havehouseCode = "";

    private OptionsPickerView pvOptions;    //省市联动
    private OptionsPickerView pvNoLinkOptions;  //单项
    private TimePickerView pvTime;  //时间

    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.screen_titlebar_ll)
    LinearLayout screenTitlebarLl;
    //居住城市
    @BindView(R.id.live_city_tx)
    TextView liveCityTx;
    @BindView(R.id.live_city_ll)
    LinearLayout liveCityLl;
    //昵称
    @BindView(R.id.nickname_ll)
    LinearLayout nicknameLl;
    @BindView(R.id.nickname_edt)
    EditText nicknameEdt;
    //我的微信
    @BindView(R.id.wxid_ll)
    LinearLayout wxidLl;
    @BindView(R.id.wxid_edt)
    EditText wxidEdt;
    //职业
    @BindView(R.id.profession_ll)
    LinearLayout professionLl;
    @BindView(R.id.profession_edt)
    TextView professionEdt;
    //出生日期
    @BindView(R.id.birthday_ll)
    LinearLayout birthdayLl;
    //故乡
    @BindView(R.id.hometown_ll)
    LinearLayout hometownLl;
    //婚姻状态
    @BindView(R.id.marriage_ll)
    LinearLayout marriageLl;
    //最高学历
    @BindView(R.id.education_ll)
    LinearLayout educationLl;
    //身高
    @BindView(R.id.hight_ll)
    LinearLayout hightLl;
    //体重
    @BindView(R.id.weight_ll)
    LinearLayout weightLl;
    //收入
    @BindView(R.id.income_ll)
    LinearLayout incomeLl;
    //住房情况
    @BindView(R.id.house_ll)
    LinearLayout houseLl;
    //密码修改
    @BindView(R.id.changge_password)
    Button changgePassword;
    @BindView(R.id.screen_btn)
    LinearLayout screenBtn;
    @BindView(R.id.privacy)
    Button privacyButton;

    @BindView(R.id.birthday_tx)
    TextView birthdayTx;
    @BindView(R.id.hometown_tx)
    TextView hometownTx;
    @BindView(R.id.marriage_tx)
    TextView marriageTx;
    @BindView(R.id.education_tx)
    TextView educationTx;
    @BindView(R.id.hight_tx)
    TextView hightTx;
    @BindView(R.id.weight_tx)
    TextView weightTx;
    @BindView(R.id.income_tx)
    TextView incomeTx;
    @BindView(R.id.house_tx)
    TextView houseTx;
    @BindView(R.id.love_word)
    EditText loveWordEdt;

    /**
     * Holds the title string of the picker last opened from onViewClicked. The picker callbacks
     * compare against these exact strings, so a click case and its callback branch must use
     * identical text or the selection is dropped.
     */
    private String isSelect = "";//当前打开的选择器

    /**
     * options1Items holds one entry per province and options2Items one city list per province, in
     * the same order as getAreaAllData(). The city picker callback depends on that index alignment
     * to read the city id back from MemoryData.
     */
    private ArrayList<ProvinceBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<ProvinceBean>> options2Items = new ArrayList<>();

    /**
     * Fixed label lists for the single-column picker. For marriage, education, income and housing,
     * each label must match a branch in initSinglepicker's callback exactly; if it does not, the
     * matching code field keeps its previous value.
     */
    private ArrayList<String> marryList = new ArrayList<>();
    private ArrayList<String> educationList = new ArrayList<>();
    private ArrayList<String> heightList = new ArrayList<>();
    private ArrayList<String> weightList = new ArrayList<>();
    private ArrayList<String> inconeList = new ArrayList<>();
    private ArrayList<String> houseList = new ArrayList<>();
    private ArrayList<String> perList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pans the window instead of resizing it when the keyboard opens, so the layout keeps its
        // size while a bottom edit box is focused.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Moves the title bar down by the status bar height so it sits below the status bar.
        AppUtils.setMargins(screenTitlebarLl, 0, AppUtils.getStatusBarHeight(), 0, 0);

        // Registers for RxBus events; onDestroy unregisters, so the two calls must stay paired.
        RxBus.get().register(this);

        setthisTitle();

        // The lists must be filled before the pickers are built, because initAreaPcicker hands
        // options1Items and options2Items to the picker.
        getAllPickerDatas();
        initAreaPcicker();
        initSinglepicker();
        initBirthdayPicker();
        setEdtListener();
        addEdtTextListener();
    }

    @Override
    public void showPicker(String type) {

    }

    /**
     * Builds the single-column picker shared by profession, marriage, education, height, weight,
     * income and housing. onViewClicked swaps its item list with setNPicker before each show.
     */
    private void initSinglepicker() {
        //选项选择器
        pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if(isSelect.equals("职业")){
                    // Profession has no separate code; the label itself is sent, URL-encoded, when
                    // saving.
                    profession = perList.get(options1);
                    professionEdt.setText(profession);
                }else if(isSelect.equals("婚姻状况")){
                    // Example: picking index 1 of marryList gives "离异", so ismarry becomes "离异"
                    // and ismarryCode becomes "Divorce".
                    ismarry = marryList.get(options1);
                    if(marryList.get(options1).equals("未婚")){
                        ismarryCode = "Unmarried";
                    }else  if(marryList.get(options1).equals("离异")){
                        ismarryCode = "Divorce";
                    }else  if(marryList.get(options1).equals("丧偶")){
                        ismarryCode = "Widowed";
                    }
                    marriageTx.setText(ismarry);
                } else if(isSelect.equals("学历")){
                    education = educationList.get(options1);
                    if(educationList.get(options1).equals("大专")){
                        educationCode = "College";
                    }else  if(educationList.get(options1).equals("本科")){
                        educationCode = "Undergraduate";
                    }else  if(educationList.get(options1).equals("硕士")){
                        educationCode = "Master";
                    }else  if(educationList.get(options1).equals("博士")){
                        educationCode = "Doctor";
                    }else  if(educationList.get(options1).equals("其他")){
                        educationCode = "Other";
                    }
                    educationTx.setText(education);
                } else if(isSelect.equals("身高")){
                    // The stored value keeps its unit, e.g. index 30 gives "170厘米". The save step
                    // cuts it to the first three characters.
                    height = heightList.get(options1);
                    hightTx.setText(height);
                } else if(isSelect.equals("体重")){
                    // Example: index 25 gives "65公斤"; the save step keeps the first two
                    // characters, "65".
                    weight = weightList.get(options1);
                    weightTx.setText(weight);
                } else if(isSelect.equals("收入")){
                    // Example: picking "1万-3万" stores that label in income and "30K" in
                    // incomeCode.
                    income = inconeList.get(options1);
                    if(inconeList.get(options1).equals("5千以下")){
                        incomeCode = "5K";
                    }else  if(inconeList.get(options1).equals("5千-1万")){
                        incomeCode = "10K";
                    }else  if(inconeList.get(options1).equals("1万-3万")){
                        incomeCode = "30K";
                    }else  if(inconeList.get(options1).equals("3万以上")){
                        incomeCode = "more";
                    }
                    incomeTx.setText(income);
                } else if(isSelect.equals("住房情况")){
                    havehouse = houseList.get(options1);
                    if(houseList.get(options1).equals("租房")){
                        havehouseCode = "Tenement";
                    }else  if(houseList.get(options1).equals("已购房")){
                        havehouseCode = "Purchased";
                    }else  if(houseList.get(options1).equals("单位宿舍")){
                        havehouseCode = "Dorm";
                    }else  if(houseList.get(options1).equals("与家人同住")){
                        havehouseCode = "Family";
                    }else  if(houseList.get(options1).equals("结婚买房")){
                        havehouseCode = "Planbuy";
                    }
                    houseTx.setText(havehouse);
                }
            }
        })
                .setTitleText("出生日期")
                .setContentTextSize(16).setDividerColor(Color.LTGRAY)
                .setBgColor(Color.WHITE).setTitleBgColor(Color.parseColor("#33333c"))
                .setTitleColor(Color.WHITE).setCancelColor(Color.WHITE).setSubmitColor(Color.WHITE)
                .setTextColorCenter(Color.parseColor("#33333c"))
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int option2, int options3) {
                    }
                })
                .build();
        // Starts the picker on its first item.
        pvNoLinkOptions.setSelectOptions(0);
    }

    /**
     * Builds the birthday date picker as a dialog that slides in from the bottom of the screen.
     */
    private void initBirthdayPicker() {
        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The date is stored as yyyy-MM-dd via getTime, and that text is sent unchanged as
                // birthdate.
                birthday = ""+getTime(date);
                birthdayTx.setText(""+getTime(date));
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setTitleText("出生日期")
                .setContentTextSize(16).setDividerColor(Color.LTGRAY)
                .setBgColor(Color.WHITE).setTitleBgColor(Color.parseColor("#33333c"))
                .setTitleColor(Color.WHITE).setCancelColor(Color.WHITE).setSubmitColor(Color.WHITE)
                .setTextColorCenter(Color.parseColor("#33333c"))
                .setType(new boolean[]{true, true ,true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .build();
        // Stretches the dialog content to full width at the bottom with no side margins, adds the
        // slide animation and dims the screen behind it by half. The window is only changed when a
        // dialog and its window exist.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.5f);
            }
        }
    }

    /**
     * Formats with a new SimpleDateFormat on each call, e.g. 7 March 1995 becomes "1995-03-07".
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Builds the two-level province/city picker shared by live city and hometown; onViewClicked
     * changes its title and isSelect before showing it.
     */
    private void initAreaPcicker() {
        //条件选择器
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                // A province with no cities has no city to pick.
                if(options2Items.get(options1).isEmpty()){
                    return;
                }
                // The displayed text comes from options2Items, while the code is the city id read
                // from MemoryData at the same two indices.
                if(isSelect.equals("居住城市")){
                    livecity = options2Items.get(options1).get(option2).getPickerViewText();
                    livecityCode = ""+MemoryData.getInstance().getAreaAllBean().getAreaAllData().get(options1).getCity().get(option2).getId();
                    liveCityTx.setText(""+options2Items.get(options1).get(option2).getPickerViewText());
                }else if(isSelect.equals("家乡")){
                    hometown = options2Items.get(options1).get(option2).getPickerViewText();
                    hometownCode =  ""+MemoryData.getInstance().getAreaAllBean().getAreaAllData().get(options1).getCity().get(option2).getId();
                    hometownTx.setText(""+options2Items.get(options1).get(option2).getPickerViewText());
                }

            }
        })
                .setTitleText("居住城市")
                .setContentTextSize(16).setDividerColor(Color.LTGRAY)
                .setSelectOptions(0, 1)
                .setBgColor(Color.WHITE).setTitleBgColor(Color.parseColor("#33333c"))
                .setTitleColor(Color.WHITE).setCancelColor(Color.WHITE).setSubmitColor(Color.WHITE)
                .setTextColorCenter(Color.parseColor("#33333c"))
                .isRestoreItem(false)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")
                .setOutSideColor(Color.parseColor("#55000000"))
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int option2, int options3) {
                    }
                })
                .build();

        // The lists are passed here after getAllPickerDatas has filled them. Because options2Items
        // has one list per province, each province lines up with its city column.
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
    }

    /**
     * Builds every picker data list. It appends to the lists, so it is meant to run once; a second
     * call would duplicate every option.
     */
    private void getAllPickerDatas() {
        AreaAllBean areaAllBean = MemoryData.getInstance().getAreaAllBean();
        // With no cached area data both area lists stay empty, and the city picker then has
        // nothing to show.
        if(areaAllBean!=null){
            if(areaAllBean.getAreaAllData().size()>0){
                for (int i=0;i<areaAllBean.getAreaAllData().size();i++){
                    //添加省份
                    options1Items.add(new ProvinceBean(areaAllBean.getAreaAllData().get(i).getId(),areaAllBean.getAreaAllData().get(i).getName()));
                    //添加城市
                    if(areaAllBean.getAreaAllData().get(i).getCity().size()>0){
                        // Each province's cities are collected into their own list, which is added
                        // to options2Items at the same index as the province.
                        ArrayList<ProvinceBean> cityList = new ArrayList<>();
                        for (int j=0;j<areaAllBean.getAreaAllData().get(i).getCity().size();j++){
                            cityList.add(new ProvinceBean(areaAllBean.getAreaAllData().get(i).getCity().get(j).getId(),areaAllBean.getAreaAllData().get(i).getCity().get(j).getName()));
                        }
                        options2Items.add(cityList);
                    } else {
                        // A province with no cities gets an empty list, so options2Items keeps one
                        // list per entry in options1Items.
                        options2Items.add(new ArrayList<ProvinceBean>());
                    }
                }
            }
        }

        //婚姻状态
        marryList.add("未婚");
        marryList.add("离异");
        marryList.add("丧偶");

        //最高学历
        educationList.add("大专");
        educationList.add("本科");
        educationList.add("硕士");
        educationList.add("博士");
        educationList.add("其他");

        //身高
        for (int i=0;i<71;i++) {
            heightList.add(""+(i+140)+"厘米");
        }
        //体重
        for (int i=0;i<60;i++) {
            weightList.add((i+40)+"公斤");
        }

        //收入
        inconeList.add("5千以下");
        inconeList.add("5千-1万");
        inconeList.add("1万-3万");
        inconeList.add("3万以上");

        //住房情况
        houseList.add("租房");
        houseList.add("已购房");
        houseList.add("单位宿舍");
        houseList.add("与家人同住");
        houseList.add("结婚买房");


        //职业
        perList.add("销售");
        perList.add("客户服务");
        perList.add("计算机/互联网");
        perList.add("通信/电子");
        perList.add("生产/制造");
        perList.add("物流/仓储");
        perList.add("商贸/采购");
        perList.add("人事/行政");
        perList.add("高级管理");
        perList.add("广告/市场");
      perList.add("传媒/艺术");
        perList.add("生物/制药");
        perList.add("医疗/护理");
        perList.add("金融/银行/保险");
        perList.add("建筑/房地产");
        perList.add("咨询/顾问");
        perList.add("法律");
        perList.add("财会/审计");
        perList.add("教育/科研");
        perList.add("服务业");
        perList.add("交通运输");
        perList.add("政府机构");
        perList.add("军人/警察");
        perList.add("农林牧渔");
        perList.add("自由职业");
        perList.add("在校学生");
        perList.add("待业");
        perList.add("其他行业");
    }

    /**
     * Copies each edit box's trimmed text into its field on every change, so the save step reads
     * the fields instead of the views.
     */
    private void addEdtTextListener() {
        nicknameEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Trimming means that whitespace alone counts as empty, and a one-letter name
                // padded with spaces still fails the two-character check.
                nickname = charSequence.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        wxidEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                wxid = charSequence.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        loveWordEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                lovewords = charSequence.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setEdtListener() {
        // While a finger is down on the love-words box, the parent is asked not to intercept the
        // touch, so a drag scrolls the box's own text. Returning false leaves normal EditText
        // handling in place.
        loveWordEdt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if ((event.getAction() == MotionEvent.ACTION_DOWN)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if ((MotionEvent.ACTION_UP == event.getAction())) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });

    }


    /**
     * Shows the page title and turns the right-hand text into the save button.
     */
    private void setthisTitle() {
        titleContent.setText("个人信息");
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("保存");
    }

    @OnClick({R.id.back_image, R.id.live_city_ll, R.id.changge_password,R.id.screen_btn, R.id.privacy,
            R.id.birthday_ll,R.id.hometown_ll,R.id.marriage_ll,R.id.education_ll,R.id.hight_ll,R.id.weight_ll,R.id.income_ll,R.id.house_ll,R.id.profession_ll})
    public void onViewClicked(View view) {
        // Each picker row sets isSelect before calling show(), so the shared callbacks know which
        // field the selection belongs to.
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.changge_password:

                // Opens the password screen and closes this one, so any unsaved edits are
                // discarded.
                Intent intent = new Intent();
                intent.setClass(PersonInfoActivity.this, ChangePasswordActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.screen_btn:
                // The check reads the trimmed nickname field, e.g. "A" shows the toast and nothing
                // is sent.
                if(nickname.length()<2){
                    showNetworkError("昵称不能少于2个字");
                }else if(MemoryData.getInstance().getPersonalInfoBean()!=null){
                    if(MemoryData.getInstance().getPersonalInfoBean().getCode()!=null){
                        // Every parameter is added with a leading "&", and the first one is
                        // stripped below.
                        String str = "";
                        // Picker fields are sent only when chosen on this screen.
                        // showPersonalDefault only fills their text views, so their fields stay ""
                        // until a picker is used.
                        if(!livecity.equals("")){
                            str += "&live="+livecityCode;
                        }
                        // ""+ turns a null cached value into "null", so an empty nickname still
                        // counts as changed when the cache holds null.
                        if(!nickname.equals(""+ MemoryData.getInstance().getPersonalInfoBean().getCode().getNickname())){
                            // Free-text values are URL-encoded with Uri.encode; codes, ids and the
                            // yyyy-MM-dd birthday are appended as they are.
                            str += "&nickname="+Uri.encode(nickname);
                        }
                        if(!wxid.equals(""+ MemoryData.getInstance().getPersonalInfoBean().getCode().getWechat())){
                            str += "&wechat="+Uri.encode(wxid);
                        }
                        if(!profession.equals(""+ MemoryData.getInstance().getPersonalInfoBean().getCode().getOccupation())){
                            str += "&occupation="+Uri.encode(profession);
                        }
                        if(!birthday.equals("")){
                            str += "&birthdate="+birthday;
                        }
                        if(!hometown.equals("")){
                            str += "&hometown="+hometownCode;
                        }
                        if(!ismarry.equals("")){
                            str += "&marry="+ismarryCode;
                        }
                        if(!education.equals("")){
                            str += "&education="+educationCode;
                        }
                        if(!height.equals("")){
                            // Keeps the leading three digits, e.g. "170厘米" is sent as height=170.
                            str += "&height="+height.substring(0,3);
                        }
                        if(!weight.equals("")){
                            // Keeps the leading two digits, e.g. "65公斤" is sent as weight=65.
                            str += "&weight="+weight.substring(0,2);
                        }
                        if(!income.equals("")){
                            str += "&income="+incomeCode;
                        }
                        if(!havehouse.equals("")){
                            str += "&house="+havehouseCode;
                        }
                        if(!lovewords.equals(""+ MemoryData.getInstance().getPersonalInfoBean().getCode().getIdea())){
                            str += "&idea="+Uri.encode(lovewords);
                        }

                        // If no field changed or was picked, the user gets a toast and no request
                        // is made.
                        if(str.equals("")){
                            ToastUtils.showToast("您未修改任何个人信息");
                        }else {
                            // Example: "&nickname=Li&height=170" becomes "nickname=Li&height=170".
                            str = str.substring(1);

                            // The presenter receives the complete URL; the cache is updated and
                            // the screen closed only when saveAndFinishPage is called later.
                            mPresenter.toSavePersonalInfo("https://app.meetsite.example/mine_info?"+str);

                        }
                    }
                }
                break;
            case R.id.privacy:
                // Opens the privacy page in whatever app handles ACTION_VIEW for the link.
                Uri uri = Uri.parse("http://www.matchsite.example/privacy/");
                Intent intent1 = new Intent(Intent.ACTION_VIEW,uri);
                startActivity(intent1);
                break;
            // The date picker does not read isSelect, but it is still updated so it always names
            // the last picker opened.
            case R.id.birthday_ll:
                if (pvTime != null) {//显示
                    isSelect = "出生日期";
                    pvTime.show();
                    hideKeybord();
                }
                break;
            // Hometown reuses the area picker; the title and isSelect are changed so its callback
            // writes hometown fields instead of live city fields.
            case R.id.hometown_ll:
                if (pvOptions != null) {//显示
                    isSelect = "家乡";
                    pvOptions.setTitleText("家乡");
                    pvOptions.show();
                    hideKeybord();
                }
                break;
            case R.id.profession_ll:
                // setNPicker replaces the shared picker's items, so the list passed here must be
                // the one the callback branch for isSelect indexes into.
                if (pvNoLinkOptions != null) {//显示
                    isSelect = "职业";
                    pvNoLinkOptions.setTitleText(isSelect);
                    pvNoLinkOptions.setNPicker(perList, null, null);
                    pvNoLinkOptions.show();
                    hideKeybord();
                }
                break;
            case R.id.marriage_ll:
                if (pvNoLinkOptions != null) {//显示
                    isSelect = "婚姻状况";
                    pvNoLinkOptions.setTitleText(isSelect);
                    pvNoLinkOptions.setNPicker(marryList, null, null);
                    pvNoLinkOptions.show();
                    hideKeybord();
                }
                break;
            case R.id.education_ll:
                if (pvNoLinkOptions != null) {//显示
                    isSelect = "学历";
                    pvNoLinkOptions.setTitleText(isSelect);
                    pvNoLinkOptions.setNPicker(educationList, null, null);
                    pvNoLinkOptions.show();
                    hideKeybord();
                }
                break;
            case R.id.hight_ll:
                if (pvNoLinkOptions != null) {//显示
                    isSelect = "身高";
                    pvNoLinkOptions.setTitleText(isSelect);
                    pvNoLinkOptions.setNPicker(heightList, null, null);
                    pvNoLinkOptions.show();
                    hideKeybord();
                }
                break;
            case R.id.weight_ll:
                if (pvNoLinkOptions != null) {//显示
                    isSelect = "体重";
                    pvNoLinkOptions.setTitleText(isSelect);
                    pvNoLinkOptions.setNPicker(weightList, null, null);
                    pvNoLinkOptions.show();
                    hideKeybord();
                }
                break;
            case R.id.income_ll:
                if (pvNoLinkOptions != null) {//显示
                    isSelect = "收入";
                    pvNoLinkOptions.setTitleText(isSelect);
                    pvNoLinkOptions.setNPicker(inconeList, null, null);
                    pvNoLinkOptions.show();
                    hideKeybord();
                }
                break;
            case R.id.house_ll:
                if (pvNoLinkOptions != null) {//显示
                    isSelect = "住房情况";
                    pvNoLinkOptions.setTitleText(isSelect);
                    pvNoLinkOptions.setNPicker(houseList, null, null);
                    pvNoLinkOptions.show();
                    hideKeybord();
                }
                break;
            // Live city sets the title back, because hometown may have changed it on the shared
            // picker.
            case R.id.live_city_ll:
                if (pvOptions != null) {//显示
                    pvOptions.setTitleText("居住城市");
                    isSelect = "居住城市";
                    pvOptions.show();
                    hideKeybord();
                }
                break;
        }
    }

    @Override
    public void showNetworkError(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * The cached profile is updated with the display labels, such as "离异", not the codes sent
     * in the request; height and weight with the number sent, as the server gives them. The fields are written before the event below, so anything reading the cache
     * in response sees the new values.
     */
    @Override
    public void saveAndFinishPage() {
        // Applies the same change tests as the request builder. Each cached value is compared
        // before it is overwritten, so the cache gets exactly the fields that were sent.
        if(!livecity.equals("")){
            MemoryData.getInstance().getPersonalInfoBean().getCode().setLive(livecity);
        }
        if(!nickname.equals(""+ MemoryData.getInstance().getPersonalInfoBean().getCode().getNickname())){
            MemoryData.getInstance().getPersonalInfoBean().getCode().setNickname(nickname);
        }
        if(!wxid.equals(""+ MemoryData.getInstance().getPersonalInfoBean().getCode().getWechat())){
            MemoryData.getInstance().getPersonalInfoBean().getCode().setWechat(wxid);
        }
        if(!profession.equals(""+ MemoryData.getInstance().getPersonalInfoBean().getCode().getOccupation())){
            MemoryData.getInstance().getPersonalInfoBean().getCode().setOccupation(profession);
        }
        if(!birthday.equals("")){
            MemoryData.getInstance().getPersonalInfoBean().getCode().setBirthdate(birthday);
        }
        if(!hometown.equals("")){
            MemoryData.getInstance().getPersonalInfoBean().getCode().setHometown(hometown);
        }
        if(!ismarry.equals("")){
            MemoryData.getInstance().getPersonalInfoBean().getCode().setMarry(ismarry);
        }
        if(!education.equals("")){
            MemoryData.getInstance().getPersonalInfoBean().getCode().setEducation(education);
        }
        if(!height.equals("")){
            // Same cut as in the request, so the cache holds "170" rather than "170厘米".
            MemoryData.getInstance().getPersonalInfoBean().getCode().setHeight(height.substring(0,3));
        }
        if(!weight.equals("")){
            MemoryData.getInstance().getPersonalInfoBean().getCode().setWeight(weight.substring(0,2));
        }
        if(!income.equals("")){
            MemoryData.getInstance().getPersonalInfoBean().getCode().setIncome(income);
        }
        if(!havehouse.equals("")){
            MemoryData.getInstance().getPersonalInfoBean().getCode().setHouse(havehouse);
        }
        if(!lovewords.equals(""+ MemoryData.getInstance().getPersonalInfoBean().getCode().getIdea())){
            MemoryData.getInstance().getPersonalInfoBean().getCode().setIdea(lovewords);
        }

        // 通知刷新个人信息
        RxBus.get().send(10008);
        // Closing here ends the save flow; finishPage is not used for it.
        finish();
    }

    @Override
    public void finishPage() {

    }

    @Override
    public void showPersonalDefault(PerInfotransmitBean perInfotransmitBean) {
        // Fills the screen from passed-in values. A null or empty value is skipped, so the view
        // keeps its layout text.
        if (perInfotransmitBean.getLivecity() != null && !perInfotransmitBean.getLivecity().equals(""))
            liveCityTx.setText(""+perInfotransmitBean.getLivecity());
        if (perInfotransmitBean.getNickname() != null && !perInfotransmitBean.getNickname().equals("")) {
            // setText fires the text watcher, which stores the trimmed text, and the assignment
            // after it then replaces that with the untrimmed value.
            nicknameEdt.setText(""+perInfotransmitBean.getNickname());nickname = ""+perInfotransmitBean.getNickname();
        }
        if (perInfotransmitBean.getWxid() != null && !perInfotransmitBean.getWxid().equals("")) {
            wxidEdt.setText(""+perInfotransmitBean.getWxid());wxid = ""+perInfotransmitBean.getWxid();
        }
        if (perInfotransmitBean.getProfession() != null && !perInfotransmitBean.getProfession().equals("")) {
            professionEdt.setText(""+perInfotransmitBean.getProfession());profession = ""+perInfotransmitBean.getProfession();
        }
        // Only the view is filled; birthday stays "", so the date is resent only if the user picks
        // one.
        if (perInfotransmitBean.getBirthday() != null && !perInfotransmitBean.getBirthday().equals(""))
            birthdayTx.setText(""+perInfotransmitBean.getBirthday());
        if (perInfotransmitBean.getHometown() != null && !perInfotransmitBean.getHometown().equals(""))
            hometownTx.setText(""+perInfotransmitBean.getHometown());
        if (perInfotransmitBean.getIsmarry() != null && !perInfotransmitBean.getIsmarry().equals(""))
            marriageTx.setText(""+perInfotransmitBean.getIsmarry());
        if (perInfotransmitBean.getEducation() != null && !perInfotransmitBean.getEducation().equals(""))
            educationTx.setText(""+perInfotransmitBean.getEducation());
        // The value has no unit, so "厘米" is appended to match how picked heights are shown.
        if (perInfotransmitBean.getHeight() != null && !perInfotransmitBean.getHeight().equals(""))
            hightTx.setText(""+perInfotransmitBean.getHeight()+"厘米");
        if (perInfotransmitBean.getWeight() != null && !perInfotransmitBean.getWeight().equals(""))
            weightTx.setText(""+perInfotransmitBean.getWeight()+"公斤");
        if (perInfotransmitBean.getIncome() != null && !perInfotransmitBean.getIncome().equals(""))
            incomeTx.setText(""+perInfotransmitBean.getIncome());
        if (perInfotransmitBean.getHavehouse() != null && !perInfotransmitBean.getHavehouse().equals(""))
            houseTx.setText(""+perInfotransmitBean.getHavehouse());
        if (perInfotransmitBean.getLovewords() != null && !perInfotransmitBean.getLovewords().equals("")) {
            loveWordEdt.setText(""+perInfotransmitBean.getLovewords());lovewords = ""+perInfotransmitBean.getLovewords();
        }
    }


    @Override
    protected void onDestroy() {
        // Unregisters from RxBus to match the registration in initView.
        super.onDestroy();
        RxBus.get().unRegister(this);
    }

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        // Creates a new PersonalInfoPresenter through its factory method for this activity.
        return PersonalInfoPresenter.newInstance();
    }
}
