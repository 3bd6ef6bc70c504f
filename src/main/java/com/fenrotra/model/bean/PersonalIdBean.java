package com.fenrotra.model.bean;

/**
 * The uuid and chat password held in LoginBean's code.
 */
public class PersonalIdBean {

    private String uuid;
    private String password;

    public String getUuid() {
        return uuid;
    }

    public String getPassword() {
        return password;
    }
}
