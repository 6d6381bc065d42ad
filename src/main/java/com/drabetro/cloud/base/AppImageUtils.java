package com.drabetro.cloud.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class AppImageUtils {

    private static final int MAX_SIDE = 1280;

    /** Decodes the picture at path scaled down by powers of two until its longer side is at most 1280 pixels; null if it can't be read. */
    public static Bitmap compressBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
