/*
 * Pinch-zoom handler built on TouchHandler's inherited state (matrices, lastSpan, pointerCount,
 * scale and the reflected getters). A second pointer going down records the initial distance
 * between fingers. Each multi-pointer move zooms by the ratio of the new distance to the last one,
 * about the view centre. The final up event notifies camera listeners once, and only if a zoom
 * happened. The pointer-indexed getters are resolved once through reflection; if that fails, every
 * event is reported unhandled.
 */
package com.tencent.mapsdk.engine;

import android.graphics.PointF;
import android.view.MotionEvent;

final class ScaleGestureHandler extends TouchHandler {
    /**
     * Set by any zoom step during the gesture. It decides whether ACTION_UP sends the final camera
     * notification.
     */
    private boolean scaled;
    private float lastX;
    private float lastY;
    private ScaleGestureHandler() {
        this.scaled = false;
    }

    ScaleGestureHandler(byte b) {
        this();
    }

    /**
     * Euclidean distance between pointers 0 and 1; points (0,0) and (30,40) give 50. An axis whose
     * reflected call fails counts as 0.
     */
    private static float getSpan(MotionEvent motionEvent) {
        float distanceX = 0.0F;
        float distanceY = 0.0F;
        try {
            distanceX = ((Float) getXMethod.invoke(motionEvent, 0)).floatValue() - ((Float) getXMethod.invoke(motionEvent, 1)).floatValue();
        } catch (Exception e) {
        }
        try {
            distanceY = ((Float) getYMethod.invoke(motionEvent, 0)).floatValue() - ((Float) getYMethod.invoke(motionEvent, 1)).floatValue();
        } catch (Exception e) {
        }
        return (float) Math.sqrt(distanceX * distanceX + distanceY * distanceY);
    }

    private void setCenterPoint(PointF centerPoint, MotionEvent motionEvent) {
        try {
            getXMethod.invoke(motionEvent, 0);
            getXMethod.invoke(motionEvent, 1);
        } catch (Exception e) {
        }
        try {
            getYMethod.invoke(motionEvent, 0);
            getYMethod.invoke(motionEvent, 1);
        } catch (Exception e) {
        }

        // Whatever the pointers, the centre ends at the middle of the renderer, so zooming always
        // pivots on the view centre.
        centerPoint.set(this.mapRenderer.getWidth() / 2.0F, this.mapRenderer.getHeight() / 2.0F);
    }

    @Override
    public final void reset(MotionEvent motionEvent) {
        // Clears per-gesture state so the next pinch starts without a baseline span.
        this.touchDownTime = motionEvent.getEventTime();
        this.scaling = false;
        this.lastSpan = 0.0F;
        this.scaled = false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        float span;
        boolean handled = false;
        // The pointer-indexed getters are looked up once by reflection
        if (!initialized) {
            initialized = true;
            try {
                getXMethod = motionEvent.getClass().getMethod("getX", new Class[]{Integer.TYPE});
                getYMethod = motionEvent.getClass().getMethod("getY", new Class[]{Integer.TYPE});
                if ((getXMethod != null) && (getYMethod != null)) {
                    available = true;
                }
            } catch (Exception e) {
            }
        }
        // Without the pointer-indexed getters, every event is left unhandled.
        if (!available) {
            return false;
        }
        // Masked action codes: 0 down, 1 up, 2 move, 5 secondary pointer down, 6 secondary pointer
        // up.
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                motionEvent.getEventTime();
                this.lastX = motionEvent.getX();
                this.lastY = motionEvent.getY();
                this.matrix.set(this.savedMatrix);
                this.downPoint.set(this.lastX, this.lastY);
                break;
            case MotionEvent.ACTION_MOVE:
                // A single-pointer move only tracks the last position and saves the current
                // matrix.
                if (motionEvent.getPointerCount() < 2) {
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();
                    this.savedMatrix.set(this.matrix);
                    this.lastX = x;
                    this.lastY = y;
                    motionEvent.getEventTime();
                } else {
                    if (motionEvent.getPointerCount() <= 1) {
                        break;
                    }
                    // Zooming proceeds only while the renderer's location overlay reports enabled.
                    if (!this.mapRenderer.locationOverlay.isEnabled()) {
                        break;
                    }
                    span = getSpan(motionEvent);
                    // Finger distances under 10 px are ignored as too small to measure reliably.
                    if (span < 10.0F) {
                        break;
                    }
                    // A lastSpan under 3 means no baseline yet, since reset, up and pointer-up set
                    // it to 0. The first valid move only records one.
                    if (this.lastSpan < 3.0F) {
                        this.lastSpan = span;
                    } else {
                        // Incremental ratio: going from 160 to 200 px zooms by 1.25. Storing the
                        // new span makes each step relative to the previous one.
                        scale = span / this.lastSpan;
                        setCenterPoint(this.centerPoint, motionEvent);
                        this.mapRenderer.mapController.zoomController.zoomBy(scale, this.centerPoint);
                        Logger.debug("System.out", "scaling...");
                        this.mapRenderer.dispatchCameraEvent(false);
                        this.scaled = true;
                        this.lastSpan = span;
                        this.mapRenderer.invalidate();
                        handled = true;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Counts secondary pointers. The first one (count 1) resets both matrices and
                // enters scaling mode if the fingers are more than 10 px apart.
                this.pointerCount += 1;
                if (motionEvent.getPointerCount() > 1) {
                    this.lastSpan = getSpan(motionEvent);
                }
                if (this.pointerCount == 1) {
                    scale = 1.0F;
                    span = getSpan(motionEvent);
                    this.lastSpan = span;
                    if (span > 10.0F) {
                        this.savedMatrix.reset();
                        this.matrix.reset();
                        this.matrix.set(this.savedMatrix);
                        setCenterPoint(this.centerPoint, motionEvent);
                        this.scaling = true;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                this.pointerCount -= 1;
                if (motionEvent.getPointerCount() <= 0) {
                    this.lastSpan = 0.0F;
                }
                // When the secondary pointers are gone, the baseline is cleared, so adding a
                // finger again starts a fresh ratio.
                if (this.pointerCount == 0) {
                    this.lastSpan = 0.0F;
                    setCenterPoint(this.centerPoint, motionEvent);
                }
                break;
            case MotionEvent.ACTION_UP:
                this.touchDownTime = motionEvent.getEventTime();
                this.scaling = false;
                this.lastSpan = 0.0F;
                // Listeners got false on every step and get true once here, ending the gesture.
                if (this.scaled) {
                    this.scaled = false;
                    this.mapRenderer.dispatchCameraEvent(true);
                }
                break;
        }
        return handled;
    }
}
