package com.fenrotra.model.bean;

/**
 * 注册结果: status "success" or "fail", msg the server's message.
 */
public class RegisterBean {

    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
