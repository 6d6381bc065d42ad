/*
 * Turns a list of picked images into compressed copies for upload, and later clears the folder
 * those copies live in. compressAndSaveInBackground is the entry point: it saves transformed
 * images, then calls compressImages, then deletes backup files, and finally signals the caller's
 * Handler. compressImages rewrites each entity's path in place so that it points at its copy under
 * the Compress folder. clearCompressCache deletes that same folder on a plain thread, so it
 * belongs after the uploads that read those paths have finished.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.drabetro.cloud.base.AppConfig;
import com.drabetro.cloud.base.AppImageUtils;
import com.drabetro.cloud.entities.UploadFileEntity;
import com.cmstopcloud.librarys.utils.ImageLoaderUtil;
import com.cmstopcloud.librarys.utils.MediaUtils;
import com.cmstopcloud.librarys.utils.WebViewTool;

import java.io.File;
import java.io.IOException;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 图片上传助手：压缩、缓存清理、后台压缩保存。
 */
public class ImageUploadHelper {

    /**
     * 压缩图片，原图 path 替换为压缩图 path（写到 Compress/ 目录）。
     */
    public static void compressImages(Context context, List<UploadFileEntity> images) throws IOException {
        // A null list is skipped entirely; the list is changed in place, so callers see the new
        // paths afterwards.
        for (int i = 0; images != null && i < images.size(); i++) {
            String path = images.get(i).getPath();
            File file = new File(AppConfig.IMAGE_FLODER_PATH + "Compress/");
            if (!file.exists()) {
                file.mkdirs();
            }
            // Each copy is named by the current time in milliseconds.
            String imgName = System.currentTimeMillis() + "";
            StringBuffer bufferPath = new StringBuffer(AppConfig.IMAGE_FLODER_PATH)
                    .append("Compress/").append(imgName).append(".png");
            Bitmap bitmap = AppImageUtils.compressBitmap(path);
            ImageLoaderUtil.saveBitmapToFile(context, bitmap, "Compress/" + imgName);
            // The stored path is built separately from the name passed to saveBitmapToFile, and it
            // always ends in ".png".
            images.get(i).setPath(bufferPath.toString());
        }
    }

    /**
     * 后台清理压缩图缓存目录。
     */
    public static void clearCompressCache() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path = new StringBuffer(AppConfig.IMAGE_FLODER_PATH)
                        .append("Compress").toString();
                WebViewTool.deleteFile(new File(path));
            }
        }).start();
    }

    /**
     * 后台执行：保存变换后的图片 → 压缩 → 删除备份文件，完成后通过 handler 回调。
     *
     * @param what 完成时回传给 handler 的 message.what。
     */
    public static void compressAndSaveInBackground(final Context context,
                                                   final List<UploadFileEntity> images,
                                                   final int what,
                                                   final Handler handler) {
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(rx.Subscriber<? super Object> subscriber) {
                // The three steps share one try, so an exception in any of them stops the steps
                // after it.
                try {
                    MediaUtils.saveTransformImage(images);
                    compressImages(context, images);
                    MediaUtils.deleteBakFile();
                } catch (Exception e) {
                    // 忽略异常，无论成功与否都通过 handler 通知完成
                } finally {
                    // This sits in the finally block, so the handler receives what exactly once
                    // whether or not compression succeeded, and it cannot tell the two outcomes
                    // apart.
                    handler.sendEmptyMessage(what);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe();
    }
}
