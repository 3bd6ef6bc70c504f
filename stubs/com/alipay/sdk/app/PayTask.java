/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (not served by any registry): a billing
 * stand-in that always answers unpaid. The payment service is not rebuilt, so payV2 answers
 * {resultStatus=6001, result="", memo="用户取消"}. Only test code may give another answer, by setting
 * testAnswer (null by default); the app never sets it.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** An answer supplied by test code in place of the unpaid one. */
    public interface Answer {
        Map<String, String> payV2(String orderInfo, boolean showLoading);
    }

    /** Test hook: consulted first; null by default, so the answer is unpaid. */
    public static volatile Answer testAnswer;

    public PayTask(Activity activity) {
    }

    /** Blocking call (callers run it off the main thread). */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Answer answer = testAnswer;
        if (answer != null) {
            return answer.payV2(orderInfo, showLoading);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
