/* Stand-in for Tencent LiteAV's video view (com.tencent.rtmp.ui.TXCloudVideoView): a plain view that the
 * player stand-in draws nothing into; it holds the playing URL and the log overlay state. */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    private String playUrl;
    private boolean logShown;

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayUrl(String url) {
        playUrl = url;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void showLog(boolean show) {
        logShown = show;
    }

    public void setLogMargin(float left, float right, float top, float bottom) {
    }

    public void onPause() {
    }

    public void onDestroy() {
        playUrl = null;
    }
}
