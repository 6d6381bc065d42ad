// Stand-in for the GDT ad SDK (com.qq.e), which no registry serves: one loaded native ad.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface NativeUnifiedADData {
    Map<String, Object> ext = new HashMap<>();

    void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickableViews);

    void setNativeAdEventListener(NativeADEventListener listener);

    void bindMediaView(MediaView view, VideoOption option, NativeADMediaListener listener);

    int getAdPatternType();

    boolean isSkippable();

    String getImgUrl();

    int getPictureWidth();

    int getPictureHeight();

    int getECPM();

    String getECPMLevel();

    int getVideoCurrentPosition();

    int getVideoDuration();

    void resume();

    void destroy();
}
