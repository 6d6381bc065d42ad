package com.nortato.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    private static int dimen(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Context context) {
        return dimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return dimen(context, "navigation_bar_height");
    }

    /** The navigation bar shows when the real screen is taller than the usable area. */
    public static boolean isNavigationBarShow(Activity activity) {
        Point size = new Point();
        Point realSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        activity.getWindowManager().getDefaultDisplay().getRealSize(realSize);
        return realSize.y != size.y;
    }

    private static void uiFlags(Activity activity, int add, int clear) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility((decor.getSystemUiVisibility() | add) & ~clear);
    }

    public static void hideSystemBar(Activity activity) {
        uiFlags(activity, View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, 0);
    }

    public static void showSystemBar(Activity activity) {
        uiFlags(activity, 0, View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /** darkText: dark icons on a light status bar. */
    public static void setStatusBarLightMode(Activity activity, boolean darkText) {
        if (darkText) {
            uiFlags(activity, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, 0);
        } else {
            uiFlags(activity, 0, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void setStatusBarColor(Context context, boolean darkText, int color) {
        Activity activity = (Activity) context;
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        setStatusBarLightMode(activity, darkText);
    }

    /** Lays the content under a transparent status bar. */
    public static void setTranslucentStatusBar(Activity activity, boolean darkText) {
        uiFlags(activity, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE, 0);
        setStatusBarColor(activity, darkText, Color.TRANSPARENT);
    }

    public static void setTranslucentStatus(Activity activity, boolean darkText) {
        setTranslucentStatusBar(activity, darkText);
    }

    public static void setStatusBarMode(Activity activity, boolean translucent, boolean darkText) {
        if (translucent) {
            setTranslucentStatusBar(activity, darkText);
        } else {
            setStatusBarColor(activity, darkText, Color.BLACK);
        }
    }

    public static void applyStatusBarMode(Activity activity, boolean darkText) {
        setTranslucentStatusBar(activity, darkText);
    }

    public static void setupStatusBar(Activity activity) {
        setTranslucentStatusBar(activity, false);
    }

    public static void applyDefaultStatusBar(Activity activity) {
        setStatusBarColor(activity, true, Color.WHITE);
    }

    public static void setStatusBarWhite(Activity activity) {
        setStatusBarColor(activity, true, Color.WHITE);
    }

    public static void setStatusBarStyle(Activity activity) {
        setStatusBarColor(activity, true, Color.WHITE);
    }

    public static void initScreen(Activity activity) {
        setStatusBarColor(activity, true, Color.WHITE);
    }
}
