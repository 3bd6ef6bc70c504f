/*
 * Declares the membership recharge contract. The model fetches a PriceBean and requests payment
 * data in first and twice variants, for WxPayBackBean and for AliPayOrderInfoBean, each taking a
 * token and a json string. The abstract presenter, typed through BasePresenter, has matching to
 * calls plus toGetTwice.
 */
package com.fenrotra.contract.mine;

import com.fenrotra.base.BasePresenter;
import com.fenrotra.base.IBaseActivity;
import com.fenrotra.base.IBaseModel;
import com.fenrotra.model.bean.AliPayOrderInfoBean;
import com.fenrotra.model.bean.PriceBean;
import com.fenrotra.model.bean.WxPayBackBean;

import io.reactivex.Observable;

public interface RechargeMemberContract {
    interface IRechargeMemberView extends IBaseActivity {
        void setPrice(String msg);

        void showNetworkError(String msg);

        void gotoAlipay(String msg);

        void refreshPage();

        void gotoAlipayTwice(String msg);
    }

    interface IPersonalInfoModel extends IBaseModel {
        Observable<PriceBean> getPrice();

        Observable<WxPayBackBean> getServiceInfoFirst(String token, String json);

        Observable<WxPayBackBean> getServiceInfoTwice(String token, String json);

        Observable<AliPayOrderInfoBean> getAliPayInfoFirst(String token, String json);

        Observable<AliPayOrderInfoBean> getAliPayInfoTwice(String token, String json);
    }


    /**
     * Its model type is the IPersonalInfoModel declared just above in this contract, not the one
     * in PersonalInfoContract.
     */
    abstract class RechargeMemberPresenter extends BasePresenter<IPersonalInfoModel, IRechargeMemberView> {

        public abstract void toServiceInfo(String token, String json);

        public abstract void toServiceInfoTwice(String token, String json);

        public abstract void toAliPay(String token, String json);

        public abstract void toAliPayTwice(String token, String json);

        /**
         * Unlike the other four presenter calls, it takes no token or json.
         */
        public abstract void toGetTwice();

    }
}
