/*
 * Launches a WeChat Pay request from parameters supplied by the server. Callers fill a
 * WXPayBuilder through chained setters, call build and then toWXPayNotSign. That method registers
 * an IWXAPI for the builder's appId, stops with a toast if WeChat is missing, and otherwise copies
 * the seven builder fields into a PayReq and sends it.
 */
package com.fenrotra.utils;

import com.fenrotra.application.GlobalApplication;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：订单参数（含签名）都由服务端给出，这里只组装 PayReq 交给微信。
 * 支付结果回到 com.fenrotra.wxapi.WXPayEntryActivity。
 */
public class WXPayUtils {

    /**
     * The builder is kept by reference, so setters called on it after build still change what
     * toWXPayNotSign sends.
     */
    private final WXPayBuilder builder;

    private WXPayUtils(WXPayBuilder builder) {
        this.builder = builder;
    }

    /**
     * 用服务端已签名的参数调起微信支付；未安装微信时提示。
     */
    public void toWXPayNotSign() {
        // A new api object is created and registered on every call, using the appId held by the
        // builder at that moment.
        IWXAPI api = WXAPIFactory.createWXAPI(GlobalApplication.getContext(), builder.appId);
        api.registerApp(builder.appId);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast("您还未安装微信客户端");
            return;
        }
        // Any field left unset on the builder goes into the request as null.
        PayReq request = new PayReq();
        request.appId = builder.appId;
        request.partnerId = builder.partnerId;
        request.prepayId = builder.prepayId;
        request.packageValue = builder.packageValue;
        request.nonceStr = builder.nonceStr;
        request.timeStamp = builder.timeStamp;
        request.sign = builder.sign;
        api.sendReq(request);
    }

    /**
     * Each setter stores one field and returns this; build does not check that any field was set.
     */
    public static class WXPayBuilder {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageValue;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        public WXPayUtils build() {
            return new WXPayUtils(this);
        }

        public WXPayBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public WXPayBuilder setPartnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public WXPayBuilder setPrepayId(String prepayId) {
            this.prepayId = prepayId;
            return this;
        }

        public WXPayBuilder setPackageValue(String packageValue) {
            this.packageValue = packageValue;
            return this;
        }

        public WXPayBuilder setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
            return this;
        }

        public WXPayBuilder setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public WXPayBuilder setSign(String sign) {
            this.sign = sign;
            return this;
        }
    }
}
