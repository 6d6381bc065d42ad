/*
 * Applies a CameraState at once, without animation, through the renderer's key and gesture
 * handler; states it has no immediate form for go to the renderer's MapState.
 */
package com.tencent.mapsdk.engine;

import com.tencent.mapsdk.raster.model.LatLng;

final class CameraUpdater {
    private final MapRenderer renderer;

    CameraUpdater(MapRenderer renderer) {
        this.renderer = renderer;
    }

    void update(CameraState state) {
        MapKeyHandler handler = renderer.gestureHandler;
        int level = renderer.mapController.stateController.getZoomLevel();
        switch (state.updateType) {
            case 2:
                handler.setZoomLevel(level + 1);
                break;
            case 5:
                handler.setZoomLevel(level - 1);
                break;
            case 6:
                handler.setZoomLevel((int) state.zoom);
                break;
            case 8:
                handler.scrollBy((int) state.deltaX, (int) state.deltaY);
                break;
            case 9:
                handler.setZoomLevel((int) state.cameraPosition.getZoom());
                handler.moveCamera(toScreenPoint(state.cameraPosition.getTarget()));
                break;
            case 3:
                handler.moveCamera(toScreenPoint(state.cameraPosition.getTarget()));
                break;
            default:
                renderer.mapState.apply(state);
        }
    }

    static ScreenPoint toScreenPoint(LatLng latLng) {
        return new ScreenPoint(Math.round(latLng.getLatitude() * 1E6), Math.round(latLng.getLongitude() * 1E6));
    }
}
