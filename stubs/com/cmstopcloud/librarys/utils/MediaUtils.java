/* Stand-in for the cmstopcloud vendor library (com.cmstopcloud.librarys), which no registry serves: the camera and the media scanner. */
package com.cmstopcloud.librarys.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class MediaUtils {

    /** Opens the camera to take a picture into the file of that name under the image folder. */
    public static void startCamera(Activity activity, int requestCode, String fileName) {
        File file = new File(ImageLoaderUtil.imageFolder(activity), fileName);
        file.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, requestCode);
    }

    /** Tells the media scanner about a saved image, so that the gallery shows it. */
    public static void afterSaveImage(Context context, File file) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
