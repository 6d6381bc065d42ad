/*
 * Converts dp to whole pixels and reads the screen size from resource display metrics. The
 * variants without a Context use AppContext, so init must have set it first.
 */
package com.nortato.utils;

import android.content.Context;

public final class DensityUtils {
    public static int dpToPx(float dp) {
        float density = AppContext.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, so 28 px.
        return (int) (dp * density + 0.5f);
    }

    public static void init(Context context) {
        if (AppContext.getContext() == null) {
            AppContext.init(context);
        }
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
