package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;

import com.zt.player.StandardIjkVideoView;
import com.zt.player.dlna.DLNAHelper;

/**
 * The TV channel player: a StandardIjkVideoView that keeps its stream's address, switches to another
 * address (a control address, or the same stream with a new token) and offers casting through DLNA.
 * While the screen is in the background a switched address is kept but not started.
 */
public class TvPlayerView extends StandardIjkVideoView {

    private boolean foreground = true;

    public TvPlayerView(Context context) {
        super(context);
    }

    public TvPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TvPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Shows the idle view: the thumb, no spinner. */
    public void setup() {
        changeUIWithState(0);
    }

    public String getVideoUrl() {
        return mVideoPath;
    }

    public boolean isPreparing() {
        return mCurrentState == 1;
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    /** Plays the new address at once when the screen is in the foreground. */
    public void changeVideoPath(String url) {
        changeVideoPath(url, foreground);
    }

    public void changeVideoPath(String url, boolean start) {
        setVideoPath(url);
        if (start) {
            start();
        } else {
            changeUIWithState(0);
        }
    }

    /** Stops the player; the address stays for the next start. */
    public void resetPlayer() {
        onDestroy(false);
    }

    public void release(boolean clearValue) {
        onDestroy(clearValue);
    }

    /** Back to the waiting view (thumb and spinner) while a new address is fetched. */
    public void teardown() {
        changeUIWithState(1);
    }

    /** The cast button: shown when enabled (only in full screen when fullScreenOnly); a tap picks a device for the stream. */
    public void setDLNAMode(boolean enabled, boolean fullScreenOnly, DLNAHelper.OpenDLNA listener) {
        if (dlna == null) {
            return;
        }
        dlna.setVisibility(enabled && (!fullScreenOnly || isFullScreen) ? VISIBLE : GONE);
        dlna.setOnClickListener(v -> {
            if (listener != null) {
                listener.clickDLNA();
            }
            DLNAHelper.getInstance().selectTVDevice(getContext(), mVideoPath, null, null);
        });
    }
}
