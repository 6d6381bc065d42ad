package com.drabetro.cloud.views;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;

import com.zt.player.R;
import com.zt.player.StandardIjkVideoView;

/** The video on a detail page: the standard player whose control ids and state the page reads. */
public class DetailIjkVideoView extends StandardIjkVideoView {

    private MediaPlayer.OnCompletionListener completionListener;

    public DetailIjkVideoView(Context context) {
        super(context);
    }

    public DetailIjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailIjkVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public <T extends View> T findView(int id) {
        return super.findView(id);
    }

    @Override
    public int getPlayBtnId() {
        return super.getPlayBtnId();
    }

    public int getFullScreenBtnId() {
        return R.id.ijk_fullscreen;
    }

    public int getTopLayoutId() {
        return R.id.ijk_top;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /** Plays another video in place of the one set. */
    public void changeVideoPath(String path) {
        setVideoPath(path);
        start();
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        super.onCompletion(mp);
        if (completionListener != null) {
            completionListener.onCompletion(mp);
        }
    }
}
