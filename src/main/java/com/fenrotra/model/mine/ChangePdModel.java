/*
 * Sends a password change for the ChangePdContract model. The old and new passwords are forwarded
 * in that order to the API, and the response comes back as a ChangePdBean Observable. A new API
 * client is built on each call and RxHelper's scheduler transformer is applied, with no validation
 * or state kept here.
 */
package com.fenrotra.model.mine;

import android.support.annotation.NonNull;

import com.fenrotra.api.Constant;
import com.fenrotra.base.BaseModel;
import com.fenrotra.contract.mine.ChangePdContract;
import com.fenrotra.helper.RetrofitCreateHelper;
import com.fenrotra.helper.RxHelper;
import com.fenrotra.model.bean.ChangePdBean;

import io.reactivex.Observable;

/**
 * MVP model 层
 */

public class ChangePdModel extends BaseModel implements ChangePdContract.IChangePdModel {

    @NonNull
    public static ChangePdModel newInstance(){
        return new ChangePdModel();
    }

    /**
     * 修改密码
     * @param oldPassword
     * @param newPassword
     * @return
     */
    @Override
    public Observable<ChangePdBean> changePassword(String oldPassword, String newPassword) {
        Constant api = RetrofitCreateHelper.createApi(Constant.class,"https://app.meetapp.example");
        return api.tochanggePassword(oldPassword,newPassword).compose(RxHelper.rxSchedulerHelper());
    }
}
