package com.fenrotra.model.bean;

/**
 * 提交位置结果: msg is the server's message.
 */
public class GpsBean {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
