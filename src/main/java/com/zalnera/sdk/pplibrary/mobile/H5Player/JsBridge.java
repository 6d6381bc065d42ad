/*
 * Exposes player controls and queries to JavaScript running in a WebView, forwarding each call to
 * the PlayerBridgeH5 given at construction. Commands arrive as strings and are parsed to int or
 * float before they reach the player. Queries take a modelName from the page, read a value from
 * the player, and push it back through onAssembleData instead of returning it. Methods marked
 * @JavascriptInterface run on a WebView background thread rather than the UI thread. The login
 * methods write to the UserInfoManager singleton rather than to the player.
 */
package com.zalnera.sdk.pplibrary.mobile.H5Player;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.zalnera.sdk.pplibrary.account.UserInfoManager;

public class JsBridge extends CommonBridge {


    /**
     * The constructor is package-private, so only code in this package, such as
     * PlayerBridgeH5.setWebViewSetting, builds it. TAG is inherited from CommonBridge and replaced
     * here so log lines carry this class name.
     */
    JsBridge(PlayerBridgeH5 bridge) {
        super(bridge);
        TAG = JsBridge.class.getSimpleName();
    }

    /**
     * Overrides CommonBridge's version and writes page messages at the error log level under this
     * class's tag.
     */
    @JavascriptInterface
    @Override
    public void jsLog(String s) {
        Log.e(TAG, s);
    }


    @JavascriptInterface
    public void play(String initParam) {
        Log.e(TAG, initParam);
        // The page's initParam string goes to playVod unchanged; any parsing happens in the player
        // bridge.
        playerBridgeH5.playVod(initParam);
    }

    @JavascriptInterface
    public void pause() {
        playerBridgeH5.pause();
        Log.e(TAG, "pause:");
    }

    /**
     * 点播 seek
     */
    @JavascriptInterface
    public void vodSeek(String playInfo) {
        Log.e(TAG, "vodSeek:" + playInfo);
        // Integer.valueOf throws NumberFormatException for text such as "12.5" or "", so the page
        // must send a whole number; "3000" becomes 3000.
        playerBridgeH5.vodSeek(Integer.valueOf(playInfo));
    }

    /**
     * 直播 seek
     */
    @JavascriptInterface
    public void liveSeek(String playInfo) {
        Log.e(TAG, "liveSeek:" + playInfo);
        playerBridgeH5.liveSeek(Integer.valueOf(playInfo));
    }

    /**
     * 取直播延迟
     */
    @JavascriptInterface
    public void getLiveDelay(String modelName) {
        // Query methods share one pattern: read from the player, then tag the value with the
        // caller's modelName. A page that calls getLiveDelay("delayCb") has the delay handed on
        // under "delayCb".
        long api = playerBridgeH5.getLiveDelay();
        Log.e(TAG, "getLiveDelay:" + api);
        onAssembleData(modelName, api);
    }

    /**
     * 取当前播放时间
     */
    @JavascriptInterface
    public void getCurrentPosition(String modelName) {
        Log.e(TAG, "getCurrentPosition:");
        onAssembleData(modelName, playerBridgeH5.getCurrentPosition());
    }


    /**
     * 获取视频总时长
     */
    @JavascriptInterface
    public void getDuration(String modelName) {
        Log.e(TAG, "getDuration:" + modelName);
        int duration = playerBridgeH5.getDuration();
        Log.e(TAG, "getDuration:" + duration);
        onAssembleData(modelName, duration);
    }

    /**
     * 获取当前播放的clarity
     */
    @JavascriptInterface
    public void getCurrentFt(String modelName) {
        int api = playerBridgeH5.getCurrentFt();
        Log.e(TAG, "getCurrentFt:" + api);
        onAssembleData(modelName, api);
    }

    /**
     * 设置当前播放的clarity
     */
    @JavascriptInterface
    public void changeFt(String ft) {
        Log.e(TAG, "changeFt:" + ft);
        playerBridgeH5.changeFt(Integer.valueOf(ft));
    }


    /**
     * 获取当前播放状态
     */
    @JavascriptInterface
    public void getCurrentState(String modelName) {
        int state = playerBridgeH5.getCurrentState();
        Log.e(TAG, "getCurrentState:" + state);
        onAssembleData(modelName, state);
    }

    /**
     * 获取vvid
     */
    @JavascriptInterface
    public void getVVID(String modelName) {
        String vvid = playerBridgeH5.getVVID();
        Log.e(TAG, "getVVID:" + vvid);
        onAssembleData(modelName, vvid);
    }


    /**
     * 是否正在播放中
     */
    @JavascriptInterface
    public void isPlaying(String modelName) {
        boolean isplaying = playerBridgeH5.isPlaying();
        Log.e(TAG, "isPlaying:" + isplaying);
        onAssembleData(modelName, isplaying);
    }

    @JavascriptInterface
    public void getScaleMode(String modelName) {
        Log.e(TAG, "getScaleMode:" + modelName);
        onAssembleData(modelName, playerBridgeH5.getScaleMode());
    }

    @JavascriptInterface
    public void changeFitType(String scaleMode) {
        Log.e(TAG, "changeFitType:" + scaleMode);
        playerBridgeH5.changeFitType(Integer.valueOf(scaleMode));
    }

    @JavascriptInterface
    public void setVolume(String volume) {
        Log.e(TAG, "setVolume:" + volume);
        // Float.valueOf accepts text such as "0.5" and also integer text such as "1". The value is
        // passed on with no range check here.
        playerBridgeH5.setVolume(Float.valueOf(volume));
    }

    @JavascriptInterface
    public void setLight(String light) {
        Log.e(TAG, "setLight:" + light);
        playerBridgeH5.setLight(Float.valueOf(light));
    }

    @JavascriptInterface
    public void performClickAd(String performClickAd) {
        playerBridgeH5.performClickAd(Integer.valueOf(performClickAd));
        Log.e(TAG, "performClickAd:");
    }


    /**
     * 停止广告
     */
    @JavascriptInterface
    public void stopAd(String adType) {
        Log.e(TAG, "stopAd:" + adType);
        playerBridgeH5.stopAd(Integer.valueOf(adType));
    }

    @JavascriptInterface
    public void destroyAd(String adType) {
        Log.e(TAG, "destroyAd:" + adType);
        playerBridgeH5.destroyAd(Integer.valueOf(adType));
    }

    /**
     * 设置广告音量
     */

    @JavascriptInterface
    public void setAdVolume(String volume) {
        Log.e(TAG, "setAdVolume:" + volume);
        playerBridgeH5.setAdVolume(Float.valueOf(volume));
    }

    @JavascriptInterface
    public void destroy() {
        playerBridgeH5.destroy();
        Log.e(TAG, "pause:");
    }

    @JavascriptInterface
    public void stop() {
        playerBridgeH5.stop();
        Log.e(TAG, "stop:");
    }

    @JavascriptInterface
    public void resume() {
        playerBridgeH5.resume();
        Log.e(TAG, "pause:");
    }

    /**
     * 取启播指标
     */
    @JavascriptInterface
    public void getStartPlayStats(String modelName) {
        onAssembleData(modelName, playerBridgeH5.getStartPlayStats());
    }

    /**
     * 取播放过程中实时下载速率
     */
    @JavascriptInterface
    public void getDownLoadSpeed(String modelName) {
        float downLoadSpeed = playerBridgeH5.getDownLoadSpeed();
        Log.e(TAG, "getDuration:" + downLoadSpeed);
        onAssembleData(modelName, downLoadSpeed);
    }


    /**
     * 预加载启动播放
     */

    @JavascriptInterface
    public void preLoadStart() {
        Log.e(TAG, "preLoadStart:");
        playerBridgeH5.preLoadStart();
    }

    @JavascriptInterface
    public void sendMessage() {
    }

    @JavascriptInterface
    public void login(String userName, String token, boolean isPay) {
        // Each level of the user-info chain is checked in turn. If the singleton, its user info or
        // its data is null, the call changes nothing and reports nothing to the page. Otherwise
        // token, userName and isVip are overwritten in place on the shared object.
        if (UserInfoManager.getInstance() != null)
            if (UserInfoManager.getInstance().getUserInfo() != null)
                if (UserInfoManager.getInstance().getUserInfo().getData() != null) {
                    UserInfoManager.getInstance().getUserInfo().getData().token = token;
                    UserInfoManager.getInstance().getUserInfo().getData().userName = userName;
                    UserInfoManager.getInstance().getUserInfo().getData().isVip = isPay;
                }
    }

    @JavascriptInterface
    public void loginOut() {
        // Logout is delegated to UserInfoManager; with no instance, the call does nothing.
        if (UserInfoManager.getInstance() != null)
            UserInfoManager.getInstance().loginOut();
    }

    /**
     * This helper is shared by every query above. It reads playerBridgeH5.webView at call time, so
     * results go to whichever WebView setWebViewSetting last stored.
     */
    public void onAssembleData(String modelName, Object api) {
        H5Tools.onAssembleData(playerBridgeH5.webView, modelName, api);
    }


}
