/*
 * Presenter for a paged list screen: onStart asks the view to load its first data, and the view
 * then calls getCourtshipListDatas with a uuid and a page number. Each request goes through the
 * model and its subscription is handed to mRxManager. Results come back to the view as a list
 * update or, on failure, as a stopped refresh plus an error message.
 */
package com.fenrotra.presenter.courtship;

import android.support.annotation.NonNull;

import com.fenrotra.contract.courtship.CourtShipContract;
import com.fenrotra.model.bean.CourtShipBean;
import com.fenrotra.model.courtship.CourtShipModel;

import io.reactivex.functions.Consumer;

public class CourtShipPresenter extends CourtShipContract.ICourtShipPresenter {


    @NonNull
    public static CourtShipPresenter newInstance(){
        return new CourtShipPresenter();
    }

    @Override
    protected CourtShipContract.ICourtShipModel getModel() {
        return CourtShipModel.newInstance();
    }

    /**
     * A null bean and a thrown error end the same way: the refresh stops and the fixed network
     * error text is shown. The page is sent as text, so page 2 becomes "2".
     */
    @Override
    public void getCourtshipListDatas(String personalUuid, final int page) {
        if(mIView == null||mIModel == null){
            return;
        }
        mRxManager.register(mIModel.getCourtshipList(personalUuid, page+"").subscribe(new Consumer<CourtShipBean>() {
            @Override
            public void accept(CourtShipBean courtShipBean) throws Exception {
                if(mIView == null){
                    return;
                }
                if(courtShipBean !=null){
                    mIView.updateList(courtShipBean);
                }else{
                    mIView.finishRefresh();
                    mIView.showNetworkError("网络错误...");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if(mIView == null){
                    return;
                }
                mIView.finishRefresh();
                mIView.showNetworkError("网络错误...");
            }
        }));

    }

    @Override
    public void onStart() {
        if(mIView ==null ||mIModel == null){
            return;
        }
        mIView.getFirtDatas();
    }
}
