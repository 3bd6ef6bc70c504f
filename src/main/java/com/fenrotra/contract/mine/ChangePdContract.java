/*
 * Declares the password change contract: the presenter takes old and new passwords, the model
 * returns an RxJava Observable of ChangePdBean, and the activity view can finish itself or show a
 * network error message.
 */
package com.fenrotra.contract.mine;

import com.fenrotra.base.BasePresenter;
import com.fenrotra.base.IBaseActivity;
import com.fenrotra.base.IBaseModel;
import com.fenrotra.model.bean.ChangePdBean;

import io.reactivex.Observable;

public interface ChangePdContract {
    interface IChangePdView extends IBaseActivity {
        void finishPage();
        void showNetworkError(String msg);
    }

    interface IChangePdModel extends IBaseModel {
        Observable<ChangePdBean> changePassword(String oldPassword, String newPassword);
    }

    abstract class ChangePdPresenter extends BasePresenter<IChangePdModel, IChangePdView> {
        public abstract void toChangePassword(String oldPassword, String newPassword);
    }
}
