package com.fenrotra.model.bean;

/**
 * 头像上传凭证: code is the token sent with the upload.
 */
public class HeadTokenBean {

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
