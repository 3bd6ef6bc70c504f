package com.fenrotra.model.meet;

import android.support.annotation.NonNull;

import com.fenrotra.api.Constant;
import com.fenrotra.base.BaseModel;
import com.fenrotra.contract.meet.MeetContract;
import com.fenrotra.helper.RetrofitCreateHelper;
import com.fenrotra.helper.RxHelper;
import com.fenrotra.model.bean.MeetBean;

import io.reactivex.Observable;

/**
 * MVP model 层
 */

public class Meetmodel extends BaseModel implements MeetContract.IMeetModel {

    /**
     * Each call returns a new instance.
     */
    @NonNull
    public static Meetmodel newInstance(){
        return new Meetmodel();
    }

    @Override
    public Observable<MeetBean> getMeetListInfo(String time) {
        Constant api = RetrofitCreateHelper.createApi(Constant.class,"https://app.meetapp.example");
        // time is forwarded as the only argument of getMeetListDatas.
        return api.getMeetListDatas(time).compose(RxHelper.rxSchedulerHelper());
    }

    /**
     * 筛选
     * @param filterParam
     * @param lastTime
     * @return
     */
    @Override
    public Observable<MeetBean> getMeetListForScreen(String filterParam, String lastTime) {
        // Returns the same MeetBean type as getMeetListInfo, so callers can handle filtered and
        // unfiltered results alike.
        Constant api = RetrofitCreateHelper.createApi(Constant.class,"https://app.meetapp.example");
        return api.getMeetListDatasForScreen(filterParam, lastTime).compose(RxHelper.rxSchedulerHelper());
    }

}
