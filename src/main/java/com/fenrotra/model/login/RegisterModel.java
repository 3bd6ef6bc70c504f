/*
 * Provides the RegisterContract model's two network calls. One requests a message code for a
 * mobile number, and the other registers with mobile, code, password, nickname and gender. Each
 * method builds its own API client and returns the call as an Observable through RxHelper's
 * scheduler transformer, keeping no state between calls.
 */
package com.fenrotra.model.login;

import android.support.annotation.NonNull;

import com.fenrotra.api.Constant;
import com.fenrotra.base.BaseModel;
import com.fenrotra.contract.login.RegisterContract;
import com.fenrotra.helper.RetrofitCreateHelper;
import com.fenrotra.helper.RxHelper;
import com.fenrotra.model.bean.Messagebean;
import com.fenrotra.model.bean.RegisterBean;

import io.reactivex.Observable;

/**
 * MVP model 层
 */

public class RegisterModel extends BaseModel implements RegisterContract.IRegisterModel {

    @NonNull
    public static RegisterModel newInstance(){
        return new RegisterModel();
    }

    @Override
    public Observable<Messagebean> getMesCode(String mobile) {
        Constant api = RetrofitCreateHelper.createApi(Constant.class,"https://app.meetapp.example");
        // This uses a different endpoint from ForgetMedel.getMesCode and adds a fixed string as
        // the second argument, so the two code requests are not interchangeable.
        return api.getMessageCodeForRegister(mobile,"dawugui1.0").compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<RegisterBean> toRegister(String mobile, String code,String pwd, String nickName, String gender) {
        Constant api = RetrofitCreateHelper.createApi(Constant.class,"https://app.meetapp.example");
        return api.toRegister(mobile,code,pwd,nickName,gender).compose(RxHelper.rxSchedulerHelper());
    }
}
