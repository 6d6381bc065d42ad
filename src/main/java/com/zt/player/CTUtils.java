package com.zt.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

public class CTUtils {

    /** Shows an icon-font glyph (a string resource) in the given colour. */
    public static void setTextColorAndIcon(Context context, TextView textView, int strRes, int colorRes) {
        textView.setText(strRes);
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static boolean isActivityFinishing(Context context) {
        Activity activity = getActivity(context);
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
