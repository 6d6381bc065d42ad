/* Stand-in for the cmstopcloud vendor library (com.cmstopcloud.librarys), which no registry serves: icon-font glyphs shown in text views. */
package com.cmstopcloud.librarys.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.widget.TextView;

public class BgTool {

    private static Typeface iconFont, newIconFont;

    /** The icon font from the app's assets (the newer icon set when asked). */
    public static Typeface getTypeFace(Context context, boolean newIcons) {
        Typeface font = newIcons ? newIconFont : iconFont;
        if (font == null) {
            font = Typeface.createFromAsset(context.getAssets(), newIcons ? "fonts/iconfont.ttf" : "fonts/icomoon.ttf");
            if (newIcons) {
                newIconFont = font;
            } else {
                iconFont = font;
            }
        }
        return font;
    }

    public static void setTextColorAndIcon(Context context, TextView view, int iconRes) {
        view.setTypeface(getTypeFace(context, false));
        view.setText(iconRes);
    }

    /** color is a colour resource or a colour value. */
    public static void setTextColorAndIcon(Context context, TextView view, int iconRes, int color) {
        setTextColorAndIcon(context, view, iconRes, color, false);
    }

    public static void setTextColorAndIcon(Context context, TextView view, int iconRes, int color, boolean newIcons) {
        view.setTypeface(getTypeFace(context, newIcons));
        view.setText(iconRes);
        view.setTextColor(colorOf(context, color));
    }

    static int colorOf(Context context, int color) {
        try {
            return context.getResources().getColor(color);
        } catch (Resources.NotFoundException e) {
            return color;
        }
    }
}
