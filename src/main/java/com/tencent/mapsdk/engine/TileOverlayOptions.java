/*
 * Options of a tile overlay layer; the renderer has no tile overlays (MapDelegate.addTileOverlay
 * is unsupported there).
 */
package com.tencent.mapsdk.engine;

public final class TileOverlayOptions {
}
