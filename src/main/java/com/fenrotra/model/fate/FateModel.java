package com.fenrotra.model.fate;

import android.support.annotation.NonNull;

import com.fenrotra.api.Constant;
import com.fenrotra.base.BaseModel;
import com.fenrotra.contract.fate.FateContract;
import com.fenrotra.helper.RetrofitCreateHelper;
import com.fenrotra.helper.RxHelper;
import com.fenrotra.model.bean.CardsBean;
import com.fenrotra.model.bean.LikeOrDislikeBean;

import io.reactivex.Observable;

/**
 * MVP model 层
 */

public class FateModel extends BaseModel implements FateContract.IFateModel {

    @NonNull
    public static FateModel newInstance(){
        return new FateModel();
    }

    /**
     * count is forwarded unchanged as the only argument, and each call builds its own API
     * client against the app host.
     */
    @Override
    public Observable<CardsBean> getCardsList(String count) {
        Constant api = RetrofitCreateHelper.createApi(Constant.class,"https://app.meetapp.example");
        return api.getCardsList(count).compose(RxHelper.rxSchedulerHelper());
    }

    /**
     * Uses LikeOrCancle, the same call PersonalShowModel.likeOrCancle makes, so both return the
     * same LikeOrDislikeBean.
     */
    @Override
    public Observable<LikeOrDislikeBean> addLikeNewOne(String id) {
        Constant api = RetrofitCreateHelper.createApi(Constant.class,"https://app.meetapp.example");
        return api.LikeOrCancle(id).compose(RxHelper.rxSchedulerHelper());
    }
}
