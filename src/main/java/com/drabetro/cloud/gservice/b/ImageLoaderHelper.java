/*
 * Starts a BitmapLoadTask for a URL and watches it from a separate thread with a five-second
 * limit. A loaded bitmap goes to callback's a method and then to listener.onLoaded; a failed load
 * or a timeout calls listener.onFailed on the main thread.
 */
package com.drabetro.cloud.gservice.b;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.asha.vrlib.o.a_2;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ImageLoaderHelper {
    public static void load(String url, ImageLoadListener listener, a_2.c_2 callback) {
        BitmapLoadTask task = new BitmapLoadTask(url);
        task.setCallback(new BitmapLoadTask.LoadCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                // callback is used without a null check, so it must be non-null whenever a load
                // succeeds; listener may be null.
                callback.a(bitmap);
                if (listener != null) {
                    listener.onLoaded();
                }
            }

            @Override
            public void onFailure() {

                if (listener != null) {
                    listener.onFailed();
                }
            }
        });
        task.execute();
        // 超时后取消加载并按失败处理
        new Thread(() -> {
            try {
                task.get(5000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            } catch (TimeoutException e) {
                // Cancelling stops the later onPostExecute, so a timed-out load cannot also report
                // success; the failure is posted to the main looper because this watcher runs on a
                // background thread.
                if (task.getStatus() == AsyncTask.Status.RUNNING) {
                    task.cancel(true);
                }
                if (listener != null) {
                    new Handler(Looper.getMainLooper()).post(listener::onFailed);
                }
                e.printStackTrace();
            }
        }).start();
    }


    public interface ImageLoadListener {
        void onLoaded();

        void onFailed();
    }
}
