/*
 * Stand-in for Tencent LiteAV's live player (com.tencent.rtmp.TXLivePlayer), a native engine that can't be
 * had: it takes the stream URL and the view, and keeps the play state; no picture is decoded.
 */
package com.tencent.rtmp;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    private TXCloudVideoView view;
    private String url;

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    /** Answers 0 when started, -1 without a URL (the SDK's "no play address"). */
    public int startPlay(String url, int type) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        this.url = url;
        if (view != null) {
            view.setPlayUrl(url);
        }
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        url = null;
        if (view != null) {
            view.setPlayUrl(null);
        }
        return 0;
    }

    public boolean isPlaying() {
        return url != null;
    }
}
