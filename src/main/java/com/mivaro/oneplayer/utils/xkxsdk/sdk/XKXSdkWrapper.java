package com.mivaro.oneplayer.utils.xkxsdk.sdk;

import android.content.Context;
import android.view.View;

/**
 * Base for an ad SDK bridge: init, then loadXKXAd, then the exposure, click and video lifecycle
 * reports, each keyed by an ad model int. Every method here is an empty body, so nothing happens
 * until a subclass overrides it. The default loadXKXAd never calls the listener.
 */
public abstract class XKXSdkWrapper {

    public void init(Context context) {

    }

    ;

    public void loadXKXAd(int model, String adId, OnXKXResponseListener listener) {

    }

    ;

    public void onAdExposure(int adModel, View view) {

    }

    ;

    public void onVideoStart(int adModel) {

    }

    ;

    public void onVideoClose(int adModel, int positionTime) {

    }

    ;

    public void onVideoComplete(int adModel) {

    }

    ;

    public void onVideoError(int adModel, int position, int errorCode) {

    }

    ;

    public void onVideoFullScreen(int adModel, int screen) {

    }

    ;

    public void onAdClick(int adModel, View view) {

    }

    ;

    /**
     * Receives the load result as an error code plus the parsed ad.
     */
    public interface OnXKXResponseListener {

        void onResponse(int errCode, XKXAdResponse xkxAdResponse);
    }
}
