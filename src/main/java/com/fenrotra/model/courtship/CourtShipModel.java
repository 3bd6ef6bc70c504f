package com.fenrotra.model.courtship;

import android.support.annotation.NonNull;

import com.fenrotra.api.Constant;
import com.fenrotra.base.BaseModel;
import com.fenrotra.contract.courtship.CourtShipContract;
import com.fenrotra.helper.RetrofitCreateHelper;
import com.fenrotra.helper.RxHelper;
import com.fenrotra.model.bean.CourtShipBean;

import io.reactivex.Observable;

/**
 * MVP model 层
 */

public class CourtShipModel extends BaseModel implements CourtShipContract.ICourtShipModel {

    /**
     * Each call returns a new instance.
     */
    @NonNull
    public static CourtShipModel newInstance(){
        return new CourtShipModel();
    }

    /**
     * Builds a new API client on every call; personalUuid and page are forwarded unchanged, in that order,
     * to getCourtShipList.
     */
    @Override
    public Observable<CourtShipBean> getCourtshipList(String personalUuid, String page) {
        Constant api = RetrofitCreateHelper.createApi(Constant.class,"https://app.meetapp.example");
        return api.getCourtShipList(personalUuid,page).compose(RxHelper.rxSchedulerHelper());
    }

}
