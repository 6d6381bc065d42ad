/*
 * Forwards player playback events to a WebView page. Most overrides call the default handling and
 * then pass an event name and its payload to H5Tools. A single value goes through onAssembleData,
 * and two keyed values go through onAssembleMapData. All events go to the WebView given at
 * construction, which PlayerBridgeH5.setWebViewSetting supplies.
 */
package com.zalnera.sdk.pplibrary.mobile.H5Player;

import android.util.Log;
import android.webkit.WebView;

import com.mivaro.oneplayer.commonutils.control.model.ErrMsg;
import com.mivaro.oneplayer.commonutils.snstatistics.SNStatsStartPlayParams;
import com.mivaro.oneplayer.control.bridge.AbsPlayingCallback;
import com.mivaro.oneplayer.control.bridge.model.PlayCallBackInfo;
import com.mivaro.oneplayer.control.bridge.model.SreamModel.BaseStreamData;

import java.util.ArrayList;

public class WebAbsPlayingCallBack extends AbsPlayingCallback {
    private String TAG = WebAbsPlayingCallBack.class.getSimpleName();

    WebView webView;

    WebAbsPlayingCallBack(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void onStartIndeed() {
        super.onStartIndeed();
        // Events with nothing to report, such as this one and onSeekComplete, send null as the
        // payload.
        onAssembleData("onStartIndeed", null);
    }

    @Override
    public void onStartAndShowIndeed() {
        super.onStartAndShowIndeed();
        onAssembleData("onStartAndShowIndeed", null);
    }

    @Override
    public void onStatusChanged(int newStatus) {
        super.onStatusChanged(newStatus);
        onAssembleData("onStatusChanged", newStatus);
    }

    @Override
    public void onSkipTitlesOrTrailers(int skipType, boolean skiped) {
        super.onSkipTitlesOrTrailers(skipType, skiped);
        // Two-value events pass their keys in the same order as the values: skipType pairs with
        // "skipType" and skiped pairs with "skiped".
        onAssembleMapData("onSkipTitlesOrTrailers", skipType, skiped, "skipType", "skiped");
    }

    @Override
    public void onCompletion(PlayCallBackInfo playCallBackInfo) {
        super.onCompletion(playCallBackInfo);
        onAssembleData("onCompletion", playCallBackInfo);
        // The log line calls toString on the info, so a null argument throws NullPointerException
        // here, after the page call has already been made.
        Log.i(TAG, "onCompletion: " + playCallBackInfo.toString());
    }

    @Override
    public void onBufferingUpdate(int percent) {
        super.onBufferingUpdate(percent);
        onAssembleData("onBufferingUpdate", percent);

    }

    @Override
    public void onError(ArrayList<ErrMsg> errList) {
        super.onError(errList);
        onAssembleData("onError", errList);
        Log.i(TAG, "onError: " + errList.toString());
    }

    @Override
    public void onGotPlayerUrl(String playUrl, long serialNumber) {
        super.onGotPlayerUrl(playUrl, serialNumber);
        // The URL goes under the key "playStr" and the serial number under "serialNum", which
        // differ from the parameter names.
        onAssembleMapData("onGotPlayerUrl", playUrl, serialNumber, "playStr", "serialNum");
    }

    @Override
    public void onStartPlay(PlayCallBackInfo playCallBackInfo) {
        super.onStartPlay(playCallBackInfo);
        // This is the only event that checks webView for null before forwarding.
        if (webView != null)
            onAssembleData("onStartPlay", playCallBackInfo);
    }

    @Override
    public void onFtChanged(int ft) {
        super.onFtChanged(ft);
        onAssembleData("onFtChanged", ft);
    }

    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
        onAssembleData("onSeekComplete", null);

    }

    @Override
    public void onFirstFramePrepare(int msgType, SNStatsStartPlayParams params) {
        // Calls only the default handling, so the page gets no event for this one.
        super.onFirstFramePrepare(msgType, params);
    }

    @Override
    public void onGrabDisPlayShot(boolean success) {
        // Forwards the success flag without calling the default handling first.
        onAssembleData("onGrabDisPlayShot", success);

    }

    @Override
    public void onFtFinalPlay(int finalFt) {
        super.onFtFinalPlay(finalFt);
        onAssembleData("onFtFinalPlay", finalFt);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        super.onVideoSizeChanged(width, height);
        // A 1280x720 frame, for example, is sent as the values 1280 and 720 under the keys "width"
        // and "height".
        onAssembleMapData("onVideoSizeChanged", width, height, "width", "height");
    }

    @Override
    public void onStreamingDataUpdate(BaseStreamData mBaseStreamData) {
        super.onStreamingDataUpdate(mBaseStreamData);
        onAssembleData("onStreamingDataUpdate", mBaseStreamData);
    }


    public void onAssembleData(String modelName, Object response) {
        H5Tools.onAssembleData(webView, modelName, response);
    }

    public void onAssembleMapData(String modelName, Object response, Object response2, String... keys) {
        H5Tools.onAssembleMapData(webView, modelName, response, response2, keys);

    }
}
