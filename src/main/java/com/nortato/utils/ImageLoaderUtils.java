package com.nortato.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import xunwu.jxtvcn.nortato.R;

/** Image loading over universal-image-loader, with the app's display options. */
public class ImageLoaderUtils {

    private static DisplayImageOptions.Builder builder(int placeholder) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
    }

    /** The options of a list picture; type names the list style. */
    public static DisplayImageOptions optionsForType(int type) {
        return builder(R.drawable.image_placeholder).build();
    }

    public static DisplayImageOptions headIconOptions() {
        return builder(R.drawable.head_placeholder).displayer(new CircleBitmapDisplayer()).build();
    }

    public static DisplayImageOptions commentIconOptions() {
        return headIconOptions();
    }

    public static DisplayImageOptions roundCornerOption(int radiusDp) {
        return builder(R.drawable.image_placeholder)
                .displayer(new RoundedBitmapDisplayer(DensityUtils.dpToPx(radiusDp))).build();
    }

    public static void displayWithCache(Context context, String url, ImageView imageView, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    /** Shows the picture without keeping it in the memory or disk cache. */
    public static void displayNoCache(Context context, String url, ImageView imageView, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(url, imageView,
                new DisplayImageOptions.Builder().cloneFrom(options).cacheInMemory(false).cacheOnDisk(false).build());
    }

    public static void display(Context context, String url, ImageView imageView) {
        displayWithCache(context, url, imageView, optionsForType(0));
    }

    public static void loadImage(Context context, String url, ImageView imageView, DisplayImageOptions options) {
        displayWithCache(context, url, imageView, options);
    }

    /** Loads the picture on the calling thread. */
    public static Bitmap loadBitmap(Context context, String url) {
        return ImageLoader.getInstance().loadImageSync(url);
    }
}
