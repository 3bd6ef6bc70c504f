package com.fenrotra.model.bean;

/**
 * 头像审核状态 (the object form of PersonalInfoBean.CodeBean.avatarStatus): status "waiting",
 * "successful" or "failed", avatar the reviewed key, msg the reason of a refusal.
 */
public class Headbean {

    private String status = "";
    private String avatar;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMsg() {
        return msg;
    }
}
