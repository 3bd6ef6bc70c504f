/*
 * Declares the contract for a list screen built from IlikeWhoBean: the model returns pages as
 * RxJava Observables, and the activity view takes the whole bean in updateList, shows errors and
 * ends its refresh state.
 */
package com.fenrotra.contract.mine;

import com.fenrotra.base.BasePresenter;
import com.fenrotra.base.IBaseActivity;
import com.fenrotra.base.IBaseModel;
import com.fenrotra.model.bean.IlikeWhoBean;

import io.reactivex.Observable;

public interface IlikeWhoContract {
    interface ILikeWhoView extends IBaseActivity {
        void updateList(IlikeWhoBean ilikeWhoBean);
        void showNetworkError(String msg);
        /**
         * Kept apart from updateList and showNetworkError, so a presenter can end the refresh
         * state on both the success and the error path.
         */
        void finishRefresh();
    }

    interface ILikeWhoModel extends IBaseModel {
        /**
         * The page is a plain int; the presenter's getIlikeWhoDatas takes the same listType and page.
         */
        Observable<IlikeWhoBean> getIlikeWhoList(String listType, int page);
    }

    abstract class IlikeWhoPresenter extends BasePresenter<ILikeWhoModel, ILikeWhoView> {
        public abstract void getIlikeWhoDatas(String listType, int page);
    }

}
