/*
 * Subclass of the player parameter builder whose overrides only delegate to the parent;
 * playingCallback passes the callback to super without storing it in the local field.
 */
package com.zalnera.sdk.pplibrary.mobile.H5Player;

import com.mivaro.oneplayer.control.bridge.IPlayingCallback;
import com.mivaro.oneplayer.control.bridge.PlayerParam;

public class Builders extends PlayerParam.Builder {

    IPlayingCallback playingCallback;

    @Override
    public PlayerParam.Builder playingCallback(IPlayingCallback callback) {
        return super.playingCallback(callback);
    }

    @Override
    public PlayerParam build() {
        return super.build();
    }

    @Override
    public PlayerParam.Builder setPlayerPrepareTimeout(long mPlayerPrepareTimeout) {
        return super.setPlayerPrepareTimeout(mPlayerPrepareTimeout);
    }
}
