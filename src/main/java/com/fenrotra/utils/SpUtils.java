package com.fenrotra.utils;

import android.content.Context;

/**
 * String values in the SharedPreferences file "config" (the file that also holds the cookies).
 */
public class SpUtils {

    private static final String SP_NAME = "config";

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
