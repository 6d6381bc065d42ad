/*
 * The tile layer's place in the container, above the renderer (which draws the tiles); it takes
 * no touches or focus, so gestures reach the renderer.
 */
package com.tencent.mapsdk.engine;

import android.content.Context;
import android.view.View;

final class MapTileView extends View {
    MapTileView(Context context) {
        super(context);
    }

    void prepare() {
        setClickable(false);
        setFocusable(false);
    }
}
