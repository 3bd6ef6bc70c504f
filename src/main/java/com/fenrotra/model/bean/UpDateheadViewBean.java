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

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public CodeBean getCode() {
        return code;
    }

    public void setCode(CodeBean code) {
        this.code = code;
    }

    /**
     * The stored file.
     */
    public static class CodeBean {
        private String fkey;

        public String getFkey() {
            return fkey;
        }

        public void setFkey(String fkey) {
            this.fkey = fkey;
        }
    }
}
