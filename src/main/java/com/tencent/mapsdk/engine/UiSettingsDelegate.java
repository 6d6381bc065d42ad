/*
 * The renderer's scale bar and compass settings behind UiSettings.
 */
package com.tencent.mapsdk.engine;

final class UiSettingsDelegate {
    private final MapRenderer renderer;

    UiSettingsDelegate(MapRenderer renderer) {
        this.renderer = renderer;
    }

    /** Computes the scale bar's labels for the current level. */
    void init() {
        MapRenderer.updateScaleBar(renderer);
    }

    /** Scale bar position: 0 left, 1 centre, 2 right. */
    void setMode(int mode) {
        renderer.setScaleBarAlpha(mode);
    }

    void setEnabled(boolean enabled) {
        renderer.setScaleBarVisible(enabled);
    }

    /** Compass corner: 0 top left, 1 top right. */
    void setGravity(int gravity) {
        renderer.compassView.gravity = gravity;
        renderer.compassView.invalidate();
    }
}
