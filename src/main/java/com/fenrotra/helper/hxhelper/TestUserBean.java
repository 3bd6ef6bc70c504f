package com.fenrotra.helper.hxhelper;

/**
 * The person a chat is opened with, as PersonShowActivity sends it on RxBus 10005: chat user name
 * (uuid), avatar URL (header) and nickname.
 */
public class TestUserBean {

    private String uuid;
    private String header;
    private String nickname;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
