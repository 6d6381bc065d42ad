package com.drabetro.cloud.views;

import android.content.Context;

import com.nortato.utils.StringUtils2;

/** The template-5 news item's bottom bar; its callers use only the count format it shows. */
public class FiveNewsItemBottomView {

    /** A play, like or comment count as the bar shows it: "1.2万" from ten thousand on. */
    public static String formatCount(Context context, int count) {
        return StringUtils2.formatCount(count);
    }
}
