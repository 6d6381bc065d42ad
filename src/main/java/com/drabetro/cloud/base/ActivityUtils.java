package com.drabetro.cloud.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.nortato.utils.ScreenUtils;

public class ActivityUtils {

    /** The theme's main colour: the end of its gradient. */
    public static int getThemeColor(Context context) {
        return TemplateManager.getGradientThemeColor(context)[1];
    }

    public static void startActivityWithAnimation(Context context, Intent intent, int animType, boolean animate) {
        context.startActivity(intent);
        if (animate && context instanceof Activity) {
            AnimationUtil.setActivityAnimation((Activity) context, animType);
        }
    }

    public static String filterHtml(String content, String regex) {
        return content == null ? "" : content.replaceAll(regex, "");
    }

    public static void setStatusBarStyle(Activity activity, int color) {
        ScreenUtils.setStatusBarColor(activity, true, color);
    }

    public static void setStatusBarTransparent(Context context) {
        ScreenUtils.setTranslucentStatusBar((Activity) context, false);
    }

    public static boolean isLogin(Context context) {
        return AccountUtils.isLogin(context);
    }
}
