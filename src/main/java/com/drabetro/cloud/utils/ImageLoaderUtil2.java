/*
 * Thin static helpers that pass a URI, a target ImageView and display options to the shared
 * Universal Image Loader instance, which loads the image and sets it on the view.
 */
package com.drabetro.cloud.utils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageLoaderUtil2 {

    public static void displayImageWithContext(Context context,String uri, ImageView imageView, int height, DisplayImageOptions options) {

        ImageLoader.getInstance().displayImage(uri,imageView,options);

    }

    /**
     * Makes the same loader call as displayImageWithContext, with only the three arguments it
     * needs.
     */
    public static void displayImage2(String uri, ImageView imageView, DisplayImageOptions options) {

        ImageLoader.getInstance().displayImage(uri,imageView,options);

    }
}
