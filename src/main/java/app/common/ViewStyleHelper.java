/*
 * Applies enabled or disabled styling to views using the theme's gradient colours.
 */
package app.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.zt.player.ShapeUtils;
import com.drabetro.cloud.base.TemplateManager;

import xunwu.jxtvcn.nortato.R;

public class ViewStyleHelper {

    public static void setThemeBackground(Context context, View view, boolean enabled) {
        int backColor;
        if (enabled) {
            // Uses the second entry of the theme gradient array as a flat colour.
            backColor = TemplateManager.getGradientThemeColor(context)[1];
        } else {
            backColor = context.getResources().getColor(R.color.color_dedede);
        }
        view.setBackgroundColor(backColor);
    }

    /**
     * Enabled gives white text, an enabled view and a left-to-right theme gradient with 2dp
     * corners. Disabled gives grey text, a disabled view and a flat light fill with a 1dp light
     * border and the same corners.
     */
    public static void setButtonEnabled(Context context, TextView textView, boolean enabled) {
        int cornersRadius = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_2DP);
        int textColor = context.getResources().getColor(R.color.color_aaaaaa);
        if (enabled) {
            textColor = Color.WHITE;
            textView.setEnabled(true);
            textView.setBackground(ShapeUtils.createRectangleGradientDrawable(cornersRadius, TemplateManager.getGradientThemeColor(context), GradientDrawable.Orientation.LEFT_RIGHT));
        } else {
            // This fill colour comes from the player library's resources, not the app's own.
            int bgColor = context.getResources().getColor(com.zt.player.R.color.color_f4f4f4);
            int borderColor = context.getResources().getColor(R.color.color_f7f7f7);
            int borderWidth = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_1DP);
            textView.setEnabled(false);
            textView.setBackground(ShapeUtils.createRectangleGradientDrawableWithBorder(cornersRadius, bgColor, borderColor, borderWidth));
        }
        textView.setTextColor(textColor);
    }
}
