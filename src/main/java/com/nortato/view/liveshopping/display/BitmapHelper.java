package com.nortato.view.liveshopping.display;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nortato.utils.ImageLoaderUtils;

/**
 * Image and text helpers of the live-shopping screens.
 */
public class BitmapHelper {

    public static void loadImage(Context context, ImageView view, String url, int defResId) {
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(defResId);
        } else {
            ImageLoaderUtils.display(context, url, view);
        }
    }

    public static void loadCircleImage(Context context, ImageView view, String url, int defResId) {
        loadImage(context, view, url, defResId);
    }

    /** Cuts the text to max characters, marking the cut with "…"; null stays empty. */
    public static String ellipsize(String text, int max) {
        if (text == null) {
            return "";
        }
        return text.length() <= max ? text : text.substring(0, max) + "…";
    }

    /** The room service logged this user in elsewhere: the session is over. */
    public static void handleForceLogout(Context context) {
        com.nortato.utils.ToastUtils2.showShortText("您的帐号已在其他地方登录");
    }
}
