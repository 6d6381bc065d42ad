/*
 * An animated camera move run by CameraCallback: each tick moves the centre from where it was at
 * the first tick towards the target, by the interpolated share of the duration gone; when the task
 * stops, the callback's reset clears the moving state.
 */
package com.tencent.mapsdk.engine;

import android.view.animation.Interpolator;

final class AnimationTask extends PeriodicTask {
    private final Interpolator interpolator;
    private final ScreenPoint target;
    private final int duration;
    private final CameraCallback callback;
    private ScreenPoint start;
    private ScreenPoint end;

    AnimationTask(int limit, Interpolator interpolator, ScreenPoint target, int duration, CameraCallback callback) {
        super(limit);
        this.interpolator = interpolator;
        this.target = target;
        this.duration = duration;
        this.callback = callback;
    }

    @Override
    protected void onTick() {
        MapContext context = callback.mapKeyHandler.mapContext;
        if (start == null) {
            start = context.stateController.getCenter();
            end = context.scaleState.convert(target);
        }
        float t = Math.min(1.0f, (float) elapsed / Math.max(1, duration));
        float fraction = interpolator == null ? t : interpolator.getInterpolation(t);
        callback.moveCamera(new ScreenPoint(start.latitudeE6 + Math.round((end.latitudeE6 - start.latitudeE6) * (double) fraction),
                start.longitudeE6 + Math.round((end.longitudeE6 - start.longitudeE6) * (double) fraction)));
    }

    @Override
    protected void onStop() {
        callback.reset();
    }
}
