/*
 * Holds the avatar upload response: status and msg report the result, and code.fkey holds the
 * stored key. status starts as "", so equals() on it works when parsing leaves it unset.
 */
package com.fenrotra.model.bean;

/**
 * 头像上传结果: code.fkey is the stored key.
 */
public class UpDateheadViewBean {

    private String status = "";
    private String msg;
    private CodeBean code;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public CodeBean getCode() {
        return code;
    }

    /**
     * The stored file.
     */
    public static class CodeBean {
        private String fkey;

        public String getFkey() {
            return fkey;
        }
    }
}
