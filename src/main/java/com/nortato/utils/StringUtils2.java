package com.nortato.utils;

import android.text.TextUtils;

public class StringUtils2 {

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text) || "null".equals(text);
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    public static boolean isSame(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isEqual(String a, String b) {
        return isSame(a, b);
    }

    /** Counts of ten thousand and more read as "1.2万". */
    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        long tenth = count / 1000;
        return tenth % 10 == 0 ? (tenth / 10) + "万" : (tenth / 10) + "." + (tenth % 10) + "万";
    }
}
