/*
 * Returns the current local time as a 17-digit string, from year down to milliseconds, using a
 * fresh formatter on each call.
 */
package com.mivaro.newstatistics.tools;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class TimeUtils {
    public static String getTimestamp() {
        Calendar nowCal = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        return format.format(Long.valueOf(nowCal.getTimeInMillis()));
    }
}
