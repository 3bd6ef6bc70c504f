/*
 * Presenter for the login screen that chains three steps: a phone and password login on the
 * server, a fetch of the user's profile, and a login to the chat client from the hyphenate
 * library. The wait dialog opened in toLogin stays up across these steps and is closed only when a
 * step fails or the chat login succeeds. Profile data is kept in MemoryData and, when it has a
 * uuid, in SpUtils preferences. A failed chat login clears those values and the stored cookie set
 * again, and the remaining methods only forward navigation requests to the view.
 */
package com.fenrotra.presenter.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.fenrotra.application.GlobalApplication;
import com.fenrotra.contract.login.LoginContract;
import com.fenrotra.helper.hxhelper.MyHelper;
import com.fenrotra.model.bean.LoginBean;
import com.fenrotra.model.bean.PersonalIdBean;
import com.fenrotra.model.bean.PersonalInfoBean;
import com.fenrotra.model.login.LoginModel;
import com.fenrotra.utils.MemoryData;
import com.fenrotra.utils.SpUtils;

import io.reactivex.functions.Consumer;

import java.util.Set;

public class LoginPresenter extends LoginContract.LoginPresenter {


    @NonNull
    public static LoginPresenter newInstance(){
        return new LoginPresenter();
    }
    @Override
    protected LoginContract.ILoginModel getModel() {
        return LoginModel.newInstance();

    }

    @Override
    public void onStart() {

    }

    /**
     * The phone is rejected only when it is shorter than 11 characters. On success the reply's
     * code field is turned into text and parsed with Gson as a PersonalIdBean. Its uuid and
     * password, not the typed ones, drive the next step, and the dialog is left open here.
     */
    @Override
    public void toLogin(final String phone, final String password) {
        if(mIView==null ||mIModel== null){
            return;
        }
        if(phone == null || phone.equals("") || phone.length()<11){
            mIView.showNetworkError("请输入您正确的手机号");
            return;
        }
        if(password==null || password.equals("")){
            mIView.showNetworkError("请输入密码");
            return;
        }
        mIView.showWaitDialog("登录中,请稍等...");
        mRxManager.register(mIModel.toLogin(phone,password).subscribe(new Consumer<LoginBean>() {
            @Override
            public void accept(LoginBean baseBean) throws Exception {
                if(mIView == null){
                    return;
                }
                if(baseBean.getStatus()!= null && baseBean.getStatus().equals("success")){
                    PersonalIdBean personalIdBean = new Gson().fromJson(baseBean.getCode()+"",PersonalIdBean.class);
                    getPersonalInfo(personalIdBean.getUuid(),personalIdBean.getPassword());
                }else{
                    mIView.showNetworkError(baseBean.getMsg());
                    mIView.hideWaitDialog();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if(mIView==null){
                    return;
                }
                mIView.hideWaitDialog();
                mIView.showNetworkError("网络错误...");
            }
        }));
    }

    /**
     * The profile is copied into MemoryData first. It is then saved to preferences under
     * personalUuid, personalPassword, username and headImageUrl, but only when its uuid is
     * non-empty. The chat login starts either way, using the profile's uuid and telephone.
     */
    private void getPersonalInfo(final String uuid, final String password) {
      mRxManager.register(mIModel.getPersonalInfos(uuid).subscribe(new Consumer<PersonalInfoBean>() {
            @Override
            public void accept(PersonalInfoBean personalInfoBean) throws Exception {

                if(mIView == null){
                    return;
                }
                if(personalInfoBean.getStatus()!=null && personalInfoBean.getStatus().equals("success")){
                    MemoryData.getInstance().getPersonalInfoBean().setCode(personalInfoBean.getCode());

                    if(personalInfoBean.getCode().getUuid() !=null && !personalInfoBean.getCode().getUuid().equals("")){
                        SpUtils.putString(GlobalApplication.getContext(),"personalUuid", personalInfoBean.getCode().getUuid());
                        SpUtils.putString(GlobalApplication.getContext(), "personalPassword",password);
                        SpUtils.putString(GlobalApplication.getContext(), "username",""+personalInfoBean.getCode().getNickname());
                        // The stored head image URL is the avatar value with a fixed prefix and
                        // suffix added.
                        SpUtils.putString(GlobalApplication.getContext(),"headImageUrl","http://cdn.app.example/"+personalInfoBean.getCode().getAvatar()+"-avatar_100");
                    }
                    toLoginEMC(personalInfoBean.getCode().getUuid(),password,personalInfoBean.getCode().getTelephone()+"");

                }else{
                    mIView.hideWaitDialog();
                    mIView.showNetworkError(personalInfoBean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if(mIView==null){
                    return;
                }
                mIView.hideWaitDialog();
                mIView.showNetworkError("网络错误...");
            }
        }));
    }

    /**
     * On success the chat client's groups and conversations are loaded and the current user name
     * is set. The view then receives the phone number and moves on to the main screen.
     */
    private void toLoginEMC(final String uuid, final String password, final String phoneNumber) {
        EMClient.getInstance().login(uuid, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                MyHelper.getInstance().setCurrentUserName(uuid);
                if(mIView!=null){
                    mIView.hideWaitDialog();
                    mIView.setBuglyUserPhone(phoneNumber);
                    mIView.gotoMainActivity();
                }
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                Log.e("==================","登录聊天服务器失败=========！" + message);
                // Error code 200 leads to a logout of the chat client before the stored login
                // state is wiped.
                if(code ==200){
                    EMClient.getInstance().logout(true);
                }
                Context cxt = GlobalApplication.getContext();
                // Passing a null set to putStringSet removes the cookie key, and commit writes it
                // synchronously. The four saved preference values, the helper's user name and the
                // in-memory profile are then reset.
                SharedPreferences.Editor editor = cxt.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
                Set<String> set = null;
                editor.putStringSet("cookie",set);
                editor.commit();
                SpUtils.putString(GlobalApplication.getContext(),"personalUuid","");
                SpUtils.putString(GlobalApplication.getContext(),"personalPassword","");
                SpUtils.putString(GlobalApplication.getContext(),"username","");
                SpUtils.putString(GlobalApplication.getContext(),"headImageUrl","");
                MyHelper.getInstance().setCurrentUserName("");
                MemoryData.getInstance().getPersonalInfoBean().setCode(null);
                if(mIView!=null){
                    mIView.hideWaitDialog();
                    mIView.showNetworkError("网络不好，请重新点击登录按钮...");
                }
                Log.e("==================","登录聊天服务器失败=========！" + message);
            }
        });
    }

    @Override
    public void toChangePassword() {
        mIView.gotoForgetctivity();
    }

    @Override
    public void toRegister() {
        mIView.gotoRegisterActivity();
    }

    /**
     * The wait dialog is shown with empty text before the view switches through gotoWxActivity.
     */
    @Override
    public void wxLogin() {
        mIView.showWaitDialog("");
        mIView.gotoWxActivity();
    }
}
