package com.fenrotra.contract.courtship;

import com.fenrotra.base.BasePresenter;
import com.fenrotra.base.IBaseFragment;
import com.fenrotra.base.IBaseModel;
import com.fenrotra.model.bean.CourtShipBean;

import io.reactivex.Observable;

/**
 * Courtship list contract: pages of people with their declarations, fetched by page number.
 */
public interface CourtShipContract {
    interface ICourtShipView extends IBaseFragment {
        void updateList(CourtShipBean courtShipBean);
        void finishRefresh();
        void showNetworkError(String msg);
        /**
         * Loads page 1; the presenter calls it from onStart.
         */
        void getFirtDatas();
    }

    interface ICourtShipModel extends IBaseModel {
        /**
         * Called with (personalUuid, page).
         */
        Observable<CourtShipBean> getCourtshipList(String personalUuid, String page);
    }

    /**
     * An abstract class despite the I prefix: CourtShipPresenter extends it.
     */
    abstract class ICourtShipPresenter extends BasePresenter<ICourtShipModel, ICourtShipView> {
        public abstract void getCourtshipListDatas(String personalUuid, int page);
    }
}
