package com.zt.player.dlna.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class StatusBar {

    /** White status bar with dark icons. */
    public static void setStatusWhiteMode(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.WHITE);
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
