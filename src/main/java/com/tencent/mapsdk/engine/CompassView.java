/*
 * The compass: a needle icon drawn in a top corner (gravity 0 left, 1 right) and turned by the
 * map's rotation. The icon is drawn here (red and dark needle on a light disc; a dark disc over
 * the satellite layer), no art is loaded.
 */
package com.tencent.mapsdk.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

final class CompassView extends View {
    private static final int SIZE = 48;
    Bitmap icon;
    Bitmap shadow;
    /** The icon for the other map type, kept to swap back. */
    Bitmap iconCache;
    int rotation;
    int gravity;
    private boolean satellite;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    CompassView(Context context, MapRenderer mapRenderer) {
        super(context);
        icon = drawIcon(Color.WHITE);
        shadow = drawIcon(Color.argb(60, 0, 0, 0));
        iconCache = drawIcon(Color.DKGRAY);
    }

    private static Bitmap drawIcon(int discColor) {
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(discColor);
        canvas.drawCircle(SIZE / 2f, SIZE / 2f, SIZE / 2f - 1, paint);
        Path north = new Path();
        north.moveTo(SIZE / 2f, 4);
        north.lineTo(SIZE / 2f + 6, SIZE / 2f);
        north.lineTo(SIZE / 2f - 6, SIZE / 2f);
        north.close();
        paint.setColor(Color.RED);
        canvas.drawPath(north, paint);
        Path south = new Path();
        south.moveTo(SIZE / 2f, SIZE - 4);
        south.lineTo(SIZE / 2f + 6, SIZE / 2f);
        south.lineTo(SIZE / 2f - 6, SIZE / 2f);
        south.close();
        paint.setColor(Color.GRAY);
        canvas.drawPath(south, paint);
        return bitmap;
    }

    /** Swaps to the dark disc over the satellite layer and back. */
    void setSatelliteMode(boolean satellite) {
        if (satellite != this.satellite && icon != null && iconCache != null) {
            this.satellite = satellite;
            Bitmap swap = icon;
            icon = iconCache;
            iconCache = swap;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (icon == null) {
            return;
        }
        float margin = 10 * Dimens.density;
        float left = gravity == 1 ? getWidth() - margin - SIZE : margin;
        canvas.save();
        canvas.rotate(-rotation, left + SIZE / 2f, margin + SIZE / 2f);
        if (shadow != null) {
            canvas.drawBitmap(shadow, left + 2, margin + 2, paint);
        }
        canvas.drawBitmap(icon, left, margin, paint);
        canvas.restore();
    }
}
