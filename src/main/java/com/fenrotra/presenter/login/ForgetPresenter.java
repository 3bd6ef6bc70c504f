/*
 * Presenter for the password-recovery screen: it requests a verification code for a phone number,
 * runs a visible countdown after the request, and submits phone, code and new password to reset
 * the password. Input is checked locally before any model call. Errors from the server or the
 * network go to the view as messages. Every subscription, including the countdown's, is handed to
 * mRxManager, and a successful reset tells the view to finish with the phone and new password.
 */
package com.fenrotra.presenter.login;

import android.support.annotation.NonNull;

import com.fenrotra.contract.login.ForgetContract;
import com.fenrotra.helper.RxHelper;
import com.fenrotra.model.bean.ForgetBean;
import com.fenrotra.model.bean.Messagebean;
import com.fenrotra.model.login.ForgetMedel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class ForgetPresenter extends ForgetContract.ForgetPresenter {

    /**
     * Countdown length in seconds. initCountDown emits mTime+1 values, so the display runs from
     * this number down to zero.
     */
    private int mTime = 60;
    @NonNull
    public static ForgetPresenter newInstance(){
        return new ForgetPresenter();
    }

    @Override
    protected ForgetContract.IForgetModel getModel() {
        return ForgetMedel.newInstance();
    }

    @Override
    public void onStart() {
    }


    /**
     * The phone must be exactly 11 characters. Only a non-null status other than "success" shows
     * the server's message; any other reply, including a null bean or a null status, starts the
     * countdown.
     */
    @Override
    public void getMessageCode(String phone) {
        if(mIView==null||mIModel==null){
            return;
        }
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
     * Checks run in order: phone (exactly 11 characters), then code (exactly 4 characters), then a
     * non-empty password. The first failure is shown and stops the call, the wait dialog opens
     * only after all checks pass, and both result paths close it.
     */
    @Override
    public void toFindPassword(final String phone, String code, final String password) {
        if(mIView ==null || mIModel == null){
            return;
        }
        if(phone == null || phone.equals("") || phone.length()!=11){
            mIView.showNetworkError("请输入正确的手机号");
            return;
        }
        if(code == null || code.equals("") || code.length() != 4){
            mIView.showNetworkError("请输入正确的验证码");
            return;
        }
        if(password == null || password.equals("")){
            mIView.showNetworkError("请输入您的新密码");
            return;
        }
        mIView.showWaitDialog("请稍等...");
       mRxManager.register(mIModel.toFindPassword(phone,code,password).subscribe(new Consumer<ForgetBean>() {
            @Override
            public void accept(ForgetBean forgetBean) throws Exception {
                if(mIView==null){
                    return;
                }
                mIView.hideWaitDialog();
                if(forgetBean==null ||forgetBean.getStatus() ==null || !forgetBean.getStatus().equals("success") ){
                    mIView.showNetworkError(forgetBean.getMsg());
                }else{
                    // The success text goes through showNetworkError, the same view method used
                    // for errors.
                    mIView.showNetworkError("密码找回成功");
                    mIView.finishPage(phone,password);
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
     * Observable.interval emits 0, 1, 2 and so on, one per second after a first one-second delay.
     * take(61) keeps 0 through 60, and the map turns each into mTime minus it, so the view shows
     * 60 down to 0 and, on completion, the text offering another code.
     */
    private void initCountDown() {
        Observable.interval(1L, TimeUnit.SECONDS).take(mTime +1).map(new Function<Long, Long>() {
            @Override
            public Long apply(Long aLong) throws Exception {
                return mTime - aLong;
            }
        }).compose(RxHelper.rxSchedulerHelper()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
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

            @Override
            public void onComplete() {
                if(mIView!=null){
                    mIView.setMessageText("再次获取验证码");
                }
            }
        });
    }
}
