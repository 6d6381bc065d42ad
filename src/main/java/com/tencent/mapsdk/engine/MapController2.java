/*
 * The camera behind MapStateController: zoom level and centre (kept in the ScaleState), rotation
 * (shown by the compass), the view size (also kept as the screen size), and pinch zoom about a
 * pivot. Levels run from 4 to 18.
 */
package com.tencent.mapsdk.engine;

import android.graphics.PointF;

final class MapController2 implements Overlay {
    private static final int MIN_ZOOM = 4;
    private static final int MAX_ZOOM = 18;
    private static int screenWidth;
    private static int screenHeight;

    private final MapContext context;
    private int rotation;
    /** Pinch scale gathered since the last whole level. */
    private float pendingScale = 1.0f;

    MapController2(MapContext context) {
        this.context = context;
    }

    static int screenWidth() {
        return screenWidth;
    }

    static int screenHeight() {
        return screenHeight;
    }

    @Override
    public void setZoom(int level) {
        context.scaleState.level = level;
        context.view.postInvalidate();
    }

    @Override
    public int getZoomLevel() {
        return context.scaleState.level;
    }

    @Override
    public int getMinZoomLevel() {
        return MIN_ZOOM;
    }

    @Override
    public int getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    @Override
    public void setRotation(int rotation) {
        this.rotation = rotation;
        context.view.setCompassRotation(rotation);
    }

    @Override
    public ScreenPoint getCenter() {
        return context.scaleState.centre;
    }

    @Override
    public void moveCamera(ScreenPoint screenPoint) {
        context.scaleState.centre = ScaleState.projectPoint(screenPoint);
        context.view.postInvalidate();
    }

    @Override
    public void setSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
        context.scaleState.mapSize.set(width, height);
    }

    @Override
    public void refresh() {
        context.view.postInvalidate();
    }

    /**
     * Gathers a pinch's scale and changes the level by one for each doubling or halving, about
     * the pivot.
     */
    void zoomBy(float scale, PointF pivot) {
        ScaleState state = context.scaleState;
        pendingScale *= scale;
        int level = state.level;
        while (pendingScale >= 2.0f && level < MAX_ZOOM) {
            pendingScale /= 2.0f;
            level++;
        }
        while (pendingScale <= 0.5f && level > MIN_ZOOM) {
            pendingScale *= 2.0f;
            level--;
        }
        zoomTo(level, pivot);
    }

    /** Sets the level, keeping the geographic point under the pivot in place. */
    void zoomTo(int level, PointF pivot) {
        ScaleState state = context.scaleState;
        if (level == state.level) {
            return;
        }
        ScreenPoint anchor = state.screenToPoint(pivot, state.centre, state.screenCentre, state.scaleTable[state.level], state.mapSize);
        state.level = level;
        PointF moved = state.toScreenPoint(anchor, state.centre, state.screenCentre, state.scaleTable[level]);
        PointF centre = new PointF(state.screenCentre.x + moved.x - pivot.x, state.screenCentre.y + moved.y - pivot.y);
        moveCamera(state.screenToPoint(centre, state.centre, state.screenCentre, state.scaleTable[level], state.mapSize));
    }
}
