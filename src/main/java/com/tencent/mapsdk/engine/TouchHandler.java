/*
 * Multi-touch state shared by the renderer's touch handlers (ScaleGestureHandler is the one made),
 * with MotionEvent's pointer-indexed getters found once by reflection.
 */
package com.tencent.mapsdk.engine;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;

import java.lang.reflect.Method;

abstract class TouchHandler {
    static boolean initialized;
    static boolean available;
    static Method getXMethod;
    static Method getYMethod;

    MapRenderer mapRenderer;
    long touchDownTime;
    boolean scaling;
    float lastSpan;
    int pointerCount;
    float scale = 1.0f;
    final Matrix matrix = new Matrix();
    final Matrix savedMatrix = new Matrix();
    final PointF downPoint = new PointF();
    final PointF centerPoint = new PointF();

    static TouchHandler create(MapRenderer renderer) {
        TouchHandler handler = new ScaleGestureHandler((byte) 0);
        handler.mapRenderer = renderer;
        return handler;
    }

    abstract boolean onTouchEvent(MotionEvent motionEvent);

    abstract void reset(MotionEvent motionEvent);
}
