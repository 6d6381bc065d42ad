package com.nortato.utils;

import android.app.Activity;
import android.graphics.Color;

/** The window of a screen on black: a black status bar with light icons. */
public class SystemBarUtils {

    public static void initWindow(Activity activity) {
        ScreenUtils.setStatusBarColor(activity, false, Color.BLACK);
    }
}
