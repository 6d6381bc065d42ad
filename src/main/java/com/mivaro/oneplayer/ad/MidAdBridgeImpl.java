/*
 * Drives mid-roll ads from the host's playback position. init stores the host callbacks and
 * fetches a mid-roll policy on an AsyncTask. The host then calls scheduleMidRoll, which is handled
 * on the handler's thread and matched against the policy's play times to load the ad and start a 5
 * s watchdog, trigger the countdown, or prepare the ad. The wrapper reports back through
 * adActionListener, which forwards events to the host and stops the watchdog once the ad is
 * prepared or stopped.
 */
package com.mivaro.oneplayer.ad;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.mivaro.oneplayer.ad.common.AdInfo;
import com.mivaro.oneplayer.ad.common.AdParam;
import com.mivaro.oneplayer.ad.common.AdService;
import com.mivaro.oneplayer.ad.common.clickrule.ClickMsg;
import com.mivaro.oneplayer.ad.common.countdown.AdCountDownData;
import com.mivaro.oneplayer.ad.common.vast.model.AdErrorEnum;
import com.mivaro.oneplayer.ad.layout.CommonAdWrapper;
import com.mivaro.oneplayer.commonutils.adconstants.VastMidRollAdPolicy;
import com.mivaro.oneplayer.commonutils.adssasupport.AdSsaInfo;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MidAdBridgeImpl implements IMidAdBridge {

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the bridge must
     * be built on a thread that has one; scheduleMidRoll work and the watchdog's stop step run
     * there.
     */
    private Handler handler = new Handler();
    private AdParam adParam;
    /**
     * Set by PolicyLoadTask; while it is null or its interval is 0, resolveMidRollAction returns
     * -1.
     */
    private VastMidRollAdPolicy policy;
    private CommonAdWrapper adWrapper;
    private IOutAction outAction;
    private IOutPlayerController outPlayerController;
    private IOutInfoProvider outInfoProvider;
    private Context context;
    /**
     * Copied from adParam at init; an empty value makes scheduleMidRoll reject every call.
     */
    private String url;
    private boolean isPlaying;
    /**
     * While false, a play time already marked played is not loaded again; reset to false when a
     * load is chosen and when the ad is stopped or destroyed.
     */
    private boolean hasPlayed;
    /**
     * The Timer and its task exist only between startTimer and stopTimer; stopTimer drops both, so
     * the next load builds new ones.
     */
    private Timer timer;
    private LoadTimerTask loadTimerTask;

    /**
     * Fetches the policy on a background thread and publishes it in onPostExecute; the weak
     * reference lets the bridge be collected while the request runs, and the result is then
     * dropped.
     */
    private static class PolicyLoadTask extends AsyncTask<AdParam, Void, VastMidRollAdPolicy> {
        WeakReference<MidAdBridgeImpl> adBridgeImplWeakReference;

        public PolicyLoadTask(WeakReference<MidAdBridgeImpl> adBridgeImplWeakReference) {
            this.adBridgeImplWeakReference = adBridgeImplWeakReference;
        }

        @Override
        protected VastMidRollAdPolicy doInBackground(AdParam... params) {
            // Returns null when the bridge is gone, which onPostExecute treats as no result.
            return adBridgeImplWeakReference != null && adBridgeImplWeakReference.get() != null
                    ? AdService.create(adBridgeImplWeakReference.get().context).requestMidRollPolicy(adBridgeImplWeakReference.get().adParam)
                    : null;
        }

        @Override
        protected void onPostExecute(VastMidRollAdPolicy result) {
            super.onPostExecute(result);
            if (result != null && adBridgeImplWeakReference != null && adBridgeImplWeakReference.get() != null) {
                // A null result keeps any earlier policy; a new one is reported through
                // adActionListener, which passes the fixed count 10000 and the policy to the
                // host's onAdPolicy.
                adBridgeImplWeakReference.get().policy = result;
                if (adBridgeImplWeakReference.get().adActionListener != null) {
                    adBridgeImplWeakReference.get().adActionListener.onAdPolicy(10000, result);
                }
                LogUtils.info("adlog midRoll policy count: " + adBridgeImplWeakReference.get().policy.getInterval());
            }
        }
    }

    @Override
    public void init(Context mContext, AdParam adParam, IOutAction outAction, IOutPlayerController outPlayerController, IOutInfoProvider outInfoProvider) {
        // adParam must be non-null, since its play URL is read below; the other arguments are
        // stored unchecked.
        context = mContext;

        if (adWrapper == null) {
            adWrapper = new CommonAdWrapper(mContext);
        }

        this.adParam = adParam;
        this.url = adParam.getPlayUrl();
        this.outAction = outAction;
        this.outPlayerController = outPlayerController;
        this.outInfoProvider = outInfoProvider;
        // Ends any ad the reused wrapper is showing, tagged VAST_REQ_IGNORE; no ad is loaded here,
        // as loading waits for scheduleMidRoll to choose action 0.
        adWrapper.stopAd(AdErrorEnum.VAST_REQ_IGNORE.val());
        // Each init starts a new policy request whose result arrives later, so scheduleMidRoll
        // calls made before then resolve to no action.
        requestPolicy();
        LogUtils.info("adlog midRoll adParam: " + adParam);
    }

    /**
     * Empty: preparation happens inside scheduleMidRoll when a play time's start is reached.
     */
    @Override
    public void prepare() {

    }

    @Override
    public void notifyAdState(int progress) {
        if (adWrapper != null) {
            adWrapper.updateProgress(progress);
        }
    }

    @Override
    public boolean startAdPlay(boolean isCheckSkip, int delayMillis) {
        if (adWrapper == null) {
            return false;
        }
        return adWrapper.tryPlayAd(isCheckSkip, delayMillis);
    }

    @Override
    public ViewGroup getAdView() {
        return adWrapper == null ? null : adWrapper.getAdView();
    }

    /**
     * Requires init to have created the wrapper.
     */
    @Override
    public AdSsaInfo getSsaInfo() {
        return adWrapper.getSsaInfo();
    }

    @Override
    public boolean isAdShowing() {
        if (adWrapper == null) {
            return false;
        }
        return adWrapper.prepareFirstMaterial();
    }

    /**
     * True while the wrapper reports isBeforePrepared; the watchdog uses it to decide whether to
     * stop a load that has not prepared.
     */
    public boolean isAdPlaying() {
        if (adWrapper != null) {
            return adWrapper.isBeforePrepared();
        }
        return false;
    }

    /**
     * With no wrapper this returns false, the opposite of AdBrideImpl's default.
     */
    @Override
    public boolean isIdle() {
        if (adWrapper != null) {
            return adWrapper.isStopped();
        }
        return false;
    }

    @Override
    public boolean isAvailable() {
        if (adWrapper != null) {
            return adWrapper.isActive();
        }
        return false;
    }

    /**
     * Also unpauses the watchdog, so the 5 s count only advances while not paused; requires init
     * to have run.
     */
    @Override
    public void resume() {
        resumeLoadTimer();
        adWrapper.startAd();
    }

    /**
     * Also pauses the watchdog count; requires init to have run.
     */
    @Override
    public void pause() {
        pauseLoadTimer();
        adWrapper.pauseAd();
    }

    @Override
    public void stopAd(int errorCode) {
        LogUtils.info("adlog midRoll stop: ");
        // The watchdog stops even with no active ad; the wrapper is stopped and hasPlayed cleared
        // only when it reports isActive.
        stopTimer();
        if (adWrapper != null && adWrapper.isActive()) {
            adWrapper.stopAd(errorCode);
            hasPlayed = false;
        }
    }

    @Override
    public void destroy(int errorCode) {
        LogUtils.info("adlog midRoll destroy: ");
        stopTimer();
        if (adWrapper != null) {
            // Unlike stopAd, this stops the wrapper whatever its isActive state, then releases it;
            // the wrapper reference is kept.
            adWrapper.stopAd(errorCode);
            hasPlayed = false;
            adWrapper.release(errorCode);
        }
    }

    @Override
    public void setHasPlayed(boolean hasPlayed) {
        this.hasPlayed = hasPlayed;
    }

    @Override
    public void scheduleMidRoll(final int currentPos) {
        // Posted rather than run inline, so each decision runs on the handler's thread after the
        // caller returns, in call order.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Requires init with a non-empty play URL.
                if (!hasValidParams()) {
                    LogUtils.error("adlog midRoll param error");
                    return;
                }
                // Any other result, -1 included, matches no case and does nothing.
                switch (resolveMidRollAction(currentPos)) {
                    case 0://发现点接近拉取广告
                        // The wrapper is re-initialised with adActionListener rather than
                        // outAction, so its events pass through this bridge, which stops the
                        // watchdog started below.
                        adWrapper.resetAd();
                        adWrapper.init(adParam, adActionListener, outPlayerController, outInfoProvider);
                        adWrapper.loadAd();
                        startTimer();
                        break;
                    case 1://满足预告条件,预告倒计时
                        adWrapper.triggerMiddleRoll();
                        break;
                    case 2://中插播放
                        adWrapper.prepareAd();
                        break;
                }
            }
        });
    }

    /**
     * 0：拉取中插广告，1：预告倒计时，2：播放中插，-1：无操作
     */
    private int resolveMidRollAction(int currentMills) {
        // A provider that turns mid-rolls off blocks every action; a null provider blocks nothing.
        if (outInfoProvider != null && !outInfoProvider.midAdEnable()) {
            return -1;
        }
        if (policy != null && policy.getInterval() != 0) {
            VastMidRollAdPolicy.PlayTime nearestTime = null;
            ArrayList<VastMidRollAdPolicy.PlayTime> playTimes = policy.getPlayTimes();
            // Reads the first getInterval() entries of playTimes, so the list must hold that many,
            // and keeps the earliest slot starting at or after the position that is unplayed or
            // enabled; on equal starts the later entry wins. Example: slots at 30 and 60 with
            // position 20 pick 30, and 60 is skipped because 30 < 60.
            for (int i = 0; i < policy.getInterval(); i++) {
                if (playTimes == null) {
                    return -1;
                }
                VastMidRollAdPolicy.PlayTime playTime = playTimes.get(i);
                if (playTime == null) {
                    continue;
                }
                if (nearestTime != null && nearestTime.getStartTime() < playTime.getStartTime()) continue;
                if (playTime.getStartTime() >= currentMills && (!playTime.isPlayed() || playTime.isEnabled())) {
                    nearestTime = playTime;
                }
            }
            //预加载创建中插广告
            if (nearestTime != null && nearestTime.getStartTime() - currentMills == 10) {
                LogUtils.info("adlog midRoll: hasplayed---seekToByUser： " + nearestTime.isPlayed() + hasPlayed);
                // A played slot is loaded again only when hasPlayed is true, and an active wrapper
                // also blocks the load; both cases end in -1.
                if (nearestTime.isPlayed() && !hasPlayed) {
                    //已经播放过，不再触发中插广告
                } else if (!adWrapper.isActive()) {
                    LogUtils.info("adlog midRoll: currentPos---nearestTime： " + currentMills);
                    // The slot's end time and skip flag go into the shared adParam, which the
                    // wrapper receives on the init that follows.
                    adParam.mrindex = nearestTime.getEndTime();
                    adParam.showCountDown = nearestTime.isSkipped();
                    hasPlayed = false;
                    return 0;
                }
            } else if (nearestTime != null && nearestTime.getStartTime() - currentMills == 5) {//预告倒计时5s
                // Five units before start, for example position 25 for a slot at 30, gives the
                // countdown step regardless of hasPlayed or wrapper state.
                LogUtils.info("adlog midRoll: currentPos---nearestTime： " + currentMills);
                return 1;
            } else if (nearestTime != null && nearestTime.getStartTime() == currentMills) {//开始播放中插广告
                // Marking the slot played at its start makes later calls skip it unless it is
                // enabled.
                nearestTime.setPlayed(true);
                LogUtils.info("adlog midRoll: currentPos---nearestTime： " + currentMills);
                return 2;
            }
            //是否重置中插准备状态
            if (nearestTime != null && currentMills > nearestTime.getStartTime() && hasPlayed) {
                hasPlayed = false;
            }
        }
        return -1;
    }

    /**
     * Each call creates a new task, and any earlier task that finishes later still overwrites the
     * policy.
     */
    private void requestPolicy() {
        PolicyLoadTask policyLoadTask = new PolicyLoadTask(new WeakReference<>(this));
        policyLoadTask.execute(adParam);
    }

    private boolean hasValidParams() {

        return (adWrapper != null && !TextUtils.isEmpty(url) && adParam != null);
    }

    private void pauseLoadTimer() {
        if (loadTimerTask != null) {
            loadTimerTask.paused = true;
        }
    }

    private void resumeLoadTimer() {
        if (loadTimerTask != null) {
            loadTimerTask.paused = false;
        }
    }

    /**
     * Reuses an existing Timer, cancels the previous task and schedules a new one to run at once
     * and every 100 ms after, restarting the 5 s count from zero.
     */
    private void startTimer() {
        LogUtils.info("adlog midRoll startTimer");

        if (timer == null) {
            timer = new Timer();
        }

        if (loadTimerTask != null) {
            loadTimerTask.cancel();
        }
        loadTimerTask = new LoadTimerTask(new WeakReference<>(this));
        loadTimerTask.paused = false;
        loadTimerTask.elapsedMs = 0;

        timer.schedule(loadTimerTask, 0, 100);
    }

    /**
     * Called from stopAd, destroy, the watchdog and adActionListener; cancelling the Timer ends
     * its thread, and startTimer makes a new one when needed.
     */
    private void stopTimer() {
        LogUtils.info("adlog midRoll midRoll stopTimer");

        if (loadTimerTask != null) {
            loadTimerTask.paused = true;
            loadTimerTask.cancel();
            loadTimerTask = null;
        }

        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * Runs on the Timer thread: each unpaused run checks elapsedMs, then adds 100, so the check
     * first passes on the 51st unpaused run, about 5 s after start, and each later run posts a
     * stop until stopTimer cancels the task.
     */
    private static class LoadTimerTask extends TimerTask {
        public int elapsedMs;
        public boolean paused;
        private WeakReference<MidAdBridgeImpl> adBridgeImplWeakReference;

        public LoadTimerTask(WeakReference<MidAdBridgeImpl> adBridgeImplWeakReference) {
            this.adBridgeImplWeakReference = adBridgeImplWeakReference;
        }

        @Override
        public void run() {
            // Paused runs neither check nor advance the count, so paused time does not use up the
            // 5 s.
            if (paused) {
                return;
            }
            try {
                //5秒没拿到中插
                if (elapsedMs >= 5 * 1000) {

                    adBridgeImplWeakReference.get().handler.post(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.info("adlog midRoll 没拿到广告加载成功状态，5s停掉广告");
                            // Only a wrapper still before preparation is stopped, with
                            // MID_AD_PRE_COUNT_DOWN_BLOCK; the timer is stopped in either case.
                            if (adBridgeImplWeakReference.get().isAdPlaying()) {
                                adBridgeImplWeakReference.get().adWrapper.stopAd(
                                        AdErrorEnum.MID_AD_PRE_COUNT_DOWN_BLOCK.val());
                            }
                            adBridgeImplWeakReference.get().stopTimer();
                        }
                    });
                }
            } catch (Exception e) {
                // An exception while posting is logged, and the count still advances below.
                LogUtils.error("adlog midRoll LoadTimerTask error");
            }
            elapsedMs += 100;
        }

    }

    /**
     * Listener handed to the wrapper on each load: it forwards events to outAction when one is set
     * and adds bridge bookkeeping; as a field initializer it exists before init runs.
     */
    protected final IOutAction adActionListener = new IOutAction.SimpleOutAction() {

        @Override
        public void onClickAd(ClickMsg clickId) {
            if (outAction != null) {
                outAction.onClickAd(clickId);
            }
        }

        @Override
        public void onCountDown(AdCountDownData data) {
            if (outAction != null) {
                outAction.onCountDown(data);
            }
        }

        @Override
        public void onAdPlayerPrepared(boolean isVideoReady) {
            super.onAdPlayerPrepared(isVideoReady);
            if (outAction != null) {
                outAction.onAdPlayerPrepared(isVideoReady);
            }
            // Preparation counts as a successful load, so the watchdog is ended here.
            stopTimer();
        }

        @Override
        public void onAdPlayerStart() {
            super.onAdPlayerStart();
            if (outAction != null) {
                outAction.onAdPlayerStart();
            }
            isPlaying = false;
        }

        @Override
        public void onAdPolicy(int count, VastMidRollAdPolicy policy) {
            super.onAdPolicy(count, policy);
            if (outAction != null) {
                outAction.onAdPolicy(count, policy);
            }
        }

        @Override
        public void onStop() {
            super.onStop();
            isPlaying = false;
            if (outAction != null) {
                outAction.onStop();
            }
            // A stop reported by the wrapper also ends the watchdog.
            stopTimer();
        }

        @Override
        public void onShowAdView(AdInfo adInfo) {
            super.onShowAdView(adInfo);
            if (outAction != null) {
                outAction.onShowAdView(adInfo);
            }
        }

        @Override
        public void preCountDown(boolean isShow) {
            super.preCountDown(isShow);
            if (outAction != null) {
                outAction.preCountDown(isShow);
            }
            isPlaying = true;
        }

        @Override
        public void onPreCountDown(AdCountDownData adCountDownData) {
            if (outAction != null) {
                outAction.onPreCountDown(adCountDownData);
            }
        }
    };

}
