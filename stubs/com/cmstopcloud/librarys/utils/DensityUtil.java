/* Stand-in for the cmstopcloud vendor library (com.cmstopcloud.librarys), which no registry serves: dp, px and sp conversions. */
package com.cmstopcloud.librarys.utils;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2sp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
