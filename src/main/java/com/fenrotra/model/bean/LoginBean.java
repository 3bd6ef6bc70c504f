package com.fenrotra.model.bean;

/**
 * 登录结果: code is a JSON string {"uuid":..,"password":..} read as PersonalIdBean.
 */
public class LoginBean {

    private String status;
    private String msg;
    private String code;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }
}
