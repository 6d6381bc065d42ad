/*
 * Engine-wide display settings: the density factor picked from the screen's dpi, the switches for
 * touch and drag scrolling, and the display mode and its scale.
 */
package com.tencent.mapsdk.engine;

final class Dimens {
    static float density = 1.0f;
    /** Drag scrolling through MapKeyHandler.scrollBy. */
    static boolean debug = true;
    static boolean touchEnabled = true;
    static int displayMode = 1;
    static float scale = 1.0f;

    private Dimens() {
    }
}
