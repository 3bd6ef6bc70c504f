/*
 * Backs the PersonalShowContract model. It looks up a user's profile either by id or by uuid,
 * toggles a like for a given id, and requests a service order for another user. The two lookups
 * call different endpoints, but both return PersonalInfoBean. Each method builds a new API client,
 * and the order call uses a different base URL from the rest, the same one RechargeMemberModel
 * uses for its WxPayBackBean calls.
 */
package com.fenrotra.model.mine;

import android.support.annotation.NonNull;

import com.fenrotra.api.Constant;
import com.fenrotra.base.BaseModel;
import com.fenrotra.contract.mine.PersonalShowContract;
import com.fenrotra.helper.RetrofitCreateHelper;
import com.fenrotra.helper.RxHelper;
import com.fenrotra.model.bean.LikeOrDislikeBean;
import com.fenrotra.model.bean.PersonalInfoBean;
import com.fenrotra.model.bean.WxPayBackBean;

import io.reactivex.Observable;

/**
 * MVP model 层
 */

public class PersonalShowModel extends BaseModel implements PersonalShowContract.IPersonalShowModel {

    @NonNull
    public static PersonalShowModel newInstance(){
        return new PersonalShowModel();
    }

    /**
     * 根据id获取个人信息
     * @param userId
     * @return
     */
    @Override
    public Observable<PersonalInfoBean> getSomeoneInfo(String userId) {
        Constant api = RetrofitCreateHelper.createApi(Constant.class,"https://app.meetapp.example");
        return api.getPersonalInfoForId(userId).compose(RxHelper.rxSchedulerHelper());
    }

    /**
     * 获得某个用户信息
     * @param uuid
     * @return
     */
    @Override
    public Observable<PersonalInfoBean> getSomeoneInfoForUuid(String uuid) {
        Constant api = RetrofitCreateHelper.createApi(Constant.class,"https://app.meetapp.example");
        // This is the same endpoint that LoginModel.getPersonalInfos calls, keyed here by uuid.
        return api.getPersonalInfo(uuid).compose(RxHelper.rxSchedulerHelper());
    }

    /**
     * 喜欢Or取消喜欢
     * @param id
     * @return
     */
    @Override
    public Observable<LikeOrDislikeBean> likeOrCancle(String id) {
        Constant api = RetrofitCreateHelper.createApi(Constant.class,"https://app.meetapp.example");
        // This is the same LikeOrCancle endpoint that FateModel.addLikeNewOne calls.
        return api.LikeOrCancle(id).compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<WxPayBackBean> toChargeForOther(String serviceType, String fateId) {
        Constant api = RetrofitCreateHelper.createApi(Constant.class,"https://www.meetapp.example");
        // fateId takes the place where RechargeMemberModel.getServiceInfoFirst passes userId,
        // after serviceType.
        return api.getOrderForService(serviceType,fateId).compose(RxHelper.rxSchedulerHelper());
    }
}
