package com.fenrotra.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.fenrotra.application.GlobalApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * View and app helpers, and the daily allowance of non-VIP users.
 */
public class AppUtils {

    private static final String CHAT_DATE = "canChatDate";
    private static final String CHAT_UUID = "canChatUuid";
    private static final String WX_DATE = "canShowWxDate";
    private static final String WX_UUID = "canShowWxUuid";

    public static void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Height of the system status bar in pixels, 0 when the system does not name one.
     */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    public static Context getContext() {
        return GlobalApplication.getContext();
    }

    /**
     * For a non-VIP user (the caller checks VIP): chatting with one new person a day is allowed,
     * and with that same person again on that day.
     */
    public static boolean isCanChat(Context context, String uuid) {
        return useDailyAllowance(context, CHAT_DATE, CHAT_UUID, uuid);
    }

    /**
     * For a non-VIP user (the caller checks VIP): one new person's WeChat id a day may be shown,
     * and that same person's again on that day.
     */
    public static boolean isCanShowThiswxnumber(Context context, String uuid) {
        return useDailyAllowance(context, WX_DATE, WX_UUID, uuid);
    }

    /**
     * Kept per signed-in user (SpUtils "personalUuid"): the day and the person opened on it.
     */
    private static boolean useDailyAllowance(Context context, String dateKey, String uuidKey, String uuid) {
        String me = SpUtils.getString(context, "personalUuid", "");
        dateKey = dateKey + "_" + me;
        uuidKey = uuidKey + "_" + me;
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        if (today.equals(SpUtils.getString(context, dateKey, ""))) {
            return uuid.equals(SpUtils.getString(context, uuidKey, ""));
        }
        SpUtils.putString(context, dateKey, today);
        SpUtils.putString(context, uuidKey, uuid);
        return true;
    }
}
