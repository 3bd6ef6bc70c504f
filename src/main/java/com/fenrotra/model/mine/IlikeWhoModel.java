/*
 * Fetches one of two paged like lists for the IlikeWhoContract model. listType picks the endpoint
 * and page is sent as text. Each branch builds its own API client and applies RxHelper's scheduler
 * transformer.
 */
package com.fenrotra.model.mine;

import android.support.annotation.NonNull;

import com.fenrotra.api.Constant;
import com.fenrotra.base.BaseModel;
import com.fenrotra.contract.mine.IlikeWhoContract;
import com.fenrotra.helper.RetrofitCreateHelper;
import com.fenrotra.helper.RxHelper;
import com.fenrotra.model.bean.IlikeWhoBean;

import io.reactivex.Observable;

/**
 * MVP model 层
 */

public class IlikeWhoModel extends BaseModel implements IlikeWhoContract.ILikeWhoModel {

    @NonNull
    public static IlikeWhoModel newInstance(){
        return new IlikeWhoModel();
    }

    @Override
    public Observable<IlikeWhoBean> getIlikeWhoList(String listType, int page) {
        Observable<IlikeWhoBean> iLikeWho = null;
        // A null listType throws NullPointerException here. "ilike" selects getIlikeWhoDatas, and
        // "belike" in the next branch selects getWhoLikeIDatas.
        if(listType.equals("ilike")){
            Constant api = RetrofitCreateHelper.createApi(Constant.class,"https://app.meetapp.example");
            // page is sent as text, so 3 becomes "3".
            iLikeWho  = api.getIlikeWhoDatas(page+"").compose(RxHelper.rxSchedulerHelper());
        }else if(listType.equals("belike")){
            Constant api = RetrofitCreateHelper.createApi(Constant.class,"https://app.meetapp.example");
            iLikeWho  = api.getWhoLikeIDatas(page+"").compose(RxHelper.rxSchedulerHelper());
        }
        // Any other listType, such as "all" or "ILike", leaves this null, because the checks are
        // exact and case-sensitive.
        return iLikeWho;
    }


}
