/*
 * Collects the sign-up form: phone, verification code, password, nickname and a gender chosen by
 * radio clicks. Clicks send either a code request or a full registration request to the presenter.
 * The presenter then drives the code button through setMessageText. It ends the screen with
 * finishPage, or with toResultBackPage, which returns the phone and password to the caller. The
 * chosen gender is saved in onSaveInstanceState and restored in initView when the screen is
 * recreated.
 */
package com.fenrotra.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrotra.R;
import com.fenrotra.base.BasePresenter;
import com.fenrotra.base.activity.BaseMVPCompatActivity;
import com.fenrotra.contract.login.RegisterContract;
import com.fenrotra.presenter.login.RegisterPresenter;
import com.fenrotra.utils.ToastUtils;

public class RegisterActivity extends BaseMVPCompatActivity<RegisterContract.RegisterPresenter> implements RegisterContract.IRegisterView {

    @BindView(R.id.rg_messagecode)
    Button rgMessagecode;
    @BindView(R.id.rg_all)
    RadioGroup rgAll;
    @BindView(R.id.rg_man)
    RadioButton rbMan;
    @BindView(R.id.rg_woman)
    RadioButton rbWoman;
    @BindView(R.id.sure_register)
    Button sureRegister;
    @BindView(R.id.rg_goback)
    TextView rgGoback;
    @BindView(R.id.rg_phone)
    EditText rgPhone;
    @BindView(R.id.rg_code)
    EditText rgCode;
    @BindView(R.id.rg_password)
    EditText rgPassword;
    @BindView(R.id.rg_nickname)
    EditText rgNickname;

    /**
     * Stays empty until a gender radio button is clicked, and is then sent as "man" or "woman".
     * Registering before any click sends "". A recreated screen keeps it with the checked button.
     */
    private String gender ="";//性别

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Restores the gender only on recreation. A fresh launch keeps the empty default.
        if (savedInstanceState != null) {
            gender = savedInstanceState.getString("gender", "");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same "gender" key that initView reads back.
        outState.putString("gender", gender);
    }

    @OnClick({R.id.rg_messagecode, R.id.rg_man, R.id.rg_woman, R.id.rg_goback, R.id.sure_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rg_messagecode:
                // Only the trimmed phone text is sent here. Leading and trailing spaces are
                // removed before the presenter sees it.
                mPresenter.getMessageCode(rgPhone.getText().toString().trim());
                break;
            case R.id.rg_man:
                // Gender changes only on a radio button click, so the value always matches the
                // last button the user tapped.
                gender ="man";
                break;
            case R.id.rg_woman:
                gender ="woman";
                break;
            case R.id.rg_goback:
                finish();
                break;
            case R.id.sure_register:
                // Every text field is trimmed before sending. The gender is sent as it stands,
                // which may still be "".
                mPresenter.toRegister(rgPhone.getText().toString().trim(),rgCode.getText().toString().trim(),rgPassword.getText().toString().trim(),rgNickname.getText().toString().trim(),gender);
                break;
        }
    }

    /**
     * The button is enabled only when the text equals exactly "再次获取验证码", and any other text
     * disables it. The colour follows the enabled state, grey when disabled and black when
     * enabled, and the text is set last.
     */
    @Override
    public void setMessageText(String text) {
        if (!text.equals("再次获取验证码")){
            rgMessagecode.setEnabled(false);
        }else {
            rgMessagecode.setEnabled(true);
        }

        // Reads back the state that was just set, so the colour always matches whether the button
        // can be tapped.
        if (!rgMessagecode.isEnabled()){
            rgMessagecode.setTextColor(getResources().getColor(R.color.textblackgray));
        }else {
            rgMessagecode.setTextColor(getResources().getColor(R.color.textblack));
        }
        rgMessagecode.setText(text);
    }

    @Override
    public void showNetworkError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void finishPage() {
        finish();
    }

    /**
     * Returns RESULT_OK with the extras "phone" and "password", then closes, so the caller can use
     * the newly registered credentials.
     */
    @Override
    public void toResultBackPage(String phone, String password) {
        Intent intent =new Intent();
        intent.putExtra("phone",phone);
        intent.putExtra("password",password);
        setResult(RESULT_OK,intent);
        finish();
    }

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return RegisterPresenter.newInstance();
    }
}
