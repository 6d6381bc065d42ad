/*
 * Stores a polyline as engine pixel coordinates converted from latitude/longitude, and draws them
 * onto a `Canvas` as a stroked path. `setPoints` does the conversion: plain lines map each
 * distinct point, while geodesic lines bend each segment into a sampled arc. The raw `LatLng` list
 * is also kept, but only when the line is geodesic or dashed. `getPoints` returns that list or
 * rebuilds coordinates from the pixels. `setPoints` reads the geodesic and dashed flags and their
 * setters do not rebuild the points, so those flags must be set before the points.
 */
package com.tencent.mapsdk.engine;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.LatLngBounds;
import com.tencent.mapsdk.raster.model.LatLngBoundsBuilder;

import java.util.ArrayList;
import java.util.List;

final class PolylineOverlay implements Overlay {

    /**
     * Lazily generated name; it keys removal from the layer manager and `isSameOverlay`
     * comparisons.
     */
    private String id;

    /**
     * Caller's `LatLng` list, assigned only when geodesic or dashed is set at the time of
     * `setPoints`.
     */
    private List points = new ArrayList<>();

    private boolean dashed = false;

    /**
     * Engine pixel coordinates actually drawn; for geodesic lines this includes the sampled arc
     * points.
     */
    private List pixelPoints = new ArrayList<>();

    private boolean geodesic = false;

    /**
     * Opaque black (`0xFF000000`) by default.
     */
    private int color = -16777216;

    private float width = 10f;

    private float alpha = 0f;

    private boolean visible = true;
    private float zIndex = 0f;
    /**
     * Null while there are no points; `hasBounds` reports this.
     */
    private LatLngBounds bounds = null;

    private MapRenderer mapRenderer;

    protected PolylineOverlay(MapRenderer mapRenderer) {
        this.mapRenderer = mapRenderer;
        // `id` is still null here, so this generates and stores a fresh name.
        id = getName();
    }

    @Override
    public final float getAlpha() {
        return alpha;
    }

    @Override
    public final int identityHash() {
        return super.hashCode();
    }

    @Override
    public final String getName() {
        if (id == null) {
            id = GeoUtil.createId("Polyline");
        }
        return id;
    }

    @Override
    public final List getPoints() {
        // Without a stored `LatLng` list, coordinates are rebuilt from each non-null pixel point
        // through `pixelToLatLng`.
        if (!geodesic && !dashed) {
            if (pixelPoints == null)
                return null;
            List result = new ArrayList<>();
            for (Object obj : pixelPoints) {
                PixelPoint pixelPoint = (PixelPoint) obj;
                if (pixelPoint == null) {
                    continue;
                }
                GeoPoint geoPoint = new GeoPoint();
                MapRenderer.pixelToLatLng(pixelPoint.x, pixelPoint.y, geoPoint);
                result.add(new LatLng(geoPoint.latitude, geoPoint.longitude));
            }
            return result;
        } else {
            return points;
        }
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void removeFromMap() {
        mapRenderer.mapController.layerManager.remove(getName());
    }

    @Override
    public final void setAlpha(float alpha) {
        this.alpha = alpha;
        mapRenderer.refreshOverlays();
        mapRenderer.postInvalidate();
    }

    @Override
    public final void setPoints(List latLngs) {
        // Keeps the caller's list reference itself, and only in geodesic or dashed mode.
        if (geodesic || dashed) {
            points = latLngs;
        }
        // Null or empty input leaves no pixels and null bounds, so nothing is drawn and
        // `hasBounds` returns false.
        if (latLngs == null || latLngs.size() == 0) {
            pixelPoints.clear();
            bounds = null;
            return;
        }
        LatLngBoundsBuilder builder = LatLngBounds.builder();
        pixelPoints.clear();
        if (latLngs != null) {
            LatLng previous = null;
            for (Object obj : latLngs) {
                LatLng current = (LatLng) obj;
                // `previous` only advances past accepted points, so input A, A, B yields A, B;
                // nulls are skipped the same way.
                if (current == null || current.equals(previous)) {
                    continue;
                }
                // Straight mode converts each point once and adds it to the bounds.
                if (!geodesic) {
                    PixelPoint pixelPoint = new PixelPoint();
                    mapRenderer.latLngToPoint(current.getLatitude(), current.getLongitude(), pixelPoint);
                    pixelPoints.add(pixelPoint);
                    builder.include(current);
                } else if (previous != null) {
                    // Segments whose longitudes differ by under 0.01 degrees stay straight; both
                    // endpoints are appended, so a vertex shared by two such segments appears
                    // twice.
                    if (Math.abs(current.getLongitude() - previous.getLongitude()) < 0.01D) {
                        PixelPoint previousPoint = new PixelPoint();
                        mapRenderer.latLngToPoint(previous.getLatitude(), previous.getLongitude(), previousPoint);
                        pixelPoints.add(previousPoint);
                        builder.include(previous);

                        PixelPoint currentPoint = new PixelPoint();
                        mapRenderer.latLngToPoint(current.getLatitude(), current.getLongitude(), currentPoint);
                        pixelPoints.add(currentPoint);
                        builder.include(current);
                    } else {
                        // Bend the segment into an arc through a control point beside its midpoint
                        List arcPoints = pixelPoints;
                        // The longitude difference in radians sets how far the arc bows; 90
                        // degrees gives π/2.
                        double arcAngle = Math.abs(previous.getLongitude() - current.getLongitude()) * Math.PI / 180D;
                        LatLng middle = new LatLng((current.getLatitude() + previous.getLatitude()) / 2D, (current.getLongitude() + previous.getLongitude()) / 2D);
                        builder.include(previous).include(middle).include(current);
                        // The sign of the midpoint's latitude picks the side of the chord the
                        // control point lies on.
                        int side = middle.getLatitude() > 0.0D ? 1 : -1;
                        PixelPoint startPoint = new PixelPoint();
                        mapRenderer.latLngToPoint(previous.getLatitude(), previous.getLongitude(), startPoint);
                        PixelPoint endPoint = new PixelPoint();
                        mapRenderer.latLngToPoint(current.getLatitude(), current.getLongitude(), endPoint);
                        PixelPoint middlePoint = new PixelPoint();
                        mapRenderer.latLngToPoint(middle.getLatitude(), middle.getLongitude(), middlePoint);
                        double cosHalfAngle = Math.cos(arcAngle * 0.5D);
                        // Perpendicular distance from midpoint to control point is half the chord
                        // times tan(half angle); a 200-pixel chord at 90 degrees gives 100 × tan
                        // 45° = 100.
                        double offset = Math.hypot(startPoint.x - endPoint.x, startPoint.y - endPoint.y) * 0.5D * Math.tan(arcAngle * 0.5D);
                        double dx = endPoint.x - startPoint.x;
                        double dy = endPoint.y - startPoint.y;
                        PixelPoint controlPoint = new PixelPoint();
                        // Dividing by sqrt(dy²/dx² + 1) equals multiplying by |dx|/chord, turning
                        // the distance into its vertical component.
                        offset = (double) side * offset / Math.sqrt((dy * dy) / (dx * dx) + 1D);
                        double middleY = middlePoint.y;
                        controlPoint.y = (int) (offset + middleY);
                        middleY = middlePoint.y - controlPoint.y;
                        // The x shift of −Δy·dy/dx keeps the control point on the line through the
                        // midpoint perpendicular to the chord.
                        controlPoint.x = (int) (middleY * dy / dx + (double) middlePoint.x);
                        List controlPoints = new ArrayList<>();
                        controlPoints.add(startPoint);
                        controlPoints.add(controlPoint);
                        controlPoints.add(endPoint);
                        // Appends 11 samples, both segment endpoints included.
                        addArcPoints(controlPoints, arcPoints, cosHalfAngle);
                    }
                }
                previous = current;
            }

        }
        // For geodesic lines the bounds include each segment's midpoint as well as its endpoints.
        bounds = builder.build();
    }

    @Override
    public final boolean isVisible() {
        return visible;
    }

    @Override
    public final void setVisible(boolean visible) {
        this.visible = visible;
        mapRenderer.refreshOverlays();
        mapRenderer.postInvalidate();
    }

    @Override
    public final float getZIndex() {
        return zIndex;
    }

    @Override
    public final void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        mapRenderer.refreshOverlays();
    }

    @Override
    public final boolean hasBounds() {
        return bounds != null;
    }

    @Override
    public final boolean isSameOverlay(Overlay other) {
        if (equals(other)) {
            return true;
        }
        // Two overlays match if they are the same object or share a name.
        return other.getName().equals(getName());
    }

    @Override
    public final float getStrokeWidth() {
        return width;
    }

    @Override
    public final int getColor() {
        return color;
    }

    @Override
    public final void setDashed(boolean dashed) {
        this.dashed = dashed;
        mapRenderer.postInvalidate();
    }

    @Override
    public final void setWidth(float width) {
        this.width = width;
        mapRenderer.postInvalidate();
    }

    @Override
    public final void setColor(int color) {
        this.color = color;
        mapRenderer.postInvalidate();
    }

    @Override
    public final void setGeodesic(boolean geodesic) {
        // Only the flag changes; existing pixel points keep their current shape until `setPoints`
        // runs again.
        if (this.geodesic != geodesic) {
            this.geodesic = geodesic;
        }
        mapRenderer.postInvalidate();
    }

    @Override
    public final boolean isDashed() {
        return dashed;
    }

    @Override
    public final boolean isGeodesic() {
        return geodesic;
    }

    // Samples a rational quadratic Bezier curve over the three control points, weighted by cosAngle
    private static void addArcPoints(List pointList, List pixelPointList, double cosAngle) {
        // Needs exactly start, control and end; any other count appends nothing.
        if (pointList.size() != 3) {
            return;
        }
        
        int step = 0;
        // `step` runs 0 through 10, so t takes 0, 0.1, …, 1.0, giving 11 points; the loop returns
        // once `step` reaches 11.
        int steps = 10;
        do {
            if (step > steps)
            {
                return;
            }
            float t = (float) step * 1.0F / (float) steps;
            PixelPoint pixelPoint = new PixelPoint();
            double oneMinusT = 1.0D - (double) t;
            double startWeight = oneMinusT * oneMinusT;
            double controlWeight = t * 2.0F * oneMinusT;
            float tSquared = t * t;
            double endWeight = tSquared;
            double pa0 = ((PixelPoint) pointList.get(0)).x;
            double pa1 = ((PixelPoint) pointList.get(1)).x;
            double pa2 = ((PixelPoint) pointList.get(2)).x * tSquared;
            pa0 *= startWeight;

            double pb0 = ((PixelPoint) pointList.get(0)).y;
            double pb1 = ((PixelPoint) pointList.get(1)).y;
            double pb2 = ((PixelPoint) pointList.get(2)).y * tSquared;
            pb0 *= startWeight;

            // The control weight is scaled by `cosAngle` and the sum is normalised by all three
            // weights. At t = 0.5 with cos 45° ≈ 0.707, the weights are 0.25, 0.354 and 0.25, with
            // denominator 0.854. Results are truncated to whole pixels.
            double denominator = startWeight + controlWeight * cosAngle + endWeight;
            pixelPoint.x = (int) ((pa0 + pa1 * controlWeight * cosAngle + pa2) / denominator);
            pixelPoint.y = (int) ((pb0 + pb1 * controlWeight * cosAngle + pb2) / denominator);
            pixelPointList.add(pixelPoint);
            step++;
        } while (true);
    }

    @Override
    public final void draw(Canvas canvas) {
        // Nothing is drawn for no points or a width of zero or less.
        if ((pixelPoints == null) || (pixelPoints.size() == 0) || (width <= 0)) {
            return;
        }
        Path path = new Path();


        // Each pixel point is handed to `ScreenPoint` as (y, x) and projected through the
        // controller's projection to canvas coordinates.
        ScreenPoint screenPoint = new ScreenPoint(((PixelPoint) pixelPoints.get(0)).y, ((PixelPoint) pixelPoints.get(0)).x);
        Point firstPoint = new Point();
        firstPoint = mapRenderer.mapController.projection.toScreenPoint(screenPoint,firstPoint);
        path.moveTo(firstPoint.x, firstPoint.y);
        for (int i = 1; i < pixelPoints.size(); ++i) {
            ScreenPoint point = new ScreenPoint(((PixelPoint) pixelPoints.get(i)).y, ((PixelPoint) pixelPoints.get(i)).x);
            Point nextPoint = new Point();
            nextPoint = mapRenderer.mapController.projection.toScreenPoint(point, nextPoint);
            path.lineTo(nextPoint.x, nextPoint.y);
        }

        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(width);
        paint.setStyle(Paint.Style.STROKE);
        if (dashed) {
            // The width is truncated before scaling: width 10 gives 30 on, 10 off; width 2.5 gives
            // 6 on, 2 off; the phase is 1.
            paint.setPathEffect(new DashPathEffect(new float[]{(int) width * 3, (int) width, (int) width * 3, (int) width}, 1f));
        }
        canvas.drawPath(path, paint);

    }
}
