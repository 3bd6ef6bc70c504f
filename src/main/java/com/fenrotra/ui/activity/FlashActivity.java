/*
 * Runs the splash screen: it shows a remote background image, waits for the connectivity receiver
 * to report the network up, and asks for acceptance of the service agreement until that is stored.
 * It then tries an automatic login and runs a short countdown that opens MainActivity or
 * LoginActivity. The login has two steps: an HTTP request with the stored uuid loads the profile
 * into MemoryData, then the chat client logs in with the returned uuid and the stored password.
 * Only the second step's success sets jumptopage to "gotoMain". Every login failure path still
 * reaches initCountDown, and most also clear the stored session; mIsStarted runs this chain once
 * per activity, and mIsCancle stops the countdown from navigating after skip or back.
 */
package com.fenrotra.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.fenrotra.R;
import com.fenrotra.api.Constant;
import com.fenrotra.application.GlobalApplication;
import com.fenrotra.base.activity.BaseCompatActivity;
import com.fenrotra.helper.RetrofitCreateHelper;
import com.fenrotra.helper.RxHelper;
import com.fenrotra.helper.hxhelper.MyHelper;
import com.fenrotra.model.bean.PersonalInfoBean;
import com.fenrotra.model.bean.PersonalInfoLoginBean;
import com.fenrotra.receiver.NetworkChangedReceiver;
import com.fenrotra.utils.MemoryData;
import com.fenrotra.utils.SpUtils;
import com.fenrotra.utils.StringUtils;
import com.fenrotra.widgets.CommomDialog;
import com.fenrotra.widgets.ServiceDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * 闪屏界面
 */
public class FlashActivity extends BaseCompatActivity {
    @BindView(R.id.ll_skip)
    LinearLayout llSkip;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.bg_image)
    ImageView bgImage;

    /**
     * Starting value of the countdown text; initCountDown subtracts the tick index from it.
     */
    private int mTime = 2;
    private static final String TAG = "RxPermission";
    /**
     * Set by skip or back, so that the countdown's completion does not open a second screen.
     */
    private boolean mIsCancle;
    /**
     * Set once the first online broadcast has started the agreement, login and countdown.
     */
    private boolean mIsStarted;
    /**
     * Created once and reused; it is registered in onResume and unregistered in onPause.
     */
    private NetworkChangedReceiver netWorkStateReceiver;
    private CommomDialog commomDialog;
    /**
     * Destination chosen when the countdown ends or on skip: "gotoMain" opens MainActivity, and
     * any other value opens LoginActivity.
     */
    private String jumptopage = "";
    private ServiceDialog serviceDialog;

    /***
     *
     * 欢迎界面，判断自动登录
     *
     * ***/
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Disk caching is turned off for the splash image, so it is never stored in or served from
        // Glide's disk cache.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(this).load("https://app.backend.example/static/start.jpg").apply(options).into(bgImage);

        // Skip stays disabled until initCountDown runs, so it cannot leave before the login
        // outcome has set jumptopage.
        llSkip.setEnabled(false);
        initDialog();
    }

    private void initDialog() {
        // Shown while offline: confirm true finishes the splash, false opens the system Wi-Fi
        // settings, and either way the dialog closes; touching outside does not dismiss it.
        commomDialog = new CommomDialog(this, R.style.dialog, "当前网络不可用，请设置后重试！", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    finish();
                } else {
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }
                dialog.dismiss();
            }
        }).setNegativeButton("去设置").setPositiveButton("退出").setTextColors("#dd4b39").setCanceledOnTouchOutsides(false).setTitle("提示");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // One receiver instance serves every resume; only the registration is repeated.
        if (netWorkStateReceiver == null) {
            netWorkStateReceiver = new NetworkChangedReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netWorkStateReceiver, filter);
        // The listener is set after registering, on the same instance each time.
        netWorkStateReceiver.setOnReceiverListener(new NetworkChangedReceiver.OnReceiverListener() {
            @Override
            public void onNetSuccess() {
                if (commomDialog.isShowing()) {
                    commomDialog.dismiss();
                }
                // The agreement, login and countdown start once; later broadcasts only close the
                // offline dialog.
                if (!mIsStarted) {
                    mIsStarted = true;
                    showServiceAgreement();
                }
            }

            @Override
            public void onNetFail() {
                // Each offline broadcast shows the dialog; it stays until a later online broadcast
                // or a button press closes it.
                commomDialog.show();
            }
        });
    }

    private void showServiceAgreement() {
        // The flag is stored as a string, and only the exact value "true" skips the dialog, so the
        // default "" on a first launch shows it.
        String isShow = SpUtils.getString(GlobalApplication.getContext(), "isShowServiceAgreement", "");
        if (isShow.equals("true")) {
            requestPermissions(isShow);
        } else {
            serviceDialog = new ServiceDialog(this, R.style.dialog, "", new ServiceDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        // Stored before continuing, so later launches skip the dialog.
                        SpUtils.putString(GlobalApplication.getContext(), "isShowServiceAgreement", "true");
                        serviceDialog.dismiss();
                        requestPermissions(isShow);
                    } else {
                        serviceDialog.dismiss();
                        // Declining closes the splash without any login attempt or countdown.
                        finish();
                    }
                }
            }).setNegativeButton("暂不使用").setPositiveButton("同意").setCanceledOnTouchOutsides(false).setTitle("服务协议和隐私政策");
            serviceDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Paired with the registration in onResume, so the receiver is registered only while the
        // activity is in the foreground and each register gets one unregister.
        unregisterReceiver(netWorkStateReceiver);
        super.onPause();
    }

    @SuppressLint("CheckResult")
    private void requestPermissions(String isShow) {
        // Both branches go on to getPersonInfo; the else branch also stores the agreement flag.
        if (isShow.equals("true")) {
            getPersonInfo();
        } else {
            SpUtils.putString(GlobalApplication.getContext(), "isShowServiceAgreement", "true");
            getPersonInfo();
        }
    }

    /*******
     * 获取个人信息
     *******/
    @SuppressLint("CheckResult")
    private void getPersonInfo() {
        // Skip is disabled and the target is reset, so each attempt starts from the LoginActivity
        // default.
        llSkip.setEnabled(false);
        jumptopage = "";
        final String personalUuid = SpUtils.getString(GlobalApplication.getContext(), "personalUuid", "");
        final String personalPassword = SpUtils.getString(GlobalApplication.getContext(), "personalPassword", "");
        // With no stored uuid or password there is nothing to log in with, so any leftover session
        // is cleared and the countdown leads to LoginActivity.
        if (personalUuid == null || personalUuid.equals("") || personalPassword == null || personalPassword.equals("")) {
            clearSession();
            initCountDown();
        } else {
            // Only the uuid is sent to the server here; the stored password is used afterwards for
            // the chat login.
            RetrofitCreateHelper.createApi(Constant.class, "https://app.backend.example").getPersonalInfoLogin(personalUuid).compose(RxHelper.rxSchedulerHelper()).subscribe(new Consumer<PersonalInfoLoginBean>() {
                @Override
                public void accept(PersonalInfoLoginBean personalInfoLoginBean) throws Exception {
                    // Any status other than exactly "success", including null, is treated as a
                    // rejected session.
                    if (personalInfoLoginBean.getStatus() == null || !personalInfoLoginBean.getStatus().equals("success")) {
                        clearSession();
                        initCountDown();
                        return;
                    }
                    if (personalInfoLoginBean.getCode() == null || personalInfoLoginBean.getCode().toString().equals("")) {
                        clearSession();
                        initCountDown();
                        return;
                    }
                    Gson gson = new Gson();
                    // Serialising the code object back to JSON and parsing it as CodeBean turns
                    // whatever type getCode returns into the typed bean kept in MemoryData.
                    PersonalInfoBean.CodeBean codeBean = gson.fromJson(gson.toJson(personalInfoLoginBean.getCode()),PersonalInfoBean.CodeBean.class);
                    MemoryData.getInstance().getPersonalInfoBean().setCode(codeBean);
                    // The chat login uses the uuid returned by the server, not the stored one.
                    toLoginEMC(codeBean.getUuid(), personalPassword);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // No answer (network or server error): the stored credentials stay for the next
                    // launch, and the countdown leads to LoginActivity.
                    initCountDown();
                }
            });
        }
    }

    /*******
     * 登录环信服务器
     *******/
    private void toLoginEMC(final String UserName, String UserPwd) {
        //登录环信服务器
        EMClient.getInstance().login(UserName, UserPwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Groups and conversations are loaded into the chat client before the countdown
                // starts.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                MyHelper.getInstance().setCurrentUserName(UserName);
                // Set before the countdown begins, so both its completion and skip open
                // MainActivity.
                jumptopage = "gotoMain";
                // initCountDown changes a view, so it is posted to the UI thread rather than run
                // on the thread that delivers the login callback.
                runOnUiThread(new Runnable() {
                    public void run() {
                        initCountDown();
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                // A failed chat login discards the stored credentials, so the next launch does not
                // try them again.
                clearSession();
                Log.d("main", "登录聊天服务器失败！");
                runOnUiThread(new Runnable() {
                    public void run() {
                        initCountDown();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * Resets every part of login state this screen reads or sets: the cookie set in the "config"
     * preferences, the stored uuid and password, the profile code in MemoryData and the chat user
     * name.
     */
    private void clearSession() {
        SharedPreferences preferences = GlobalApplication.getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // Putting null removes the cookie entry, and commit writes it synchronously before the
        // other values change.
        editor.putStringSet("cookie", null);
        editor.commit();
        SpUtils.putString(GlobalApplication.getContext(), "personalUuid", "");
        SpUtils.putString(GlobalApplication.getContext(), "personalPassword", "");
        MemoryData.getInstance().getPersonalInfoBean().setCode(null);
        MyHelper.getInstance().setCurrentUserName("");
    }

    private void initCountDown() {
        llSkip.setEnabled(true);
        // interval emits 0 after one second and 1 after two, and take(2) stops there. The map
        // turns them into 2 and 1 (mTime 2 minus the index), so the text shows 2 then 1 and
        // completion follows about two seconds after the call.
        Observable.interval(1, TimeUnit.SECONDS)
                .take(2)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return mTime - aLong;
                    }
                })
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        String time = String.valueOf(aLong);
                        // The view may already be unbound if the activity was destroyed during the
                        // countdown.
                        if (tvCountDown != null) {
                            tvCountDown.setText(StringUtils.isEmpty(time) ? "" : time);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Skip or back has already left the screen, so this second navigation is
                        // skipped.
                        if (mIsCancle) {
                            return;
                        }
                        if (jumptopage.equals("gotoMain")) {
                            startActivity(MainActivity.class);
                            finish();
                        } else {
                            startActivity(LoginActivity.class);
                            finish();
                        }

                    }
                });
    }

    @Override
    public void onBackPressedSupport() {
        // Back marks the countdown cancelled and finishes without opening another screen.
        mIsCancle = true;
        setIsTransAnim(false);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flash;
    }

    @OnClick({R.id.ll_skip})
    public void onClick(View view) {
        if (view.getId() == R.id.ll_skip) {
            // Set first, so the running countdown does not navigate again when it completes.
            mIsCancle = true;
            if (jumptopage.equals("gotoMain")) {
                startActivity(MainActivity.class);
                finish();
            } else {
                startActivity(LoginActivity.class);
                finish();
            }
        }
    }

}
