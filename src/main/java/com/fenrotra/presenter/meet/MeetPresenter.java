/*
 * Loads one page of the meet list through the model, choosing the plain request or the filtered
 * one, and reports the result to the view. The view's loading flag is set before subscribing and
 * cleared in both callbacks, and the subscription is registered with mRxManager.
 */
package com.fenrotra.presenter.meet;

import android.support.annotation.NonNull;

import com.fenrotra.contract.meet.MeetContract;
import com.fenrotra.model.bean.MeetBean;
import com.fenrotra.model.meet.Meetmodel;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * Function：找人页逻辑处理层
 */
public class MeetPresenter extends MeetContract.MeetPresenter {

    @NonNull
    public static MeetPresenter newInstance() {
        return new MeetPresenter();
    }

    @Override
    protected MeetContract.IMeetModel getModel() {
        return Meetmodel.newInstance();
    }

    @Override
    public void onStart() {

    }

    /**
     * url is "" for the plain list, or the full filter URL; page is the page number as a string.
     * While the request is in flight the view is told it is loading, so scroll paging waits.
     */
    @Override
    public void toGetMeetList(String url, String page) {
        if (mIView == null || mIModel == null) {
            return;
        }
        Observable<MeetBean> observable;
        // url must not be null, because equals is called on it directly; "" picks the unfiltered
        // request.
        if (url.equals("")) {
            observable = mIModel.getMeetListInfo(page);
        } else {
            observable = mIModel.getMeetListForScreen(url, page);
        }
        mIView.changeIsLoadMore(true);
        mRxManager.register(observable.subscribe(new Consumer<MeetBean>() {
            @Override
            public void accept(MeetBean meetBean) throws Exception {
                if (mIView == null) {
                    return;
                }
                // Cleared first in both callbacks, so the flag is reset whatever the outcome.
                mIView.changeIsLoadMore(false);
                // A null result takes the same path as a network error, where the refresh ends and
                // an error is shown; on success only showList is called, without finishRefresh.
                if (meetBean != null) {
                    mIView.showList(meetBean);
                } else {
                    mIView.finishRefresh();
                    mIView.showNetworkError("网络错误...");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (mIView == null) {
                    return;
                }
                mIView.changeIsLoadMore(false);
                mIView.finishRefresh();
                mIView.showNetworkError("网络错误...");
            }
        }));
    }
}
