package com.fenrotra.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * A friendly display of a time given as text in pattern (null: "yyyy-MM-dd HH:mm:ss"):
     * "刚刚" under a minute ago, "x分钟前" under an hour ago, "今天 HH:mm", "昨天 HH:mm", "MM-dd" this
     * year, "yyyy-MM-dd" before. Text that does not parse is returned as it is.
     */
    public static String formatDisplayTime(String time, String pattern) {
        if (time == null) return "";
        Date date;
        try {
            date = new SimpleDateFormat(pattern == null ? DEFAULT_PATTERN : pattern, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return time;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff >= 0 && diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff >= 0 && diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        }
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        Calendar yesterday = (Calendar) today.clone();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        Calendar thisYear = (Calendar) today.clone();
        thisYear.set(Calendar.DAY_OF_YEAR, 1);

        long t = date.getTime();
        if (t >= today.getTimeInMillis()) {
            return "今天 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        }
        if (t >= yesterday.getTimeInMillis()) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        }
        if (t >= thisYear.getTimeInMillis()) {
            return new SimpleDateFormat("MM-dd", Locale.getDefault()).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }
}
