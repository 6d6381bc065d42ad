/*
 * Stand-in for Tencent LiteAV's live player (com.tencent.rtmp.TXLivePlayer), a native engine that can't be
 * had: it takes the stream URL and the view; no picture is decoded.
 */
package com.tencent.rtmp;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {

    public void setPlayerView(TXCloudVideoView view) {
    }

    /** Answers 0 when started, -1 without a URL (the SDK's "no play address"). */
    public int startPlay(String url, int type) {
        return url == null || url.isEmpty() ? -1 : 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        return 0;
    }
}
