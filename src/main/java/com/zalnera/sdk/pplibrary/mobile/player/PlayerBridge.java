package com.zalnera.sdk.pplibrary.mobile.player;

import android.view.ViewGroup;

import com.mivaro.oneplayer.control.bridge.PlayerParam;
import com.mivaro.oneplayer.control.bridge.PlayerSDKBridge;
import com.mivaro.oneplayer.control.bridge.model.VodRequest;
import com.zalnera.sdk.pplibrary.mobile.ad.AdContainer;
import com.zalnera.sdk.pplibrary.mobile.ad.AdManagerProxy;

/**
 * The player bridge of the PP SDK: plays a VOD by id at a chosen bit rate; once the app turns
 * ads on, the native pre-roll ad plays first, in a container over the player.
 */
public class PlayerBridge extends PlayerSDKBridge {
    private final ViewGroup parentView;
    private AdManagerProxy adManager;
    private int streamFt = -1;

    public PlayerBridge(ViewGroup parentView, PlayerParam param) {
        super(parentView, param);
        this.parentView = parentView;
    }

    public void setAdEnable(boolean enable) {
        if (enable && adManager == null) {
            AdContainer container = new AdContainer(parentView.getContext());
            parentView.addView(container);
            adManager = new AdManagerProxy(parentView.getContext());
            adManager.setAdContainer(container);
        }
        if (adManager != null) {
            adManager.setAdEnable(enable);
        }
    }

    /** The bit rate the next {@link #playVod} asks for. */
    public void changeStreamFt(int ft) {
        streamFt = ft;
    }

    public void playVod(String vid) {
        VodRequest request = new VodRequest();
        request.vid = vid;
        request.ft = streamFt;
        if (adManager != null && adManager.getAdEnable()) {
            adManager.playAfterAdCompleted(this, request);
        } else {
            play(request);
        }
    }
}
