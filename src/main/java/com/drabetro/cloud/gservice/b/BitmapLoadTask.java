/*
 * Loads one image on a background thread from the URL given to the constructor, using Universal
 * Image Loader with memory and disk caching. It then reports the bitmap or a failure to an
 * optional callback on the main thread.
 */
package com.drabetro.cloud.gservice.b;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.nortato.utils.StringUtils2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {
    private String url;
    private LoadCallback callback;

    public BitmapLoadTask(String url) {
        this.url = url;
    }


    @Override
    protected Bitmap doInBackground(String... strings) {
        // A task cancelled before it starts returns no bitmap; once cancelled, AsyncTask calls
        // onCancelled instead of onPostExecute, so the callback is not notified.
        if (isCancelled()) return null;
        try {
            // An empty URL or any thrown exception yields null, which onPostExecute turns into
            // onFailure.
            if (!StringUtils2.isEmpty(url)) {
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .cacheOnDisk(true).cacheInMemory(true)
                        .build();
                return ImageLoader.getInstance().loadImageSync(url, options);
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        if (callback != null) {
            if (bitmap != null) {
                callback.onSuccess(bitmap);
            } else {
                callback.onFailure();
            }
        }
    }

    public BitmapLoadTask setCallback(LoadCallback callback) {
        this.callback = callback;
        return this;
    }


    public interface LoadCallback {
        void onFailure();

        void onSuccess(Bitmap bitmap);
    }
}
