/*
 * Shows another member's profile page and lets the viewer like them, report them, share the
 * profile to WeChat, open a chat, view their WeChat number or buy VIP for them. On start the
 * activity reads a personal id or uuid from the launching intent into pageId and asks the
 * presenter to load the profile. The presenter answers through the view callbacks, and
 * showPageInfo fills every field. It also stores the loaded bean in userBeans and builds the
 * WeChat and share popups that the click handlers later depend on. The viewer's own record in
 * MemoryData decides whether chat and WeChat actions go straight through, go through an AppUtils
 * check, or lead to a recharge prompt. An RxBus registration, held from initView until onDestroy,
 * lets event 10007 trigger a reload by numeric id.
 */
package com.fenrotra.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.fenrotra.R;
import com.fenrotra.base.BasePresenter;
import com.fenrotra.base.activity.BaseMVPCompatActivity;
import com.fenrotra.contract.mine.PersonalShowContract;
import com.fenrotra.helper.hxhelper.TestUserBean;
import com.fenrotra.model.bean.Headbean;
import com.fenrotra.model.bean.IdCardDetailBean;
import com.fenrotra.model.bean.PersonalInfoBean;
import com.fenrotra.presenter.mine.PersonalShowPresenter;
import com.fenrotra.rxbus.RxBus;
import com.fenrotra.rxbus.Subscribe;
import com.fenrotra.utils.AppUtils;
import com.fenrotra.utils.MemoryData;
import com.fenrotra.utils.ShareUtil;
import com.fenrotra.utils.ToastUtils;
import com.fenrotra.widgets.CommomDialog;
import com.fenrotra.widgets.PersonalWxWindow;
import com.fenrotra.widgets.SharePopupWindow;

public class PersonShowActivity extends BaseMVPCompatActivity<PersonalShowContract.PersonalShowPresenter>
        implements PersonalShowContract.IPersonalShowView {
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.info_gotoChart)
    ImageView infoGotoChart;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.info_head)
    ImageView infoHead;
    @BindView(R.id.info_name)
    TextView infoName;
    @BindView(R.id.info_age_height_edu)
    TextView infoAgeHeightEdu;
    @BindView(R.id.info_elselike)
    TextView infoElselike;
    @BindView(R.id.info_islike)
    ImageView infoIslike;
    @BindView(R.id.idcard_text)
    TextView idcardText;
    @BindView(R.id.idcard_name)
    TextView idcardName;
    @BindView(R.id.idcard_number)
    TextView idcardNumber;
    @BindView(R.id.idcard_address)
    TextView idcardAddress;
    @BindView(R.id.idcard_ll)
    LinearLayout idcardLl;
    @BindView(R.id.ip_address)
    TextView ipAddress;
    @BindView(R.id.info_id)
    TextView infoId;
    @BindView(R.id.info_idea)
    TextView infoIdea;
    @BindView(R.id.info_birthday)
    TextView infoBirthday;
    @BindView(R.id.info_live)
    TextView infoLive;
    @BindView(R.id.info_hometown)
    TextView infoHometown;
    @BindView(R.id.info_professon)
    TextView infoProfesson;
    @BindView(R.id.info_income)
    TextView infoIncome;
    @BindView(R.id.info_ismarry)
    TextView infoIsmarry;
    @BindView(R.id.info_height)
    TextView infoHeight;
    @BindView(R.id.info_weight)
    TextView infoWeight;
    @BindView(R.id.info_house)
    TextView infoHouse;
    @BindView(R.id.info_isvip)
    ImageView infoIsvip;
    @BindView(R.id.plice_btn)
    LinearLayout pliceBtn;
    @BindView(R.id.screen_btn)
    LinearLayout screenBtn;
    @BindView(R.id.to_recharge_vip)
    Button toRechargeVip;
    @BindView(R.id.info_getWechat)
    ImageView infoGetWechat;
    @BindView(R.id.screen_titlebar_ll)
    LinearLayout screenTitlebarLl;
    /**
     * Created at most once, in showPageInfo, and only when the profile has an avatar, nickname and
     * WeChat value; until then the WeChat button does nothing.
     */
    PersonalWxWindow popupWindow;
    /**
     * Holds whichever intent extra identified the profile, personalId first and personalUuid as
     * fallback; stays empty when neither is given.
     */
    private String pageId = "";
    /**
     * Rebuilt on every showPageInfo whose profile id is non-zero; stays null before that, so the
     * share button does nothing until a profile has loaded.
     */
    SharePopupWindow sharePopupWindow;
    /**
     * Glide's RoundedCorners takes the corner radius in pixels, so the avatar corners are 15 px
     * whatever the screen density.
     */
    RoundedCorners roundedCorners = new RoundedCorners(15);
    // glide v4 写法
    RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
    /**
     * Id supplied by the presenter through toSetOtherId; while it stays empty, like and unlike
     * requests use pageId instead.
     */
    private String otherid="";
    /**
     * Last profile received in showPageInfo; null until the first load, which is why every click
     * path that uses it checks it first.
     */
    PersonalInfoBean.CodeBean userBeans;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registration makes rxBusEvent receive code 10007 events; it is undone in onDestroy so
        // the bus does not keep the finished activity.
        RxBus.get().register(this);
        // Pushes the title bar down by the status bar height so it is not drawn under the status
        // bar.
        AppUtils.setMargins(screenTitlebarLl, 0, AppUtils.getStatusBarHeight(), 0, 0);
        // Must run before getPersonalInfo, which sends pageId to the presenter and would otherwise
        // send an empty string.
        getIntents();
        setThisTitle();
        getPersonalInfo();

    }

    /**
     * Chooses the presenter call by which extra is present, repeating the order getIntents used. A
     * non-empty personalId loads by id, otherwise a non-empty personalUuid loads by uuid. In both
     * cases the argument is pageId, which already holds that same extra. With neither extra no
     * request is made and the page keeps its layout defaults.
     */
    private void getPersonalInfo() {
        String personalId = getIntent().getStringExtra("personalId");
        if (personalId != null && !personalId.equals("")) {
            if (pageId != null && !pageId.equals("")) {
                mPresenter.toGetInfo(pageId);
            }
        } else {
            String personalUuid = getIntent().getStringExtra("personalUuid");
            if (personalUuid != null && !personalUuid.equals("")) {
                mPresenter.toGetInfoForUuid(pageId);
            }
        }
    }

    private void getIntents() {
        String personalId = getIntent().getStringExtra("personalId");
        if (personalId != null && !personalId.equals("")) {
            pageId = personalId;
        } else {
            String personalUuid = getIntent().getStringExtra("personalUuid");
            if (personalUuid != null && !personalUuid.equals("")) {
                pageId = personalUuid;
            }
        }
    }

    private void setThisTitle() {
        // Shown only until showPageInfo replaces it with the member's nickname.
        titleContent.setText("个人展示");
        // The share icon is set up but kept hidden; sharing is reached through screen_btn instead.
        rightImage.setVisibility(View.GONE);
        rightImage.setBackgroundResource(R.drawable.share);
    }

    @OnClick({R.id.back_image, R.id.info_islike, R.id.plice_btn, R.id.screen_btn, R.id.info_gotoChart, R.id.info_getWechat, R.id.to_recharge_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.info_islike:
                if (otherid.equals("")){
                    // An empty otherid means the presenter has not yet supplied one, so the id the
                    // page was opened with is used. The result comes back through showIslike.
                    mPresenter.toLikeOrCancle(pageId);
                }else {
                    mPresenter.toLikeOrCancle(otherid);
                }

                break;
            case R.id.plice_btn:
                //举报
                CommomDialog dialog = new CommomDialog(this, R.style.dialog,
                        "请告诉对方ID给公众号\n【婚恋相亲网】", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        dialog.dismiss();
                    }
                }).setNegativeButton("").setTitle("举报");
                dialog.show();
                break;
            case R.id.screen_btn:
                //分享
                if (sharePopupWindow != null) {
                    if (sharePopupWindow.isShowing()) {
                        sharePopupWindow.dismiss();
                    } else {
                        // 显示窗口  此处传进来了一个 view
                        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_person_show, null);
                        sharePopupWindow.showAtLocation(rootview, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
                    }
                }
                break;
            case R.id.info_gotoChart:
                //发起聊天
                if (userBeans!=null&&userBeans.getUuid()!=null&&!userBeans.getUuid().equals("")) {
                   // The viewer's own VIP flag decides the path: any non-null value other than
                   // "No" counts as VIP and opens chat directly. A null flag or "No" falls to the
                   // AppUtils.isCanChat check for this member.
                   if (MemoryData.getInstance().getPersonalInfoBean().getCode().getIsVip()!=null&&!MemoryData.getInstance().getPersonalInfoBean().getCode().getIsVip().equals("No")){
                       TestUserBean testUserBean = new TestUserBean();
                       testUserBean.setUuid(userBeans.getUuid());
                       testUserBean.setHeader("http://cdn.media-host.example/" + userBeans.getAvatar()+"-avatar_100");
                       testUserBean.setNickname(userBeans.getNickname()+"");
                       // Event 10005 carries the member's uuid, nickname and small avatar URL to
                       // bus subscribers before the chat screen opens. The header is the CDN base
                       // plus the avatar key plus "-avatar_100", the same 100 px form used for
                       // headImageUrl.
                       RxBus.get().send(10005, testUserBean);
                       Intent intent = new Intent();
                       intent.putExtra("userId", userBeans.getUuid());
                       intent.putExtra("chatType", EMMessage.ChatType.Chat);
                       // Appending an empty string turns a null nickname into the text "null"
                       // instead of passing null to the chat screen.
                       intent.putExtra("username", userBeans.getNickname()+"");
                       intent.putExtra("headImageUrl", "http://cdn.media-host.example/" + userBeans.getAvatar()+"-avatar_100");
                       intent.setClass(this, ChatActivity.class);
                       startActivity(intent);
                   }else {
                       // Non-VIP viewers may still chat when AppUtils.isCanChat allows it for this
                       // uuid. The chat intent it then builds is the same as the VIP path.
                       if (AppUtils.isCanChat(this,userBeans.getUuid())){
                           TestUserBean testUserBean = new TestUserBean();
                           testUserBean.setUuid(userBeans.getUuid());
                           testUserBean.setHeader("http://cdn.media-host.example/" + userBeans.getAvatar()+"-avatar_100");
                           testUserBean.setNickname(userBeans.getNickname()+"");
                           RxBus.get().send(10005, testUserBean);
                           Intent intent = new Intent();
                           intent.putExtra("userId", userBeans.getUuid());
                           intent.putExtra("chatType", EMMessage.ChatType.Chat);
                           intent.putExtra("username", userBeans.getNickname()+"");
                           intent.putExtra("headImageUrl", "http://cdn.media-host.example/" + userBeans.getAvatar()+"-avatar_100");
                           intent.setClass(this, ChatActivity.class);
                           startActivity(intent);
                       }else {
                           CommomDialog dialog2 = new CommomDialog(this, R.style.dialog,
                                   "VIP用户可与对方聊天", new CommomDialog.OnCloseListener() {
                               @Override
                               public void onClick(Dialog dialog, boolean confirm) {
                                       // Any close of this dialog, confirm or not, opens the
                                       // membership recharge screen before dismissing.
                                       Intent intent = new Intent();
                                       intent.setClass(PersonShowActivity.this, RechargeMemberActivity.class);
                                       startActivity(intent);

                                       dialog.dismiss();
                                   }

                           }).setNegativeButton("").setTitle("提示");
                           dialog2.show();
                       }
                   }

                } else {
                    ToastUtils.showToast("对方长时间未登录。");
                }


                break;
            case R.id.info_getWechat:
                //查看微信号
                if (userBeans!=null&&userBeans.getUuid()!=null&&!userBeans.getUuid().equals("")) {
                    // With no stored record for the viewer, or a null VIP flag, the tap does
                    // nothing at all. No toast or dialog is shown in that case.
                    if (MemoryData.getInstance().getPersonalInfoBean()!=null&&MemoryData.getInstance().getPersonalInfoBean().getCode()!=null&&MemoryData.getInstance().getPersonalInfoBean().getCode().getIsVip() != null) {
                        // Same VIP rule as chat: any non-null flag except "No" may view the
                        // member's WeChat popup, which toggles on repeated taps.
                        if (MemoryData.getInstance().getPersonalInfoBean().getCode().getIsVip() != null && !MemoryData.getInstance().getPersonalInfoBean().getCode().getIsVip().equals("No")) {
                            if (popupWindow != null) {
                                if (popupWindow.isShowing()) {
                                    popupWindow.dismiss();
                                } else {
                                    // 显示窗口  此处传进来了一个 view
                                    View rootview = LayoutInflater.from(this).inflate(R.layout.activity_person_show, null);
                                    popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
                                }
                            }
                        } else {
                            // Non-VIP viewers see the WeChat popup only when
                            // AppUtils.isCanShowThiswxnumber allows it for this member; otherwise
                            // a dialog leads to recharge.
                            if (AppUtils.isCanShowThiswxnumber(this,userBeans.getUuid())){
                                if (popupWindow != null) {
                                    if (popupWindow.isShowing()) {
                                        popupWindow.dismiss();
                                    } else {
                                        // 显示窗口  此处传进来了一个 view
                                        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_person_show, null);
                                        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
                                    }
                                }
                            }else {
                                CommomDialog dialog2 = new CommomDialog(this, R.style.dialog,
                                        "VIP用户可查看对方微信号", new CommomDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        Intent intent = new Intent();
                                        intent.setClass(PersonShowActivity.this, RechargeMemberActivity.class);
                                        startActivity(intent);

                                        dialog.dismiss();
                                    }

                                }).setNegativeButton("").setTitle("提示");
                                dialog2.show();
                            }
                        }
                    }
            } else {
                ToastUtils.showToast("对方长时间未登录。");
            }

                break;
            case R.id.to_recharge_vip:
                //购买VIP
                if (userBeans!=null&&userBeans.getId()!=0)
                mPresenter.toChargeForOther("100",userBeans.getId()+"");
                break;
            default:
                break;


        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unRegister(this);
    }

    /**
     * Checks the viewer's own avatar review status and returns true only when it converts to a
     * Headbean whose status is "successful". A null status, a status whose text is "true", or any
     * other Headbean status shows the upload-photo dialog and returns false. A status that Gson
     * cannot turn into a Headbean also returns false, but shows no dialog.
     */
    public boolean getHeadStatus() {
        if (MemoryData.getInstance().getPersonalInfoBean().getCode().getAvatarStatus() != null && !("" + MemoryData.getInstance().getPersonalInfoBean().getCode().getAvatarStatus()).equals("true")) {
            try {
                Gson gson = new Gson();
                // The status arrives as an untyped value, so it is serialised back to JSON and
                // read again as Headbean to reach its fields.
                Headbean headbean = gson.fromJson(gson.toJson(MemoryData.getInstance().getPersonalInfoBean().getCode().getAvatarStatus()), Headbean.class);
                if (!"successful".equals(headbean.getStatus())) {
                    // Skips the dialog while the activity is finishing, since showing or
                    // dismissing a dialog then can fail; false is still returned.
                    if (isFinishing()) {
                        return false;
                    }
                    //判断isFinish()AlerDialog是否结束， 否：可以进行dismiss 是：dismiss会报错
                    CommomDialog dialog = new CommomDialog(this, R.style.dialog,
                            "请先上传并通过自己相亲照片", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            dialog.dismiss();
                        }
                    }).setNegativeButton("").setTitle("提示");
                    dialog.show();
                    return false;

                }
            } catch (Exception e) {
                // An avatar status that cannot be read does not pass the check.
                return false;
            }
        } else {
            if (isFinishing()) {
                return false;
            }
            //判断isFinish()AlerDialog是否结束， 否：可以进行dismiss 是：dismiss会报错
            CommomDialog dialog = new CommomDialog(this, R.style.dialog,
                    "请先上传并通过自己相亲照片", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    dialog.dismiss();
                }
            }).setNegativeButton("").setTitle("提示");
            dialog.show();
            return false;
        }

        return true;
    }

    /**
     * Checks only that the viewer has an avatar value. A non-empty avatar returns true. An avatar
     * that is present but empty shows the upload-photo dialog and returns false. When the stored
     * record, its code or the avatar is null it returns false without any dialog.
     */
    public boolean getHeadStatuss() {


        if (MemoryData.getInstance().getPersonalInfoBean()!=null&&MemoryData.getInstance().getPersonalInfoBean().getCode()!=null&&MemoryData.getInstance().getPersonalInfoBean().getCode().getAvatar() != null) {
            if (MemoryData.getInstance().getPersonalInfoBean().getCode().getAvatar()!=null&&!("" + MemoryData.getInstance().getPersonalInfoBean().getCode().getAvatar()).equals("")) {
                return true;
            }
            CommomDialog dialog = new CommomDialog(this, R.style.dialog,
                    "请先上传并通过自己相亲照片", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    dialog.dismiss();
                }
            }).setNegativeButton("").setTitle("提示");
            dialog.show();

        }

        return false;
    }

    @Override
    public void showNetworkError(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void showPageInfo(PersonalInfoBean.CodeBean userBean) {
        userBeans =userBean;
        // Only the exact value "Yes" counts as VIP here; anything else hides the badge and shows
        // the buy-VIP button.
        if (userBean.getIsVip()!=null&&userBean.getIsVip().equals("Yes")) {
            infoIsvip.setVisibility(View.VISIBLE);
            toRechargeVip.setVisibility(View.GONE);
        } else {
            infoIsvip.setVisibility(View.GONE);
            toRechargeVip.setVisibility(View.VISIBLE);
        }

        Glide.with(this)
                .load("http://cdn.media-host.example/" + userBean.getAvatar() + "-avatar_700")
                .apply(new RequestOptions().placeholder(R.drawable.default_headers)) //这个比较重要，可以先展示一个占位的图，直到网络请求下来
                .apply(options)
                .into(infoHead);
        // getLike returns a Boolean that may be null, and null is shown as not liked.
        if (userBean.getLike()!=null&&userBean.getLike()) {
            infoIslike.setBackgroundResource(R.drawable.scrolike);
        } else {
            infoIslike.setBackgroundResource(R.drawable.likeother);
        }
        if (userBean.getNickname() != null && !(userBean.getNickname().equals(""))) {
            infoName.setText(userBean.getNickname());
            titleContent.setText(userBean.getNickname());
        }
        // Builds age, optional height and optional education joined by "·". For example age 28,
        // height 170 and education "本科" give "28岁·170cm·本科". A null height becomes the text "null"
        // after concatenation and is left out by that check. A null education is left out too, so
        // only "28岁" may remain.
        infoAgeHeightEdu.setText(userBean.getAge() + "岁" + (!("" + userBean.getHeight()).equals("") && userBean.getHeight() != null && !("" + userBean.getHeight()).equals("null") ? "·" + userBean.getHeight() + "cm" : "") + (userBean.getEducation() == null ? "" : "·" + userBean.getEducation()));
        infoElselike.setText(userBean.getLikeITotal() + "人心动");
        //身份证信息
        if (userBean.getIdCard() != null) {
            Gson gson = new Gson();
            // The ID card comes as an untyped value and is converted via a JSON round trip into
            // IdCardDetailBean; when absent, both the heading and the card block are hidden.
            IdCardDetailBean idCardDetailBean = gson.fromJson(gson.toJson(userBean.getIdCard()), IdCardDetailBean.class);
            idcardName.setText(idCardDetailBean.getName());
            idcardNumber.setText(idCardDetailBean.getNumber());
            idcardAddress.setText(idCardDetailBean.getAddress());
            idcardText.setVisibility(View.VISIBLE);
            idcardLl.setVisibility(View.VISIBLE);
        } else {
            idcardText.setVisibility(View.GONE);
            idcardLl.setVisibility(View.GONE);
        }
        // When the value is empty the field keeps its earlier text, unlike the fields below that
        // fall back to "对方暂未填写".
        if (userBean.getIpAddress() != null && !(userBean.getIpAddress().equals(""))) {
            ipAddress.setText("" + userBean.getIpAddress());
        }
        // Zero is treated as no id; the ID label and the share popup below are then skipped.
        if (userBean.getId() != 0) {
            infoId.setText("ID:" + userBean.getId());
        }
        // Idea, occupation, height and weight also reject the literal string "null", which can
        // appear when a missing value was turned into text upstream.
        if (userBean.getIdea() != null && !userBean.getIdea().equals("")&&!userBean.getIdea().equals("null")) {
            infoIdea.setText("" + userBean.getIdea());
        } else {
            infoIdea.setText("对方暂未填写");
        }
        if (userBean.getBirthdate() != null && !userBean.getBirthdate().equals("")) {
            infoBirthday.setText("" + userBean.getBirthdate());
        } else {
            infoBirthday.setText("对方暂未填写");
        }
        if (userBean.getLive() != null && !userBean.getLive().equals("")) {
            infoLive.setText("" + userBean.getLive());
        } else {
            infoLive.setText("对方暂未填写");
        }
        if (userBean.getHometown() != null && !userBean.getHometown().equals("")) {
            infoHometown.setText("" + userBean.getHometown());
        } else {
            infoHometown.setText("对方暂未填写");
        }
        if (userBean.getOccupation() != null && !userBean.getOccupation().equals("")&&!userBean.getOccupation().equals("null")) {
            infoProfesson.setText("" + userBean.getOccupation());
        } else {
            infoProfesson.setText("对方暂未填写");
        }
        if (userBean.getIncome() != null && !userBean.getIncome().equals("")) {
            infoIncome.setText("" + userBean.getIncome());
        } else {
            infoIncome.setText("对方暂未填写");
        }
        if (userBean.getMarry() != null && !userBean.getMarry().equals("")) {
            infoIsmarry.setText("" + userBean.getMarry());
        } else {
            infoIsmarry.setText("对方暂未填写");
        }
        if (userBean.getHeight() != null && !userBean.getHeight().equals("")&&!userBean.getHeight().equals("null")) {
            infoHeight.setText(userBean.getHeight() + "cm");
        } else {
            infoHeight.setText("对方暂未填写");
        }
        if (userBean.getWeight() != null && !userBean.getWeight().equals("")&&!userBean.getWeight().equals("null")) {
            infoWeight.setText(userBean.getWeight() + "公斤");
        } else {
            infoWeight.setText("对方暂未填写");
        }
        if (userBean.getHouse() != null && !userBean.getHouse().equals("")) {
            infoHouse.setText("" + userBean.getHouse());
        } else {
            infoHouse.setText("对方暂未填写");
        }
        // The popupWindow == null test means a reload never replaces the first WeChat popup, so it
        // keeps the avatar, nickname and WeChat value from the first load.
        if (userBean.getAvatar() != null && userBean.getNickname() != null && userBean.getWechat() != null&&popupWindow==null) {
            popupWindow = new PersonalWxWindow(this,  userBean.getAvatar()+"",userBean.getNickname(),userBean.getWechat());
        }
        if(userBean.getId() != 0){
            // Unlike the WeChat popup, the share popup is replaced on every load. Its listeners
            // capture this call's userBean, so sharing always uses the latest profile.
            sharePopupWindow = new SharePopupWindow(this);
                    sharePopupWindow.setOnItemClickListener(new SharePopupWindow.OnItemClickListener() {
                        /**
                         * 分享给朋友
                         */
                        @Override
                        public void onShareFClicked() {
                            // Re-checks the id because the shared link is built from it; with id 0
                            // no share is attempted.
                            if (userBean.getId()==0){
                                return;
                            }
                            // When WeChat is not installed the tap does nothing, with no message
                            // shown.
                            if (ShareUtil.getInstance().isWeiXinAppInstall()){
                                //分享到朋友
                                String webUrl = "https://www.share-site.example/info/"+userBean.getId();
                                String title = "";
                                if (userBean.getNickname()!=null&&!userBean.getNickname().equals("")&&!userBean.getNickname().equals("null")){
                                    title = "Hey,给你介绍一个对象:"+userBean.getNickname();
                                }else {
                                    title = "Hey,给你介绍一个对象";
                                }
                                String description = "";
                                if (userBean.getIdea()!=null&&!userBean.getIdea().equals("")&&!userBean.getIdea().equals("null")){
                                    description = ""+userBean.getIdea();
                                }else {
                                    description = "对方暂时没有填写相亲宣言";
                                }
                                String imageUrl = "";
                                if (userBean.getAvatar()!=null&&!userBean.getAvatar().equals("")){
                                    imageUrl = "http://cdn.media-host.example/" + userBean.getAvatar()+"-avatar_100";
                                }

                                // The last argument picks the WeChat share target; 0 is used for
                                // the share-to-friend handler and 1 for the moments handler below.
                                ShareUtil.getInstance().shareToWxs(webUrl, title, description, imageUrl,0);
                            }

                        }

                        /**
                         * 分享到朋友圈
                         */
                        @Override
                        public void onShareOClicked() {
                            // Same content as the friend share above; only the share target passed
                            // to shareToWxs differs.
                            if (userBean.getId()==0){
                                return;
                            }
                            if (ShareUtil.getInstance().isWeiXinAppInstall()){
                                String webUrl = "https://www.share-site.example/info/"+userBean.getId();
                                String title = "";
                                if (userBean.getNickname()!=null&&!userBean.getNickname().equals("")&&!userBean.getNickname().equals("null")){
                                    title = "Hey,给你介绍一个对象:"+userBean.getNickname();
                                }else {
                                    title = "Hey,给你介绍一个对象";
                                }
                                String description = "";
                                if (userBean.getIdea()!=null&&!userBean.getIdea().equals("")&&!userBean.getIdea().equals("null")){
                                    description = ""+userBean.getIdea();
                                }else {
                                    description = "对方暂时没有填写相亲宣言";
                                }
                                String imageUrl = "";
                                if (userBean.getAvatar()!=null&&!userBean.getAvatar().equals("")){
                                    imageUrl = "http://cdn.media-host.example/" + userBean.getAvatar()+"-avatar_100";
                                }

                                ShareUtil.getInstance().shareToWxs(webUrl, title, description, imageUrl,1);
                            }
                        }

                        /**
                         * 取消
                         */
                        @Override
                        public void onCancelClicked() {
                            // Closes the popup for the cancel item; the other items leave it for
                            // the popup itself to handle.
                            sharePopupWindow.dismiss();
                        }
                    });
        }

    }

    @Override
    public void showIslike(String code) {
        // Only the code "1" means the member is now liked; every other code switches back to the
        // unliked icon without a message.
        if (code.equals("1")){
            infoIslike.setBackgroundResource(R.drawable.scrolike);
            ToastUtils.showToast("添加心动成功");
        }else {
            infoIslike.setBackgroundResource(R.drawable.likeother);
        }

    }

    @Override
    public void toSetOtherId(String otherid) {
        // Stored for later like and unlike taps, which then use it in place of pageId.
        this.otherid = otherid;
    }

    @Subscribe(code = 10007)
    public void rxBusEvent() {
        if (mPresenter!=null&&userBeans!=null&&userBeans.getId()!=0) {
                    mPresenter.toGetInfo(""+userBeans.getId());
        }
    }

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        // The base class uses this presenter as mPresenter, which the load, like and charge calls
        // above rely on.
        return PersonalShowPresenter.newInstance();
    }

    @Override
    protected int getLayoutId() {
        // This same layout is also inflated in the click handlers to anchor the popups.
        return R.layout.activity_person_show;
    }
}
