/*
 * Runs a sequence of VAST-style ads for a player view. It requests the ad list, fetches or skips
 * the first ad's material, prepares each image or video ad, times playback and fires tracking
 * events. It then moves to the next ad or the next loop until every loop is done. Player
 * callbacks, the countdown timer and the rest of the class all post to AdProcessHandler, whose
 * codes 0 to 15 cover request, download, prepare, progress, completion, error, click, close and
 * countdown. State is shared through the base class's adStatus and targetStatus and through the
 * adInfoHelper cursor over the list, and most steps check these first. A CountDownTimerTask on a
 * Timer turns elapsed time into countdown data and quartile messages, and an optional
 * ADBufferingMonitor raises timeouts that skip one ad or close the module.
 */
package com.mivaro.oneplayer.ad.layout;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.mivaro.oneplayer.ad.IOutAdPlayerListener;
import com.mivaro.oneplayer.ad.IOutInfoProvider;
import com.mivaro.oneplayer.ad.IOutPlayerController;
import com.mivaro.oneplayer.ad.common.AdInfo;
import com.mivaro.oneplayer.ad.common.AdParam;
import com.mivaro.oneplayer.ad.common.AdUtils;
import com.mivaro.oneplayer.ad.common.CommonAdHttpHelper;
import com.mivaro.oneplayer.ad.common.adblock.ADBlockConfig;
import com.mivaro.oneplayer.ad.common.adblock.ADBufferingMonitor;
import com.mivaro.oneplayer.ad.common.clickrule.ClickMsg;
import com.mivaro.oneplayer.ad.common.countdown.AdCountDownData;
import com.mivaro.oneplayer.ad.common.vast.SendMonitorRequest;
import com.mivaro.oneplayer.ad.common.vast.VastAdInfoHelper;
import com.mivaro.oneplayer.ad.common.vast.model.AdErrorEnum;
import com.mivaro.oneplayer.ad.common.vast.model.AdStatusEnums;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo.InLine.Creative.Linear.TrackingEvent;
import com.mivaro.oneplayer.ad.offline.StatisticsInfoManager;
import com.mivaro.oneplayer.ad.offline.XmlInfoManager;
import com.mivaro.oneplayer.ad.stats.AdStatsManager;
import com.mivaro.oneplayer.ad.xkx.XKXAdManager;
import com.mivaro.oneplayer.commonutils.Constant;
import com.mivaro.oneplayer.commonutils.adssasupport.AdSsaInfoManager;
import com.mivaro.oneplayer.commonutils.localconfig.GlobalConfig;
import com.mivaro.oneplayer.commonutils.snstatistics.SNStatisticsManager;
import com.mivaro.oneplayer.commonutils.snstatistics.SNStatsPlayParams;
import com.mivaro.oneplayer.utils.log.LogUtils;
import com.mivaro.oneplayer.utils.network.NetworkUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * <p>Title: VastAdView</p>
 * <p>Description: 视频接口广告视图抽象基类</p>
 */
public abstract class VastAdView extends BaseAdView {
    /**
     * Tick interval of the countdown timer in milliseconds. Image ads, and videos without a player
     * controller, add exactly this to elapsedMillis on each tick, so five ticks make one second.
     */
    private static int timerPeriod = 200;
    /**
     * AD下载信息管理者
     */
    protected VastAdInfoHelper adInfoHelper;
    /**
     * XKX广告管理
     */
    protected XKXAdManager xkxAdManager;
    /**
     * http请求
     */
    private CommonAdHttpHelper adHttpHelper;
    /**
     * Created together with countDownTask in setAndStartCountDown and cleared in stopCountDown or
     * reset. A cancelled Timer cannot schedule again, so both are set to null and the next start
     * builds fresh ones.
     */
    private Timer timer;
    /**
     * One countdown task serves every ad. It is reset and refilled under lock rather than
     * rescheduled. getCurrentAdProgress reads it, and start() takes the resume offset from it.
     */
    private CountDownTimerTask countDownTask;
    /**
     * 剩余循环次数
     */
    private int remainingLoops = 0;
    /**
     * 是否处理第一广告
     */
    private boolean firstAdHandled = false;
    /**
     * 播放器恢复播放位置
     */
    protected int resumePosition = 0;
    /**
     * start事件发送次数
     */
    private int startCount = 0;
    /**
     * 上次记录的进度，避免重复发送
     */
    private int lastProgress = 0;
    /**
     * 广告加载缓存监听
     */
    protected ADBufferingMonitor bufferingMonitor;

    /**
     * Built from context in init. firstTimeout, secondTimeout and thirdTimeout feed the three
     * buffering monitor timeouts, and retryCount caps how many single-block skips may happen in a
     * row.
     */
    protected ADBlockConfig blockConfig;
    /**
     * 跳过的广告数量
     */
    private int skippedAdCount;
    /**
     * 是否缓存阻塞
     */
    private boolean adBlocked;
    /**
     * 播放位置
     */
    private int savedPosition;
    /**
     * 播放完成数量
     */
    private int finishedAdCount;

    /**
     * Guards the countdown task's fields between run() on the Timer thread and the
     * reset-and-refill in setAndStartCountDown, so a tick never reads a half-filled task.
     */
    private volatile Lock lock = new ReentrantLock();
    /**
     * Sent as the payload of outer-handler message 12 when the first ad's material is ready at
     * position 300002 or 300008, where prepare() is not called at once.
     */
    public boolean ready = false;
    /**
     * 广告播放器监听
     */
    protected IOutAdPlayerListener playerListener = new IOutAdPlayerListener.SimpleAdPLayerListener() {

        // Acts only while adStatus is PREPAREING, so a late callback after stop or skip is just
        // logged. It posts message 4 with arg2 0 and seeks to resumePosition when a paused ad is
        // being reloaded; prepareVideoAd zeroes that value for fresh ads. It then sends message 12
        // to the outer handler. At position 300002 it also ends the monitor's prepare phase, which
        // case 4 leaves open for that position.
        @Override
        public void onPrepared() {
            LogUtils.error("adlog onPrepared");
            if (adStatus == AdStatusEnums.PREPAREING) {
                LogUtils.info("adlog: vast ad on prepared");
                if ("300002".equals(adParam.getAdId())) {
                    /* 前贴帧加载完成 */
                    if (bufferingMonitor != null) {
                        bufferingMonitor.onPrepareEnd();
                    }
                }
                processHandler.sendMessage(processHandler.obtainMessage(4, loadCount, 0, null));

                if (resumePosition > 0) {
                    playerController.seekTo(resumePosition);
                }

                handler.sendEmptyMessage(12);
            } else {
                LogUtils.info("adlog: vast ad on prepared fails, wrong adstatus: " + adStatus.name());
            }
        }

        // Player completion is posted as message 9 with arg2 set to 1. Case 9 uses that flag to
        // ignore the callback when the current ad is an image, whose end the countdown task times
        // instead.
        @Override
        public void onCompletion() {
            LogUtils.error("adlog onCompletion");
            processHandler.sendMessage(processHandler.obtainMessage(9, loadCount, 1, null));
        }

        // Posts message 10 with the what and extra codes in a Bundle, then separately stores a
        // PLAY_FAIL statistic. The lc field is 0 with no current ad, 1 when its file downloaded
        // successfully and 2 otherwise. Returning true tells the player the error was handled.
        @Override
        public boolean onError(int what, int extra) {
            LogUtils.error("adlog onError: " + what);
            Bundle bundle = new Bundle();
            bundle.putInt("what", what);
            bundle.putInt("extra", extra);
            processHandler.sendMessage(processHandler.obtainMessage(10, loadCount, 0, bundle));
            // The statistics block sits in try/catch so a reporting failure cannot break the
            // callback after message 10 has been posted.
            try {
                VastAdInfo ad = adInfoHelper == null ? null : adInfoHelper.getCurrentAd();
                SNStatsPlayParams params = new SNStatsPlayParams();
                params.setStatsAdType(2);
                params.setNet_tp(NetworkUtils.getNetworkState(context));
                params.setCnt(1);
                params.setEt(AdErrorEnum.PLAY_FAIL.val());
                params.setMul(ad != null && ad.currentMediaFile != null ? ad.currentMediaFile.getUrl() : "");
                params.setMtp(ad != null && ad.currentMediaFile != null ? ad.currentMediaFile.getType() : "");
                params.setLc(ad == null ? 0 : ad.isFileDownSuc ? 1 : 2);
                params.setRsn("what: " + what + ",extra: " + extra);
                AdStatsManager.getInstance(context).reportStoredPlayFailure(params);
            } catch (Exception e) {
                LogUtils.error("adlog: request third ad fails, message:" + e.getMessage());
            }
            return true;
        }

        // Maps player info code 0 to buffering start and code 1 to buffering end on the monitor,
        // so stalls count toward the block timeouts. It returns false on every path.
        @Override
        public boolean onInfo(int what, int extra) {
            LogUtils.info("adlog onInfo what: " + what);
            if (bufferingMonitor == null) {
                return false;
            }
            if (what == 0) {
                bufferingMonitor.onBufferingStart();
            } else if (what == 1) {
                bufferingMonitor.onBufferingEnd();
            }
            return false;
        }
    };
    /**
     * 异步处理类
     */
    protected Handler processHandler = new AdProcessHandler(this);

    /**
     * Holds the view through a WeakReference so pending or delayed messages do not keep a
     * discarded view alive. Messages are dropped once the view is gone. It handles messages on the
     * Looper of the thread that built the view.
     */
    private static class AdProcessHandler extends Handler {
        private WeakReference<VastAdView> viewRef;

        public AdProcessHandler(VastAdView baseAdView) {
            this.viewRef = new WeakReference<>(baseAdView);
        }

        @Override
        public void handleMessage(Message msg) {
            if (viewRef == null || viewRef.get() == null) {
                return;
            }
            VastAdView mAdView = viewRef.get();
            // Only request-complete messages (code 0) are filtered by load generation: one whose
            // arg1 differs from the current loadCount belongs to an earlier load and is dropped.
            // Every other code relies on the status checks inside its own case.
            if (msg.arg1 != mAdView.loadCount && msg.what == 0) {
                return;
            }
            switch (msg.what) {
                // 请求广告完成
                case 0:
                    // A response that arrives after stop or any other status change is ignored;
                    // only REQUESTING accepts it.
                    if (mAdView.adStatus != AdStatusEnums.REQUESTING) {
                        break;
                    }
                    LogUtils.info("adlog: load vastad info success");
                    ArrayList<VastAdInfo> infoList = (ArrayList<VastAdInfo>) msg.obj;
                    // An empty ad list ends the module at once with EMPTY_AD and notifies the
                    // outer handler with message 6.
                    if (infoList.isEmpty()) {
                        mAdView.stop(AdErrorEnum.EMPTY_AD.val());
                        mAdView.handler.sendEmptyMessage(6);
                        break;
                    }
                    AdSsaInfoManager.getInstance().setAdCount(infoList.size());
                    // Replaces any previous helper with one built on the new list. It then posts
                    // message 1 with the same loadCount, so preparing the material runs as a
                    // separate step.
                    mAdView.adInfoHelper = new VastAdInfoHelper(infoList, mAdView.context.getApplicationContext());
                    mAdView.reportEmptyAd();
                    mAdView.processHandler.sendMessage(mAdView.processHandler.obtainMessage(1, mAdView.loadCount, 0, null));
                    break;
                // 广告解析完成
                case 1:
                    // prepareFirstMaterial runs only if nothing moved the status off REQUESTING
                    // between messages 0 and 1.
                    if (mAdView.adStatus == AdStatusEnums.REQUESTING) {
                        mAdView.prepareFirstMaterial();
                    }
                    break;
                /* 广告物料下载成功 */
                case 2:
                    // Idle, stopped and error states discard download results because the view has
                    // already been stopped or reset.
                    if (mAdView.adStatus == AdStatusEnums.IDLE || mAdView.adStatus == AdStatusEnums.STOP || mAdView.adStatus == AdStatusEnums.ERROR) {
                        break;
                    }

                    if (!mAdView.checkAdInfo()) {
                        break;
                    }

                    LogUtils.info("adlog: start download ad success");
                    VastAdInfo downloadAd = (VastAdInfo) msg.obj;
                    //不是第一个广告则直接返回
                    if (downloadAd.playIndex != 0 || downloadAd.isbackup || mAdView.firstAdHandled) {
                        break;
                    }
                    AdSsaInfoManager.getInstance().onPlayerLoaded();
                    mAdView.firstAdHandled = true;
                    // 重置为0，从第一个广告播放开始
                    mAdView.adInfoHelper.setCurrentIndex(0);
                    // 前贴位置不直接prepare
                    if (!mAdView.getPositionId().equals("300002") && !mAdView.getPositionId().equals("300008")) {
                        mAdView.prepare();
                    } else {
                        mAdView.onPrepareImage();
                        Message preparedMsg = new Message();
                        preparedMsg.what = 12;
                        preparedMsg.obj = mAdView.ready;
                        mAdView.handler.sendMessage(preparedMsg);
                    }
                    break;
                // startDownload posts this message at once when neither the ad nor its backup has
                // a media URL. When only the backup is being fetched, it posts it 5000 ms later.
                case 3: { //第一个广告下载失败后回调
                    if (mAdView.adStatus == AdStatusEnums.IDLE || mAdView.adStatus == AdStatusEnums.STOP || mAdView.adStatus == AdStatusEnums.ERROR) {
                        break;
                    }

                    if (!mAdView.checkAdInfo()) {
                        break;
                    }

                    VastAdInfo prepareAd = (VastAdInfo) msg.obj;
                    LogUtils.info("adlog: start download ad fails");
                    //不是第一个广告则直接返回
                    if (prepareAd == null || prepareAd.playIndex != 0 || prepareAd.isbackup || mAdView.firstAdHandled) {
                        break;
                    }
                    AdSsaInfoManager.getInstance().onPlayerLoaded();
                    mAdView.firstAdHandled = true;

                    //静帧和非Wifi直接放弃
                    if (prepareAd.playMode == VastAdInfo.PlayMode.IMAGE || !mAdView.adHttpHelper.isWifi()) {
                        AdSsaInfoManager.getInstance().markAdAborted();
                        //有广告则播放，否则直接停止
                        if (mAdView.adInfoHelper.getNextAd(true) == null) {
                            mAdView.setStatus(AdStatusEnums.STOP);
                            mAdView.handler.sendEmptyMessage(6);
                        } else {
                            mAdView.prepare();
                        }
                    } else {
                        // wifi情况下直接播放
                        AdSsaInfoManager.getInstance().setFirstAdCachePlay(false);
                        /* 重置为0，从第一个广告播放开始 */
                        mAdView.adInfoHelper.setCurrentIndex(0);
                        mAdView.prepare();
                    }

                    break;
                }
                /* 广告物料准备完毕，可随时进行播放 */
                case 4:
                    // Message 4 comes from onPrepared, from prepareImageAd, or from prepare() for
                    // unknown play modes. It counts only while PREPAREING and moves the status to
                    // PREPARED.
                    if (!mAdView.checkAdInfo()) {
                        break;
                    }
                    if (mAdView.adStatus == AdStatusEnums.PREPAREING) {
                        LogUtils.info("adlog: ad prepare success");
                        mAdView.setStatus(AdStatusEnums.PREPARED);

                        AdInfo adinfo = new AdInfo();
                        adinfo.setCurrentIndex(mAdView.adInfoHelper.getCurrentIndex());
                        adinfo.setDuration(mAdView.adInfoHelper.getTotalDuration());
                        adinfo.setSoundOn(mAdView.adInfoHelper.isSoundOn());
                        adinfo.setUiMode(mAdView.adInfoHelper.getAdUiMode());
                        // clickable is read from arg2; every post of message 4 in this class
                        // passes 0.
                        adinfo.setClickable(msg.arg2 == 1);
                        adinfo.setPlayMode(mAdView.adInfoHelper.getPlayMode());
                        adinfo.setAdType(mAdView.adInfoHelper.getWebViewType());
                        Message showAdMsg = new Message();
                        showAdMsg.obj = adinfo;
                        showAdMsg.what = 4;
                        mAdView.handler.sendMessage(showAdMsg);

                        // targetStatus holds what the caller last asked for. PLAYING shows the ad
                        // and fires exposure and stats now. PAUSE leaves the ad PREPARED until
                        // start() calls show().
                        if (mAdView.targetStatus == AdStatusEnums.PLAYING) {

                            mAdView.show();

                            VastAdInfo ai = mAdView.adInfoHelper.getCurrentAd();
                            if (mAdView.xkxAdManager != null) {
                                mAdView.xkxAdManager.reportAdExposure(ai, mAdView);
                            }

                            // A missing adParam or ad gives empty strings, so the stats call still
                            // receives values.
                            String vvid = mAdView.adParam == null ? "" : mAdView.adParam.getVvid();
                            String positionid = mAdView.adParam == null ? "" : mAdView.adParam.getAdId();
                            String aid = ai == null ? "" : ai.getId();
                            AdStatsManager.getInstance(mAdView.context).setAdInfo(vvid, positionid, aid);
                            mAdView.reportPreBgStats(ai);

                        } else if (mAdView.targetStatus == AdStatusEnums.PAUSE) {
                            LogUtils.info("adlog: ad module has been paused, waiting for resume ");
                        }

                        // Clears the frozen-position flag set by handleBlockError, so
                        // getCurrentAdPosition reads the live player again for this ad.
                        mAdView.adBlocked = false;
                        //前贴不在此结束加载监控
                        if (!"300008".equals(mAdView.adParam.getAdId()) && !"300002".equals(mAdView.adParam.getAdId())) {
                            if (mAdView.bufferingMonitor != null) {
                                mAdView.bufferingMonitor.onPrepareEnd();
                            }
                        }
                    }
                    break;
                /* 广告开始播放 */
                case 5:
                    // Progress events 5 to 9 count only during PLAYING or PAUSE, so a tick queued
                    // just before a stop is dropped.
                    if (mAdView.adStatus != AdStatusEnums.PLAYING && mAdView.adStatus != AdStatusEnums.PAUSE) {
                        break;
                    }
                    if (!mAdView.checkAdInfo()) {
                        break;
                    }

                    LogUtils.info("adlog: ad onstart");
                    VastAdInfo start = mAdView.adInfoHelper.getCurrentAd();
                    if (null != start) {
                        AdSsaInfoManager.getInstance().recordFirstAdType(start.playMode);
                        if (mAdView.xkxAdManager != null) {
                            mAdView.xkxAdManager.reportVideoStart(start);
                        }
                    }

                    // Goes through sendMonitors, which raises startCount and marks the ad's start
                    // monitor as sent.
                    mAdView.reportTracking(TrackingEvent.START);

                    break;
                /* 广告播放25% */
                case 6:
                    if (mAdView.adStatus != AdStatusEnums.PLAYING && mAdView.adStatus != AdStatusEnums.PAUSE) {
                        break;
                    }
                    if (!mAdView.checkAdInfo()) {
                        break;
                    }

                    LogUtils.info("adlog: ad onfirstquart");
                    mAdView.reportTracking(TrackingEvent.FIRST_QUARTILE);
                    // At the first quartile the next ad's material and companion are fetched
                    // ahead, so the next prepare finds them sooner.
                    mAdView.trackCompanionAd();
                    break;
                /* 广告播放50% */
                case 7:
                    if (mAdView.adStatus != AdStatusEnums.PLAYING && mAdView.adStatus != AdStatusEnums.PAUSE) {
                        break;
                    }
                    if (!mAdView.checkAdInfo()) {
                        break;
                    }

                    LogUtils.info("adlog: ad onmid");
                    mAdView.reportTracking(TrackingEvent.MID_POINT);
                    break;
                /* 广告播放75% */
                case 8:
                    if (mAdView.adStatus != AdStatusEnums.PLAYING && mAdView.adStatus != AdStatusEnums.PAUSE) {
                        break;
                    }
                    if (!mAdView.checkAdInfo()) {
                        break;
                    }
                    LogUtils.info("adlog: ad onthirdquart");
                    mAdView.reportTracking(TrackingEvent.THIRD_QUARTILE);
                    //是否是最后一个广告
                    if (mAdView.adInfoHelper.isLastAd()) {
                        mAdView.handler.sendEmptyMessage(17);
                    }
                    break;
                /* 广告播放100% */
                case 9:
                    if (mAdView.adStatus != AdStatusEnums.PLAYING && mAdView.adStatus != AdStatusEnums.PAUSE) {
                        break;
                    }
                    if (!mAdView.checkAdInfo()) {
                        break;
                    }
                    mAdView.finishedAdCount++;

                    //图片广告忽略播放器的完成回调
                    boolean normal = (msg.arg2 != 1);
                    normal = normal || mAdView.adInfoHelper.getCurrentAd() == null || mAdView.adInfoHelper.getCurrentAd().playMode != VastAdInfo.PlayMode.IMAGE;
                    if (normal) {
                        LogUtils.info("adlog: ad one ad finish");
                        if (mAdView.countDownTask != null) {
                            mAdView.countDownTask.stop();
                        }

                        // Order matters. The tick stops, the subclass is told, and COMPLETE
                        // trackers go out while the finished ad is still current. ADFINISH is set
                        // before onAdEnded moves the cursor.
                        mAdView.onAdCompleted();
                        mAdView.reportTracking(TrackingEvent.COMPLETE);
                        mAdView.setStatus(AdStatusEnums.ADFINISH);

                        VastAdInfo finish = mAdView.adInfoHelper.getCurrentAd();
                        // 播放的第一个广告播放完，下载第一个广告
                        if (finish != null && finish.playIndex == 0 && !finish.isbackup) {
                            mAdView.adHttpHelper.downloadMaterial(mAdView.loadCount, finish, true, false);
                        }

                        mAdView.onAdEnded(false);

                        // Special ads delete their stored XML, keyed by adParam.extraValue, once
                        // the helper reports no remaining ads.
                        if (mAdView.adParam.isSpecialAd()) {
                            int leftCount = mAdView.adInfoHelper.getRemainingCount();
                            LogUtils.debug("adlog: isOfflinePreAd leftCount: " + leftCount);
                            if (leftCount <= 0) {
                                XmlInfoManager manager = new XmlInfoManager();
                                manager.deleteXmlFile(mAdView.context, mAdView.adParam.extraValue, true);
                            }
                        }

                        // A finished ad ends the run of single-block skips that handleBlockError
                        // counts toward retryCount.
                        mAdView.skippedAdCount = 0;

                        if (mAdView.xkxAdManager != null) {
                            mAdView.xkxAdManager.reportVideoComplete(finish);
                        }
                    }
                    break;
                /* 广告播放失败 */
                case 10:
                    // Errors are accepted from PREPAREING through PAUSE, so failures both while
                    // loading and during playback end the ad.
                    if (mAdView.adStatus != AdStatusEnums.PREPAREING && mAdView.adStatus != AdStatusEnums.PREPARED
                            && mAdView.adStatus != AdStatusEnums.PLAYING && mAdView.adStatus != AdStatusEnums.PAUSE) {
                        break;
                    }
                    if (!mAdView.checkAdInfo()) {
                        break;
                    }
                    LogUtils.info("adlog: ad one ad error");
                    if (mAdView.countDownTask != null) {
                        mAdView.countDownTask.stop();
                    }

                    mAdView.onAdError();
                    mAdView.setStatus(AdStatusEnums.ADERROR);

                    VastAdInfo error = mAdView.adInfoHelper.getCurrentAd();
                    // 播放的第一个广告播放完，下载第一个广告
                    if (error != null && error.playIndex == 0 && !error.isbackup) {
                        mAdView.adHttpHelper.downloadMaterial(mAdView.loadCount, error, true, false);
                    }

                    // Passes the error flag on to getNextAd when choosing what plays next, as case
                    // 3 does when it abandons the first ad.
                    mAdView.onAdEnded(true);

                    if (mAdView.xkxAdManager != null) {
                        // The Bundle is the one built in onError; without it both codes are
                        // reported as 0.
                        Bundle errorInfo = (Bundle) msg.obj;
                        int whatCode = errorInfo == null ? 0 : errorInfo.getInt("what");
                        int extra = errorInfo == null ? 0 : errorInfo.getInt("extra");
                        mAdView.xkxAdManager.reportVideoError(error, whatCode, extra);
                    }

                    break;
                //点击广告
                case 11:
                    if (mAdView.adStatus != AdStatusEnums.PLAYING && mAdView.adStatus != AdStatusEnums.PAUSE) {
                        break;
                    }
                    if (!mAdView.checkAdInfo()) {
                        break;
                    }
                    LogUtils.info("adlog: ad clicked");
                    mAdView.reportTracking(TrackingEvent.CLICK);
                    VastAdInfo click = mAdView.adInfoHelper.getCurrentAd();
                    // Ads flagged isXKX send the click through xkxAdManager. All others call the
                    // subclass's onAdClick.
                    if (mAdView.xkxAdManager != null && click != null && click.isXKX) {
                        mAdView.xkxAdManager.reportAdClick(click, mAdView);
                    } else {
                        mAdView.onAdClick();
                    }
                    break;
                //视频关闭
                case 12:
                    // Posted by stop(). It reports the close to xkxAdManager with the current
                    // progress in seconds.
                    if (mAdView.adInfoHelper == null) {
                        break;
                    }
                    VastAdInfo close = mAdView.adInfoHelper.getCurrentAd();
                    if (mAdView.xkxAdManager != null) {
                        mAdView.xkxAdManager.reportVideoClose(close, mAdView.getCurrentAdProgress());
                    }
                    break;
                //上报倒计时信息消息
                case 13:
                    // Countdown data from each tick goes to the outer handler unchanged as message
                    // 14. Codes 14 and 15 forward in the same way, as 15 and 16.
                    Message countDownMsg = new Message();
                    countDownMsg.what = 14;
                    countDownMsg.obj = msg.obj;
                    mAdView.handler.sendMessage(countDownMsg);
                    break;
                case 14:
                    Message preCountDownMsg = new Message();
                    preCountDownMsg.what = 15;
                    preCountDownMsg.obj = msg.obj;
                    mAdView.handler.sendMessage(preCountDownMsg);
                    break;
                case 15:
                    mAdView.handler.sendEmptyMessage(16);
                    break;
                default:
                    break;
            }
        }

    }

    public VastAdView(Context context) {
        super(context);
    }

    /**
     * The base init must succeed first; when it returns false, no field of this class is set up.
     */
    @Override
    public boolean init(AdParam adParam, Handler handler, IOutPlayerController conroller, IOutInfoProvider provider) {
        if (!super.init(adParam, handler, conroller, provider)) {
            return false;
        }

        // Stores the seconds since the last watched ad on adParam before the HTTP helper is built
        // with it.
        adParam.setDurationSinceLastAd(AdUtils.getWatchElapsedSeconds(adParam, context));
        adHttpHelper = new CommonAdHttpHelper(context, adParam, processHandler);
        // Loop budget for onAdEnded. Each time the ad list runs out it drops by one, and a new
        // request starts until it reaches 0.
        remainingLoops = getAdTotalLoop();

        blockConfig = new ADBlockConfig(context);
        // The buffering monitor exists only when a subclass returns true from needsBuffering.
        // Without preload the overall load timeout (timeout 3) starts here; with preload,
        // prepareFirstMaterial starts it.
        if (needsBuffering()) {
            initBufferingMonitor();
            if (bufferingMonitor != null && !preLoad) {
                bufferingMonitor.startBlockTimeout3();
            }
        }
        return true;
    }

    @Override
    public boolean loadAd() {
        if (!super.loadAd()) {
            LogUtils.error("adlog:can load vast ad for wrong ad status - " + adStatus.name());
            return false;
        }

        // A new load delivers its first ad again, so the first-ad guard in messages 2 and 3 is
        // rearmed.
        firstAdHandled = false;
        // Both branches start the same VAST request, tagged with loadCount for the generation
        // check in handleMessage.
        if ("300001".equals(getPositionId()) || "300008".equals(getPositionId()) || "300002".equals(getPositionId())) {
            adHttpHelper.startVastRequest(loadCount);
        } else {
            adHttpHelper.startVastRequest(loadCount);
        }

        return true;
    }

    /**
     * Acts only for code 4 while PLAYING and returns false otherwise. With click-throughs present,
     * the first URL is sent without a deep link and reported as clickThrough, but special ads
     * return false instead. It still returns true when the ad has no click URLs.
     */
    @Override
    boolean playAd(boolean reload, int code) {
        if (adStatus != AdStatusEnums.PLAYING || code != 4) {
            return false;
        }
        VastAdInfo currentAd = adInfoHelper.getCurrentAd();
        if (currentAd != null) {
            List<VastAdInfo.InLine.Creative.Linear.ClickThrough> clicks = currentAd.videoClicks;
            boolean isTencent = currentAd.isTencent;
            if (clicks != null && !clicks.isEmpty()) {
                // 特殊广告（离线预处理）点击不跳转
                if (adParam != null && adParam.isSpecialAd()) {
                    return false;
                }
                String clickUrl = clicks.get(0).getClickThroughUrl();
                sendClickMessage(null, clickUrl, isTencent);
                reportMonitorStats("clickThrough", clickUrl, currentAd);
            }
        }
        return true;
    }

    /**
     * Returns false by default. Subclasses override it to create the buffering monitor and arm its
     * timeouts.
     */
    protected boolean needsBuffering() {
        return false;
    }

    /**
     * Works like playAd's click path but also passes the ad's deepLink and ignores status. Only
     * the first click-through URL is used, and special ads do nothing.
     */
    protected void handleClickThrough() {
        if (adInfoHelper == null) {
            return;
        }
        VastAdInfo ad = adInfoHelper.getCurrentAd();
        if (ad != null) {
            List<VastAdInfo.InLine.Creative.Linear.ClickThrough> clicks = ad.videoClicks;
            String deepLink = ad.deepLink;
            boolean isTencent = ad.isTencent;
            if (clicks != null && !clicks.isEmpty()) {
                String clickUrl = clicks.get(0).getClickThroughUrl();
                if (adParam != null && adParam.isSpecialAd()) {
                    // 特殊广告(离线预处理广告点击无反应）
                    return;
                }
                sendClickMessage(deepLink, clickUrl, isTencent);
                reportMonitorStats("clickThrough", clickUrl, ad);
            }
        }
    }

    /**
     * Once the base pause succeeds and the status is PAUSE, the countdown task is frozen and keeps
     * elapsedMillis for resume. Video ads also pause the player, while image ads just stop
     * ticking. The monitor is reset so the pause is not counted as a stall.
     */
    @Override
    protected boolean pause() {
        LogUtils.info("adlog: pause ad~");
        if (!super.pause()) {
            return false;
        }

        if (adInfoHelper == null) {
            return false;
        }

        if (adStatus == AdStatusEnums.PAUSE) {
            VastAdInfo ad = adInfoHelper.getCurrentAd();

            //stop计时器
            stopCountDownTask();
            if (playerController != null && ad != null) {
                if (ad.playMode == VastAdInfo.PlayMode.VIDEO) {
                    playerController.pause();
                }
            }
        }

        if (bufferingMonitor != null) {
            bufferingMonitor.reset();
        }
        return true;
    }

    /**
     * 准备当前广告的播放资源
     */
    @Override
    protected boolean prepare() {
        // Image ads go straight to message 4, video ads start the player and wait for onPrepared,
        // and other modes post 4 at once. Returns false when the base refuses, no list is loaded,
        // or the cursor has no current ad.
        if (!super.prepare()) {
            return false;
        }

        if (adInfoHelper == null) {
            return false;
        }
        VastAdInfo ai = adInfoHelper.getCurrentAd();
        if (ai == null) {
            LogUtils.error("adlog: never happen, prepare ad can not to be null");
            return false;
        }
        AdSsaInfoManager.getInstance().markRequestStart();
        if (ai.playMode == VastAdInfo.PlayMode.IMAGE) {
            prepareImageAd(ai);
        } else if (ai.playMode == VastAdInfo.PlayMode.VIDEO) {
            prepareVideoAd(ai);
        } else {
            processHandler.sendMessage(processHandler.obtainMessage(4, loadCount, 0, null));
        }

        return true;
    }

    /**
     * 开始准备第一个广告的物料
     */
    @Override
    protected boolean prepareFirstMaterial() {
        // When the base allows, a preloaded view arms the load timeout here and the first ad's
        // fetch begins. If the base refuses while the status is REQUESTED in preload mode, outer
        // message 18 is sent instead.
        if (super.prepareFirstMaterial()) {
            if (adInfoHelper == null) {
                return false;
            }
            LogUtils.info("adlog: start download ad");
            if (needsBuffering() && preLoad) {
                if (bufferingMonitor != null) {
                    bufferingMonitor.startBlockTimeout3();
                }
            }
            if (!checkAdInfo()) {
                return false;
            }
            startDownload();
            return true;
        }
        if (adStatus == AdStatusEnums.REQUESTED && preLoad) {
            handler.sendEmptyMessage(18);
        }
        return false;
    }

    /**
     * Image material needs no player, so the monitor restarts and readiness is posted right away.
     */
    void prepareImageAd(VastAdInfo ai) {
        resetBufferingMonitor();
        processHandler.sendMessage(processHandler.obtainMessage(4, loadCount, 0, null));
    }

    void prepareVideoAd(VastAdInfo ai) {
        if (adInfoHelper == null) {
            return;
        }
        if (playerController == null) {
            return;
        }
        String url = adInfoHelper.getCurrentPlayUrl();
        // Fresh ads always start at 0; only start() sets a non-zero resumePosition for a reload
        // after pause.
        resumePosition = 0;
        playerController.playAd(url, playerListener);
        // The monitor is put back into buffering state after playback starts. For positions other
        // than 300008 and 300002, timeout 2 is then widened to firstTimeout plus the ad length in
        // milliseconds, e.g. 5000 plus a 15 s ad gives 20000.
        resetBufferingMonitor();

        //前贴和缓冲不走整体等待时长
        if (!"300008".equals(adParam.getAdId()) && !"300002".equals(adParam.getAdId())) {
            //设置整体广告等待时长
            setTotalTimeHandler(blockConfig.firstTimeout + ((long) ai.duration) * 1000);
        }
    }

    /**
     * Clears earlier timers and then marks buffering as begun, so a new ad counts as stalled until
     * onInfo reports buffering end.
     */
    protected void resetBufferingMonitor() {
        if (bufferingMonitor != null) {
            bufferingMonitor.reset();
            bufferingMonitor.onBufferingStart();
        }
    }

    /**
     * After the base reset, the helpers and countdown objects are dropped and the loop and start
     * counters zeroed, so init and loadAd rebuild them. lastProgress, skippedAdCount,
     * finishedAdCount and adBlocked keep their values.
     */
    @Override
    protected boolean reset() {
        if (!super.reset()) {
            return false;
        }

        adHttpHelper = null;
        adInfoHelper = null;
        timer = null;
        countDownTask = null;
        remainingLoops = 0;
        firstAdHandled = false;
        resumePosition = 0;
        startCount = 0;
        return true;
    }

    /**
     * 获取当前广告播放进度
     *
     * @return 以秒为单位
     */
    public int getCurrentAdProgress() {
        // Whole seconds into the current ad, or 0 when there is no task yet or after
        // stopCountDown.
        if (countDownTask == null) {
            return 0;
        }
        return countDownTask.getElapsedSeconds();
    }

    /**
     * preStatus is read before super.start changes adStatus. From PAUSE, a video either reloads
     * its URL and seeks to the saved elapsedMillis (reload true) or simply resumes the player, and
     * the countdown resumes. From PREPARED or PREPAREING, a video plays again from its URL and
     * waits for onPrepared. Other ads are shown only if already PREPARED, because for PREPAREING
     * case 4 shows them.
     */
    @Override
    protected boolean start(boolean reload) {
        LogUtils.info("adlog: resume ad~");
        AdStatusEnums preStatus = adStatus;
        if (!super.start(reload)) {
            return false;
        }

        if (adInfoHelper == null) {
            return false;
        }

        if (preStatus == AdStatusEnums.PAUSE) {
            /* 视频：关注进度 */
            VastAdInfo ai = adInfoHelper.getCurrentAd();
            if (playerController != null && ai != null) {
                if (ai.playMode == VastAdInfo.PlayMode.VIDEO) {
                    if (reload) {
                        LogUtils.info("adlog: vast ad view resume play");
                        setStatus(AdStatusEnums.PREPAREING);
                        if (countDownTask != null) {
                            // elapsedMillis holds the player position from the last tick, so the
                            // reload seeks back to within about one 200 ms tick of the pause.
                            resumePosition = countDownTask.elapsedMillis;
                        }

                        String url = adInfoHelper.getCurrentPlayUrl();
                        playerController.playAd(url, playerListener);
                        resetBufferingMonitor();
                    } else {
                        LogUtils.info("adlog: vast ad view resume start");
                        playerController.start();
                    }
                }
            }

            resumeCountDown();
        } else if (preStatus == AdStatusEnums.PREPARED || preStatus == AdStatusEnums.PREPAREING) {
            VastAdInfo vi = adInfoHelper.getCurrentAd();

            if (playerController != null && vi != null) {
                if (vi.playMode == VastAdInfo.PlayMode.VIDEO) { /* 视频，关注进度 */
                    setStatus(AdStatusEnums.PREPAREING);
                    String url = adInfoHelper.getCurrentPlayUrl();
                    playerController.playAd(url, playerListener);
                    resetBufferingMonitor();
                } else {
                    if (preStatus == AdStatusEnums.PREPARED) { /* 前次为PREPARED，则调用show()；前次为PREPAREING，则在onPrepared()中调用 */
                        show();
                    }
                }
            } else {
                if (preStatus == AdStatusEnums.PREPARED) {
                    show();
                }
            }
        }
        return true;
    }

    /**
     * preStatus is captured before the base stop. A pending request is cancelled when still
     * REQUESTING, a playing video is paused, and the monitor is reset. Then the close message 12
     * is posted, a failure statistic with the given error code is stored, and the countdown is
     * torn down before onAdStop.
     */
    @Override
    protected boolean stop(int error) {
        AdStatusEnums preStatus = adStatus;
        if (!super.stop(error)) {
            return false;
        }

        if (preStatus == AdStatusEnums.REQUESTING) {
            if (adHttpHelper != null) {
                adHttpHelper.stopVastRequest();
            }
        }

        if (preStatus == AdStatusEnums.PLAYING || preStatus == AdStatusEnums.PAUSE) {
            if (adInfoHelper != null) {
                VastAdInfo vi = adInfoHelper.getCurrentAd();
                if (playerController != null && vi != null) {
                    if (vi.playMode == VastAdInfo.PlayMode.VIDEO) {
                        playerController.pause();
                    }
                }
            }
        }

        if (needsBuffering() && bufferingMonitor != null) {
            bufferingMonitor.reset();
        }

        if (processHandler != null) {
            processHandler.sendMessage(processHandler.obtainMessage(12, loadCount, 0, null));
        }

        // Kept in try/catch so a statistics failure cannot skip the countdown teardown and
        // onAdStop below.
        try {
            VastAdInfo ad = adInfoHelper == null ? null : adInfoHelper.getCurrentAd();
            SNStatsPlayParams params = new SNStatsPlayParams();
            params.setStatsAdType(2);
            params.setNet_tp(NetworkUtils.getNetworkState(context));
            params.setCnt(1);
            params.setEt(error);
            params.setMul(ad != null && ad.currentMediaFile != null ? ad.currentMediaFile.getUrl() : "");
            params.setMtp(ad != null && ad.currentMediaFile != null ? ad.currentMediaFile.getType() : "");
            params.setLc(ad == null ? 0 : ad.isFileDownSuc ? 1 : 2);
            AdStatsManager.getInstance(context).reportStoredPlayFailure(params);
        } catch (Exception e) {
            LogUtils.error("adlog: skipCurrentAD, message:" + e.getMessage());
        }

        stopCountDown();
        onAdStop();
        return true;
    }

    /**
     * 校验广告信息是否已加载
     */
    private boolean checkAdInfo() {
        // Guard used by the handler cases. A missing helper stops the module with UNDEFINED and
        // returns false, so the case breaks.
        if (adInfoHelper == null) {
            LogUtils.error("adlog: \u4e0d\u5e94\u8be5\u8d70\u5230\u8fd9\u91cc\uff0c\u8d70\u5230\u8fd9\u91cc\uff0c\u90a3\u4e48\u8bf4\u660e\u5916\u90e8\u8c03\u7528\u6709\u95ee\u9898");
            stop(AdErrorEnum.UNDEFINED.val());
            return false;
        }
        return true;
    }

    /**
     * 开始下载广告
     */
    private void startDownload() {
        // If there is no list or no first ad, nothing is downloaded and no message is posted.
        if (adInfoHelper == null) {
            return;
        }
        VastAdInfo ad = adInfoHelper.getFirstAd();
        if (ad == null) {
            return;
        }
        // When the helper says the ad can play without downloading, the cache-play flag records
        // whether material already exists locally, and message 2 is posted at once.
        if (ad != null && adHttpHelper != null && adHttpHelper.canPlayWithoutDownload(ad)) {
            if (AdUtils.hasLocalAdMaterial(context, ad)) {
                AdSsaInfoManager.getInstance().setFirstAdCachePlay(true);
            } else {
                AdSsaInfoManager.getInstance().setFirstAdCachePlay(false);
            }

            adInfoHelper.getFirstAd();
            Message message = processHandler.obtainMessage(2, loadCount, 0, ad);
            processHandler.sendMessage(message);
        } else {
            // Otherwise the primary material is downloaded, with an image backup fetched alongside
            // it.
            AdSsaInfoManager.getInstance().setFirstAdCachePlay(true);
            AdSsaInfoManager.getInstance().markPlayerStart();
            Message msg;
            if (adInfoHelper.hasMediaUrl(ad)) {
                adHttpHelper.downloadMaterial(loadCount, ad, true, true);
                if (adInfoHelper.hasMediaUrl(ad.getBackupAd()) && ad.getBackupAd().playMode == VastAdInfo.PlayMode.IMAGE) {
                    adHttpHelper.downloadMaterial(loadCount, ad.getBackupAd(), false, true);
                }
            } else {
                // With no primary URL, the backup is downloaded and message 3 is delayed 5000 ms.
                // With neither URL, message 3 goes out at once and case 3 picks between the next
                // ad and stopping.
                if (adInfoHelper.hasMediaUrl(ad.getBackupAd())) {
                    adHttpHelper.downloadMaterial(loadCount, ad.getBackupAd(), false, true);
                    msg = processHandler.obtainMessage(3, loadCount, 0, ad);
                    processHandler.sendMessageDelayed(msg, 5000L);
                } else {
                    msg = processHandler.obtainMessage(3, loadCount, 0, ad);
                    processHandler.sendMessage(msg);
                }
            }
        }
    }

    /**
     * 预加载后续广告物料及伴随广告
     */
    private void trackCompanionAd() {
        // Fetches ahead for the next ad the helper traverses to. That is its material plus an
        // image backup, or only the backup when the ad has no media URL, and any companion.
        if (adInfoHelper == null) {
            return;
        }
        VastAdInfo ad = adInfoHelper.getNextTraverseAd();
        if (ad == null) {
            return;
        }
        if (adInfoHelper.hasMediaUrl(ad)) {
            adHttpHelper.downloadMaterial(loadCount, ad, false, true);
            if (adInfoHelper.hasMediaUrl(ad.getBackupAd()) && ad.getBackupAd().playMode == VastAdInfo.PlayMode.IMAGE) {
                adHttpHelper.downloadMaterial(loadCount, ad.getBackupAd(), false, true);
            }
        } else if (adInfoHelper.hasMediaUrl(ad.getBackupAd())) {
            adHttpHelper.downloadMaterial(loadCount, ad.getBackupAd(), false, true);
        }
        if (ad.hasCompanion()) {
            adHttpHelper.downloadCompanion(ad.getCompanion());
        }
    }

    /**
     * 设置并启动计时器
     *
     * @param ad 如果null，则不设置广告相关参数
     */
    protected void setAndStartCountDown(VastAdInfo ad) {
        // The first start creates the Timer and task and schedules with no delay at a fixed-delay
        // period. Later calls reuse the running task: it is reset and refilled under lock, so
        // elapsed time and report flags restart for the next ad.
        if (timer == null || countDownTask == null) {
            //启动计时器
            timer = new Timer();
            countDownTask = new CountDownTimerTask();
            fillCountDownTask(ad);

            timer.schedule(countDownTask, 0, timerPeriod);
        } else {
            lock.lock();
            try {
                countDownTask.reset();
                fillCountDownTask(ad);
            } finally {
                lock.unlock();
            }
        }
    }

    /**
     * remainingSeconds and totalSeconds both come from the helper's total duration. Per-ad fields
     * are filled only when an ad is given; otherwise they stay at 0 on a new task or after reset.
     */
    private void fillCountDownTask(VastAdInfo vi) {
        if (countDownTask == null) {
            return;
        }
        countDownTask.remainingSeconds = adInfoHelper.getTotalDuration();
        countDownTask.totalSeconds = adInfoHelper.getTotalDuration();
        if (vi != null) {
            countDownTask.duration = vi.duration;
            countDownTask.isOral = vi.isOral;
            countDownTask.playMode = vi.playMode;
            countDownTask.skipOffset = vi.getSkipOffset();
        }
    }

    /**
     * 广告计时器：包括播放、跳过进度、倒计时
     */
    private class CountDownTimerTask extends TimerTask {
        /**
         * Countdown figures in seconds. totalSeconds is the helper's total duration, and each tick
         * recomputes remainingSeconds unless the ad is oral.
         */
        public volatile int remainingSeconds;
        public volatile int totalSeconds;
        /**
         * 广告时长：单位为秒
         */
        public volatile int duration;
        /**
         * 是否口播
         */
        public volatile boolean isOral;
        /**
         * 广告类型：VIDEO/IMAGE
         */
        public volatile int playMode;
        /**
         * 广告可跳转时间：单位为秒
         */
        public volatile int skipOffset;

        //以下为状态变量

        /**
         * 是否停止 对于VIDEO，暂停=true，恢复=false
         */
        private volatile boolean stopped = false;

        /**
         * Milliseconds into the current ad. For video it is the player position, or savedPosition
         * while blocked; otherwise it grows in timerPeriod steps.
         */
        private int elapsedMillis;
        //各进度事件是否已发送，避免重复发送
        private boolean startReported = false;
        /**
         * These flags limit each progress message to one post per ad; reset() clears them when the
         * task is reused.
         */
        private boolean firstQuartileReported =
                false;
        private boolean midpointReported =
                false;
        private boolean thirdQuartileReported =
                false;
        private boolean completeReported =
                false;

        /**
         * Integer division, e.g. 1999 ms gives 1.
         */
        public int getElapsedSeconds() {
            return elapsedMillis / 1000;
        }

        /**
         * 重置计时状态
         */
        public void reset() {
            // Also zeroes duration and skipOffset, which fillCountDownTask replaces when an ad is
            // passed.
            stopped = false;
            elapsedMillis = 0;
            startReported = false;
            firstQuartileReported = false;
            midpointReported = false;
            thirdQuartileReported = false;
            completeReported = false;
            remainingSeconds = 0;
            totalSeconds = 0;
            duration = 0;
            isOral = false;
            skipOffset = 0;
        }

        /**
         * Clears only the stopped flag. elapsedMillis and the report flags are kept, so quartiles
         * already sent are not sent again.
         */
        public void resume() {
            stopped = false;
        }

        /**
         * Runs on the Timer thread every timerPeriod. stopped is checked before and after taking
         * the lock, so a stop() during the lock wait still skips the tick.
         */
        @Override
        public void run() {
            if (stopped) {
                return;
            }

            lock.lock();
            try {
                //再次检查，防止进入锁窗过程中stop
                if (stopped) {
                    return;
                }

                /* 处理播放进度 */
                if (playMode == VastAdInfo.PlayMode.VIDEO) {
                    if (playerController != null) {
                        // The player position drives video progress; getCurrentAdPosition returns
                        // -1 when no list is loaded.
                        elapsedMillis = getCurrentAdPosition();
                    } else {
                        elapsedMillis += timerPeriod;
                    }
                } else {
                    elapsedMillis += timerPeriod;
                }

                int elapsedSeconds = elapsedMillis / 1000;

                /* 处理剩余时间，口播广告不进行动态更新 */
                if (!isOral) {
                    // Remaining time counts down from the total but never below totalSeconds -
                    // duration. For example, with total 30 and duration 15 it shows 26 at 4 s, and
                    // at 20 s the raw 10 is raised to 15.
                    remainingSeconds = this.totalSeconds - elapsedSeconds;
                    if (remainingSeconds <= (this.totalSeconds - this.duration)) {
                        remainingSeconds = this.totalSeconds - this.duration;
                    }
                }

                /* 处理跳过进度 */
                int skipLeftTime = Math.max(this.skipOffset - elapsedSeconds, 0);
                // skipLeftTime, computed just above, never drops below 0: skipOffset 5 gives 2 at
                // 3 s and 0 at 7 s. This data is posted as message 13 without a generation tag.
                AdCountDownData data = new AdCountDownData();
                data.setCountDownSeconds(0);
                data.setMaxCountDown(this.totalSeconds);
                data.setLeftTime(remainingSeconds);
                data.setSkipLeftTime(skipLeftTime);
                data.setShowCountDown(adInfoHelper.hasSkipOffset());
                data.setSoundOn(adInfoHelper.isSoundOn());
                data.setAdUiMode(adInfoHelper.getAdUiMode());
                data.setPlayMode(adInfoHelper.getPlayMode());
                data.setWebViewType(adInfoHelper.getWebViewType());
                Message msg = new Message();
                msg.what = 13;
                msg.obj = data;
                processHandler.sendMessage(msg);
                // Runs inside the lock on the timer thread and reports PROGRESS once per new whole
                // second.
                onProgressChanged(elapsedSeconds, this.totalSeconds, skipOffset);

                /* 处理广告进度 */
                //开始
                if (elapsedSeconds == 0 && !startReported) {
                    startReported = true;
                    processHandler.sendMessage(processHandler.obtainMessage(5, loadCount, 0, null));
                }

                //25%
                if (elapsedSeconds == duration / 4 && !firstQuartileReported) {
                    // Quartiles compare whole seconds for equality. With duration 15 they fire at
                    // 15/4=3, 15/2=7 and 45/4=11. Ticks come every 200 ms, so a second is seen
                    // several times, and the flag keeps it to one post.
                    firstQuartileReported = true;
                    processHandler.sendMessage(processHandler.obtainMessage(6, loadCount, 0, null));
                }

                //50%
                if (elapsedSeconds == duration / 2 && !midpointReported) {
                    midpointReported = true;
                    processHandler.sendMessage(processHandler.obtainMessage(7, loadCount, 0, null));
                }

                //75%
                if (elapsedSeconds == duration * 3 / 4 && !thirdQuartileReported) {
                    thirdQuartileReported = true;
                    processHandler.sendMessage(processHandler.obtainMessage(8, loadCount, 0, null));
                }

                //100%，仅图片广告由计时器结束
                if (elapsedSeconds >= duration) {
                    // Only image ads are ended by the timer, once, as message 9 with arg2 0; video
                    // completion waits for the player's onCompletion.
                    if (playMode == VastAdInfo.PlayMode.IMAGE && !completeReported) {
                        completeReported = true;
                        processHandler.sendMessage(processHandler.obtainMessage(9, loadCount, 0, null));
                    }
                }
            } finally {
                lock.unlock();
            }
        }

        /**
         * Only sets the flag. The Timer keeps firing and run() returns early until resume() or
         * reset().
         */
        public void stop() {
            stopped = true;
        }
    }

    /**
     * 重置start事件计数
     */
    protected void resetStartCount() {
        // Called before a new loop's loadAd so START monitors are counted from zero again.
        this.startCount = 0;
    }

    /**
     * 进度条改变
     */
    protected void onProgressChanged(int progress, int maxValue, int skipOffset) {
        // Filters out repeated ticks: 1000, 1200 … 1800 ms all map to second 1, so PROGRESS is
        // reported once. lastProgress is also passed to getTrackingUrls.
        if (lastProgress == progress) {
            return;
        }
        lastProgress = progress;
        reportTracking(TrackingEvent.PROGRESS);
    }

    /**
     * Called from the buffering monitor timeouts. It marks the view blocked and removes a queued
     * ready message while still preparing. For a playing video it saves the position the countdown
     * will read while blocked. Single-block errors are counted in a row, and any other error kind
     * resets the count before the current ad is skipped.
     */
    protected void handleBlockError(int error) {

        adBlocked = true;

        if (adStatus == AdStatusEnums.PREPAREING) {
            processHandler.removeMessages(4);
        }

        if (adStatus == AdStatusEnums.PLAYING) {
            if (adInfoHelper != null) {
                VastAdInfo currentAd = adInfoHelper.getCurrentAd();
                if (currentAd != null && currentAd.playMode == VastAdInfo.PlayMode.VIDEO && adStatus == AdStatusEnums.PLAYING) {
                    if (playerController != null) {
                        savedPosition = playerController.getCurrentPosition();
                    }
                }
            }
        }

        if (error == AdErrorEnum.AD_SINGLE_BLOCK.val()) {
            skippedAdCount++;

            // For example, with retryCount 3, the third single-block error in a row stops the
            // whole module with AD_BLOCK_SKIP_ALL and sends message 6 instead of skipping.
            if (skippedAdCount >= blockConfig.retryCount) {
                LogUtils.error("adlog: VastAD skip all rest AD, number of ADs is " + adInfoHelper.getAdCount() + ", number of skipped ADs is " + skippedAdCount);
                stop(AdErrorEnum.AD_BLOCK_SKIP_ALL.val());
                handler.sendEmptyMessage(6);
                return;
            }
        } else {
            skippedAdCount = 0;
        }

        skipCurrentAd(error);
        AdSsaInfoManager.getInstance().markAdNotCompleted();
    }


    /**
     * Stores a failure statistic for the current ad with the given error. It then sets ADFINISH
     * and advances with errorAd false, as after a normal finish.
     */
    protected void skipCurrentAd(int error) {
        LogUtils.error("adlog: VastAD skip current AD, errorType: " + error + ", index of current skipped AD is " + adInfoHelper.getCurrentIndex());

        try {
            VastAdInfo vi = adInfoHelper == null ? null : adInfoHelper.getCurrentAd();
            SNStatsPlayParams params = new SNStatsPlayParams();
            params.setStatsAdType(2);
            params.setNet_tp(NetworkUtils.getNetworkState(context));
            params.setCnt(1);
            params.setEt(error);
            params.setMul(vi != null && vi.currentMediaFile != null ? vi.currentMediaFile.getUrl() : "");
            params.setMtp(vi != null && vi.currentMediaFile != null ? vi.currentMediaFile.getType() : "");
            params.setLc(vi == null ? 0 : vi.isFileDownSuc ? 1 : 2);
            AdStatsManager.getInstance(context).reportStoredPlayFailure(params);
        } catch (Exception e) {
            LogUtils.error("adlog: skipCurrentAD, message:" + e.getMessage());
        }

        setStatus(AdStatusEnums.ADFINISH);
        onAdEnded(false);
    }

    /**
     * 广告播放结束
     */
    protected void onAdEnded(boolean errorAd) {

        // When getNextAd returns nothing, one loop ends. With loops left (e.g. 2 at start, now 1),
        // the status goes back to INITED and loadAd requests a fresh list. At 0 the module stops,
        // records the last watch time, sends message 6, tears down the timer and monitor and
        // reports how many ads finished. When another ad exists, prepare() starts it.
        if (adInfoHelper == null) {
            return;
        }

        // 已经是最后一个广告了
        if (adInfoHelper.getNextAd(errorAd) == null) {
            remainingLoops--;
            // 所有广告已经全部播放结束
            if (remainingLoops == 0) {
                setStatus(AdStatusEnums.STOP);
                onAdStop();
                AdUtils.recordLastWatchTime(adParam, context);
                this.handler.sendEmptyMessage(6);
                stopCountDown();
                if (bufferingMonitor != null) {
                    bufferingMonitor.reset();
                }
                //上报所有广告播放完成情况
                AdSsaInfoManager.getInstance().updateAllAdPlayed(adInfoHelper.getAdCount(), finishedAdCount);
            } else {
                // 开始下一轮循环
                resetStartCount();
                // INITED is set first so the base loadAd accepts the new request instead of
                // rejecting it for wrong status.
                setStatus(AdStatusEnums.INITED);
                loadAd();
            }
        } else {
            prepare();
        }
    }

    /**
     * 暂停计时任务，任务实例及其它状态保持不变
     */
    protected void stopCountDownTask() {
        // Freezes ticking only; the task and its elapsed time stay for resumeCountDown.
        if (countDownTask != null) {
            countDownTask.stop();
        }
    }

    /**
     * 恢复计时任务
     */
    protected void resumeCountDown() {
        if (countDownTask != null) {
            countDownTask.resume();
        }
    }

    /**
     * 停止计时任务，并清空任务实例及计时器
     */
    protected void stopCountDown() {
        // Full teardown; the next setAndStartCountDown creates a new Timer and task.
        if (countDownTask != null) {
            countDownTask.stop();
            countDownTask = null;
        }

        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }


    /**
     * Fills the click URL's tracking placeholders from downPoint and upPoint, then hands a
     * ClickMsg to the outer handler as message 13. The interception flag is taken from the ad.
     */
    protected void sendClickMessage(String deepLink, String clickUrl, boolean isTencent) {

        clickUrl = AdUtils.replaceTrackingPoints(clickUrl, downPoint, upPoint);

        ClickMsg msg = new ClickMsg();
        msg.setClickThroughUrl(clickUrl);
        msg.setDeepLink(deepLink);
        msg.setIntercepted(isTencent);

        Message clickMessage = new Message();
        clickMessage.what = 13;
        clickMessage.obj = msg;
        handler.sendMessage(clickMessage);
    }


    /**
     * Looks up the event's URLs for the current ad. Special ads with no network write one offline
     * tracking node per URL to statistics storage; all other cases send the monitors now.
     */
    protected void reportTracking(String tEvent) {
        if (adInfoHelper == null) {
            return;
        }

        List<String> urls = adInfoHelper.getTrackingUrls(tEvent, lastProgress);
        VastAdInfo ai = adInfoHelper.getCurrentAd();

        if (ai == null) {
            return;
        }

        if (urls == null) {
            return;
        }

        if (adParam.isSpecialAd() && !NetworkUtils.isNetworkAvailable(context)) {// 如果是特殊广告且没网络则上报离线
            LogUtils.debug("adlog: offline pre ad write statistics");
            ArrayList<StatisticsInfoManager.TrackingNode> trackingNodeList = new ArrayList<>();
            for (int i = 0; i < urls.size(); i++) {
                StatisticsInfoManager.TrackingNode trackingNode = new StatisticsInfoManager.TrackingNode();
                trackingNode.setEvent(tEvent);
                trackingNode.setSdkMonitor(ai.sdkMonitor);
                trackingNode.setMediaFileUrl(ai.currentMediaFile.url);
                trackingNode.setTracking(urls.get(i));
                trackingNodeList.add(trackingNode);
            }
            StatisticsInfoManager mStatisticsInfoManager = new StatisticsInfoManager();
            mStatisticsInfoManager.writeTrackingNodes(trackingNodeList, true);

        } else {
            sendMonitors(tEvent, urls, ai);
        }
    }

    /**
     * START monitors are counted, flagged on the ad and sent with the media file URL. Click URLs
     * get their placeholders filled first. Each URL sent is also recorded as a monitor statistic
     * for the same event.
     */
    protected void sendMonitors(String tEvent, List<String> originUrls, VastAdInfo ai) {

        if (ai == null) {
            return;
        }

        //start事件计数并标记已发送
        if (TrackingEvent.START.equals(tEvent)) {
            startCount += 1;
            ai.isSendStartMonitor = true;
        }

        boolean clkEvent = tEvent.equals(TrackingEvent.CLICK);
        for (String url : originUrls) {
            if (TrackingEvent.START.equals(tEvent)) {
                SendMonitorRequest.sendMonitorsWithRmUrl(context, url, ai.sdkMonitor, clkEvent, ai.currentMediaFile.url);
            } else {
                if (clkEvent) {
                    url = AdUtils.replaceTrackingPoints(url, downPoint, upPoint);
                }

                SendMonitorRequest.sendMonitors(context, url, ai.sdkMonitor, clkEvent);
            }
            reportMonitorStats(tEvent, url, ai);
        }

    }

    /**
     * Each known event name maps to a short type code; an unmapped event such as PROGRESS leaves
     * the type unset. Reported as stats type 1 under pp_ad_monitor.
     */
    private void reportMonitorStats(String tEvent, String url, VastAdInfo ai) {
        SNStatsPlayParams params = new SNStatsPlayParams();
        params.setStatsAdType(1);

        if (TrackingEvent.START.equals(tEvent)) {
            params.setUrl_tp("bg");
        } else if (TrackingEvent.FIRST_QUARTILE.equals(tEvent)) {
            params.setUrl_tp("fq");
        } else if (TrackingEvent.MID_POINT.equals(tEvent)) {
            params.setUrl_tp("md");
        } else if (TrackingEvent.THIRD_QUARTILE.equals(tEvent)) {
            params.setUrl_tp("td");
        } else if (TrackingEvent.COMPLETE.equals(tEvent)) {
            params.setUrl_tp("ed");
        } else if (TrackingEvent.CLICK.equals(tEvent)) {
            params.setUrl_tp("cl");
        } else if ("clickThrough".equals(tEvent)) {
            params.setUrl_tp("ld");
        }

        params.setUrl(url);
        params.setAci(GlobalConfig.getDeviceId2(context));
        params.setVv(adParam == null ? "" : adParam.getVvid());
        params.setPlf("aph");
        params.setPosId(adParam == null ? "" : adParam.getAdId());
        params.setAid(ai == null ? "" : ai.getId());
        SNStatisticsManager.getInstance().setAdParams("pp_ad_monitor", params);
    }

    /**
     * Stats type 3 carrying the ad's sequence. Reported under ad_prebg when case 4 shows an ad
     * because PLAYING is the target.
     */
    private void reportPreBgStats(VastAdInfo ai) {

        SNStatsPlayParams params = new SNStatsPlayParams();
        params.setStatsAdType(3);
        params.setSequence(ai == null ? "" : ai.getSequence());
        params.setAci(GlobalConfig.getDeviceId2(context));
        params.setVv(adParam == null ? "" : adParam.getVvid());
        params.setPlf("aph");
        params.setPosId(adParam == null ? "" : adParam.getAdId());
        params.setAid(ai == null ? "" : ai.getId());
        SNStatisticsManager.getInstance().setAdParams("ad_prebg", params);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        LogUtils.error("adlog : setvisibility: " + visibility + " this: " + this);
    }

    /**
     * The value is compared with the default screen-fit constant. On a match, the XKX manager gets
     * a full-screen report with the progress in seconds.
     */
    @Override
    public void setProgress(int progress) {
        if (adInfoHelper != null) {
            if (progress == Constant.ScreenFitType.defaultFit) {
                VastAdInfo info = adInfoHelper.getCurrentAd();
                if (xkxAdManager != null) {
                    xkxAdManager.reportVideoFullScreen(info, getCurrentAdProgress());
                }
            }
        }
    }

    /**
     * Stores an EMPTY_AD statistic whose count is the helper's playable count, and only when that
     * count is above 0.
     */
    private void reportEmptyAd() {
        int playableCount = adInfoHelper == null ? 0 : adInfoHelper.getPlayableCount();
        if (playableCount > 0) {
            try {
                SNStatsPlayParams params = new SNStatsPlayParams();
                params.setStatsAdType(2);
                params.setNet_tp(NetworkUtils.getNetworkState(context));
                params.setCnt(playableCount);
                params.setEt(AdErrorEnum.EMPTY_AD.val());
                AdStatsManager.getInstance(context).reportStoredPlayFailure(params);
            } catch (Exception e) {
                LogUtils.error("adlog: empty ad error, message:" + e.getMessage());
            }
        }
    }

    /**
     * While blocked, a video reports the position saved in handleBlockError, so the countdown does
     * not move during the stall. Returns -1 when no list is loaded.
     */
    private int getCurrentAdPosition() {
        if (adInfoHelper == null) {
            return -1;
        }

        VastAdInfo currentAd = adInfoHelper.getCurrentAd();
        if (currentAd != null
                && currentAd.playMode == VastAdInfo.PlayMode.VIDEO && adBlocked) {
            return savedPosition;
        }
        return playerController.getCurrentPosition();
    }


    /**
     * Replaces timeout 2's duration and listener and restarts it; without a monitor nothing
     * happens.
     */
    protected void setTotalTimeHandler(long totalTime) {
        if (bufferingMonitor != null) {
            bufferingMonitor.setBlockTimeout2(totalTime, new ADBufferingMonitor.OnBlockTimeoutListener() {

                @Override
                public void onBlockTimeout() {
                    handleBlockError(AdErrorEnum.AD_TOTAL_BLOCK.val());
                }
            });
            bufferingMonitor.startBlockTimeout2();
        }
    }

    /**
     * Timeout 1 (thirdTimeout) skips one ad as a single block. Timeout 2 (firstTimeout) skips it
     * as a total block. Timeout 3 (secondTimeout) closes the whole module with OTHER_USER_CLOSE
     * and message 6.
     */
    private void initBufferingMonitor() {
        bufferingMonitor = new ADBufferingMonitor();
        bufferingMonitor.setBlockTimeout1(blockConfig.thirdTimeout, new ADBufferingMonitor.OnBlockTimeoutListener() {
            @Override
            public void onBlockTimeout() {
                handleBlockError(AdErrorEnum.AD_SINGLE_BLOCK.val());
            }
        });

        bufferingMonitor.setBlockTimeout2(blockConfig.firstTimeout, new ADBufferingMonitor.OnBlockTimeoutListener() {
            @Override
            public void onBlockTimeout() {
                handleBlockError(AdErrorEnum.AD_TOTAL_BLOCK.val());
            }
        });

        bufferingMonitor.setBlockTimeout3(blockConfig.secondTimeout, new ADBufferingMonitor.OnBlockTimeoutListener() {
            @Override
            public void onBlockTimeout() {
                LogUtils.info("adlog: 超过了广告加载的最大时长adBlockConfig.maxLoadTime，关闭广告");
                stop(AdErrorEnum.OTHER_USER_CLOSE.val());
                handler.sendEmptyMessage(6);
                AdSsaInfoManager.getInstance().markAdNotCompleted();
            }
        });
    }

    /**
     * Subclass hooks. onAdClick handles clicks on non-XKX ads, and onPrepareImage runs for
     * positions 300002 and 300008. onAdError runs before ADERROR, and onAdCompleted before
     * COMPLETE tracking. onAdStop is called from stop() and when all loops end, and getAdTotalLoop
     * seeds remainingLoops in init.
     */
    protected abstract void onAdClick();

    protected abstract void onPrepareImage();

    protected abstract void onAdError();

    protected abstract void onAdCompleted();

    protected abstract void onAdStop();

    /**
     * 广告循环播放次数
     */
    protected abstract int getAdTotalLoop();
}
