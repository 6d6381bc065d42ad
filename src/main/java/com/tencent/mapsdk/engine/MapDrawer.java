/*
 * Draws one frame of the map: the 256-pixel tiles that cover the view at the current level (tile
 * x wraps around the world, y stays within it), then the shape layers, then the markers. Tiles
 * not in the TileCache leave the background showing and are asked of the tile loader, once per
 * change of the missing set. drawFrame reports whether every visible tile was drawn.
 */
package com.tencent.mapsdk.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;

final class MapDrawer {
    static final int TILE_SIZE = 256;
    private final MapContext context;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /** Keys of the tiles last asked for. */
    private String requested = "";
    /** Tiles of the last frame, drawn or missing, in drawing order. */
    final ArrayList<TileInfo> visibleTiles = new ArrayList<>();

    MapDrawer(MapContext context) {
        this.context = context;
    }

    boolean drawFrame(Canvas canvas) {
        ScaleState state = context.scaleState;
        int zoom = state.level;
        double resolution = state.scaleTable[zoom];
        int tiles = 1 << zoom;
        double centreX = (ScaleState.mercatorX(state.centre) + ScaleState.HALF_WORLD) / resolution;
        double centreY = (ScaleState.HALF_WORLD - ScaleState.mercatorY(state.centre)) / resolution;
        double left = centreX - state.screenCentre.x;
        double top = centreY - state.screenCentre.y;
        int firstX = (int) Math.floor(left / TILE_SIZE);
        int lastX = (int) Math.floor((left + state.mapSize.x - 1) / TILE_SIZE);
        int firstY = Math.max(0, (int) Math.floor(top / TILE_SIZE));
        int lastY = Math.min(tiles - 1, (int) Math.floor((top + state.mapSize.y - 1) / TILE_SIZE));
        ArrayList<TileInfo> missing = new ArrayList<>();
        StringBuilder keys = new StringBuilder();
        visibleTiles.clear();
        for (int y = firstY; y <= lastY; y++) {
            for (int x = firstX; x <= lastX; x++) {
                TileInfo tile = new TileInfo(Math.floorMod(x, tiles), y, zoom);
                visibleTiles.add(tile);
                Bitmap bitmap = TileCache.get(tile);
                if (bitmap == null) {
                    missing.add(tile);
                    keys.append(tile.key()).append(' ');
                    continue;
                }
                float screenX = (float) (x * TILE_SIZE - left);
                float screenY = (float) (y * TILE_SIZE - top);
                canvas.drawBitmap(bitmap, null, new RectF(screenX, screenY, screenX + TILE_SIZE, screenY + TILE_SIZE), paint);
            }
        }
        if (!missing.isEmpty() && !requested.contentEquals(keys)) {
            requested = keys.toString();
            context.renderer.load(missing);
        }
        context.layerManager.draw(canvas);
        context.view.overlayManager.drawOverlays(canvas);
        return missing.isEmpty();
    }
}
