/*
 * A frame layout that serves as the native ad container and builds its own two full-size children
 * at construction: a media view for video ads and an image view for the poster. The ad manager
 * takes both through the getters. It loads the poster into the image view, then hides that view
 * and shows the media view once a video ad starts.
 */
package com.zalnera.sdk.pplibrary.mobile.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class AdContainer extends NativeAdContainer {

    private MediaView mediaView;
    private ImageView imageView;

    public AdContainer(Context context) {
        this(context, null);
    }

    public AdContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Each child is added on every constructor path. The image view is added after the media view,
     * so it draws on top until it is hidden.
     */
    private void initView(Context context) {
        mediaView = new MediaView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        mediaView.setLayoutParams(layoutParams);
        addView(mediaView);

        imageView = new ImageView(context);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public MediaView getMediaView() {
        return mediaView;
    }
}
