/*
 * Runs the membership purchase and renewal screen. initView lifts the title bar below the status
 * bar and registers with RxBus. It then handles the optional "wholikeme" notice, fills the page
 * from the personal info cached in MemoryData, and asks the presenter for the yearly fee, which
 * comes back through setPrice. The pay buttons pick a purchase call or a renewal call on the
 * presenter from the cached isVip value. The presenter answers with gotoAlipay, gotoAlipayTwice or
 * showNetworkError. An RxBus event with code 10002 re-runs setPageShow, and the RxBus registration
 * is dropped in onDestroy.
 */
package com.fenrotra.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrotra.R;
import com.fenrotra.base.BasePresenter;
import com.fenrotra.base.activity.BaseMVPCompatActivity;
import com.fenrotra.contract.mine.RechargeMemberContract;
import com.fenrotra.presenter.mine.RechargeMemberPresenter;
import com.fenrotra.rxbus.RxBus;
import com.fenrotra.rxbus.Subscribe;
import com.fenrotra.utils.AppUtils;
import com.fenrotra.utils.MemoryData;
import com.fenrotra.utils.MyALipayUtils;
import com.fenrotra.utils.ToastUtils;
import com.fenrotra.widgets.CommomDialog;
import com.fenrotra.widgets.UMExpandLayout;

public class RechargeMemberActivity extends BaseMVPCompatActivity<RechargeMemberContract.RechargeMemberPresenter> implements RechargeMemberContract.IRechargeMemberView {

    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.screen_btn)
    LinearLayout screenBtn;
    @BindView(R.id.screen_titlebar_ll)
    LinearLayout screenTitlebarLl;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.no_vipshow_ll)
    LinearLayout noVipshowLl;
    @BindView(R.id.vip_name)
    TextView vipName;
    @BindView(R.id.vip_id)
    TextView vipId;
    @BindView(R.id.vip_duetime)
    TextView vipDuetime;
    @BindView(R.id.vipshow_ll)
    LinearLayout vipshowLl;
    @BindView(R.id.wx_pay)
    Button wxPay;
    @BindView(R.id.ali_pay)
    Button aliPay;
    @BindView(R.id.reminder_tx)
    TextView reminderTx;
    /**
     * Panel holding the further payment options. Both paths in getMyIntent start it with
     * initExpand(false), and the expand_ll row toggles it.
     */
    @BindView(R.id.setting_about_content)
    UMExpandLayout settingAboutContent;
    @BindView(R.id.expand_tv)
    TextView expandTv;
    @BindView(R.id.expand_ll)
    LinearLayout expand_ll;
    @BindView(R.id.expand_img)
    ImageView expandImg;
    @BindView(R.id.price_text)
    TextView priceText;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_member;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {

        // Uses the status bar height as the top margin, so the title bar sits just below the
        // status bar.
        AppUtils.setMargins(screenTitlebarLl, 0, AppUtils.getStatusBarHeight(), 0, 0);
        // This registration is paired with unRegister in onDestroy. While registered, rxBusEvent
        // receives code 10002 events.
        RxBus.get().register(this);
        getMyIntent();
        // The page is first drawn from whatever MemoryData holds at this point. Later changes
        // reach it only through rxBusEvent.
        setPageShow();

        //实时更新会员卡年费
        mPresenter.toGetTwice();
    }

    /**
     * Reads the "isfrom" extra. Only the exact value "wholikeme" shows a notice dialog first, and
     * then the panel is set up inside the dialog's listener. A missing or different extra sets up
     * the panel at once. Either way initExpand(false) runs once.
     */
    private void getMyIntent() {
        String isfrom = getIntent().getStringExtra("isfrom");
        if (isfrom != null && isfrom.equals("wholikeme")) {
            // The listener ignores the confirm flag, so any close of the dialog through it sets up
            // the panel and then dismisses the dialog.
            new CommomDialog(RechargeMemberActivity.this, R.style.dialog, "办理会员,查看谁喜欢我", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    settingAboutContent.initExpand(false);
                    dialog.dismiss();
                }
            }).setNegativeButton("").setPositiveButton("OK").setTitle("提示").show();
        } else {
            settingAboutContent.initExpand(false);
        }
    }

    @Override
    public void refreshPage() {

    }

    /**
     * Sets the title, then chooses the layout from the cached isVip value. If the personal info,
     * its code or isVip is null, only the title changes and the layout keeps its defaults. "Yes"
     * shows the member card with renewal labels and the reminder text. Any other non-null value
     * shows the non-member panel with purchase labels and hides the reminder.
     */
    private void setPageShow() {
        titleContent.setText("开通会员");
        if (MemoryData.getInstance().getPersonalInfoBean() != null &&
                MemoryData.getInstance().getPersonalInfoBean().getCode() != null &&
                MemoryData.getInstance().getPersonalInfoBean().getCode().getIsVip() != null) {
            if (MemoryData.getInstance().getPersonalInfoBean().getCode().getIsVip().equals("Yes")) {
                //是会员哦
                noVipshowLl.setVisibility(View.GONE);
                vipshowLl.setVisibility(View.VISIBLE);
                vipName.setText(MemoryData.getInstance().getPersonalInfoBean().getCode().getNickname());
                vipId.setText("ID:" + MemoryData.getInstance().getPersonalInfoBean().getCode().getId());

                // Turns the end time into its string form and keeps the first 10 characters after
                // the "到期时间:" prefix.
                vipDuetime.setText("到期时间:" + (MemoryData.getInstance().getPersonalInfoBean().getCode().getVipEndTime() + "").substring(0, 10));
                wxPay.setText("微信续费");
                aliPay.setText("支付宝续费");
                reminderTx.setVisibility(View.VISIBLE);

            } else {
                //不是会员哦
                noVipshowLl.setVisibility(View.VISIBLE);
                vipshowLl.setVisibility(View.GONE);
                wxPay.setText("微信支付");
                aliPay.setText("支付宝支付");
                reminderTx.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Handles all four clickable views bound to this method. Both pay branches send the fixed code
     * "zl11" together with the user id turned into a string, so id 42 is sent as "42".
     */
    @OnClick({R.id.wx_pay, R.id.ali_pay, R.id.back_image, R.id.expand_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wx_pay:
                // Without cached personal info the id counts as 0.
                int id = MemoryData.getInstance().getPersonalInfoBean().getCode() == null ? 0 : MemoryData.getInstance().getPersonalInfoBean().getCode().getId();
                if (id != 0) {
                    // "No" starts a purchase and "Yes" a renewal. Any other isVip value, null
                    // included, sends nothing, as does id 0.
                    if ("No".equals(MemoryData.getInstance().getPersonalInfoBean().getCode().getIsVip())) {
                        //不是会员哦
                        mPresenter.toServiceInfo("zl11", "" + id);
                    } else if ("Yes".equals(MemoryData.getInstance().getPersonalInfoBean().getCode().getIsVip())) {
                        //是会员哦
                        mPresenter.toServiceInfoTwice("zl11", "" + id);
                    }
                }


                break;
            // Checks for null personal info and code before reading the id. It still sends only
            // for isVip "No" (purchase) or "Yes" (renewal).
            case R.id.ali_pay:

                // A null isVip sends nothing, as in the WeChat branch.
                if (MemoryData.getInstance().getPersonalInfoBean() != null &&
                        MemoryData.getInstance().getPersonalInfoBean().getCode() != null &&
                        MemoryData.getInstance().getPersonalInfoBean().getCode().getId() != 0) {
                    int aliid = MemoryData.getInstance().getPersonalInfoBean().getCode().getId();
                    if (aliid != 0) {
                        if ("No".equals(MemoryData.getInstance().getPersonalInfoBean().getCode().getIsVip())) {
                            //不是会员哦
                            mPresenter.toAliPay("zl11", "" + aliid);
                        } else if ("Yes".equals(MemoryData.getInstance().getPersonalInfoBean().getCode().getIsVip())) {
                            //是会员哦
                            mPresenter.toAliPayTwice("zl11", "" + aliid);
                        }
                    }
                }


                break;
            case R.id.back_image:
                finish();
                break;
            case R.id.expand_ll:
                // The label and the arrow follow the panel's current state. Collapsing sets the
                // arrow back to 0 degrees and expanding turns it to -180, so repeated taps
                // alternate between the two states.
                if (settingAboutContent.isExpand()) {
                    settingAboutContent.collapse();
                    expandTv.setText("展开更多付款方式");
                    expandImg.animate().rotation(0);
                } else {
                    settingAboutContent.expand();
                    expandTv.setText("收起更多付款方式");
                    expandImg.animate().rotation(-180);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so this activity stops receiving code 10002
        // events once it is destroyed.
        RxBus.get().unRegister(this);
    }

    /**
     * Only events posted with code 10002 reach this handler. It rebuilds the labels and panels
     * from the current MemoryData, for example after the membership state changes.
     */
    @Subscribe(code = 10002)
    public void rxBusEvent() {
        setPageShow();
    }

    @Override
    public void showNetworkError(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * Passes the presenter's sign string straight to MyALipayUtils, with this activity as the
     * context, for a purchase.
     */
    @Override
    public void gotoAlipay(String sign) {
        new MyALipayUtils.ALiPayBuilder().build().toALiPay(this, sign);
    }

    /**
     * The renewal result is handled the same way as gotoAlipay. The purchase and renewal signs
     * differ only in which presenter call produced them.
     */
    @Override
    public void gotoAlipayTwice(String sign) {
        new MyALipayUtils.ALiPayBuilder().build().toALiPay(this, sign);
    }

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return RechargeMemberPresenter.newInstance();
    }

    /**
     * Adds a per-year suffix, so a price of "198" is shown as "198/年".
     */
    @Override
    public void setPrice(String price) {
        priceText.setText(price + "/年");
    }
}
