/*
 * Handles identity-card verification for the CertificationContract model. getCardStatus reads the
 * current verification state and takes no arguments, while getCardNameStatus submits a real name
 * and a card number. Each method builds its own API client for the same base URL and returns an
 * Observable passed through RxHelper's scheduler transformer. The class itself holds no state.
 */
package com.fenrotra.model.mine;

import android.support.annotation.NonNull;

import com.fenrotra.api.Constant;
import com.fenrotra.base.BaseModel;
import com.fenrotra.contract.mine.CertificationContract;
import com.fenrotra.helper.RetrofitCreateHelper;
import com.fenrotra.helper.RxHelper;
import com.fenrotra.model.bean.CardCerBean;
import com.fenrotra.model.bean.IdCardBean;

import io.reactivex.Observable;

/**
 * MVP model 层
 */

public class CertifitionModel extends BaseModel implements CertificationContract.ICertificationModel {

    @NonNull
    public static CertifitionModel newInstance(){
        return new CertifitionModel();
    }

    /**
     * 查看身份证认证状态
     * @return
     */
    @Override
    public Observable<CardCerBean> getCardStatus() {
        Constant api = RetrofitCreateHelper.createApi(Constant.class,"https://app.meetapp.example");
        return api.getCardStatus().compose(RxHelper.rxSchedulerHelper());
    }

    /**
     * 提交身份证认证
     * @param realName
     * @param number
     * @return
     */
    @Override
    public Observable<IdCardBean> getCardNameStatus(String realName, String number) {
        // realName and number go out unchanged and in that order, and nothing here checks their
        // format.
        Constant api = RetrofitCreateHelper.createApi(Constant.class,"https://app.meetapp.example");
        return api.getCardNameStatus(realName,number).compose(RxHelper.rxSchedulerHelper());
    }
}
