/*
 * Password-reset screen: it reads the phone, message code and new password, trims them and passes
 * them to the ForgetPresenter created in initPresenter. The presenter drives the view back through
 * IForgetView: it updates the code button's text, reports errors as toasts and, on success, calls
 * finishPage. finishPage hands the phone and password back to the calling activity as its result.
 */
package com.fenrotra.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrotra.R;
import com.fenrotra.base.BasePresenter;
import com.fenrotra.base.activity.BaseMVPCompatActivity;
import com.fenrotra.contract.login.ForgetContract;
import com.fenrotra.presenter.login.ForgetPresenter;
import com.fenrotra.utils.ToastUtils;

public class ForgetPasswordActivity extends BaseMVPCompatActivity<ForgetContract.ForgetPresenter> implements ForgetContract.IForgetView {


    @BindView(R.id.forget_phone)
    EditText forgetPhone;
    @BindView(R.id.get_messagecode)
    Button getMessagecode;
    @BindView(R.id.forget_mescode)
    EditText forgetMescode;
    @BindView(R.id.new_password)
    EditText newPassword;
    @BindView(R.id.forget_submit)
    Button forgetSubmit;
    @BindView(R.id.goback)
    TextView goback;

    /**
     * Three views share this handler and are told apart by view id.
     */
    @OnClick({R.id.get_messagecode, R.id.forget_submit, R.id.goback})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.get_messagecode:
                String phone = forgetPhone.getText().toString().trim();
                // Only the trimmed phone is passed; this screen makes no checks of its own.
                mPresenter.getMessageCode(phone);
                break;
            case R.id.forget_submit:
                String mobile = forgetPhone.getText().toString().trim();
                String mescode = forgetMescode.getText().toString().trim();
                String password = newPassword.getText().toString().trim();
                // All three values reach the presenter as typed, apart from trimming.
                mPresenter.toFindPassword(mobile, mescode, password);
                break;
            case R.id.goback:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return ForgetPresenter.newInstance();
    }

    @Override
    public void setMessageText(String meText) {
        // Only the exact text "再次获取验证码" re-enables the button; any other text disables it.
        if (!meText.equals("再次获取验证码")) {
            getMessagecode.setEnabled(false);
        } else {
            getMessagecode.setEnabled(true);
        }
        // The colour follows the enabled state just set: grey while disabled, black while enabled.
        if (!getMessagecode.isEnabled()) {
            getMessagecode.setTextColor(getResources().getColor(R.color.textblackgray));
        } else {
            getMessagecode.setTextColor(getResources().getColor(R.color.textblack));
        }
        getMessagecode.setText(meText);
    }

    @Override
    public void showNetworkError(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void finishPage(String number, String password) {
        // The caller receives the phone under "phone" and the password under "password", with
        // RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("phone", number);
        intent.putExtra("password", password);
        setResult(RESULT_OK, intent);
        finish();
    }

}
