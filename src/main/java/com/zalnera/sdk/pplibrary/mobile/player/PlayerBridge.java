package com.zalnera.sdk.pplibrary.mobile.player;

import android.view.ViewGroup;

import com.mivaro.oneplayer.control.bridge.PlayerParam;
import com.mivaro.oneplayer.control.bridge.PlayerSDKBridge;
import com.mivaro.oneplayer.control.bridge.model.VodRequest;
import com.zalnera.sdk.pplibrary.mobile.ad.AdManagerProxy;

/**
 * The player bridge of the PP SDK: plays a VOD by id at a chosen bit rate, after the native
 * pre-roll ad when ads are on.
 */
public class PlayerBridge extends PlayerSDKBridge {
    private final AdManagerProxy adManager;
    private int streamFt = -1;

    public PlayerBridge(ViewGroup parentView, PlayerParam param) {
        super(parentView, param);
        adManager = new AdManagerProxy(parentView.getContext());
    }

    public void setAdEnable(boolean enable) {
        adManager.setAdEnable(enable);
    }

    /** The bit rate the next {@link #playVod} asks for. */
    public void changeStreamFt(int ft) {
        streamFt = ft;
    }

    public void playVod(String vid) {
        VodRequest request = new VodRequest();
        request.vid = vid;
        request.ft = streamFt;
        if (adManager.getAdEnable()) {
            adManager.playAfterAdCompleted(this, request);
        } else {
            play(request);
        }
    }
}
