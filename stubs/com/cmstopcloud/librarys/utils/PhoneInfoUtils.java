/* Stand-in for the cmstopcloud vendor library (com.cmstopcloud.librarys), which no registry serves: the device model and system version. */
package com.cmstopcloud.librarys.utils;

import android.os.Build;

public class PhoneInfoUtils {

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVerison() {
        return Build.VERSION.RELEASE;
    }
}
