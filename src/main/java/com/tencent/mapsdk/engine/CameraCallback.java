/*
 * Runs camera moves and timed camera animations for a MapKeyHandler, keeping at most one pending
 * AnimationTask; animateCamera marks mapContext as animating and reset clears that flag.
 */
package com.tencent.mapsdk.engine;

import android.os.Handler;
import android.os.Looper;

final class CameraCallback implements Overlay {

    MapKeyHandler mapKeyHandler;

    private AnimationTask pendingAnimation;

    CameraCallback( MapKeyHandler handler ) {
        this.mapKeyHandler = handler;
        this.pendingAnimation = null;
    }

    @Override
    public final void moveCamera( ScreenPoint screenPoint ) {
        // Long.MIN_VALUE in either coordinate marks a point that must first go through
        // scaleState.convert.
        if ( Long.MIN_VALUE == screenPoint.latitudeE6 || Long.MIN_VALUE == screenPoint.longitudeE6 ) {
            screenPoint = this.mapKeyHandler.mapContext.scaleState.convert( screenPoint );
        }
        this.mapKeyHandler.moveCamera( screenPoint );
    }

    final void animateCamera( ScreenPoint screenPoint, int duration ) {
        this.mapKeyHandler.mapContext.stateController.setMoving(true);
        this.mapKeyHandler.mapContext.scaleState.target = screenPoint.toCameraState();
        // Any earlier task is cancelled before the new one replaces it.
        this.cancelPendingAnimation();
        // The task gets a duration of at least 500 alongside the raw value: 200 yields 500 and
        // 200, while 800 yields 800 twice.
        int clampedDuration = duration < 500 ? 500 : duration;
        AnimationTask task = new AnimationTask( clampedDuration, this.mapKeyHandler.mapContext.scaleState.interpolator, screenPoint, duration, this );
        this.pendingAnimation = task;
        // start on the main looper
        if ( !task.running ) {
            ( (PeriodicTask) task ).handler = new Handler( Looper.getMainLooper() );
            task.running = true;
            task.elapsed = 0;
        }
        ( (PeriodicTask) task ).handler.post( task.tickRunnable );
    }

    final void cancelPendingAnimation() {
        PeriodicTask animation = this.pendingAnimation;
        if ( animation != null ) {
            animation.running = false;
        }
    }

    @Override
    public final void reset() {
        this.pendingAnimation = null;
        if ( this.mapKeyHandler.mapContext.stateController != null ) {
            this.mapKeyHandler.mapContext.stateController.setMoving( false );
        }
    }
}
