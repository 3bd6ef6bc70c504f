package com.fenrotra.model.bean;

/**
 * 支付宝下单结果: status "succ" when the order was made, api = the signed order string for PayTask.
 */
public class AliPayOrderInfoBean {

    private String status;
    private String api = "";

    public String getStatus() {
        return status;
    }

    public String getApi() {
        return api;
    }
}
