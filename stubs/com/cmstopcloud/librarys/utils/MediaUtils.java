/*
 * Stand-in for the cmstopcloud vendor library (com.cmstopcloud.librarys), which no registry serves:
 * the camera, the media scanner, and picked photos turned upright before upload (temporary copies,
 * deleted again by deleteBakFile).
 */
package com.cmstopcloud.librarys.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import com.drabetro.cloud.entities.UploadFileEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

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

    private static final List<File> copies = new ArrayList<>();

    /** Points each photo whose EXIF orientation says it is turned at an upright temporary copy. */
    public static void saveTransformImage(List<UploadFileEntity> images) throws IOException {
        for (UploadFileEntity image : images) {
            int degrees = new ExifInterface(image.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            degrees = degrees == ExifInterface.ORIENTATION_ROTATE_90 ? 90 : degrees == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : degrees == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            Bitmap bitmap = degrees == 0 ? null : BitmapFactory.decodeFile(image.getPath());
            if (bitmap == null) {
                continue;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            File copy = File.createTempFile("transform", ".bak.jpg");
            try (FileOutputStream out = new FileOutputStream(copy)) {
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true)
                        .compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
            copies.add(copy);
            image.setPath(copy.getPath());
        }
    }

    /** Deletes the temporary copies saveTransformImage made. */
    public static void deleteBakFile() {
        for (File copy : copies) {
            copy.delete();
        }
        copies.clear();
    }
}
