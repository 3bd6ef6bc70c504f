/*
 * Supplies the LoginContract model with two network calls. toLogin sends a phone number and
 * password, and getPersonalInfos fetches a user's profile by the given id. Each call creates a new
 * API client and returns the request as an Observable with RxHelper's scheduler transformer
 * applied. The class holds no state, so any instances from newInstance are interchangeable.
 */
package com.fenrotra.model.login;

import android.support.annotation.NonNull;

import com.fenrotra.api.Constant;
import com.fenrotra.base.BaseModel;
import com.fenrotra.contract.login.LoginContract;
import com.fenrotra.helper.RetrofitCreateHelper;
import com.fenrotra.helper.RxHelper;
import com.fenrotra.model.bean.LoginBean;
import com.fenrotra.model.bean.PersonalInfoBean;

import io.reactivex.Observable;

/**
 * MVP model 层
 */

public class LoginModel extends BaseModel implements LoginContract.ILoginModel {

    @NonNull
    public static LoginModel newInstance(){
        return new LoginModel();
    }

    /**
     * 登录
     * @param cellPhone
     * @param password
     * @return
     */
    @Override
    public Observable<LoginBean> toLogin(String cellPhone, String password) {
        Constant api = RetrofitCreateHelper.createApi(Constant.class,"https://app.meetapp.example");
        return api.getLogin(cellPhone,password).compose(RxHelper.rxSchedulerHelper());
    }

    /**
     * 获取个人信息
     * @param userId
     * @return
     */
    @Override
    public Observable<PersonalInfoBean> getPersonalInfos(String userId) {
        // This is the same getPersonalInfo endpoint that PersonalShowModel.getSomeoneInfoForUuid
        // calls.
        Constant api = RetrofitCreateHelper.createApi(Constant.class,"https://app.meetapp.example");
        return api.getPersonalInfo(userId).compose(RxHelper.rxSchedulerHelper());
    }
}
