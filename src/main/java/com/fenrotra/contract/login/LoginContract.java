package com.fenrotra.contract.login;

import com.fenrotra.base.BasePresenter;
import com.fenrotra.base.IBaseActivity;
import com.fenrotra.base.IBaseModel;
import com.fenrotra.model.bean.LoginBean;
import com.fenrotra.model.bean.PersonalInfoBean;

import io.reactivex.Observable;

/**
 * Login contract: phone/password login, then the profile and the chat login; links to the
 * register, forgotten-password and WeChat login screens.
 */
public interface LoginContract {
    /**
     * setBuglyUserPhone, gotoMainActivity, hideWaitDialog and showNetworkError are also called
     * from the chat client's callback thread.
     */
    interface ILoginView extends IBaseActivity {
        void showNetworkError(String msg);
        void setBuglyUserPhone(String phone);
        void gotoMainActivity();
        void gotoForgetctivity();
        void gotoRegisterActivity();
        void gotoWxActivity();
    }

    interface ILoginModel extends IBaseModel {
        Observable<LoginBean> toLogin(String cellPhone, String password);
        Observable<PersonalInfoBean> getPersonalInfos(String userId);
    }

    abstract class LoginPresenter extends BasePresenter<ILoginModel, ILoginView> {
        public abstract void toLogin(String phone, String password);
        public abstract void toChangePassword();
        public abstract void toRegister();
        public abstract void wxLogin();
    }
}
