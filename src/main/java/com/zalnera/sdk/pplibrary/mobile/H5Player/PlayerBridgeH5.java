/*
 * Extends PlayerBridge: builds its player parameters, including app-info and ad callbacks, and can
 * attach a WebView so the page both controls the player and receives its events. setWebViewSetting
 * registers a JsBridge for page-to-player calls and a WebAbsPlayingCallBack for player-to-page
 * events, and both use the same WebView.
 */
package com.zalnera.sdk.pplibrary.mobile.H5Player;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zalnera.sdk.pplibrary.mobile.callback.SampleIAdStatusCallback;
import com.zalnera.sdk.pplibrary.mobile.callback.SampleIAppInfoProvider;
import com.zalnera.sdk.pplibrary.mobile.init.PlayerSDKHelper;
import com.zalnera.sdk.pplibrary.mobile.player.PlayerBridge;
import com.mivaro.oneplayer.control.bridge.PlayerParam;
import com.mivaro.oneplayer.control.bridge.adModel.AdCountDownMsg;

import java.util.Map;

public class PlayerBridgeH5 extends PlayerBridge {
    private String TAG = PlayerBridgeH5.class.getSimpleName();


    /**
     * Package-private and null until setWebViewSetting runs; JsBridge reads it to send query
     * results.
     */
    WebView webView;

    public PlayerBridgeH5(ViewGroup rootView) {
        // getPlayerParam is static because an instance method cannot be called inside the
        // arguments of super(...).
        super(rootView, getPlayerParam(rootView.getContext()));
    }

    /**
     * Starts from the builder returned by PlayerSDKHelper and sets playerType 2, viewType 1 and
     * codec 1 before attaching callbacks. Each call builds a new set of anonymous callbacks.
     */
    public static PlayerParam getPlayerParam(final Context context) {
        PlayerParam.Builder builder = PlayerSDKHelper.getPlayerParamBuilder();
        builder.playerType(2);
        builder.viewType(1);
        builder.codec(1);
        /**
         * APP信息提供
         */
        builder.outerInfoProvider(new SampleIAppInfoProvider() {
            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public Map<String, String> getSnsStatisticsMap() {
                return super.getSnsStatisticsMap();
            }

            @Override
            public boolean videoCanPlay() {
                return super.videoCanPlay();
            }

            @Override
            public long[] position() {
                return super.position();
            }

            @Override
            public boolean skipTitlesAndTrailers() {
                return super.skipTitlesAndTrailers();
            }

            @Override
            public boolean disableCarrierCheck() {
                return super.disableCarrierCheck();
            }

            @Override
            public int getPreInvalidateReason() {
                return super.getPreInvalidateReason();
            }

            @Override
            public ViewGroup getPauseAdParent() {
                return null;
            }

            @Override
            public boolean preAdEnable() {
                return true;
            }

            @Override
            public boolean pauseAdEnable() {
                return true;
            }

            @Override
            public boolean midAdEnable() {
                return true;
            }

            @Override
            public ViewGroup getMidAdParent() {
                return null;
            }

            @Override
            public boolean endAdEnable() {
                return true;
            }
        });
        /**
         * 片前广告回调
         */
        builder.preAd(new SampleIAdStatusCallback() {
            @Override
            public void onAdPlayerPrepared() {
                super.onAdPlayerPrepared();
            }

            @Override
            public void onCountDown(AdCountDownMsg msg) {
                super.onCountDown(msg);
                // Logs the time left on each pre-roll countdown message, after the default
                // handling.
                Log.i("onCountDown", "onCountDown: " + msg.getLeftTime());
            }
        });
        builder.endAd(new SampleIAdStatusCallback() {
            @Override
            public void onAdPlayerPrepared() {
                super.onAdPlayerPrepared();
            }
        });
        return builder.build();
    }


    public void setWebViewSetting(WebView webView) {

        this.webView = webView;
        // The object is exposed under the name "android", so page script calls it as
        // window.android. A WebView exposes newly added objects only after the page next loads.
        this.webView.addJavascriptInterface(new JsBridge(this), "android");
        this.setPlayingCallBack(new WebAbsPlayingCallBack(webView));

    }


}
