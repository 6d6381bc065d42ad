/* Stand-in for FlycoRoundView 1.1.4 (com.flyco.roundview), which no registry serves: the delegate that draws a view's rounded, outlined background; j and f are its obfuscated setters. */
package com.flyco.roundview;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class RoundViewDelegate {

    private final View view;
    private final GradientDrawable background = new GradientDrawable();
    private int strokeWidth;

    RoundViewDelegate(View view) {
        this.view = view;
        strokeWidth = (int) view.getResources().getDisplayMetrics().density;
        view.setBackground(background);
    }

    /** setStrokeColor */
    public void j(int color) {
        background.setStroke(strokeWidth, color);
    }

    /** setBackgroundColor */
    public void f(int color) {
        background.setColor(color);
    }
}
