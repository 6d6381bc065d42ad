/*
 * Reads the app's package name, version code and version name from the package manager and caches
 * each one in a static field, so only the first successful call for a value queries the system. A
 * null context or a failed lookup leaves the cache at null or 0, and the next call tries again.
 */
package com.zalnera.sdk.base.utils;

import android.content.Context;

public class PackageUtils {
    private static String packageName = null;
    private static int versionCode = 0;
    private static String versionName = null;

    /** 获取包名*/
    public static String getPackageName(Context context) {
        if (packageName == null && context != null) {
            try {
                packageName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
            } catch (Exception e) {
                LogUtils.error(e.toString(), e);
            }
        }
        return packageName;
    }

    /**获取应用程序版本代码*/
    public static int getVersionCode(Context context) {
        // Zero means the version code is not loaded yet, so an app whose real version code is 0 is
        // looked up again on every call.
        if (versionCode == 0 && context != null) {
            try {
                versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (Exception e) {
                LogUtils.error(e.toString(), e);
            }
        }
        return versionCode;
    }

    /**获取应用程序版本名称*/
    public static String getVersionName(Context context) {
        if (versionName == null && context != null) {
            try {
                versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception e) {
                LogUtils.error(e.toString(), e);
            }
        }
        return versionName;
    }
}
