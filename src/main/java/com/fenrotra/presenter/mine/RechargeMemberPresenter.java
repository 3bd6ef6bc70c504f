/*
 * Drives a membership purchase screen: it loads a price to show and starts payments through WeChat
 * or Alipay. Each payment has a first and a "twice" variant, and each variant calls its own model
 * method. Every action follows the same path: check view and model, subscribe to the model's
 * stream, register the subscription with mRxManager, then act on the reply. WeChat replies with a
 * non-empty partner id become a pay request through WXPayUtils. Alipay replies need the status
 * "succ", while the price reply needs "success".
 */
package com.fenrotra.presenter.mine;

import android.support.annotation.NonNull;

import com.fenrotra.contract.mine.RechargeMemberContract;
import com.fenrotra.model.bean.AliPayOrderInfoBean;
import com.fenrotra.model.bean.PriceBean;
import com.fenrotra.model.bean.WxPayBackBean;
import com.fenrotra.model.mine.RechargeMemberModel;
import com.fenrotra.utils.WXPayUtils;

import io.reactivex.functions.Consumer;

public class RechargeMemberPresenter extends RechargeMemberContract.RechargeMemberPresenter {
    /**
     * Factory used in place of the constructor; each call returns a new, independent presenter.
     */
    @NonNull
    public static RechargeMemberPresenter newInstance() {
        return new RechargeMemberPresenter();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void toServiceInfo(String id,String fee) {
        // When the view or model is not set, the call returns and nothing is requested.
        if (mIView == null || mIModel == null) {
            return;
        }
        // The id and fee go to the model unchanged, and the reply carries the WeChat prepay
        // fields.
        mRxManager.register(mIModel.getServiceInfoFirst(id,fee).subscribe(new Consumer<WxPayBackBean>() {
            @Override
            public void accept(@NonNull WxPayBackBean wxPayBackBean) throws Exception {
                if (mIView == null) {
                    return;
                }
                else if (wxPayBackBean != null&& wxPayBackBean.getPartnerId()!=null&&!wxPayBackBean.getPartnerId().equals("")) {
                    // The request takes its partner id, prepay id, package, nonce, timestamp and
                    // signature from the server reply, plus the fixed app id.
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
                // In this flow a message appears only when the stream itself fails.
                mIView.showNetworkError("网络错误...");
            }
        }));
    }

    @Override
    public void toServiceInfoTwice(String id,String fee) {
        if (mIView == null || mIModel == null) {
            return;
        }
        // Same flow as toServiceInfo, but the order comes from getServiceInfoTwice.
        mRxManager.register(mIModel.getServiceInfoTwice(id,fee).subscribe(new Consumer<WxPayBackBean>() {
            @Override
            public void accept(@NonNull WxPayBackBean wxPayBackBean) throws Exception {
                if (mIView == null) {
                    return;
                }
                else if (wxPayBackBean != null&& wxPayBackBean.getPartnerId()!=null&&!wxPayBackBean.getPartnerId().equals("")) {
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
    public void toAliPay(String id,String fee) {
        if (mIView == null || mIModel == null) {
            return;
        }
        mRxManager.register(mIModel.getAliPayInfoFirst(id,fee).subscribe(new Consumer<AliPayOrderInfoBean>() {
            @Override
            public void accept(@NonNull AliPayOrderInfoBean aliPayOrderInfoBean) throws Exception {
                if (mIView == null) {
                    return;
                }
                else if (aliPayOrderInfoBean != null&& aliPayOrderInfoBean.getStatus()!=null&& aliPayOrderInfoBean.getStatus().equals("succ")&&!aliPayOrderInfoBean.getApi().equals("")) {
                    // The api string from the reply goes unchanged to the view's gotoAlipay.
                    mIView.gotoAlipay(aliPayOrderInfoBean.getApi());
                }
                else
                {
                    mIView.showNetworkError("网络错误...");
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
    public void toAliPayTwice(String id,String fee) {
        if (mIView == null || mIModel == null) {
            return;
        }
        mRxManager.register(mIModel.getAliPayInfoTwice(id,fee).subscribe(new Consumer<AliPayOrderInfoBean>() {
            @Override
            public void accept(@NonNull AliPayOrderInfoBean aliPayOrderInfoBean) throws Exception {
                if (mIView == null) {
                    return;
                }
                else if (aliPayOrderInfoBean != null&& aliPayOrderInfoBean.getStatus()!=null&& aliPayOrderInfoBean.getStatus().equals("succ")&&!aliPayOrderInfoBean.getApi().equals("")) {
                    // Same checks as toAliPay, but the result goes to gotoAlipayTwice so the view
                    // gets a separate callback.
                    mIView.gotoAlipayTwice(aliPayOrderInfoBean.getApi());
                }
                else
                {
                    mIView.showNetworkError("网络错误...");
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
    public void toGetTwice() {
        if (mIView == null || mIModel == null) {
            return;
        }
        // Despite its name, toGetTwice starts no payment; it only fetches the price to display.
        mRxManager.register(mIModel.getPrice().subscribe(new Consumer<PriceBean>() {
            @Override
            public void accept(@NonNull PriceBean info) throws Exception {
                if (mIView == null) {
                    return;
                }
                else if (info != null&& info.getStatus()!=null&& info.getStatus().equals("success")) {
                    // The price shown is getGotoPrice from the reply's code object.
                    mIView.setPrice(info.getCode().getGotoPrice());
                }
                else
                {
                    // On a bad reply the view still receives the fallback price "29.9" before the
                    // error. So each completed call, good or bad, leaves a price in the view.
                    mIView.setPrice("29.9");
                    mIView.showNetworkError("网络错误...");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                if (mIView == null) {
                    return;
                }
                // A stream failure sets the same fallback price "29.9" as a bad reply does.
                mIView.setPrice("29.9");
                mIView.showNetworkError("网络错误...");
            }
        }));
    }

    @Override
    protected RechargeMemberContract.IPersonalInfoModel getModel() {
        // Each call creates a new RechargeMemberModel.
        return RechargeMemberModel.newInstance();
    }
}
