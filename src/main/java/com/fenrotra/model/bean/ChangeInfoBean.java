package com.fenrotra.model.bean;

/**
 * 修改个人信息结果: status "success" or "fail", msg the server's message.
 */
public class ChangeInfoBean {

    private String status = "";
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
