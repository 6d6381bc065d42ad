/*
 * Formats numbers as short decimal strings and reshapes display text by full-width mapping or
 * whitespace stripping.
 */
package com.zalnera.sdk.pplibrary.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 字符串处理
 *
 */

public class StringUtils {
    /**
     * 保留一位小数，并去掉末尾多余的0
     *
     * @param num 展示的数字
     */
    public static String numAccuracy(float num) {
        DecimalFormat decimalFormat = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
        String str = decimalFormat.format(num);
        // 3.0f formats to "3.0" and trims to "3", while 2.5f stays "2.5".
        return numAccuracy(str);
    }

    public static String numAccuracy(String str) {
        // Trimming runs only when a dot sits after index 0, so "100" keeps its zeros; the first
        // regex strips the whole trailing run, turning "2.50" into "2.5".
        if (str.indexOf(".") > 0) {
            str = str.replaceAll("0+?$", "");//去掉多余的0
            str = str.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return str;
    }

    /**
     * 折扣展示，折扣保留小数1位
     *
     * @param org  原价
     * @param curr 现价
     */
    public static String numDiscount(float org, float curr) {
        float nit = curr * 10;
        // org 100 and curr 85 give 8.5, shown as "8.5"; curr 80 shows "8".
        return numAccuracy(numAccuracy(nit / org));
    }

    /**
     * 半角转全角的转换
     *
     * @param QJstr 待转换的字符串
     */
    public static String characterHalfToFull(String QJstr) {
        char[] chars = QJstr.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == ' ') {
                chars[i] = '\u3000';//空格转为全角空格
            } else if (chars[i] > ' ' && chars[i] < '\u007f') {
                // The offset maps 'A' (0x41) to U+FF21; characters from U+007F up are left
                // unchanged.
                chars[i] = (char) (chars[i] + 65248);//其他ASCII字符偏移到全角区
            }
        }
        return new String(chars);
    }

    /**
     * 清除全角空格、空格、\r\n和制表符，并在开头加上缩进
     */

    public static String trimParagraph(String QJstr) {
        if (TextUtils.isEmpty(QJstr)) return "";
        QJstr = QJstr.replaceAll("　", "");
        QJstr = QJstr.replaceAll(" ", "");
        // Only CRLF pairs are removed; a lone \n or \r stays in the text.
        QJstr = QJstr.replaceAll("\r\n", "");
        QJstr = QJstr.replaceAll("\t", "");
        // Text that was only whitespace yields "" rather than a bare indent.
        if (TextUtils.isEmpty(QJstr)) {
            return "";
        } else {
            return "\t\t\t\t" + QJstr;
        }
    }

}
