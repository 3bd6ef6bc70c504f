/*
 * Presenter for a card screen that fetches a batch of cards and sends likes. toGetCardsList asks
 * the model for count cards, re-enables the view's button when the request ends, and shows either
 * the cards or the empty state. toaddNewOne posts a like for one id and reports back to the view
 * only when it fails. Each subscription is handed to mRxManager, and every callback returns early
 * once the view is gone.
 */
package com.fenrotra.presenter.fate;

import android.support.annotation.NonNull;

import com.fenrotra.contract.fate.FateContract;
import com.fenrotra.model.bean.CardsBean;
import com.fenrotra.model.bean.LikeOrDislikeBean;
import com.fenrotra.model.fate.FateModel;

import io.reactivex.functions.Consumer;

public class FatePresenter extends FateContract.FatePresenter {


    @NonNull
    public static FatePresenter newInstance(){
        return new FatePresenter();
    }

    @Override
    protected FateContract.IFateModel getModel() {
        return FateModel.newInstance();
    }

    @Override
    public void onStart() {

    }

    /**
     * A null bean and a thrown error both lead to showEmpty, so the view cannot tell an empty
     * batch from a failed request. The button is set back to true in either case.
     */
    @Override
    public void toGetCardsList(String count) {
        if(mIView == null ||mIModel == null){
            return;
        }
       mRxManager.register(mIModel.getCardsList(count).subscribe(new Consumer<CardsBean>() {
            @Override
            public void accept(CardsBean cardsBean) throws Exception {
                if(mIView == null){
                    return;
                }
                mIView.setButtonStatue(true);
                if(cardsBean!=null){
                    mIView.showList(cardsBean);
                }else{
                    mIView.showEmpty();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if(mIView==null){
                    return;
                }
                mIView.setButtonStatue(true);
                mIView.showEmpty();
            }
        }));
    }

    /**
     * A like counts as accepted only when status is "success" and code is 1. Any other reply shows
     * the server's msg, and a thrown error shows the fixed network error text.
     */
    @Override
    public void toaddNewOne(String id) {
        if(mIView ==null ||mIModel ==null ){
            return;
        }
      mRxManager.register(mIModel.addLikeNewOne(id).subscribe(new Consumer<LikeOrDislikeBean>() {
          @Override
          public void accept(LikeOrDislikeBean likeOrDislikeBean) throws Exception {
              if(mIView==null){
                  return;
              }
              if(likeOrDislikeBean!=null && likeOrDislikeBean.getStatus().equals("success") && likeOrDislikeBean.getCode() == 1){
              }else{
                  mIView.showNetworkError(""+likeOrDislikeBean.getMsg());
              }
          }
      }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
              if(mIView==null){
                  return;
              }
              mIView.showNetworkError("网络错误...");
          }
      }));

    }

}
