/*
 * Fetches prices and payment order data for the RechargeMemberContract model. Two calls return
 * WxPayBackBean and two return AliPayOrderInfoBean, each with a First and a Twice variant that
 * takes serviceType and userId in that order. getPrice takes no arguments. The WxPayBackBean calls
 * build their client against a different base URL from the others, so moving one of them means
 * keeping that base URL with it. No state is kept between calls.
 */
package com.fenrotra.model.mine;

import android.support.annotation.NonNull;

import com.fenrotra.api.Constant;
import com.fenrotra.base.BaseModel;
import com.fenrotra.contract.mine.RechargeMemberContract;
import com.fenrotra.helper.RetrofitCreateHelper;
import com.fenrotra.helper.RxHelper;
import com.fenrotra.model.bean.AliPayOrderInfoBean;
import com.fenrotra.model.bean.PriceBean;
import com.fenrotra.model.bean.WxPayBackBean;

import io.reactivex.Observable;

public class RechargeMemberModel extends BaseModel implements RechargeMemberContract.IPersonalInfoModel {

    @NonNull
    public static RechargeMemberModel newInstance(){
        return new RechargeMemberModel();
    }

    @Override
    public Observable<WxPayBackBean> getServiceInfoFirst(String serviceType, String userId) {
        Constant api = RetrofitCreateHelper.createApi(Constant.class,"https://www.meetapp.example");
        // This uses the same endpoint and base URL as PersonalShowModel.toChargeForOther.
        return api.getOrderForService(serviceType,userId).compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<WxPayBackBean> getServiceInfoTwice(String serviceType, String userId) {
        Constant api = RetrofitCreateHelper.createApi(Constant.class,"https://www.meetapp.example");
        // This differs from getServiceInfoFirst only in the endpoint called; the base URL and
        // arguments match.
        return api.getOrderForServiceTwice(serviceType,userId).compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<AliPayOrderInfoBean> getAliPayInfoFirst(String serviceType, String userId) {
        Constant api = RetrofitCreateHelper.createApi(Constant.class,"https://app.meetapp.example");
        return api.getAliPayInfoFirst(serviceType,userId).compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<AliPayOrderInfoBean> getAliPayInfoTwice(String serviceType, String userId) {
        Constant api = RetrofitCreateHelper.createApi(Constant.class,"https://app.meetapp.example");
        // This mirrors getAliPayInfoFirst apart from the endpoint.
        return api.getAliPayInfoTwice(serviceType,userId).compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<PriceBean> getPrice() {
        Constant api = RetrofitCreateHelper.createApi(Constant.class,"https://app.meetapp.example");
        return api.getPrice().compose(RxHelper.rxSchedulerHelper());
    }


}
