/*
 * A ground image layer: an image stretched over its bounds, or placed at a position with a
 * width and height in metres about its anchor (rebuild turns those into bounds; updateBounds
 * takes the position from the bounds). Transparency 0 is opaque, 1 invisible.
 */
package com.tencent.mapsdk.engine;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;

import com.tencent.mapsdk.raster.model.BitmapDescriptor;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.LatLngBounds;

final class ImageOverlay implements Overlay {
    private static final double METRES_PER_DEGREE = 111319.49D;
    final MapRenderer mapView;
    private final String name = GeoUtil.createId("GroundOverlay");
    BitmapDescriptor image;
    LatLng position;
    LatLngBounds bounds;
    float width;
    float height;
    float anchorU = 0.5f;
    float anchorV = 0.5f;
    float transparency;
    private float zIndex;
    private boolean visible = true;

    ImageOverlay(MapRenderer mapView) {
        this.mapView = mapView;
    }

    void rebuild() {
        if (position == null || width <= 0 || height <= 0) {
            return;
        }
        double latSpan = height / METRES_PER_DEGREE;
        double lonSpan = width / (METRES_PER_DEGREE * Math.cos(Math.toRadians(position.getLatitude())));
        double south = position.getLatitude() - (1 - anchorV) * latSpan;
        double west = position.getLongitude() - anchorU * lonSpan;
        bounds = LatLngBounds.builder().include(new LatLng(south, west)).include(new LatLng(south + latSpan, west + lonSpan)).build();
    }

    void updateBounds() {
        if (bounds == null) {
            return;
        }
        LatLng southwest = bounds.getSouthwest();
        LatLng northeast = bounds.getNortheast();
        position = new LatLng(northeast.getLatitude() - anchorV * (northeast.getLatitude() - southwest.getLatitude()),
                southwest.getLongitude() + anchorU * (northeast.getLongitude() - southwest.getLongitude()));
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public float getZIndex() {
        return zIndex;
    }

    @Override
    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        mapView.refreshOverlays();
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
        mapView.postInvalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        if (image == null || image.getBitmap() == null || bounds == null) {
            return;
        }
        Projection projection = mapView.mapController.projection;
        Point southwest = projection.toScreenPoint(CameraUpdater.toScreenPoint(bounds.getSouthwest()), null);
        Point northeast = projection.toScreenPoint(CameraUpdater.toScreenPoint(bounds.getNortheast()), null);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(Math.round((1 - transparency) * 255));
        canvas.drawBitmap(image.getBitmap(), null, new RectF(southwest.x, northeast.y, northeast.x, southwest.y), paint);
    }
}
