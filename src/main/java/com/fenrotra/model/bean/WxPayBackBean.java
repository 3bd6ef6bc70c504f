/*
 * Holds the WeChat Pay order response as six read-only strings parsed from JSON.
 */
package com.fenrotra.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付下单结果: the fields PayReq needs.
 */
public class WxPayBackBean {

    private String partnerId;
    private String prepayId;
    /**
     * package is a Java keyword, so the field is named packageX and the annotation maps the JSON
     * key "package" onto it.
     */
    @SerializedName("package")
    private String packageX;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
