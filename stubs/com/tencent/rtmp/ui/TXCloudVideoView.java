/* Stand-in for Tencent LiteAV's video view (com.tencent.rtmp.ui.TXCloudVideoView): a plain view that the
 * player stand-in draws nothing into, so it shows no log overlay either. */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showLog(boolean show) {
    }

    public void setLogMargin(float left, float right, float top, float bottom) {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
