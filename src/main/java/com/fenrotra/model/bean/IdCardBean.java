package com.fenrotra.model.bean;

/**
 * 提交实名认证结果: status "success" or "fail", msg the server's message.
 */
public class IdCardBean {

    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
