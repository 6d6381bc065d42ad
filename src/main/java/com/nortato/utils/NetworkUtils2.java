/*
 * Reports whether the screen has a notch or cutout. hasNotch chooses the check by API level: below
 * 26 the answer is always false, from 28 the platform DisplayCutout of the activity window
 * decides, and on 26 and 27 a device-specific check is picked through PushPlatformUtils. Each
 * device check answers false when its class, feature or property is missing, so a device matching
 * no branch counts as having no notch.
 */
package com.nortato.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import java.lang.reflect.Method;
import java.util.List;

/** 刘海屏检测工具类 */
public class NetworkUtils2 {

    //通过反射获取华为是否有缺口
    private static boolean hasHuaweiNotch(Context context) {
        // Loads HwNotchSizeUtil by reflection and calls hasNotchInScreen with the class as
        // receiver, as for a static method; a missing class or method is caught and gives false.
        boolean isNotch = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class huaweiNotch = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method getNotch = huaweiNotch.getMethod("hasNotchInScreen");
            if (null != getNotch) {
                isNotch = (boolean) getNotch.invoke(huaweiNotch);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isNotch;
    }

    //oppo手机有无缺口
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    private static boolean hasOppoNotch(Context context) {
        PackageManager pm = context.getPackageManager();
        // True only when the package manager reports the named system feature.
        return pm.hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    //小米手机是否有缺口
    private static boolean hasMiuiNotch(Context context) {
        // The system property must equal "1"; an absent or different value gives false.
        String notch = SystemPropertiesUtils.getInstance().getProperty("ro.miui.notch");
        return "1".equals(notch);
    }

    //安卓P及以上通过DisplayCutout判断是否有缺口
    private static boolean hasAndroidPNotch(Context context) {
        // The context must be an Activity. getRootWindowInsets returns null until the decor view
        // is attached, so calling too early gives false.
        Window window = ((Activity) context).getWindow();
        View decorView = window.getDecorView();
        WindowInsets windowInsets = decorView.getRootWindowInsets();
        if (windowInsets == null) {
            return false;
        }
        DisplayCutout displayCutout = windowInsets.getDisplayCutout();
        if (displayCutout != null) {
            List<Rect> rectList = displayCutout.getBoundingRects();
            // Any cutout whose bounding-rect list is non-null counts as a notch.
            return rectList != null;
        }
        return false;
    }

    //通过反射调用 FtFeature.isFeatureSupport 判断是否有缺口
    private static boolean hasFtNotch(Context context) {
        boolean hasNotch = false;
        try {
            ClassLoader cl = context.getClassLoader();
            // Looks up FtFeature by reflection and scans its declared methods for
            // isFeatureSupport, matched ignoring case; the first match is invoked with the class
            // as receiver and the fixed argument, and its result is returned. No match or any
            // exception gives false.
            Class ftFeature = cl.loadClass("android.util.FtFeature");
            //获取所有声明的方法
            Method[] methods = ftFeature.getDeclaredMethods();
            if (methods != null) {
                for (int i = 0; i < methods.length; i++) {
                    Method method = methods[i];
                    if (method != null) {
                        //获取名字
                        String name = method.getName();
                        if (name.equalsIgnoreCase("isFeatureSupport")) {
                            //当一个方法是静态的，第一个参数设置为该类就行了；如果不是静态的，就需要传递实例对象
                            hasNotch = (boolean) method.invoke(ftFeature, 0x00000020);
                            return hasNotch;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean hasNotch(Context context) {
        // API 26 is O and 28 is P, so only 26 and 27 reach the device-specific branches.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return hasAndroidPNotch(context);
        } else {
            // The first matching device check decides, so branch order matters only when a device
            // matches more than one.
            if (PushPlatformUtils.isHuawei()) {
                //华为
                return hasHuaweiNotch(context);
            } else if (PushPlatformUtils.isMiui()) {
                //小米
                return hasMiuiNotch(context);
            } else if (PushPlatformUtils.isOppo()) {
                //oppo
                return hasOppoNotch(context);
            } else if (PushPlatformUtils.isFt()) {
                return hasFtNotch(context);
            }
        }
        return false;
    }

    public static boolean isNormalScreen(Context context) {
        return !hasNotch(context);
    }

    /** A notched screen keeps a black status bar over the notch. */
    public static boolean needBlackStatusBar(Context context) {
        return hasNotch(context);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }
}
