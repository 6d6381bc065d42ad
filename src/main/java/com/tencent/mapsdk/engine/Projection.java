/*
 * Converts between ScreenPoint geographic coordinates and screen pixels through the shared
 * MapContext's scale state. The current zoom level from the map controller picks the scale, and
 * the scale state's centre is the reference. toScreenPoint and fromScreenPoint are the two
 * directions, and the distance methods divide by a resolution from the same state.
 */
package com.tencent.mapsdk.engine;

import android.graphics.Point;
import android.graphics.PointF;

final class Projection implements Overlay {
    private MapContext context;

    Projection(MapContext mapContext) {
        this.context = mapContext;
    }

    /**
     * Divides the distance by the resolution the scale state gives for the first argument.
     */
    public final float toPixelDistance(double latitude, double distance) {
        return (float) (distance / this.context.scaleState.getResolution(latitude));
    }

    /**
     * Same division as above, but with the current resolution.
     */
    public final float metersToPixels(float distance) {
        return (float) (distance / this.context.scaleState.getMetersPerPixel());
    }

    /**
     * Unprojects the bottom-left and top-right screen corners. It returns their absolute
     * difference along y or x, giving the visible span in ScreenPoint units.
     */
    final int getPixelSpan(boolean vertical) {
        ScreenPoint bottomLeft = fromScreenPoint(0, MapController2.screenHeight());
        ScreenPoint topRight = fromScreenPoint(MapController2.screenWidth(), 0);
        if (vertical) {
            return Math.abs((int) bottomLeft.latitudeE6 - (int) topRight.latitudeE6);
        }
        return Math.abs((int) bottomLeft.longitudeE6 - (int) topRight.longitudeE6);
    }

    @Override
    public final Point toScreenPoint(ScreenPoint source, Point out) {
        int zoomLevel = this.context.stateController.getZoomLevel();
        PointF pointF = this.context.scaleState.toScreenPoint(source, this.context.scaleState.centre, this.context.scaleState.screenCentre, this.context.scaleState.scaleTable[zoomLevel]);
        // Adding 0.5 before truncation rounds non-negative values to the nearest integer. For
        // negatives it truncates toward zero, so −1.7 gives −1.
        int screenX = (int) (pointF.x + 0.5D);
        Point result = new Point(screenX, (int) (pointF.y + 0.5D));
        // The caller's point is filled when given, and a new Point is returned either way.
        if (out != null) {
            out.x = result.x;
            out.y = result.y;
        }
        return result;
    }

    public final ScreenPoint fromScreenPoint(int x, int y) {
        int zoomLevel = this.context.stateController.getZoomLevel();
        PointF point = new PointF(x, y);
        return this.context.scaleState.screenToPoint(point, this.context.scaleState.centre, this.context.scaleState.screenCentre, this.context.scaleState.scaleTable[zoomLevel], this.context.scaleState.mapSize);
    }
}
