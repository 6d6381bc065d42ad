/*
 * Finishes a fit-bounds camera move: picks the highest level at which the bounds fit the given
 * size less the padding on each side, then moves the centre to the bounds' centre over the given
 * time, and hands finish or cancel on to the caller's callback.
 */
package com.tencent.mapsdk.engine;

import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.map.CancelableCallback;

final class BoundsAnimationCallback implements CancelableCallback {
    private final MapRenderer renderer;
    private final LatLngBounds bounds;
    private final int width;
    private final int height;
    private final int padding;
    private final long time;
    private final CancelableCallback callback;

    BoundsAnimationCallback(MapRenderer renderer, LatLngBounds bounds, int width, int height, int padding, long time, CancelableCallback callback) {
        this.renderer = renderer;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
        this.padding = padding;
        this.time = time;
        this.callback = callback;
    }

    @Override
    public void onFinish() {
        ScreenPoint southwest = CameraUpdater.toScreenPoint(bounds.getSouthwest());
        ScreenPoint northeast = CameraUpdater.toScreenPoint(bounds.getNortheast());
        double spanX = ScaleState.mercatorX(northeast) - ScaleState.mercatorX(southwest);
        double spanY = ScaleState.mercatorY(northeast) - ScaleState.mercatorY(southwest);
        MapStateController controller = renderer.mapController.stateController;
        double[] scaleTable = renderer.mapController.scaleState.scaleTable;
        int level = controller.getMaxZoomLevel();
        while (level > controller.getMinZoomLevel()
                && (spanX / scaleTable[level] > width - 2 * padding || spanY / scaleTable[level] > height - 2 * padding)) {
            level--;
        }
        renderer.gestureHandler.setZoomLevel(level);
        LatLng centre = new LatLng((bounds.getSouthwest().getLatitude() + bounds.getNortheast().getLatitude()) / 2,
                (bounds.getSouthwest().getLongitude() + bounds.getNortheast().getLongitude()) / 2);
        renderer.gestureHandler.animateCamera(CameraUpdater.toScreenPoint(centre), (int) time);
        if (callback != null) {
            callback.onFinish();
        }
    }

    @Override
    public void onCancel() {
        if (callback != null) {
            callback.onCancel();
        }
    }
}
