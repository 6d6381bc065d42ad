/*
 * Stand-in for the utdid library's StringUtils (not served by any registry): the one member that
 * com.ta.utdid2.store.prefs.DualPreferences calls.
 */
package com.ta.utdid2.base.utils;

public class StringUtils {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
