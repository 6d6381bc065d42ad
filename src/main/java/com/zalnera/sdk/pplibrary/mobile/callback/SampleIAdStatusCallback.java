/*
 * No-op IAdStatusCallback whose methods have empty bodies, so every ad event it receives is
 * ignored; the class is public and not final, so a subclass can override only the events it needs.
 */
package com.zalnera.sdk.pplibrary.mobile.callback;

import com.mivaro.oneplayer.control.bridge.IAdStatusCallback;
import com.mivaro.oneplayer.control.bridge.adModel.AdClickMsg;
import com.mivaro.oneplayer.control.bridge.adModel.AdCountDownMsg;

public class SampleIAdStatusCallback implements IAdStatusCallback {
    public void onAdPlayerPrepared() {
    }

    public void onClickAd(AdClickMsg adClickMsg) {
    }

    public void onCountDown(AdCountDownMsg adCountDownMsg) {
    }

    public void onError() {
    }

    public void onPreCountDown(AdCountDownMsg adCountDownMsg) {
    }

    public void onShowAdView() {
    }

    public void onStop() {
    }

    public void preCountDown(boolean countingDown) {
    }
}
