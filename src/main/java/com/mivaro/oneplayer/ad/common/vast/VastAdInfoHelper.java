/*
 * Walks a list of parsed VAST ads for playback. currentIndex holds the playing position, and
 * usingBackupAd tells whether the playing item is that entry's backup ad. getNextAd advances
 * through the list and falls back to an entry's backup when its main ad is not playable.
 * getCurrentAd, and the getters built on it (UI mode, play mode, tracking URLs, durations), read
 * from that position. A separate traverseIndex, started by getFirstAd and moved by
 * getNextTraverseAd, scans ahead for entries with any media URL without checking playability. Both
 * indices start at -1, meaning no ad is current yet.
 */
package com.mivaro.oneplayer.ad.common.vast;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.oneplayer.ad.common.AdUtils;
import com.mivaro.oneplayer.ad.common.vast.model.AdErrorEnum;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo.InLine.Creative.Linear.ClickThrough;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo.InLine.Creative.Linear.ClickTracking;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo.InLine.Creative.Linear.TrackingEvent;
import com.mivaro.oneplayer.ad.stats.AdStatsManager;
import com.mivaro.oneplayer.commonutils.snstatistics.SNStatsPlayParams;
import com.mivaro.oneplayer.utils.log.LogUtils;
import com.mivaro.oneplayer.utils.network.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VastAdInfoHelper {

    private int currentIndex = -1; // 当前正在播放的广告在列表中的位置标识
    private int traverseIndex = -1;
    private ArrayList<VastAdInfo> adList;
    private boolean usingBackupAd = false; // true，当前播放的是主广告包含的替补广告
    /**
     * Filled once in the constructor; for a duplicate id, the last ad with that id wins.
     */
    private Map<String, VastAdInfo> adInfoById;
    private Context appContext;

    /**
     * The given list is kept by reference, and a null list becomes an empty one, so adList is
     * non-null from here on.
     */
    public VastAdInfoHelper(ArrayList<VastAdInfo> adList, Context context) {
        adInfoById = new HashMap<>();
        appContext = context == null ? null : context.getApplicationContext();
        if (adList == null) {
            this.adList = new ArrayList<>();
        } else {
            this.adList = adList;
            for (VastAdInfo info : adList) {
                adInfoById.put(info.getId(), info);
            }
        }
    }

    /*
     * 当前的广告是否有点击通道
     */
    public boolean hasClickThrough() {
        // Only the first click-through entry is checked; when that list is non-empty, the deep
        // link is ignored even if the URL is empty.
        VastAdInfo currAd = getCurrentAd();
        if (currAd == null) {
            return false;
        }

        List<ClickThrough> clickThroughs = currAd.videoClicks;
        if (clickThroughs != null && !clickThroughs.isEmpty()) {
            return !TextUtils.isEmpty(clickThroughs.get(0).getClickThroughUrl());
        }
        return !TextUtils.isEmpty(currAd.deepLink);
    }

    /**
     * 是否有跳过选项，即当前广告的skipoffset大于0
     */
    public boolean hasSkipOffset() {
        VastAdInfo currAd = getCurrentAd();
        return currAd != null && currAd.getSkipOffset() > 0;
    }

    /**
     * 返回本地文件或网络url
     */
    public String getPlayUrl(VastAdInfo adInfo) {
        if (adInfo == null) {
            return null;
        }
        return adInfo.isFileDownSuc ? "file://" + adInfo.localPath : adInfo.currentMediaFile.getUrl();
    }

    public int getAdUiMode() {
        VastAdInfo info = getCurrentAd();
        if (info != null) {
            return info.adUi;
        }
        // 默认全部隐藏
        return VastAdInfo.AdUIMode.HIDEALL;
    }

    public VastAdInfo getFirstAd() {
        if (adList == null) {
            return null;
        }
        // Resets the traverse scan to the first entry and returns it without checking its media or
        // playability.
        traverseIndex = 0;
        if (traverseIndex < adList.size()) {
            return adList.get(traverseIndex);
        } else {
            LogUtils.error("adlog: ad list cannot be empty here");
        }
        return null;
    }

    public VastAdInfo getNextAd(boolean getBackupAd) {
        // 没有广告
        if (adList == null) {
            return null;
        }
        // 请求备用广告且尚未使用备用广告时，若当前主广告的备用广告可播放则返回它
        if (getBackupAd && !usingBackupAd && currentIndex < adList.size() && currentIndex >= 0) {
            usingBackupAd = true;
            VastAdInfo amainAd = adList.get(currentIndex);
            if (amainAd != null && (isPlayable(amainAd.getBackupAd()))) {
                return amainAd.getBackupAd();
            }
        }
        // For example, with currentIndex -1, an unplayable entry 0 and a playable backup, the
        // backup is returned with currentIndex 0 and usingBackupAd true; if neither plays, index 1
        // is tried.
        ++currentIndex;
        while (currentIndex < adList.size()) {
            // 默认先播放主广告，所以在这关闭备用广告开关
            usingBackupAd = false;
            VastAdInfo currAd = adList.get(currentIndex);
            if (isPlayable(currAd)) {
                return currAd;
            }
            // 主广告不能播放，访问替补广告链
            usingBackupAd = true;
            currAd = currAd.getBackupAd();
            if (isPlayable(currAd)) {
                return currAd;
            }
            ++currentIndex;
        }
        // Once the list is exhausted, currentIndex stays at adList.size(), so getCurrentAd returns
        // null from then on.
        return null;
    }

    /**
     * 遍历广告信息，获得下一条有媒资url的广告，包含主、备的媒资（不验证可用性）
     */
    public VastAdInfo getNextTraverseAd() {
        if (adList == null) {
            return null;
        }
        // The scan never trails playback: it first jumps to currentIndex, so entries already
        // played are not returned.
        if (currentIndex > traverseIndex) {
            traverseIndex = currentIndex;
        }
        ++traverseIndex;
        while (traverseIndex < adList.size()) {
            VastAdInfo currAd = adList.get(traverseIndex);
            if (hasMediaUrl(currAd)) {
                return currAd;
            }

            // Returns the main entry, not the backup, when only the backup has a media URL.
            if (currAd != null && hasMediaUrl(currAd.getBackupAd())) {
                return currAd;
            }
            ++traverseIndex;
        }
        return null;
    }

    public VastAdInfo getCurrentAd() {
        VastAdInfo adItem = null;
        if (adList != null && currentIndex >= 0 && currentIndex < adList.size()) {
            adItem = adList.get(currentIndex);
            // When usingBackupAd is set, the entry's backup is returned, and it may be null.
            if (usingBackupAd) {
                adItem = adItem != null ? adItem.getBackupAd() : null;
            }
        }
        return adItem;
    }

    /*
     * 获取某个事件播放过程中，对应的监测 progressOffset 进度的时间标识
     */
    public List<String> getTrackingUrls(String event, int progressOffset) {
        List<String> lTrackingUrlList = new ArrayList<>();
        VastAdInfo currAd = getCurrentAd();
        if (currAd == null) {
            return lTrackingUrlList;
        }
        List<ClickTracking> clickTrackings = currAd.clickTrackings;
        // Click events read only clickTrackings and skip empty URLs; trackingEvents and
        // impressions are not consulted.
        if (TrackingEvent.CLICK.equals(event)) {
            if (clickTrackings != null && !clickTrackings.isEmpty()) {
                for (ClickTracking clickTrack : clickTrackings) {
                    String tracking = clickTrack.getClickTrackingUrl();
                    if (!TextUtils.isEmpty(tracking)) {
                        lTrackingUrlList.add(tracking);
                    }
                }
            }
            return lTrackingUrlList;
        }

        List<TrackingEvent> trackingEvents = currAd.trackingEvents;
        List<String> impressions = currAd.impressions;
        if (trackingEvents != null) {
            for (int i = 0; i < trackingEvents.size(); i++) {
                TrackingEvent trackingEvent = trackingEvents.get(i);
                // 如果progress，需判断进度
                if (trackingEvent.getEvent().equals(event)) {
                    if (trackingEvent.getEvent().equals(TrackingEvent.PROGRESS)) {
                        // A progress event matches only when its offset is positive and equals
                        // progressOffset exactly; an offset of 15 matches a call with 15 but not
                        // one with 14 or 16.
                        if (trackingEvent.getProgressOffset() <= 0 || trackingEvent.getProgressOffset() != progressOffset) {
                            continue;
                        }
                    }
                    String tracking = trackingEvent.getTracking();
                    if (tracking != null) {
                        lTrackingUrlList.add(tracking);
                    }
                }
            }
        }

        // Impressions are appended after the start tracking URLs, so one start call yields both.
        if (TrackingEvent.START.equals(event) && impressions != null) {
            lTrackingUrlList.addAll(impressions);
        }
        return lTrackingUrlList;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * 统计主、备广告都没有媒体url的广告条数
     */
    public int getPlayableCount() {
        if (adList == null) {
            return 0;
        }
        // Counts entries where neither the main ad nor its backup has a media URL, null entries
        // included; three entries with one lacking a URL in both give 1.
        int noMediaCount = 0;
        for (int i = 0; i < adList.size(); ++i) {
            VastAdInfo currAd = adList.get(i);
            if (currAd != null && (hasMediaUrl(currAd) || hasMediaUrl(currAd.getBackupAd()))) {
                continue;
            }
            ++noMediaCount;
        }
        return noMediaCount;
    }

    public int getTotalDuration() {
        VastAdInfo currentAd = getCurrentAd();
        int totalDuration = 0;
        if (currentAd == null || adList == null) {
            return totalDuration;
        }
        // Adds the current ad's duration to that of each later non-null entry, skipping ads
        // flagged isOral. Later entries use the main ad's duration. Current 15, then 30 and an
        // oral 10, give 45.
        if (!currentAd.isOral) {
            totalDuration += currentAd.duration;
        }
        VastAdInfo item;
        for (int i = currentIndex + 1; i < adList.size(); ++i) {
            item = adList.get(i);
            if (item != null && !item.isOral) {
                totalDuration += item.duration;
            }
        }
        return totalDuration;
    }

    public int getPlayMode() {
        VastAdInfo info = getCurrentAd();
        if (info != null) {
            return info.playMode;
        }
        return VastAdInfo.PlayMode.UNKNOW;
    }

    public String getCurrentPlayUrl() {
        return getPlayUrl(getCurrentAd());
    }

    public int getAdCount() {
        return adList == null ? 0 : adList.size();
    }

    public String getWebViewType() {
        VastAdInfo info = getCurrentAd();
        if (info != null) {
            return info.webViewType;
        }
        return "";
    }

    /**
     * 获取当前广告后面还有多少条广告
     */
    public int getRemainingCount() {
        if (adList == null) {
            return 0;
        }
        int iRemainingCount = 0;
        // Counts non-null entries after currentIndex; at -1 this counts every non-null entry.
        for (int i = currentIndex + 1; i < adList.size(); ++i) {
            VastAdInfo currAd = adList.get(i);
            if (currAd != null) {
                ++iRemainingCount;
            }
        }
        return iRemainingCount;
    }

    /**
     * 广告是否可用
     * 1、有媒体url; 2、如果浏览方式为图片，图片已下载; 3、是否是wifi或者下载过
     *
     */
    public boolean isPlayable(VastAdInfo adInfo) {
        // 必须有媒体url
        boolean mResult = adInfo != null && (adInfo.currentMediaFile != null ? !TextUtils.isEmpty(adInfo.currentMediaFile.getUrl()) : false);
        // isPlayable reports stats as a side effect, so each call on an image ad that is not
        // downloaded sends a failure record and returns false. Other ads with a media URL play
        // only on Wi-Fi or when AdUtils finds local material for them.
        if (mResult) {

            if (!adInfo.isFileDownSuc && adInfo.playMode == VastAdInfo.PlayMode.IMAGE) {// 图片未下完
                try {
                    SNStatsPlayParams analytics = new SNStatsPlayParams();
                    analytics.setStatsAdType(2);
                    analytics.setNet_tp(NetworkUtils.getNetworkState(appContext));
                    analytics.setCnt(1);
                    analytics.setEt(AdErrorEnum.IMAGE_NOT_DOWNLOAD.val());
                    analytics.setMul(adInfo.currentMediaFile == null ? "" : adInfo.currentMediaFile.getUrl());
                    analytics.setMtp(adInfo.currentMediaFile != null ? adInfo.currentMediaFile.getType() : "");
                    analytics.setLc(adInfo.isFileDownSuc ? 1 : 2);
                    AdStatsManager.getInstance(appContext).reportStoredPlayFailure(analytics);
                } catch (Exception e) {
                    LogUtils.error("adlog: iscanplay error, message:" + e.getMessage());
                }
                return false;
            }
            // wifi下或本地已有素材才可播放
            mResult = (NetworkUtils.isWifiNetwork(appContext) || AdUtils.hasLocalAdMaterial(appContext.getApplicationContext(), adInfo));
        }
        return mResult;
    }

    /*
     * 是否为最后一条广告
     */
    public boolean isLastAd() {
        // True at currentIndex -1 with an empty list, since -1 equals 0 - 1; false once getNextAd
        // has exhausted the list.
        return currentIndex == (getAdCount() - 1);
    }

    /*
     * 当前播放的广告声音是否开启
     */
    public boolean isSoundOn() {
        VastAdInfo ai = getCurrentAd();
        // No current ad means sound is off; otherwise sound is the inverse of mute.
        return ai != null ? !ai.mute : false;
    }

    /**
     * 是否有媒体url
     */
    public boolean hasMediaUrl(VastAdInfo adInfo) {
        if (adInfo == null || adInfo.currentMediaFile == null || TextUtils.isEmpty(adInfo.currentMediaFile.getUrl())) {
            return false;
        }
        return true;
    }

    public void setCurrentIndex(int index) {
        // Sets the position without range checks and leaves usingBackupAd unchanged; an
        // out-of-range value makes getCurrentAd return null.
        currentIndex = index;
    }

}
