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

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
