package com.fenrotra.model.bean;

/**
 * 喜欢/取消喜欢: code 1 when the person is now liked, 0 when no longer liked.
 */
public class LikeOrDislikeBean {

    private String status = "";
    private String msg;
    private int code;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }
}
