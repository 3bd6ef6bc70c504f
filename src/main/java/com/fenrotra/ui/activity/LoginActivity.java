/*
 * Collects the phone and password and forwards each button press to the login presenter, which
 * answers through the ILoginView callbacks here. The register and forgotten-password screens are
 * opened for a result, so their phone and password can be written back into the fields. WeChat
 * login is started through the WeChat SDK from gotoWxActivity. Callbacks that may arrive off the
 * main thread move onto it with runOnUiThread before touching the UI.
 */
package com.fenrotra.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;

import com.fenrotra.R;
import com.fenrotra.base.BasePresenter;
import com.fenrotra.base.activity.BaseMVPCompatActivity;
import com.fenrotra.contract.login.LoginContract;
import com.fenrotra.presenter.login.LoginPresenter;
import com.fenrotra.utils.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 登录页面
 * Register and forgotten password are started for a result; RESULT_OK fills phone and password.
 */
public class LoginActivity extends BaseMVPCompatActivity<LoginContract.LoginPresenter> implements LoginContract.ILoginView {

    /**
     * Distinct codes, so onActivityResult accepts results from these two screens only.
     */
    private static final int REQUEST_REGISTER = 1;
    private static final int REQUEST_FORGET = 2;
    /**
     * Used both to create the WeChat API object and to register the app with it.
     */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    private EditText loginPhone;
    private EditText loginPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        loginPhone = findViewById(R.id.login_phone);
        loginPassword = findViewById(R.id.login_password);
        // One listener serves all four buttons and dispatches on the view id in onViewClicked.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        };
        findViewById(R.id.login_btn).setOnClickListener(listener);
        findViewById(R.id.login_register).setOnClickListener(listener);
        findViewById(R.id.login_forget).setOnClickListener(listener);
        findViewById(R.id.login_wx).setOnClickListener(listener);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                // Both fields are trimmed before the presenter sees them, so surrounding spaces
                // never reach login.
                mPresenter.toLogin(loginPhone.getText().toString().trim(), loginPassword.getText().toString().trim());
                break;
            case R.id.login_register:
                mPresenter.toRegister();
                break;
            case R.id.login_forget:
                mPresenter.toChangePassword();
                break;
            case R.id.login_wx:
                mPresenter.wxLogin();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen, another request code or missing data leaves the fields as typed.
        if ((requestCode == REQUEST_REGISTER || requestCode == REQUEST_FORGET) && resultCode == RESULT_OK && data != null) {
            loginPhone.setText(data.getStringExtra("phone"));
            loginPassword.setText(data.getStringExtra("password"));
        }
    }

    /**
     * Also called from the chat client's callback thread, so the toast is posted to the UI thread.
     */
    @Override
    public void showNetworkError(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void setBuglyUserPhone(String phone) {
        // Tags crash reports with the user's phone number.
        CrashReport.setUserId(phone);
    }

    /**
     * Called from the chat client's callback thread.
     */
    @Override
    public void gotoMainActivity() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The login page closes after starting the main page, so Back does not return to
                // it.
                startActivity(MainActivity.class);
                finish();
            }
        });
    }

    @Override
    public void gotoForgetctivity() {
        startActivityForResult(new Intent(this, ForgetPasswordActivity.class), REQUEST_FORGET);
    }

    @Override
    public void gotoRegisterActivity() {
        startActivityForResult(new Intent(this, RegisterActivity.class), REQUEST_REGISTER);
    }

    /**
     * Sends a WeChat login request through the WeChat SDK, or says WeChat is not installed.
     */
    @Override
    public void gotoWxActivity() {
        // The API object is created and registered again on every call.
        IWXAPI api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast("您还未安装微信客户端");
            // Hides the wait dialog before returning, because no request is sent to WeChat.
            hideWaitDialog();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // Asks for the user-info scope. The state string goes out with the request.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_login";
        api.sendReq(req);
    }

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return LoginPresenter.newInstance();
    }
}
