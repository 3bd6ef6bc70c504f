/*
 * Serves the MineFragmentContract model with four independent network calls: logging out, getting
 * a head upload token, saving a head url through the personal-info update endpoint, and submitting
 * a latitude and longitude pair. Inside this class no call depends on another's result, and no
 * state is shared. Each method creates its own API client for the same base URL and applies
 * RxHelper's scheduler transformer to the returned Observable.
 */
package com.fenrotra.model.mine;

import android.support.annotation.NonNull;

import com.fenrotra.api.Constant;
import com.fenrotra.base.BaseModel;
import com.fenrotra.contract.mine.MineFragmentContract;
import com.fenrotra.helper.RetrofitCreateHelper;
import com.fenrotra.helper.RxHelper;
import com.fenrotra.model.bean.ChangeInfoBean;
import com.fenrotra.model.bean.GpsBean;
import com.fenrotra.model.bean.HeadTokenBean;
import com.fenrotra.model.bean.LoginoutBean;

import io.reactivex.Observable;

/**
 * MVP model 层
 */

public class MineFragmentModel extends BaseModel implements MineFragmentContract.IMineFragmentModel {

    @NonNull
    public static MineFragmentModel newInstance(){
        return new MineFragmentModel();
    }

    /**
     * 退出登录
     * @return
     */
    @Override
    public Observable<LoginoutBean> loginout() {
        // The request carries no arguments from this class.
        Constant api = RetrofitCreateHelper.createApi(Constant.class,"https://app.meetapp.example");
        return api.loginOut().compose(RxHelper.rxSchedulerHelper());
    }

    /**
     * 获得头像上传token
     * @return
     */
    @Override
    public Observable<HeadTokenBean> getHeadtoken() {
        // This only fetches the token; no upload happens in this class.
        Constant api = RetrofitCreateHelper.createApi(Constant.class,"https://app.meetapp.example");
        return api.getHeadToken().compose(RxHelper.rxSchedulerHelper());
    }

    /**
     * Reuses updatePersonalInfo, the endpoint that PersonalInfoModel feeds a whole URL. Here
     * headurl is passed as that whole argument.
     */
    @Override
    public Observable<ChangeInfoBean> updateheadUrl(String headurl) {
        Constant api = RetrofitCreateHelper.createApi(Constant.class,"https://app.meetapp.example");
        return api.updatePersonalInfo(headurl).compose(RxHelper.rxSchedulerHelper());
    }

    /**
     * 提交位置信息
     * @param latitude
     * @param longitude
     * @return
     */
    @Override
    public Observable<GpsBean> submitLocation(String latitude, String longitude) {
        // The coordinates stay strings and are sent without conversion, latitude first, so
        // swapping them would send a different location.
        Constant api = RetrofitCreateHelper.createApi(Constant.class,"https://app.meetapp.example");
        return api.submitLocation(latitude,longitude).compose(RxHelper.rxSchedulerHelper());
    }

}
