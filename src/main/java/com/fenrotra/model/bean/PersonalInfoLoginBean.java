package com.fenrotra.model.bean;

/**
 * 登录用户的个人信息: code is the profile object (read as PersonalInfoBean.CodeBean).
 */
public class PersonalInfoLoginBean {

    private String status;
    private Object code;

    public String getStatus() {
        return status;
    }

    public Object getCode() {
        return code;
    }
}
