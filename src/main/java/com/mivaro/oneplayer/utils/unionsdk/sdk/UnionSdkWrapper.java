/*
 * Base class for a streaming/DRM/P2P SDK bridge, which player code calls to resolve play URLs,
 * switch bitrate (ft), sign URLs and report play state. Every method here only logs its own name
 * through LogUtils.error and returns a neutral value: null for object results, "" for strings, 0
 * for speed and nothing for void methods. A subclass overrides whichever calls it supports, so
 * callers of an un-overridden method must cope with these defaults.
 */
package com.mivaro.oneplayer.utils.unionsdk.sdk;

import android.content.Context;

import com.mivaro.oneplayer.utils.log.LogUtils;

public abstract class UnionSdkWrapper {

    /**
     * 获取直播下载文件协议内容信息
     *
     * @param context
     * @param programId 频道ID
     * @param playId    videoId/vid
     * @return
     */
    public StreamingResult getPlayUrl(Context context, String programId, String playId) {
        // Default returns null, so callers must null-check before reading the URL or error code.
        LogUtils.error("getPlayUrl");
        return null;
    }

    /**
     * 点播、直播流切换
     *
     * @param context
     * @param programId
     * @param playId
     * @param ft
     * @param token
     * @return
     */
    public StreamingResult changeFt(Context context, String programId, String playId, int ft, String token) {
        // Also null by default, whatever ft or token is passed.
        LogUtils.error("changeFt");
        return null;
    }

    /**
     * 直播、点播真实播放地址
     *
     * @param context
     * @param url
     * @param userId
     * @param listener
     * @param onCustomEventListener
     * @return
     */
    public String getRealPlayUrl(Context context, String url, String userId,
            IOnStatisticsResponseListener listener,
            IOnCustomEventListener onCustomEventListener) {
        // The default ignores both listeners and returns "", not the input url, so no callback
        // ever fires.
        LogUtils.error("getRealPlayUrl");
        return "";
    }

    /**
     * 反盗链sign参数
     *
     * @param url
     * @return
     */
    public String antiHotlinkingSign(String url) {
        LogUtils.error("antiHotlinkingSign");
        return "";
    }

    /**
     * drm验证授权
     */
    public void UnblockForLicense() {
        LogUtils.error("UnblockForLicense");
    }

    /**
     * 获取下载速度
     *
     * @param playurl
     * @return
     */
    public int getDownLoadSpeed(String playurl) {
        // A speed of 0 is the default, so it cannot be told apart from a real stall.
        LogUtils.error("getDownLoadSpeed");
        return 0;
    }

    /**
     * 获取播放状态
     *
     * @param index
     * @return
     */
    public String getPPBoxPeerStartTimeStatic(int index) {
        LogUtils.error("getPPBoxPeerStartTimeStatic");
        return "";
    }

    /**
     * 累加播放时间
     *
     * @param index
     * @return
     */
    public String getPPBoxPeerStartDataStatic(int index) {
        LogUtils.error("getPPBoxPeerStartDataStatic");
        return "";
    }

    /**
     * 无缝切换码流
     *
     * @param programId  频道ID
     * @param playId     videoId/vid
     * @param oUrl       码流对应url
     * @param token      播放token（鉴权使用）
     * @param ft         要切换的码流
     * @param retListner 回调listener
     */
    public void changeFtSeamless(String programId, String playId, String oUrl, String token,
            String ft,
            FtChangeCallBack retListner) {
        // The default never invokes retListner, so a caller waiting on either callback gets
        // neither success nor failure.
        LogUtils.error("changeFtSeamless");
    }

    /**
     * 结束会话流程
     *
     * @param playurl
     */
    public void closeStream(String playurl) {
        LogUtils.error("closeStream");
    }

    /**
     * 同步播放状态
     *
     * @param uri
     * @param status
     */
    public void setPlayerState(String uri, PpboxPlayStatus status) {
        LogUtils.error("setPlayerState");
    }

    /**
     * 设置回调监听
     *
     * @param listenter
     */
    public void setListenter(UnionSdkListenter listenter) {
        LogUtils.error("stopDrmProxy");
    }

    /**
     * 停止drm本地代理
     */
    public void stopDrmProxy() {
        LogUtils.error("stopDrmProxy");
    }

    public UnionPrePlayInfo getUnionPrePlayInfo(String playId) {
        // Null by default; callers reading p2pBeginTime or p2pEndTime must check for null first.
        LogUtils.error("getUnionPrePlayInfo");
        return null;
    }

    public void setUnionSdkListener() {
        LogUtils.error("setUnionSdkListener");
    }

}
