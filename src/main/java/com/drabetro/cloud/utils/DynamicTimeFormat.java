/*
 * A SimpleDateFormat in the China locale whose pattern is a date pattern and a time pattern joined
 * by a space. Its output is passed through a String.format template, so fixed text can surround
 * the formatted time. The default pattern is "MM-dd HH:mm" with the template "%s", which leaves
 * the text unchanged.
 */
package com.drabetro.cloud.utils;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式: 按 datePattern + " " + timePattern 格式化, 并将结果套入 prefix 模板
 */
public class DynamicTimeFormat extends SimpleDateFormat {
    private static Locale locale = Locale.CHINA;
    private static String[] weekNames = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static String[] periodNames = {"中午", "凌晨", "早上", "下午", "晚上"};
    private String prefix = "%s";

    public DynamicTimeFormat() {
        this("%s", "MM-dd", "HH:mm");
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
        // Only the text this call appends is wrapped, so earlier contents of toAppendTo are kept.
        // A prefix of "at %s" turns the formatted text t into "at t".
        int start = toAppendTo.length();
        StringBuffer sb = super.format(date, toAppendTo, pos);
        String text = sb.substring(start);
        sb.replace(start, sb.length(), String.format(locale, prefix, text));
        return sb;
    }

    public DynamicTimeFormat(String prefix) {
        this();
        this.prefix = prefix;
    }
    public DynamicTimeFormat(String prefix, String datePattern, String timePattern) {
        this(datePattern, timePattern);
        this.prefix = prefix;
    }

    public DynamicTimeFormat(String datePattern, String timePattern) {
        super(String.format(locale, "%s %s", datePattern, timePattern), locale);
    }
}
