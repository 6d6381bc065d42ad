package com.drabetro.cloud.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/** A floating button the user can drag; let go, it settles at the nearer side, the margin away from it. A tap clicks it. */
public class DragFloatActionButton extends ImageView {

    private int margin;
    private float downX;
    private float downY;
    private boolean dragged;

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (dragged || Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragged = true;
                    setTranslationX(getTranslationX() + dx);
                    setTranslationY(getTranslationY() + dy);
                    downX = event.getRawX();
                    downY = event.getRawY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    performClick();
                } else if (getParent() instanceof View) {
                    int parentWidth = ((View) getParent()).getWidth();
                    float center = getLeft() + getTranslationX() + getWidth() / 2f;
                    float left = center < parentWidth / 2f ? margin : parentWidth - getWidth() - margin;
                    animate().translationX(left - getLeft()).start();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
