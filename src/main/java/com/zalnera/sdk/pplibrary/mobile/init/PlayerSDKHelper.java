package com.zalnera.sdk.pplibrary.mobile.init;

import com.mivaro.oneplayer.control.bridge.PlayerParam;
import com.zalnera.sdk.pplibrary.sender.UrlValue;

/**
 * Player parameters with the PP SDK's own settings filled in.
 */
public class PlayerSDKHelper {

    public static PlayerParam.Builder getPlayerParamBuilder() {
        return new PlayerParam.Builder()
                .setAppId(UrlValue.APPID_PLAYER)
                .setShowMUrl(UrlValue.SHOWLOGURL == 1);
    }
}
