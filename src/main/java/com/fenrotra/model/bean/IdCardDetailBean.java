/*
 * Plain holder of three parsed strings, name, number and address, with getters only; nothing here
 * checks or formats them.
 */
package com.fenrotra.model.bean;

/**
 * 实名认证信息 shown on a profile (PersonalInfoBean.CodeBean.idCard).
 */
public class IdCardDetailBean {

    private String name;
    private String number;
    private String address;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getAddress() {
        return address;
    }
}
