/*
 * The map's scale bar and compass settings, as MapController sets them up.
 */
package com.tencent.mapsdk.engine;

public final class UiSettings {
    private final UiSettingsDelegate delegate;

    UiSettings(UiSettingsDelegate delegate) {
        this.delegate = delegate;
    }

    public void init() {
        delegate.init();
    }

    public void setMode(int mode) {
        delegate.setMode(mode);
    }

    public void setEnabled(boolean enabled) {
        delegate.setEnabled(enabled);
    }

    public void setGravity(int gravity) {
        delegate.setGravity(gravity);
    }
}
