/* Stand-in for the cmstopcloud vendor library (com.cmstopcloud.librarys), which no registry serves: bitmaps saved under the app's image folder. */
package com.cmstopcloud.librarys.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageLoaderUtil {

    /** The app's image folder on external storage, named after its package. */
    public static File imageFolder(Context context) {
        return new File(Environment.getExternalStorageDirectory(), context.getPackageName() + "/images");
    }

    /** Saves the bitmap as PNG to name + ".png" under the image folder; returns the file, or null when it can't be written. */
    public static File saveBitmapToFile(Context context, Bitmap bitmap, String name) {
        File file = new File(imageFolder(context), name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
