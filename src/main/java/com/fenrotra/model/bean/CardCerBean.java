package com.fenrotra.model.bean;

/**
 * 实名认证状态. code.state: "default" (not certified), "success" (certified, code.name holds the
 * name) or "fail" (last submission refused, msg holds the reason).
 */
public class CardCerBean {

    private String status;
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

    public static class CodeBean {
        private String state;
        private String name;

        public String getState() {
            return state;
        }

        public String getName() {
            return name;
        }
    }
}
