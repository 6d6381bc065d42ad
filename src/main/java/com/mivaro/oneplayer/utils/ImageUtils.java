/*
 * Reads image dimensions without decoding pixels, and decodes a downsampled bitmap with
 * BitmapFactory's two-pass pattern. A bounds-only decode fills outWidth and outHeight,
 * calculateInSampleSize derives a sampling factor from them, and a second decode produces the
 * smaller bitmap.
 */
package com.mivaro.oneplayer.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageUtils {
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Example: a 1000x500 image with a 300x300 request gives height ratio round(1.67)=2 and
        // width ratio round(3.33)=3, and the smaller, 2, is used; an image within both limits
        // keeps factor 1.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    public static int[] getBitmapSize(String file) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only mode allocates no pixels; decodeFile returns null and only fills the out
        // fields.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * Decodes the image file scaled down towards the requested size.
     */
    public static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Must be reset before the second decode, otherwise it again returns only bounds and no
        // bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }
}
