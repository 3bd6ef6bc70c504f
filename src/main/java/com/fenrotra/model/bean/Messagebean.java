package com.fenrotra.model.bean;

/**
 * 发送短信验证码结果: status "success" or "fail", msg the server's message.
 */
public class Messagebean {

    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
