/*
 * Lenient string-to-value conversions: each parser wraps the standard Java parse call and returns
 * a default instead of throwing. The one-argument forms pass 0 or false as that default. The date
 * helpers return null on any failure, whether the pattern or the value is bad.
 */
package com.mivaro.oneplayer.utils;

import com.mivaro.oneplayer.utils.log.LogUtils;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ParseUtil {
    public static boolean parseBoolean(String str) {
        return parseBoolean(str, false);
    }

    public static Date parseDate(String value, String format) {
        DateFormat formatter = null;
        try {
            // A new formatter per call means no SimpleDateFormat instance is shared between
            // threads; an invalid or null pattern is logged and yields null.
            formatter = new SimpleDateFormat(format);
        } catch (Exception e) {
            LogUtils.warn(e.toString());
            return null;
        }
        try {
            // Unparsable text returns null without logging, unlike a bad pattern.
            return formatter.parse(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static String parseDateToString(Date date, String format) {
        DateFormat formatter = null;
        try {
            formatter = new SimpleDateFormat(format);
        } catch (Exception e) {
            LogUtils.warn(e.toString());
            return null;
        }
        try {
            return formatter.format(date);
        } catch (Exception e) {
            return null;
        }
    }

    public static double parseDouble(String value) {
        return parseDouble(value, 0D);
    }

    public static float parseFloat(String value) {
        return parseFloat(value, 0F);
    }

    public static String parseFloatToStringWith2Digit(float f) {
        try {
            // The float's exact binary value is used, so 1.234f (stored as 1.23399996…) rounds
            // half-up to "1.23" and 2.5f gives "2.50"; NaN or infinity makes BigDecimal throw, and
            // the plain string such as "NaN" is returned.
            BigDecimal b = new BigDecimal(f);
            return b.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception e) {
            return f + "";
        }
    }

    public static int parseInt(String value) {
        return parseInt(value, 0);
    }

    public static long parseLong(String value) {
        return parseLong(value, 0L);
    }

    public static boolean parseBoolean(String value, boolean defaultValue) {
        try {
            // Only "true" or "false" in any letter case is recognised; every other value,
            // including null, gives the default.
            return "true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value)
                    ? Boolean.parseBoolean(value) : defaultValue;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static double parseDouble(String value, double defaultValue) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static float parseFloat(String value, float defaultValue) {
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static int parseInt(String value, int defaultValue) {
        try {
            // Null, blank, non-numeric or out-of-range text such as "12a" or "99999999999" makes
            // parseInt throw, so the default is returned.
            return Integer.parseInt(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static long parseLong(String value, long defaultValue) {
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
