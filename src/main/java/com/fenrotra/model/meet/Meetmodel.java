/*
 * Loads paged meet-list data for the MeetContract model, either plainly by page or filtered
 * through a url the caller builds, plus the page. Both methods yield a MeetBean Observable. Each
 * call makes a fresh API client against the same base URL and applies RxHelper's scheduler
 * transformer.
 */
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

    @NonNull
    public static Meetmodel newInstance(){
        return new Meetmodel();
    }

    @Override
    public Observable<MeetBean> getMeetListInfo(String page) {
        Constant api = RetrofitCreateHelper.createApi(Constant.class,"https://app.meetapp.example");
        // page is forwarded as the only argument of getMeetListDatas.
        return api.getMeetListDatas(page).compose(RxHelper.rxSchedulerHelper());
    }

    /**
     * 筛选
     * @param url
     * @param page
     * @return
     */
    @Override
    public Observable<MeetBean> getMeetListForScreen(String url, String page) {
        Constant api = RetrofitCreateHelper.createApi(Constant.class,"https://app.meetapp.example");
        // url arrives already built by the caller and is sent unchanged ahead of page; this class
        // adds no filter values of its own.
        return api.getMeetListDatasForScreen(url, page).compose(RxHelper.rxSchedulerHelper());
    }

}
