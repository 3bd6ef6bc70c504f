package com.fenrotra.model.bean;

/**
 * 登录用户的个人信息: code is the profile object (read as PersonalInfoBean.CodeBean).
 */
public class PersonalInfoLoginBean {

    private String status;
    private String msg;
    private Object code;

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

    public Object getCode() {
        return code;
    }

    public void setCode(Object code) {
        this.code = code;
    }
}
