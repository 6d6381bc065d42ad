package com.zalnera.sdk.pplibrary.mobile.player;

import android.view.ViewGroup;

import com.mivaro.oneplayer.control.bridge.PlayerParam;
import com.zalnera.sdk.pplibrary.mobile.H5Player.PlayerBridgeH5;

/**
 * Makes the player in a view: the H5 page's, or one with the caller's parameters.
 */
public class PlayerInitialize {

    public static PlayerBridgeH5 initialize(ViewGroup parent) {
        return new PlayerBridgeH5(parent);
    }

    public static PlayerBridge initialize(ViewGroup parent, PlayerParam param) {
        return new PlayerBridge(parent, param);
    }
}
