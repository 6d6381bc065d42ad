package com.drabetro.cloud.base;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import xunwu.jxtvcn.nortato.R;

/** The app's layout template, navigation style, API version and theme colours, as configured in res/values. */
public class TemplateManager {

    public static int getTemplates(Context context) {
        return context.getResources().getInteger(R.integer.app_template);
    }

    public static int getNavType(Context context) {
        return context.getResources().getInteger(R.integer.app_nav_type);
    }

    public static int getApiVersion(Context context) {
        return context.getResources().getInteger(R.integer.app_api_version);
    }

    /** The theme gradient: start colour, end colour. */
    public static int[] getGradientThemeColor(Context context) {
        return new int[]{ContextCompat.getColor(context, R.color.theme_gradient_start),
                ContextCompat.getColor(context, R.color.theme_gradient_end)};
    }
}
