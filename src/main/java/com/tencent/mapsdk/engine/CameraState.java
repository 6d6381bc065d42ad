/*
 * One camera change, read by MapRenderer.animateCamera and CameraUpdater by its updateType:
 * 2 zoom in, 3 move to cameraPosition's target, 5 zoom out, 6 zoom to zoom, 7 zoom by zoomAmount
 * at pivot, 8 scroll by deltaX/deltaY pixels, 9 move to cameraPosition (target and zoom),
 * 10 fit bounds into the view, 11 fit bounds into viewWidth x viewHeight.
 */
package com.tencent.mapsdk.engine;

import android.graphics.Point;

import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.LatLngBounds;

public final class CameraState {
    int updateType;
    float deltaX;
    float deltaY;
    float zoom;
    float zoomAmount;
    Point pivot;
    CameraPosition cameraPosition;
    LatLngBounds bounds;
    int padding;
    int viewWidth;
    int viewHeight;

    public static CameraState fromLatLngZoom(LatLng target, float zoom) {
        CameraState state = new CameraState();
        state.updateType = 9;
        state.cameraPosition = new CameraPosition(target, zoom);
        return state;
    }

    public static CameraState zoomTo(float zoom) {
        CameraState state = new CameraState();
        state.updateType = 6;
        state.zoom = zoom;
        return state;
    }
}
