package com.fenrotra.model.mine;

import android.support.annotation.NonNull;

import com.fenrotra.api.Constant;
import com.fenrotra.base.BaseModel;
import com.fenrotra.contract.mine.PersonalInfoContract;
import com.fenrotra.helper.RetrofitCreateHelper;
import com.fenrotra.helper.RxHelper;
import com.fenrotra.model.bean.ChangeInfoBean;

import io.reactivex.Observable;

/**
 * MVP model 层
 */

public class PersonalInfoModel extends BaseModel implements PersonalInfoContract.IPersonalInfoModel {

    /**
     * Each call returns a new instance.
     */
    @NonNull
    public static PersonalInfoModel newInstance(){
        return new PersonalInfoModel();
    }

    /**
     * 修改个人信息
     * @param url
     * @return
     */
    @Override
    public Observable<ChangeInfoBean> updatePersoalInfo(String url) {
        // url is sent unchanged as the only argument, so the caller builds the whole URL.
        // MineFragmentModel.updateheadUrl calls the same endpoint.
        Constant api = RetrofitCreateHelper.createApi(Constant.class,"https://app.meetapp.example");
        return api.updatePersonalInfo(url).compose(RxHelper.rxSchedulerHelper());
    }
}
