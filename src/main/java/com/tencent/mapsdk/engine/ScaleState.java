/*
 * The camera's projection state: the map centre (centre, in microdegrees), the zoom level, the
 * screen point the centre shows at (screenCentre) and the view size (mapSize). Positions go through
 * spherical Web Mercator: scaleTable[z] is the metres per pixel of zoom z at the equator for
 * 256-pixel tiles.
 */
package com.tencent.mapsdk.engine;

import android.graphics.Point;
import android.graphics.PointF;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

final class ScaleState {
    static final double EARTH_RADIUS = 6378137.0D;
    static final double HALF_WORLD = Math.PI * EARTH_RADIUS;
    static final double MAX_LATITUDE = 85.05112878D;

    final double[] scaleTable = new double[23];
    ScreenPoint centre = new ScreenPoint(39908692, 116397477);
    Point screenCentre = new Point();
    Point mapSize = new Point();
    int level = 10;
    /** The camera state an animated move is heading for. */
    CameraState target;
    Interpolator interpolator = new DecelerateInterpolator();

    ScaleState() {
        for (int z = 0; z < scaleTable.length; z++) {
            scaleTable[z] = 2 * HALF_WORLD / 256 / (1 << z);
        }
    }

    static double mercatorX(ScreenPoint point) {
        return Math.toRadians(point.longitudeE6 / 1E6) * EARTH_RADIUS;
    }

    static double mercatorY(ScreenPoint point) {
        double latitude = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, point.latitudeE6 / 1E6));
        return EARTH_RADIUS * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    /**
     * Keeps a point on the map: latitude within Mercator's range, longitude wrapped into -180..180.
     */
    static ScreenPoint projectPoint(ScreenPoint point) {
        long latitude = Math.max(-(long) (MAX_LATITUDE * 1E6), Math.min((long) (MAX_LATITUDE * 1E6), point.latitudeE6));
        long longitude = Math.floorMod(point.longitudeE6 + 180000000L, 360000000L) - 180000000L;
        return new ScreenPoint(latitude, longitude);
    }

    /**
     * Screen position of a geographic point, for a map centred on centre shown at screenCentre
     * with the given metres per pixel.
     */
    PointF toScreenPoint(ScreenPoint geo, ScreenPoint centre, Point screenCentre, double resolution) {
        float x = (float) ((mercatorX(geo) - mercatorX(centre)) / resolution + screenCentre.x);
        float y = (float) ((mercatorY(centre) - mercatorY(geo)) / resolution + screenCentre.y);
        return new PointF(x, y);
    }

    /**
     * The inverse of toScreenPoint, for a view of size mapSize.
     */
    ScreenPoint screenToPoint(PointF screen, ScreenPoint centre, Point screenCentre, double resolution, Point mapSize) {
        double x = mercatorX(centre) + (screen.x - screenCentre.x) * resolution;
        double y = mercatorY(centre) - (screen.y - screenCentre.y) * resolution;
        double longitude = Math.toDegrees(x / EARTH_RADIUS);
        double latitude = Math.toDegrees(2 * Math.atan(Math.exp(y / EARTH_RADIUS)) - Math.PI / 2);
        return projectPoint(new ScreenPoint(Math.round(latitude * 1E6), Math.round(longitude * 1E6)));
    }

    /** Metres per pixel at a latitude, at the current level. */
    double getResolution(double latitude) {
        return scaleTable[level] * Math.cos(Math.toRadians(latitude));
    }

    /** Metres per pixel at the centre. */
    double getMetersPerPixel() {
        return getResolution(centre.latitudeE6 / 1E6);
    }

    void setCenter(Point screenCentre) {
        this.screenCentre = screenCentre;
    }

    /** Fills an unset (Long.MIN_VALUE) coordinate with the centre's. */
    ScreenPoint convert(ScreenPoint point) {
        long latitude = point.latitudeE6 == Long.MIN_VALUE ? centre.latitudeE6 : point.latitudeE6;
        long longitude = point.longitudeE6 == Long.MIN_VALUE ? centre.longitudeE6 : point.longitudeE6;
        return new ScreenPoint(latitude, longitude);
    }

    /**
     * Moves the centre by target minus source pixels at the given level: the point that showed
     * there becomes the centre.
     */
    void applyScroll(PointF source, PointF target, int zoom) {
        PointF moved = new PointF(screenCentre.x + target.x - source.x, screenCentre.y + target.y - source.y);
        centre = screenToPoint(moved, centre, screenCentre, scaleTable[zoom], mapSize);
    }
}
