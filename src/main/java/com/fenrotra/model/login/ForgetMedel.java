/*
 * Wraps two API calls as Observables for the ForgetContract model. getMesCode asks for a message
 * code for a mobile number, and toFindPassword sends mobile, code and password together. Nothing
 * is cached between calls: each method makes a fresh client through RetrofitCreateHelper and
 * applies RxHelper's scheduler transformer before returning.
 */
package com.fenrotra.model.login;

import android.support.annotation.NonNull;

import com.fenrotra.api.Constant;
import com.fenrotra.base.BaseModel;
import com.fenrotra.contract.login.ForgetContract;
import com.fenrotra.helper.RetrofitCreateHelper;
import com.fenrotra.helper.RxHelper;
import com.fenrotra.model.bean.ForgetBean;
import com.fenrotra.model.bean.Messagebean;

import io.reactivex.Observable;

public class ForgetMedel extends BaseModel implements ForgetContract.IForgetModel {
    @NonNull
    public static ForgetMedel newInstance(){
        return new ForgetMedel();
    }

    @Override
    public Observable<Messagebean> getMesCode(String mobile) {
        Constant api = RetrofitCreateHelper.createApi(Constant.class,"https://app.meetapp.example");
        return api.getMessageCode(mobile).compose(RxHelper.rxSchedulerHelper());
    }

    /**
     * The arguments keep their order of mobile, code, then password.
     */
    @Override
    public Observable<ForgetBean> toFindPassword(String mobile, String code,String password) {
        Constant api = RetrofitCreateHelper.createApi(Constant.class,"https://app.meetapp.example");
        return api.toFindPassword(mobile,code,password).compose(RxHelper.rxSchedulerHelper());
    }
}
