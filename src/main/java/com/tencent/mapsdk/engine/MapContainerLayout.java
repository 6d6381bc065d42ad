/*
 * The map's container: the renderer, tile, compass, scale bar and overlay views fill it, and views
 * with a geographic MapLayoutParams position (the info window) follow that point on the map.
 */
package com.tencent.mapsdk.engine;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

final class MapContainerLayout extends ViewGroup {
    private final MapRenderer renderer;

    MapContainerLayout(Context context, MapRenderer renderer) {
        super(context);
        this.renderer = renderer;
    }

    void invalidateLayout() {
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params instanceof MapLayoutParams && ((MapLayoutParams) params).position != null) {
                MapLayoutParams mapParams = (MapLayoutParams) params;
                Point point = renderer.mapController.projection.toScreenPoint(CameraUpdater.toScreenPoint(mapParams.position), null);
                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight();
                int left = point.x + mapParams.x - width / 2;
                int top = point.y + mapParams.y - height;
                child.layout(left, top, left + width, top + height);
            } else {
                child.layout(0, 0, r - l, b - t);
            }
        }
    }
}
