/*
 * Declares the contract for viewing another user's profile. The model fetches a PersonalInfoBean
 * by id or by uuid, toggles a like, and starts a charge that returns WxPayBackBean, all as RxJava
 * Observables. The abstract presenter mirrors these calls and adds toRechargeVip.
 */
package com.fenrotra.contract.mine;

import com.fenrotra.base.BasePresenter;
import com.fenrotra.base.IBaseActivity;
import com.fenrotra.base.IBaseModel;
import com.fenrotra.model.bean.LikeOrDislikeBean;
import com.fenrotra.model.bean.PersonalInfoBean;
import com.fenrotra.model.bean.WxPayBackBean;

import io.reactivex.Observable;

public interface PersonalShowContract {
    interface IPersonalShowView extends IBaseActivity {
        /**
         * Receives the nested CodeBean rather than the whole PersonalInfoBean that the model
         * returns.
         */
        void showPageInfo(PersonalInfoBean.CodeBean codeBean);
        void showNetworkError(String msg);
        void showIslike(String msg);
        void toSetOtherId(String otherId);
    }

    interface IPersonalShowModel extends IBaseModel {
        Observable<PersonalInfoBean> getSomeoneInfo(String id);
        Observable<LikeOrDislikeBean> likeOrCancle(String id);
        /**
         * Returns the same bean type as getSomeoneInfo, keyed by uuid instead of id.
         */
        Observable<PersonalInfoBean> getSomeoneInfoForUuid(String uuid);
        Observable<WxPayBackBean> toChargeForOther(String token, String json);
    }


    abstract class PersonalShowPresenter extends BasePresenter<IPersonalShowModel, IPersonalShowView> {

        public abstract void toGetInfo(String id);

        public abstract void toLikeOrCancle(String id);

        public abstract void toGetInfoForUuid(String uuid);

        public abstract void toChargeForOther(String token, String json);

        public abstract void toRechargeVip(String token);
    }
}
