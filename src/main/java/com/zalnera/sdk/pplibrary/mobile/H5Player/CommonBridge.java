/*
 * Exposes a logging method to page script through the WebView JavaScript interface; jsLog writes
 * each message at error level under the class-name tag, and a PlayerBridgeH5 reference is held
 * alongside.
 */
package com.zalnera.sdk.pplibrary.mobile.H5Player;

import android.util.Log;
import android.webkit.JavascriptInterface;

public class CommonBridge {

    public String TAG = CommonBridge.class.getSimpleName();

    public PlayerBridgeH5 playerBridgeH5;
    CommonBridge(PlayerBridgeH5 playerBridgeH5) {
        this.playerBridgeH5 = playerBridgeH5;
    }


    @JavascriptInterface
    public void jsLog(String result) {
        Log.e(TAG, result);
    }


    public void setPlayerBridgeH5(PlayerBridgeH5 playerBridgeH5) {
        this.playerBridgeH5 = playerBridgeH5;
    }

}
