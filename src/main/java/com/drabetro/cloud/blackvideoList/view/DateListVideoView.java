package com.drabetro.cloud.blackvideoList.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabetro.cloud.views.TitleView;
import com.zt.player.CTUtils;
import com.zt.player.StandardIjkVideoView;

/** The player of the videos-by-date screen: switches videos in place, hands its back and fullscreen taps to the screen. */
public class DateListVideoView extends StandardIjkVideoView {

    private OnClickListener screenClickListener;
    private OnClickListener backClickListener;

    public DateListVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Plays another video (none when url is null). */
    public void changeVideoPath(String url) {
        onDestroy(true);
        setVideoPath(url);
        if (url != null) {
            start();
        }
    }

    /** The title goes into the player in fullscreen, into the screen's title bar otherwise. */
    public void updateTitle(TitleView titleView, boolean fullScreen, String title) {
        setTitle(fullScreen ? title : "");
        titleView.setVisibility(fullScreen ? GONE : VISIBLE);
    }

    public void setOnScreenClickListener(OnClickListener listener) {
        screenClickListener = listener;
    }

    public void setOnBackClickListener(OnClickListener listener) {
        backClickListener = listener;
    }

    public void onBackPressed() {
        if (isFullScreen()) {
            handleFullScreenBtnClick();
        } else {
            Activity activity = CTUtils.getActivity(getContext());
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == fullScreenBtn && screenClickListener != null) {
            screenClickListener.onClick(v);
        } else if (v == backBtn && backClickListener != null) {
            backClickListener.onClick(v);
        } else {
            super.onClick(v);
        }
    }
}
