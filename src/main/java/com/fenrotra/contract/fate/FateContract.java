package com.fenrotra.contract.fate;

import com.fenrotra.base.BasePresenter;
import com.fenrotra.base.IBaseFragment;
import com.fenrotra.base.IBaseModel;
import com.fenrotra.model.bean.CardsBean;
import com.fenrotra.model.bean.LikeOrDislikeBean;

import io.reactivex.Observable;

/**
 * Groups the fate (swipe-card) screen's view, model and presenter types. The view is a fragment.
 */
public interface FateContract {

    interface IFateView extends IBaseFragment {
        void showNetworkError(String msg);

        void showList(CardsBean cardsBean);

        /**
         * Boxed Boolean, as the presenter and the fragment pass it.
         */
        void setButtonStatue(Boolean enable);

        void showEmpty();
    }

    interface IFateModel extends IBaseModel {
        Observable<CardsBean> getCardsList(String count);

        Observable<LikeOrDislikeBean> addLikeNewOne(String id);
    }

    /**
     * Type arguments run model first, then view.
     */
    abstract class FatePresenter extends BasePresenter<IFateModel, IFateView> {
        public abstract void toGetCardsList(String count);

        public abstract void toaddNewOne(String id);
    }
}
