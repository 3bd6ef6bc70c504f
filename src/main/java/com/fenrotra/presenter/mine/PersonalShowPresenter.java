/*
 * Handles the actions of a screen that shows another user's profile. Each public action first
 * checks that view and model are both set, then subscribes to a stream from the model, hands the
 * subscription to mRxManager, and passes the reply on to mIView. A reply counts as good only when
 * its status equals "success". Otherwise the server's msg is shown, or a fixed network-error text
 * if the stream fails. Charging for another user turns the model's WeChat prepay reply into a
 * payment request through WXPayUtils.
 */
package com.fenrotra.presenter.mine;

import android.support.annotation.NonNull;

import com.fenrotra.contract.mine.PersonalShowContract;
import com.fenrotra.model.bean.LikeOrDislikeBean;
import com.fenrotra.model.bean.PersonalInfoBean;
import com.fenrotra.model.bean.WxPayBackBean;
import com.fenrotra.model.mine.PersonalShowModel;
import com.fenrotra.utils.WXPayUtils;

import io.reactivex.functions.Consumer;

public class PersonalShowPresenter extends PersonalShowContract.PersonalShowPresenter
{

    /**
     * Factory used in place of the constructor; each call builds a new presenter with no shared
     * state.
     */
    @NonNull
    public static PersonalShowPresenter newInstance() {
        return new PersonalShowPresenter();
    }
    @Override
    public void onStart() {
    }

    @Override
    public void toGetInfo(String id) {
        // When the view or model is not set, the call returns at once and sends no request.
        if (mIView == null || mIModel == null) {
            return;
        }
        // The subscription is passed to mRxManager instead of being kept in a field of this class.
        mRxManager.register(mIModel.getSomeoneInfo(id).subscribe(new Consumer<PersonalInfoBean>() {
            @Override
            public void accept(@NonNull PersonalInfoBean personalInfo) throws Exception {
                // The view may have been cleared while the request was running, so it is checked
                // again inside the callback.
                if (mIView == null) {
                    return;
                }
                else if(personalInfo!=null&&personalInfo.getStatus().equals("success"))
                {
                    mIView.showPageInfo(personalInfo.getCode());
                    // Joining getBlack's value to an empty string turns it into text whatever its
                    // type. A value of 1 becomes "1" and adds the flagged-account warning after
                    // the page is shown, while 0 adds nothing.
                    if((""+personalInfo.getCode().getBlack()).equals("1"))
                    {
                        mIView.showNetworkError("请注意：对方账户异常，已被举报封号。");
                    }
                }
                else {
                    mIView.showNetworkError(personalInfo.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                if (mIView == null) {
                    return;
                }
                // Every stream error shows the same fixed message, whatever its cause.
                mIView.showNetworkError("网络错误...");
            }
        }));
    }

    @Override
    public void toGetInfoForUuid(String uuid) {
        if (mIView == null || mIModel == null) {
            return;
        }
        mRxManager.register(mIModel.getSomeoneInfoForUuid(uuid).subscribe(new Consumer<PersonalInfoBean>() {
            @Override
            public void accept(@NonNull PersonalInfoBean personalInfo) throws Exception {
                if (mIView == null) {
                    return;
                }
                else if(personalInfo!=null&&personalInfo.getStatus().equals("success"))
                {
                    mIView.showPageInfo(personalInfo.getCode());
                    // An id of 0 is taken to mean that no id came back. For example, id 42 reaches
                    // toSetOtherId as "42", while 0 is skipped and the page is still shown.
                    if(personalInfo.getCode().getId()!=0)
                        mIView.toSetOtherId(personalInfo.getCode().getId()+"");
                }
                else {
                    mIView.showNetworkError(personalInfo.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                if (mIView == null) {
                    return;
                }
                mIView.showNetworkError("网络错误...");
            }
        }));
    }

    @Override
    public void toLikeOrCancle(String id) {
        if (mIView == null || mIModel == null) {
            return;
        }
        mRxManager.register(mIModel.likeOrCancle(id).subscribe(new Consumer<LikeOrDislikeBean>() {
            @Override
            public void accept(@NonNull LikeOrDislikeBean likeOrDislikeBean) throws Exception {
                if (mIView == null) {
                    return;
                }
                else if(likeOrDislikeBean!=null&&likeOrDislikeBean.getStatus().equals("success"))
                {
                    // The code from the like toggle goes to the view as text, and the view decides
                    // what it means.
                    mIView.showIslike(likeOrDislikeBean.getCode()+"");
                }
                else {
                    mIView.showNetworkError(likeOrDislikeBean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                if (mIView == null) {
                    return;
                }
                mIView.showNetworkError("网络错误...");
            }
        }));
    }

    @Override
    public void toRechargeVip(String date) {

    }

    @Override
    public void toChargeForOther(String otherId,String fee) {
        if (mIView == null || mIModel == null) {
            return;
        }
        // A reply without a partner id shows nothing here. Only a stream failure produces a
        // message.
        mRxManager.register(mIModel.toChargeForOther(otherId,fee).subscribe(new Consumer<WxPayBackBean>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull WxPayBackBean wxPayBackBean) throws Exception {
                if (mIView == null) {
                    return;
                }
                else if (wxPayBackBean != null&& wxPayBackBean.getPartnerId()!=null&&!wxPayBackBean.getPartnerId().equals("")) {
                    // The payment request is built only from fields in the reply, together with a
                    // fixed app id. The signature also comes from the reply.
                    new WXPayUtils.WXPayBuilder()
                            .setAppId("YOUR_WECHAT_APP_ID")
                            .setPartnerId(wxPayBackBean.getPartnerId())
                            .setPrepayId(wxPayBackBean.getPrepayId())
                            .setPackageValue(wxPayBackBean.getPackageX())
                            .setNonceStr(wxPayBackBean.getNonceStr())
                            .setTimeStamp(wxPayBackBean.getTimeStamp())
                            .setSign(wxPayBackBean.getSign())
                            .build()
                            .toWXPayNotSign();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                if (mIView == null) {
                    return;
                }
                mIView.showNetworkError("网络错误...");
            }
        }));
    }

    @Override
    protected PersonalShowContract.IPersonalShowModel getModel() {
        // Each call creates a new PersonalShowModel.
        return PersonalShowModel.newInstance();
    }
}
