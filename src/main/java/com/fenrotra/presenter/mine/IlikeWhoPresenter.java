/*
 * Loads one page of a list, chosen by a list type and page number, through the model and routes
 * the reply to the view. A non-null bean updates the list, while a null bean or any error ends the
 * refresh and shows a network-error message. The subscription is handed to mRxManager, and each
 * callback rechecks the view before using it.
 */
package com.fenrotra.presenter.mine;

import android.support.annotation.NonNull;

import com.fenrotra.contract.mine.IlikeWhoContract;
import com.fenrotra.model.bean.IlikeWhoBean;
import com.fenrotra.model.mine.IlikeWhoModel;

import io.reactivex.functions.Consumer;

/**
 * Function：我喜欢谁页逻辑处理层
 */
@SuppressWarnings("deprecation")
public class IlikeWhoPresenter extends IlikeWhoContract.IlikeWhoPresenter {

    /**
     * 创建一个我喜欢谁页逻辑处理层的实例
     */
    @NonNull
    public static IlikeWhoPresenter newInstance() {
        return new IlikeWhoPresenter();
    }

    @Override
    public void getIlikeWhoDatas(String listType , int page) {
        // Without a bound view and model the call does nothing, so no request is made.
        if (mIView == null || mIModel == null) return;
        mRxManager.register(mIModel.getIlikeWhoList(listType , page)
                        .subscribe(new Consumer<IlikeWhoBean>() {
                            @Override
                            public void accept(IlikeWhoBean bean) throws Exception {
                                // The view may have been cleared while the request was in flight.
                                if (mIView == null) return;

                                if (bean != null) {

                                    mIView.updateList(bean);
                                }else {
                                    mIView.finishRefresh();
                                        mIView.showNetworkError("网络错误...");
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (mIView == null) return;

                                mIView.finishRefresh();
                                mIView.showNetworkError("网络错误...");
                            }
                        })
        );
    }

    @Override
    protected IlikeWhoContract.ILikeWhoModel getModel() {
        return IlikeWhoModel.newInstance();
    }

    /**
     * Nothing loads on start; data arrives only through getIlikeWhoDatas.
     */
    @Override
    public void onStart() {

    }

}
