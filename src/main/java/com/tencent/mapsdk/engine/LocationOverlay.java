/*
 * The renderer's gesture switches: scroll (which also gates fling and pinch, read as isEnabled),
 * zoom by tap (isClickable) and rotate; the compass's visibility and rotation; isVisible tells
 * whether the scale bar is shown, so zoom changes refresh it.
 */
package com.tencent.mapsdk.engine;

import android.view.View;

final class LocationOverlay implements Overlay {
    private final MapRenderer renderer;
    private boolean scrollEnabled = true;
    private boolean zoomEnabled = true;
    private boolean rotateEnabled = true;

    LocationOverlay(MapRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void setScrollGesturesEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    @Override
    public void setZoomGesturesEnabled(boolean enabled) {
        zoomEnabled = enabled;
    }

    @Override
    public void setRotateGesturesEnabled(boolean enabled) {
        rotateEnabled = enabled;
    }

    @Override
    public void setCompassEnabled(boolean enabled) {
        renderer.compassView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCompassRotation(int rotation) {
        renderer.setCompassRotation(rotation);
    }

    @Override
    public boolean isEnabled() {
        return scrollEnabled;
    }

    @Override
    public boolean isClickable() {
        return zoomEnabled;
    }

    @Override
    public boolean isVisible() {
        return renderer.scaleBarView.getVisibility() == View.VISIBLE;
    }
}
