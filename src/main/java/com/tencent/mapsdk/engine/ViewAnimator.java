/*
 * A stepped zoom on the renderer view: the new level applies at once about the pivot, and the
 * view eases in from the old scale (half or double) with a 300 ms scale animation.
 */
package com.tencent.mapsdk.engine;

import android.graphics.PointF;
import android.view.View;
import android.view.animation.ScaleAnimation;

final class ViewAnimator {
    private final View view;

    ViewAnimator(View view) {
        this.view = view;
    }

    void animate(int level, int pivotX, int pivotY) {
        MapContext context = ((MapRenderer) view).mapController;
        int current = context.stateController.getZoomLevel();
        if (level == current) {
            return;
        }
        context.zoomController.zoomTo(level, new PointF(pivotX, pivotY));
        float from = level > current ? 0.5f : 2.0f;
        ScaleAnimation animation = new ScaleAnimation(from, 1.0f, from, 1.0f, pivotX, pivotY);
        animation.setDuration(300L);
        view.startAnimation(animation);
    }
}
