package com.zalnera.sdk.pplibrary.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeTools {

    /** The time now as HH:mm. */
    public static String getDateByHm() {
        return new SimpleDateFormat("HH:mm", Locale.US).format(new Date());
    }
}
