/*
 * Converts strings to booleans, numbers and dates, and dates back to strings, logging a failure
 * instead of throwing it. Each one-argument parser passes to its two-argument form with false or
 * zero as the default, which is returned when parsing throws; the date methods return null
 * instead.
 */
package com.zalnera.sdk.base.utils;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

/** 字符串转换成对应的类型 */
public class ParseUtil {
	
	/**
	 * 将String转化Boolean,默认值为false
	 * 
	 * @param value
	 *            调用Boolean.parseBoolean
	 */
	public static boolean parseBoolean(String value){
		return parseBoolean(value,false);
	}
	
	/**
	 * 将String转化Boolean,
	 * 
	 * @param value
	 *            调用Boolean.parseBoolean
	 */
	public static boolean parseBoolean(String value, boolean isDefaultValue) {
		try {
			// Only "true" or "false" in any letter case is recognised; every other value,
			// including null, gives the default.
			return "true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value)
					? Boolean.parseBoolean(value) : isDefaultValue;
		} catch (Exception e) {
			LogUtils.error("parseBoolean Exception: " + e.toString());

			return isDefaultValue;
		}
	}
	

    @SuppressLint("SimpleDateFormat")
	public static Date parseDate(String src, String format) {
        SimpleDateFormat simpledateformat = null;
        Date date = null;
        
        // The formatter is built before parsing, so a null format (NullPointerException) or a bad
        // pattern (IllegalArgumentException) returns null before src is read.
        try {
            simpledateformat = new SimpleDateFormat(format);
        } catch (Exception e) {
        	LogUtils.error("parseDate Exception: " + e.toString());
        	
            return null;
        }
        
        try {
            // If parsing fails, date stays null. DateFormat.parse reads from the start of src and
            // may ignore text after the date, so "2020-01-01xyz" with "yyyy-MM-dd" can still give
            // a date.
            date = simpledateformat.parse(src);
        } catch (Exception e) {
        	LogUtils.error("parseDate Exception: " + e.toString());
        }
        
        return date;
    }

    @SuppressLint("SimpleDateFormat")
	public static String parseDateToString(Date src, String format) {
        SimpleDateFormat simpledateformat = null;
        String result = null;
        
        try {
            simpledateformat = new SimpleDateFormat(format);
        } catch (Exception e) {
        	LogUtils.error("parseDateToString Exception: " + e.toString());
        	
            return null;
        }
        
        try {
            // A null src makes format throw, so result stays null.
            result = simpledateformat.format(src);
        } catch (Exception e) {
        	LogUtils.error("parseDateToString Exception: " + e.toString());
        }
        
        return result;
    }

	/** 将String转化double */
	public static double parseDouble(String value) {
		return parseDouble(value, (double) 0);
	}

	/** 将String转化double */
	public static double parseDouble(String value, double isDefaultValue) {
		try {
			// Double.parseDouble trims whitespace, so " 1.5 " gives 1.5. For null or "abc" it
			// throws, and the default comes back.
			return Double.parseDouble(value);
		} catch (Exception e) {
			LogUtils.error("parseDouble Exception: " + e.toString());

			return isDefaultValue;
		}
	}

  /** 将String转化float */
	public static float parseFloat(String value) {
		return parseFloat(value, 0.0f);
	}

  /** 将String转化float */
	public static float parseFloat(String value, float isDefaultValue) {
		try {
			return Float.parseFloat(value);
		} catch (Exception e) {
			LogUtils.error("parseFloat Exception: " + e.toString());

			return isDefaultValue;
		}
	}

	/** 将String转化int */
	public static int parseInt(String value) {
		return parseInt(value, 0);
	}

	/**
	 * 将String转化为Int类型
	 */
	public static int parseInt(String value, int isDefaultValue) {
		// Null and empty input return the default before parsing, so nothing is logged for them.
		// Text like "12a", or an overflowing "2147483648", throws and is logged.
		if(value == null || value.isEmpty())			
			return isDefaultValue;
		
		try {
			return Integer.parseInt(value);
		} catch (Exception e) {
			LogUtils.error("parseInt Exception: " + e.toString());
			return isDefaultValue;
		}
	}

	/** 将String转化long */
	public static long parseLong(String value) {
		return parseLong(value, (long) 0);
	}

	/** 将String转化long */
	public static long parseLong(String value, long isDefaultValue) {
		try {
			// Long.parseLong does not trim, so " 5" throws and returns the default.
			return Long.parseLong(value);
		} catch (Exception e) {
			LogUtils.error("parseLong Exception: " + e.toString());
			return isDefaultValue;
		}
	}

}
