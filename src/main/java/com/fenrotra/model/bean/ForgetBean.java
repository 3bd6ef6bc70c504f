package com.fenrotra.model.bean;

/**
 * 找回密码结果: status "success" or "fail", msg the server's message.
 */
public class ForgetBean {

    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
