/*
 * Declares the personal info editing contract: the activity view shows pickers chosen by a type
 * string, fills defaults from a PerInfotransmitBean, and either saves and finishes or only
 * finishes, while the presenter saves through a single url string and the model answers with an
 * RxJava Observable of ChangeInfoBean.
 */
package com.fenrotra.contract.mine;

import com.fenrotra.base.BasePresenter;
import com.fenrotra.base.IBaseActivity;
import com.fenrotra.base.IBaseModel;
import com.fenrotra.model.bean.ChangeInfoBean;
import com.fenrotra.model.bean.PerInfotransmitBean;

import io.reactivex.Observable;

/**
 * Contract for editing personal info; the model call takes only url, with no separate token.
 */
public interface PersonalInfoContract {
    interface IPersonalInfoView extends IBaseActivity {
        void finishPage();

        void showNetworkError(String msg);

        void showPicker(String type);

        void showPersonalDefault(PerInfotransmitBean perInfotransmitBean);

        void saveAndFinishPage();
    }

    interface IPersonalInfoModel extends IBaseModel {
        Observable<ChangeInfoBean> updatePersoalInfo(String url);
    }


    abstract class PersonalInfoPresenter extends BasePresenter<IPersonalInfoModel, IPersonalInfoView> {
        public abstract void toSavePersonalInfo(String url);
    }
}
