package com.fenrotra.model.bean;

/**
 * 支付宝下单结果: status "succ" when the order was made, api = the signed order string for PayTask.
 */
public class AliPayOrderInfoBean {

    private String status;
    private String msg;
    private String api = "";

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }
}
