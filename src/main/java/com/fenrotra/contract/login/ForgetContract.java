/*
 * Ties the forgotten-password screen to its presenter and model. The presenter fetches the code
 * through getMesCode and updates the code button through setMessageText. It then sends phone, code
 * and new password through toFindPassword.
 */
package com.fenrotra.contract.login;

import com.fenrotra.base.BasePresenter;
import com.fenrotra.base.IBaseActivity;
import com.fenrotra.base.IBaseModel;
import com.fenrotra.model.bean.ForgetBean;
import com.fenrotra.model.bean.Messagebean;

import io.reactivex.Observable;

/**
 * Forgotten-password contract: SMS code with a countdown on its button, then the reset.
 */
public interface ForgetContract {
    interface IForgetView extends IBaseActivity {
        void setMessageText(String text);
        void showNetworkError(String message);
        /**
         * Unlike the register view's finishPage, this one receives the phone number and the new
         * password as the screen closes.
         */
        void finishPage(String number, String password);
    }

    interface IForgetModel extends IBaseModel {
        Observable<Messagebean> getMesCode(String mobile);
        /**
         * Same argument order as Constant.toFindPassword: phone, code, password.
         */
        Observable<ForgetBean> toFindPassword(String mobile, String code, String password);
    }

    abstract class ForgetPresenter extends BasePresenter<IForgetModel, IForgetView> {
        public abstract void getMessageCode(String phone);
        public abstract void toFindPassword(String phone, String code, String password);
    }
}
