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
    public final float toPixelDistance(double d, double distance) {
        return (float) (distance / this.context.scaleState.getResolution(d));
    }

    /**
     * Same division as above, but with the current resolution.
     */
    public final float scaleToMeters(float distance) {
        double d1 = distance;
        double d2 = this.context.scaleState.getMetersPerPixel();
        Double.isNaN(d1);
        return (float) (d1 / d2);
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
        int i = this.context.stateController.getZoomLevel();
        PointF pointF = this.context.scaleState.toScreenPoint(source, this.context.scaleState.centre, this.context.scaleState.screenCentre, this.context.scaleState.scaleTable[i]);
        double d = pointF.x;
        Double.isNaN(d);
        // Adding 0.5 before truncation rounds non-negative values to the nearest integer. For
        // negatives it truncates toward zero, so −1.7 gives −1.
        int j = (int) (d + 0.5D);
        double d1 = pointF.y;
        Double.isNaN(d1);
        Point result = new Point(j, (int) (d1 + 0.5D));
        // The caller's point is filled when given, and a new Point is returned either way.
        if (out != null) {
            out.x = result.x;
            out.y = result.y;
        }
        return result;
    }

    public final ScreenPoint fromScreenPoint(int x, int y) {
        int z = this.context.stateController.getZoomLevel();
        PointF point = new PointF(x, y);
        return this.context.scaleState.screenToPoint(point, this.context.scaleState.centre, this.context.scaleState.screenCentre, this.context.scaleState.scaleTable[z], this.context.scaleState.mapSize);
    }
}
