package com.nortato.utils;

import android.os.Build;
import android.text.TextUtils;

/** Which phone maker's push channel and system settings apply to this device. */
public class PushPlatformUtils {

    private static boolean maker(String... names) {
        for (String name : names) {
            if (name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHuawei() {
        return maker("huawei", "honor");
    }

    public static boolean isXiaomi() {
        return maker("xiaomi", "redmi");
    }

    public static boolean isOppo() {
        return maker("oppo", "realme", "oneplus");
    }

    public static boolean isVivo() {
        return maker("vivo");
    }

    public static boolean isMiui() {
        return !TextUtils.isEmpty(SystemPropertiesUtils.getInstance().getProperty("ro.miui.ui.version.name"));
    }

    /** Vivo's system, which answers notch questions through android.util.FtFeature. */
    public static boolean isFt() {
        try {
            Class.forName("android.util.FtFeature");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** Huawei keeps the navigation bar switch under "navigationbar_is_min". */
    public static boolean isNavBarMin() {
        return isHuawei();
    }

    /** Vivo and Oppo keep gesture navigation under "navigation_gesture_on". */
    public static boolean isGestureNavOn() {
        return isVivo() || isOppo();
    }

    /** MIUI keeps full-screen gestures under "force_fsg_nav_bar". */
    public static boolean isForceFsgNavBar() {
        return isXiaomi();
    }

    /** The makers whose push channels put a count on the launcher icon. */
    public static boolean shouldClearBadge() {
        return isHuawei() || isXiaomi() || isOppo() || isVivo();
    }
}
