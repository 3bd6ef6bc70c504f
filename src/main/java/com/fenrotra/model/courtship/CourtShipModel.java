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
     * Builds a new API client on every call; type and msg are forwarded unchanged, in that order,
     * to getCourtShipList.
     */
    @Override
    public Observable<CourtShipBean> getCourtshipList(String type, String msg) {
        Constant api = RetrofitCreateHelper.createApi(Constant.class,"https://app.meetapp.example");
        return api.getCourtShipList(type,msg).compose(RxHelper.rxSchedulerHelper());
    }

}
