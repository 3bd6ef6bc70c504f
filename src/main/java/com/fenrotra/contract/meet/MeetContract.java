/*
 * Declares the meet list screen's three MVP roles: a fragment view that shows list pages and
 * refresh state, a model returning RxJava Observables of MeetBean, and an abstract presenter typed
 * by both through BasePresenter.
 */
package com.fenrotra.contract.meet;

import com.fenrotra.base.BasePresenter;
import com.fenrotra.base.IBaseFragment;
import com.fenrotra.base.IBaseModel;
import com.fenrotra.model.bean.MeetBean;

import io.reactivex.Observable;

public interface MeetContract {
    interface IMeetView extends IBaseFragment {
        void showList(MeetBean meetBean);
        void finishRefresh();
        void showNetworkError(String msg);
        void changeIsLoadMore(Boolean loadMore);
    }

    interface IMeetModel extends IBaseModel {
        Observable<MeetBean> getMeetListInfo(String page);
        /**
         * Returns the same MeetBean type as getMeetListInfo but also takes a url, which
         * toGetMeetList also receives alongside the page.
         */
        Observable<MeetBean> getMeetListForScreen(String url, String page);
    }

    abstract class MeetPresenter extends BasePresenter<IMeetModel, IMeetView> {
        public abstract void toGetMeetList(String url, String page);
    }
}
