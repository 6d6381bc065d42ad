/*
 * Produces a blurred copy of a bitmap with RenderScript: the source is shrunk to 40% on each side,
 * an intrinsic blur runs from an input allocation into an output allocation, and the output is
 * copied back into a bitmap. The returned image keeps the reduced size.
 */
package com.drabetro.cloud.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BitmapBlur {

    @SuppressLint("NewApi")
    public static Bitmap blur(Context context,Bitmap sentBitmap, float radius) {

        // Each side is rounded after scaling, so 1000x600 becomes 400x240. The smaller size is
        // what gets blurred and returned.
        Bitmap bitmap = Bitmap.createScaledBitmap(sentBitmap, Math.round(sentBitmap.getWidth() * 0.4f), Math.round(sentBitmap.getHeight() * 0.4f), false);
        // Creates a second bitmap with the same size and config to receive the output, so input
        // and output allocations stay distinct.
        Bitmap blurBitmap = Bitmap.createBitmap(bitmap);

        RenderScript renderScript = RenderScript.create(context);

        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation allIn = Allocation.createFromBitmap(renderScript, bitmap);
        Allocation allOut = Allocation.createFromBitmap(renderScript, blurBitmap);

        blurScript.setRadius(radius); // radius must be 0 < r <= 25
        blurScript.setInput(allIn);
        blurScript.forEach(allOut);

        allOut.copyTo(blurBitmap);

        allIn.destroy();
        allOut.destroy();
        blurScript.destroy();
        renderScript.destroy();

        return blurBitmap;
    }
}
