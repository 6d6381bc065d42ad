package com.mivaro.oneplayer.utils;

public class DateUtil {

    /** Seconds in a VAST time "HH:MM:SS[.mmm]" (or plain seconds); 0 when empty or malformed. */
    public static int getSeconds(String time) {
        if (time == null || time.trim().length() == 0) {
            return 0;
        }
        try {
            int seconds = 0;
            for (String part : time.trim().split(":")) {
                seconds = seconds * 60 + (int) Double.parseDouble(part);
            }
            return seconds;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
