/*
 * Change-password screen. Text watchers copy the three password fields into trimmed strings as the
 * user types. Submit checks those copies in a fixed order and passes the old and new password to
 * the presenter's toChangePassword. When the presenter calls finishPage, the screen sends event
 * 10012 on RxBus, opens LoginActivity and closes itself.
 */
package com.fenrotra.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrotra.R;
import com.fenrotra.base.BasePresenter;
import com.fenrotra.base.activity.BaseMVPCompatActivity;
import com.fenrotra.contract.mine.ChangePdContract;
import com.fenrotra.presenter.mine.ChangePdPresenter;
import com.fenrotra.rxbus.RxBus;
import com.fenrotra.utils.AppUtils;
import com.fenrotra.utils.ToastUtils;

/**
 * 修改密码页面
 */

public class ChangePasswordActivity extends BaseMVPCompatActivity<ChangePdContract.ChangePdPresenter>
        implements ChangePdContract.IChangePdView {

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
    @BindView(R.id.old_password)
    EditText oldPassword;
    @BindView(R.id.new_password)
    EditText newPassword;
    @BindView(R.id.new_password_again)
    EditText newPasswordAgain;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Trimmed copies of the three fields, refreshed on each edit. They stay empty until the user
     * types, and the submit checks read them instead of the EditTexts.
     */
    private String myoldpassword = "";
    private String mynewpassword = "";
    private String mynewpasswordAgain = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with unRegister in onDestroy.
        RxBus.get().register(this);

        AppUtils.setMargins(screenTitlebarLl, 0, AppUtils.getStatusBarHeight(), 0, 0);
        setTitleText();
        addEdttextListener();
    }

    private void addEdttextListener() {
        oldPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Updated on every change, so typing " abc " stores "abc".
                myoldpassword = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        newPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mynewpassword = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        newPasswordAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mynewpasswordAgain = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setTitleText() {
        titleContent.setText("修改密码");
    }


    @Override
    public void showNetworkError(String errorMessage) {
        ToastUtils.showToast(errorMessage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unRegister(this);
    }

    @OnClick({R.id.back_image, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.btn_submit:

                // Checks run in order: old password, new password, confirmation, then match. Only
                // the first failing one shows a toast, and nothing is sent.
                if (myoldpassword.equals("")) {
                    ToastUtils.showToast("请您输入旧密码");
                    return;
                }
                if (mynewpassword.equals("")) {
                    ToastUtils.showToast("请您输入新密码");
                    return;
                }
                if (mynewpasswordAgain.equals("")) {
                    ToastUtils.showToast("请您再次输入新密码");
                    return;
                }
                // The trimmed values are compared, so new "abc1" with confirmation "abc2" stops
                // here, while "abc " and "abc" count as equal.
                if (!mynewpassword.equals(mynewpasswordAgain)) {
                    ToastUtils.showToast("您两次输入的新密码不一致,请检查");
                    return;
                }

                //修改密码
                mPresenter.toChangePassword(myoldpassword, mynewpassword);
                break;
        }
    }

    @Override
    public void finishPage() {
        // Sends the integer event 10012 to RxBus subscribers before leaving for login.
        RxBus.get().send(10012);
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        // Login starts before this screen finishes, so Back does not return to the password form.
        startActivity(intent);
        this.finish();
    }

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        // Supplies the presenter the base class places in mPresenter.
        return ChangePdPresenter.newInstance();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }
}
