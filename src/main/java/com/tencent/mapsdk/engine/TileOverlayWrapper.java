/*
 * A handle on a tile overlay layer.
 */
package com.tencent.mapsdk.engine;

public final class TileOverlayWrapper {
    private final Overlay delegate;

    TileOverlayWrapper(Overlay delegate) {
        this.delegate = delegate;
    }
}
