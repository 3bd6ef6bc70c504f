package com.fenrotra.model.bean;

/**
 * 会员价格.
 */
public class PriceBean {

    private String status;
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
     * The price.
     */
    public static class CodeBean {
        private String gotoPrice;

        public String getGotoPrice() {
            return gotoPrice;
        }

        public void setGotoPrice(String gotoPrice) {
            this.gotoPrice = gotoPrice;
        }
    }
}
