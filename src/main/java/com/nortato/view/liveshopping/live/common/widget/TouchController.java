package com.nortato.view.liveshopping.live.common.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/** Swiping sideways across the room moves its control layer out of the way (right) and back (left). */
public class TouchController {
    private final int touchSlop;
    private View layer;
    private float downX;

    public TouchController(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void bindLayer(View layer) {
        this.layer = layer;
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (layer == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > touchSlop) {
                    layer.setTranslationX(dx > 0 ? layer.getWidth() : 0);
                }
                return true;
        }
        return false;
    }
}
