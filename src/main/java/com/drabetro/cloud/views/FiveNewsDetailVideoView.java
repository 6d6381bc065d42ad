package com.drabetro.cloud.views;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

import com.zt.player.StandardIjkVideoView;

/**
 * The video player of the detail screens (video collection, comment sheets). A comment dialog
 * opened over it pauses it with pauseOrResumeForDialog(false), and pauseOrResumeForDialog(true) on its dismissal plays on what that pause
 * stopped. At the end of a video the complete listener hears it when a next video is to follow.
 */
public class FiveNewsDetailVideoView extends StandardIjkVideoView {

    private boolean needPlayNext;
    private boolean pausedByDialog;
    private CompleteListener completeListener;

    public FiveNewsDetailVideoView(Context context) {
        super(context);
    }

    public FiveNewsDetailVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FiveNewsDetailVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** false: something covers the player, pause it if it plays; true: resume what that paused. */
    public void pauseOrResumeForDialog(boolean resume) {
        if (!resume) {
            if (isPlaying()) {
                pause();
                pausedByDialog = true;
            }
        } else if (pausedByDialog) {
            pausedByDialog = false;
            start();
        }
    }

    public void setNeedPlayNext(boolean needPlayNext) {
        this.needPlayNext = needPlayNext;
    }

    public void setCompeteListener(CompleteListener listener) {
        this.completeListener = listener;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        super.onCompletion(mp);
        if (needPlayNext && completeListener != null) {
            completeListener.onComplete(this);
        }
    }

    public interface CompleteListener {
        void onComplete(FiveNewsDetailVideoView view);
    }
}
