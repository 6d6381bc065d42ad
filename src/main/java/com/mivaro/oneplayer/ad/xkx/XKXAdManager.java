/*
 * Tracks a batch of XKX ad requests and relays ad events to the XKX SDK. Each request's result is
 * stored by index through storeResponse. The batch finishes when the map holds as many entries as
 * adInfos, or when the timeout Runnable in XKXAdManagerClosure runs first; either way loadFinished
 * is set and adInfos goes to a listener once. The report methods pass the playIndex of XKX ads to
 * sdkWrapper, and the video events also require playMode VIDEO.
 */
package com.mivaro.oneplayer.ad.xkx;

import android.view.View;

import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo;
import com.mivaro.oneplayer.commonutils.adssasupport.AdSsaInfoManager;
import com.mivaro.oneplayer.utils.log.LogUtils;
import com.mivaro.oneplayer.utils.xkxsdk.sdk.XKXAdResponse;
import com.mivaro.oneplayer.utils.xkxsdk.sdk.XKXSdkWrapper;

import java.util.ArrayList;
import java.util.HashMap;

public class XKXAdManager {

    ArrayList<VastAdInfo> adInfos;

    /**
     * Keyed by the ad's index in adInfos; the map's size, not its values, decides when the batch
     * is complete.
     */
    private HashMap<Integer, XKXAdResponse> responses;

    private OnAdInfoUpdateListener listener;

    //xkx请求时长统计
    long requestStartTime;
    long requestEndTime;
    /**
     * Shared with both closure classes. Whichever comes first, the timeout or the last response,
     * sets it, and the other then does nothing.
     */
    boolean loadFinished;

    public interface OnAdInfoUpdateListener {
        void onAdInfoUpdate(ArrayList<VastAdInfo> adInfos);
    }

    private XKXSdkWrapper sdkWrapper;

    /**
     * 广告是否是星空星广告
     */
    private boolean isXkxAd(VastAdInfo vastAdInfo) {
        return vastAdInfo != null && vastAdInfo.isXKX;
    }

    /**
     * 存储对应索引请求结果
     */
    final void storeResponse(int index, XKXAdResponse adResponse) {
        // A null adResponse is still put, so failed or late slots count toward completion, while a
        // repeated index overwrites its entry without raising the size. With three adInfos
        // answering at 0, 2 and 1, the third put makes size 3 and completes the batch.
        if (responses != null) {
            responses.put(index, adResponse);
        }

        //所有广告请求均已返回
        if (responses != null && adInfos != null && responses.size() == adInfos.size()) {
            if (loadFinished) return;

            // With a start time of 0 the elapsed time is neither logged nor passed to
            // AdSsaInfoManager.
            if (requestStartTime != 0) {
                requestEndTime = System.currentTimeMillis();
                AdSsaInfoManager.getInstance().setXkxAdRequestTime(requestEndTime - requestStartTime);
                LogUtils.error("xkx requestTime: " + (requestEndTime - requestStartTime) + "ms");
            }

            loadFinished = true;
            if (listener != null) {
                listener.onAdInfoUpdate(adInfos);
            }
        }
    }

    /**
     * 星空星广告点击
     */
    public void reportAdClick(VastAdInfo vastAdInfo, View view) {
        // Click and exposure go to the SDK for any XKX ad, image or video, unlike the video-only
        // reports below.
        if (!isXkxAd(vastAdInfo)) return;
        if (sdkWrapper != null) {
            sdkWrapper.onAdClick(vastAdInfo.playIndex, view);
        }
    }

    /**
     * 星空星广告上报曝光
     */
    public void reportAdExposure(VastAdInfo vastAdInfo, View container) {
        if (!isXkxAd(vastAdInfo)) return;
        if (sdkWrapper != null) {
            sdkWrapper.onAdExposure(vastAdInfo.playIndex, container);
        }
    }

    /**
     * 视频广告关闭上报
     *
     * @param reason     关闭原因
     */
    public void reportVideoClose(VastAdInfo vastAdInfo, int reason) {
        if (isXkxAd(vastAdInfo) && vastAdInfo.playMode == VastAdInfo.PlayMode.VIDEO && sdkWrapper != null) {
            sdkWrapper.onVideoClose(vastAdInfo.playIndex, reason);
        }
    }

    /**
     * 视频广告播放完成
     */
    public void reportVideoComplete(VastAdInfo vastAdInfo) {
        if (isXkxAd(vastAdInfo) && vastAdInfo.playMode == VastAdInfo.PlayMode.VIDEO && sdkWrapper != null) {
            sdkWrapper.onVideoComplete(vastAdInfo.playIndex);
        }
    }

    /**
     * 视频出错
     */
    public void reportVideoError(VastAdInfo vastAdInfo, int errorCode, int extra) {
        if (isXkxAd(vastAdInfo) && vastAdInfo.playMode == VastAdInfo.PlayMode.VIDEO && sdkWrapper != null) {
            sdkWrapper.onVideoError(vastAdInfo.playIndex, errorCode, extra);
        }
    }

    /**
     * 视频广告全屏/半屏切换上报
     */
    public void reportVideoFullScreen(VastAdInfo vastAdInfo, int currentMode) {
        if (isXkxAd(vastAdInfo) && vastAdInfo.playMode == VastAdInfo.PlayMode.VIDEO && sdkWrapper != null) {
            sdkWrapper.onVideoFullScreen(vastAdInfo.playIndex, currentMode);
        }
    }

    public void reportVideoStart(VastAdInfo vastAdInfo) {
        if (isXkxAd(vastAdInfo) && vastAdInfo.playMode == VastAdInfo.PlayMode.VIDEO && sdkWrapper != null) {
            sdkWrapper.onVideoStart(vastAdInfo.playIndex);
        }
    }
}
