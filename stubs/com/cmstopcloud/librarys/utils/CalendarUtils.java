/* Stand-in for the cmstopcloud vendor library (com.cmstopcloud.librarys), which no registry serves: today's date and programme time ranges. */
package com.cmstopcloud.librarys.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarUtils {

    /** Today as day of month, month (1 to 12) and year. */
    public static ArrayList<Integer> getCurrent() {
        Calendar now = Calendar.getInstance();
        ArrayList<Integer> date = new ArrayList<>();
        date.add(now.get(Calendar.DAY_OF_MONTH));
        date.add(now.get(Calendar.MONTH) + 1);
        date.add(now.get(Calendar.YEAR));
        return date;
    }

    /** A start time in seconds as HH:mm. */
    public static String getStartEndTimeStr(long start) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(start * 1000));
    }

    /** Start and end times in seconds as HH:mm-HH:mm. */
    public static String getStartEndTimeStr(long start, long end) {
        return getStartEndTimeStr(start) + "-" + getStartEndTimeStr(end);
    }
}
