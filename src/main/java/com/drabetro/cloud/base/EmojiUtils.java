package com.drabetro.cloud.base;

public class EmojiUtils {

    /** The emoji of a Unicode code point, as text. */
    public static String getEmojiStringByUnicode(int unicode) {
        return new String(Character.toChars(unicode));
    }
}
