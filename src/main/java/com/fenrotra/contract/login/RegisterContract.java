/*
 * Connects the registration screen, its presenter and model. The presenter asks getMesCode for the
 * code and updates the code button through setMessageText. It then sends phone, code, password,
 * nickname and gender through toRegister.
 */
package com.fenrotra.contract.login;

import com.fenrotra.base.BasePresenter;
import com.fenrotra.base.IBaseActivity;
import com.fenrotra.base.IBaseModel;
import com.fenrotra.model.bean.Messagebean;
import com.fenrotra.model.bean.RegisterBean;

import io.reactivex.Observable;

/**
 * Registration contract: SMS code with a countdown on its button, then the registration itself.
 */
public interface RegisterContract {
    interface IRegisterView extends IBaseActivity {
        void setMessageText(String text);
        void showNetworkError(String msg);
        /**
         * One of two ways out: this closes the screen and passes nothing.
         */
        void finishPage();
        /**
         * The other way out, which carries the phone number and password with it.
         */
        void toResultBackPage(String phone, String password);
    }

    interface IRegisterModel extends IBaseModel {
        Observable<Messagebean> getMesCode(String mobile);
        /**
         * The arguments follow the form fields of Constant.toRegister: phone, code, password,
         * nickname, gender.
         */
        Observable<RegisterBean> toRegister(String mobile, String code, String pwd, String nickName, String gender);
    }

    abstract class RegisterPresenter extends BasePresenter<IRegisterModel, IRegisterView> {
        public abstract void getMessageCode(String phone);
        /**
         * gender is "", "man" or "woman".
         */
        public abstract void toRegister(String phone, String code, String password, String nickname, String gender);
    }
}
