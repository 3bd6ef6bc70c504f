/*
 * Starts an Alipay payment for a server-signed order and reports the outcome. toALiPay runs the
 * blocking PayTask call on a new thread and posts the result map back to the main looper, where
 * handleResult shows a toast and, on success, sends three events on RxBus. Instances come only
 * from ALiPayBuilder.build, because the constructor is private.
 */
package com.fenrotra.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.fenrotra.rxbus.RxBus;

import java.util.Map;

/**
 * 支付宝支付：PayTask.payV2 会阻塞，放在后台线程调用，结果回到主线程处理。
 */
public class MyALipayUtils {

    private MyALipayUtils() {
    }

    /**
     * @param orderInfo 服务端签好名的订单串
     */
    public void toALiPay(final Activity activity, final String orderInfo) {
        // Bound to the main looper, so handleResult runs on the main thread whichever thread
        // called toALiPay.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                final Map<String, String> result = payTask.payV2(orderInfo, true);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleResult(result);
                    }
                });
            }
        }).start();
    }

    /** 9000 支付成功，6001 用户取消，其余为失败。 */
    private void handleResult(Map<String, String> result) {
        String resultStatus = result.get("resultStatus");
        if ("9000".equals(resultStatus)) {
            RxBus.get().send(10009);
            RxBus.get().send(10002);
            RxBus.get().send(10007);
            ToastUtils.showToast("支付成功");
        } else if ("6001".equals(resultStatus)) {
            ToastUtils.showToast("支付取消");
        } else {
            ToastUtils.showToast("支付失败");
        }
    }

    /**
     * Holds no settings; build just returns a new instance.
     */
    public static class ALiPayBuilder {
        public MyALipayUtils build() {
            return new MyALipayUtils();
        }
    }
}
