/*
 * State of a timed camera run, stepped by RenderHandler on each frame: mode 1 eases the position
 * along a fling spline, mode 2 interpolates position and zoom by deltas. finished is true when no
 * run is going.
 */
package com.tencent.mapsdk.engine;

import android.content.Context;
import android.view.animation.Interpolator;

final class CameraAnimator {
    private static final float INFLEXION = 0.35f;
    private static final float START_TENSION = 0.5f;
    private static final float END_TENSION = 1.0f;
    private static final float VISCOUS_FLUID_SCALE = 8.0f;
    private static final float VISCOUS_FLUID_NORMALIZE = 1.0f / viscousFluid(1.0f);

    /** Position along a fling at 0, 0.01, ... 1 of its duration. */
    static final float[] splinePositions = new float[101];

    static {
        float p1 = START_TENSION * INFLEXION;
        float p2 = 1.0f - END_TENSION * (1.0f - INFLEXION);
        float xMin = 0.0f;
        for (int i = 0; i < 100; i++) {
            float alpha = i / 100.0f;
            float xMax = 1.0f;
            float x;
            float coef;
            while (true) {
                x = xMin + (xMax - xMin) / 2.0f;
                coef = 3.0f * x * (1.0f - x);
                float tx = coef * ((1.0f - x) * p1 + x * p2) + x * x * x;
                if (Math.abs(tx - alpha) < 1E-5) {
                    break;
                }
                if (tx > alpha) {
                    xMax = x;
                } else {
                    xMin = x;
                }
            }
            splinePositions[i] = coef * ((1.0f - x) * START_TENSION + x) + x * x * x;
        }
        splinePositions[100] = 1.0f;
    }

    boolean finished = true;
    int mode;
    long startTime;
    long duration;
    float durationReciprocal;
    int startX;
    int startY;
    float startZoom;
    int currX;
    int currY;
    float currZoom;
    int finalX;
    int finalY;
    float finalZoom;
    float deltaX;
    float deltaY;
    float deltaZoom;
    Interpolator interpolator;

    CameraAnimator(Context context) {
    }

    /** The viscous-fluid ease used when no interpolator is set. */
    static float interpolate(float input) {
        return viscousFluid(input) * VISCOUS_FLUID_NORMALIZE;
    }

    private static float viscousFluid(float x) {
        x *= VISCOUS_FLUID_SCALE;
        if (x < 1.0f) {
            x -= 1.0f - (float) Math.exp(-x);
        } else {
            float start = 0.36787944117f;
            x = 1.0f - (float) Math.exp(1.0f - x);
            x = start + x * (1.0f - start);
        }
        return x;
    }
}
