/*
 * Shows a short toast with the application context from any thread. On the main thread it shows at
 * once; on any other thread the same call is posted to a main-looper handler.
 */
package com.fenrotra.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.fenrotra.application.GlobalApplication;

/**
 * Short toasts; may be called from any thread.
 */
public class ToastUtils {

    /**
     * One handler on the main looper, created with the class and shared by all calls.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void showToast(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(GlobalApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            sMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(GlobalApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
