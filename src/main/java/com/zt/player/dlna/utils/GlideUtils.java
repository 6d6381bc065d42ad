package com.zt.player.dlna.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtils {

    public static void loadImg(Context context, String url, ImageView imageView) {
        if (imageView != null) {
            Glide.with(context).load(url).into(imageView);
        }
    }
}
