/*
 * A polygon layer: its points, filled and stroked.
 */
package com.tencent.mapsdk.engine;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.tencent.mapsdk.raster.model.LatLng;

import java.util.ArrayList;
import java.util.List;

final class PolygonOverlay implements Overlay {
    private final MapRenderer mapRenderer;
    private final String name = GeoUtil.createId("Polygon");
    private List points = new ArrayList<>();
    private float strokeWidth;
    private int strokeColor;
    private int fillColor;
    private float zIndex;
    private boolean visible = true;

    PolygonOverlay(MapRenderer mapRenderer) {
        this.mapRenderer = mapRenderer;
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
    public void setPoints(List latLngs) {
        this.points = latLngs == null ? new ArrayList<>() : new ArrayList<>(latLngs);
        mapRenderer.postInvalidate();
    }

    @Override
    public List getPoints() {
        return points;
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
        if (points.size() < 3) {
            return;
        }
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            Point point = mapRenderer.mapController.projection.toScreenPoint(CameraUpdater.toScreenPoint((LatLng) points.get(i)), null);
            if (i == 0) {
                path.moveTo(point.x, point.y);
            } else {
                path.lineTo(point.x, point.y);
            }
        }
        path.close();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        canvas.drawPath(path, paint);
        if (strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.drawPath(path, paint);
        }
    }
}
