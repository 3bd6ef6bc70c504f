/*
 * Validates the registration form and runs two server calls through the model: requesting an SMS
 * code and registering. Each call is subscribed and registered with mRxManager, and every callback
 * checks mIView again because the view can be gone by the time the result arrives. A successful
 * code request starts a one-second interval timer that writes the remaining seconds onto the view.
 */
package com.fenrotra.presenter.login;

import android.support.annotation.NonNull;

import com.fenrotra.contract.login.RegisterContract;
import com.fenrotra.helper.RxHelper;
import com.fenrotra.model.bean.Messagebean;
import com.fenrotra.model.bean.RegisterBean;
import com.fenrotra.model.login.RegisterModel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * Registration: the SMS code (with the same 60-second countdown on the button as ForgetPresenter)
 * and the registration, which hands phone and password back to the login screen.
 */
public class RegisterPresenter extends RegisterContract.RegisterPresenter {

    /**
     * The countdown length in seconds; initCountDown emits mTime+1 values, from 60 down to 0.
     */
    private int mTime = 60;

    @NonNull
    public static RegisterPresenter newInstance(){
        return new RegisterPresenter();
    }

    @Override
    protected RegisterContract.IRegisterModel getModel() {
        return RegisterModel.newInstance();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void getMessageCode(String phone) {
        if(mIView==null||mIModel==null){
            return;
        }
        // A phone number must be exactly 11 characters long; its digits are not checked here.
        if(phone == null || phone.equals("") || phone.length()!=11){
            mIView.showNetworkError("请输入正确的手机号");
            return;
        }
        mRxManager.register(mIModel.getMesCode(phone).subscribe(new Consumer<Messagebean>() {
            @Override
            public void accept(Messagebean messagebean) throws Exception {
                if(mIView==null){
                    return;
                }
                // Only a response with a non-null status other than "success" counts as a failure;
                // a null response or a null status still starts the countdown.
                if(messagebean!=null &&messagebean.getStatus()!=null && !messagebean.getStatus().equals("success")){
                    mIView.showNetworkError(messagebean.getMsg());
                }else{
                    initCountDown();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if(mIView==null){
                    return;
                }
                mIView.showNetworkError("网络错误...");
            }
        }));
    }

    /**
     * The checks run in the order phone, code, password, nickname, gender, and the first failure
     * shows its message and stops before any request is made.
     */
    @Override
    public void toRegister(final String phone, String code, final String password, String nickname, String gender) {
        if(mIView ==null || mIModel == null){
            return;
        }
        if(phone == null || phone.equals("") || phone.length()!=11){
            mIView.showNetworkError("请输入正确的手机号");
            return;
        }
        // The SMS code must be exactly 4 characters long.
        if(code == null || code.equals("") || code.length() != 4){
            mIView.showNetworkError("请输入正确的验证码");
            return;
        }
        if(password == null || password.equals("")){
            mIView.showNetworkError("请输入密码");
            return;
        }
        if(nickname == null || nickname.equals("")){
            mIView.showNetworkError("请输入昵称");
            return;
        }
        // RegisterActivity sends "" until a gender button has been clicked.
        if(gender == null || gender.equals("")){
            mIView.showNetworkError("请选择性别");
            return;
        }
        // The dialog opened here is closed in both the result callback and the error callback,
        // before any message is shown.
        mIView.showWaitDialog("注册中,请稍等...");
        mRxManager.register(mIModel.toRegister(phone,code,password,nickname,gender).subscribe(new Consumer<RegisterBean>() {
            @Override
            public void accept(RegisterBean registerBean) throws Exception {
                if(mIView==null){
                    return;
                }
                mIView.hideWaitDialog();
                // Unlike getMessageCode, a null status here counts as a failure, so only an
                // explicit "success" reaches the handoff to the login screen.
                if(registerBean.getStatus() ==null || !registerBean.getStatus().equals("success")){
                    mIView.showNetworkError(registerBean.getMsg());
                }else{
                    // showNetworkError serves as the general message display, so success is
                    // reported through it too.
                    mIView.showNetworkError("注册成功");
                    mIView.toResultBackPage(phone,password);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if(mIView == null){
                    return;
                }
                mIView.hideWaitDialog();
                mIView.showNetworkError("网络错误...");
            }
        }));
    }

    /**
     * Counts 60 down to 0 on the code button (disabled meanwhile), then offers "再次获取验证码".
     */
    private void initCountDown() {
        // interval emits 0, 1, 2, … one second apart; take(61) stops after 61 values, and map
        // turns each n into 60-n. So the view shows 60 after one second and 0 after 61 seconds,
        // and then the stream completes.
        Observable.interval(1L, TimeUnit.SECONDS).take(mTime +1).map(new Function<Long, Long>() {
            @Override
            public Long apply(Long aLong) throws Exception {
                return mTime - aLong;
            }
        }).compose(RxHelper.rxSchedulerHelper()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registering the Disposable puts the timer among the other subscriptions that
                // mRxManager holds.
                mRxManager.register(d);
            }

            @Override
            public void onNext(Long value) {
                String time = String.valueOf(value);
                if(mIView!=null){
                    mIView.setMessageText("("+time+"秒)");
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            // Runs once, after the 0 has been emitted, and replaces the countdown text.
            @Override
            public void onComplete() {
                if(mIView!=null){
                    mIView.setMessageText("再次获取验证码");
                }
            }
        });
    }
}
