/*
 * Holds the membership price response; the price sits in code.gotoPrice as a string, so callers
 * format or parse it themselves.
 */
package com.fenrotra.model.bean;

/**
 * 会员价格.
 */
public class PriceBean {

    private String status;
    private CodeBean code;

    public String getStatus() {
        return status;
    }

    public CodeBean getCode() {
        return code;
    }

    /**
     * The price.
     */
    public static class CodeBean {
        private String gotoPrice;

        public String getGotoPrice() {
            return gotoPrice;
        }
    }
}
