/* Stand-in for the cmstopcloud vendor library (com.cmstopcloud.librarys), which no registry serves: times shown in lists and comments. */
package com.cmstopcloud.librarys.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimerUtils {

    public static String JUST_NOW = "刚刚", MINUTES_AGO = "分钟前", HOURS_AGO = "小时前", DAYS_AGO = "天前";

    /** A time in seconds (or milliseconds) as yyyy-MM-dd HH:mm. */
    public static String formatDateTime(long time) {
        return format("yyyy-MM-dd HH:mm", time < 100000000000L ? time * 1000 : time);
    }

    /** A time in milliseconds as the "last refreshed" label, MM-dd HH:mm. */
    public static String formatFreshDateTime(long millis) {
        return format("MM-dd HH:mm", millis);
    }

    /** A comment time in milliseconds, told relative to now: just now, minutes, hours or days ago, else the date. */
    public static String friendly_time_comment(Context context, long millis) {
        return friendly_time_comment2(millis);
    }

    public static String friendly_time_comment2(long millis) {
        long minutes = (System.currentTimeMillis() - millis) / 60000;
        if (minutes < 1) {
            return JUST_NOW;
        } else if (minutes < 60) {
            return minutes + MINUTES_AGO;
        } else if (minutes < 24 * 60) {
            return minutes / 60 + HOURS_AGO;
        } else if (minutes < 7 * 24 * 60) {
            return minutes / (24 * 60) + DAYS_AGO;
        }
        return format("yyyy-MM-dd", millis);
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
