/*
 * A single static helper, format, that ignores its num argument.
 */
package com.nortato.view.liveshopping.helper;

public class TextUtil {

    // Always yields an empty string, whatever the input.
    public static String format(String num) {
        return "";
    }

}
