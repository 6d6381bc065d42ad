/*
 * Stand-in for RWidgetHelper (com.ruffian.library), which no registry serves: the helper that gives a
 * view background and border colours per state (normal, pressed, selected), under the obfuscated
 * name and members (g, B, j) the code calls.
 */
package com.ruffian.library.widget.a;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

public class d_2 {

    private final View view;
    private final int[] backgrounds = new int[3], borders = new int[3];
    private int borderWidth;

    public d_2(View view) {
        this.view = view;
    }

    /** setBackgroundColorNormal */
    public d_2 g(int color) {
        backgrounds[0] = color;
        return apply();
    }

    public d_2 setBackgroundColor(int color) {
        return g(color);
    }

    /** Background colours when normal, pressed and selected. */
    public d_2 B(int normal, int pressed, int selected) {
        backgrounds[0] = normal;
        backgrounds[1] = pressed;
        backgrounds[2] = selected;
        return apply();
    }

    /** Border colours when normal, pressed and selected, and the border width. */
    public d_2 j(int normal, int pressed, int selected, int width) {
        borders[0] = normal;
        borders[1] = pressed;
        borders[2] = selected;
        borderWidth = width;
        return apply();
    }

    private d_2 apply() {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, shape(1));
        states.addState(new int[]{android.R.attr.state_selected}, shape(2));
        states.addState(new int[]{}, shape(0));
        view.setBackground(states);
        return this;
    }

    private GradientDrawable shape(int state) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(backgrounds[state]);
        if (borderWidth > 0) {
            shape.setStroke(borderWidth, borders[state]);
        }
        return shape;
    }
}
