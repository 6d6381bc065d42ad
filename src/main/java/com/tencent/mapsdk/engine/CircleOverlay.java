/*
 * A circle layer: a centre and a radius in metres, filled and stroked; the radius becomes pixels
 * at the centre's latitude.
 */
package com.tencent.mapsdk.engine;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.tencent.mapsdk.raster.model.LatLng;

final class CircleOverlay implements Overlay {
    private final MapRenderer mapRenderer;
    private final String name = GeoUtil.createId("Circle");
    private LatLng center;
    private double radius;
    private float strokeWidth;
    private int strokeColor;
    private int fillColor;
    private float zIndex;
    private boolean visible = true;

    CircleOverlay(MapRenderer mapRenderer) {
        this.mapRenderer = mapRenderer;
    }

    void setCenter(LatLng center) {
        this.center = center;
        mapRenderer.postInvalidate();
    }

    void setRadius(double radius) {
        this.radius = radius;
        mapRenderer.postInvalidate();
    }

    void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        mapRenderer.postInvalidate();
    }

    void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        mapRenderer.postInvalidate();
    }

    void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        mapRenderer.postInvalidate();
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
        mapRenderer.refreshOverlays();
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
        mapRenderer.postInvalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        if (center == null || radius <= 0) {
            return;
        }
        MapContext context = mapRenderer.mapController;
        Point point = context.projection.toScreenPoint(CameraUpdater.toScreenPoint(center), null);
        float pixels = (float) (radius / context.scaleState.getResolution(center.getLatitude()));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        canvas.drawCircle(point.x, point.y, pixels, paint);
        if (strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.drawCircle(point.x, point.y, pixels, paint);
        }
    }
}
