/*
 * Mid-roll VAST ad view that shows the current ad as an image or as video playback, then runs a
 * 5-second countdown on a java.util.Timer whose ticks are posted to the main handler and reported
 * to processHandler. checkMidRollTrigger either starts that countdown or, when ready is set, marks
 * it finished and stops it; updateMiddleStyle sets ready from the ad's middleAdStyle. The
 * countDownFinished and countDownStarted flags are shared by the timer task, the trigger check,
 * start and onAdPrepared, and reset clears them. The player listener installed in init forwards
 * completion, errors and buffering to processHandler and the buffering monitor.
 */
package com.mivaro.oneplayer.ad.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.oneplayer.ad.IOutAdPlayerListener;
import com.mivaro.oneplayer.ad.IOutInfoProvider;
import com.mivaro.oneplayer.ad.IOutPlayerController;
import com.mivaro.oneplayer.ad.R;
import com.mivaro.oneplayer.ad.common.AdParam;
import com.mivaro.oneplayer.ad.common.AdUtils;
import com.mivaro.oneplayer.ad.common.countdown.AdCountDownData;
import com.mivaro.oneplayer.ad.common.vast.model.AdErrorEnum;
import com.mivaro.oneplayer.ad.common.vast.model.AdStatusEnums;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo;
import com.mivaro.oneplayer.ad.stats.AdStatsManager;
import com.mivaro.oneplayer.commonutils.snstatistics.SNStatsPlayParams;
import com.mivaro.oneplayer.utils.log.LogUtils;
import com.mivaro.oneplayer.utils.network.NetworkUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * desc: The type of MiddleRoll vastAd view.
 */
public class MiddleRollVastAdView extends VastAdView {

    /**
     * Constructor context, used for inflating the layout, loading bitmaps and building failure
     * statistics.
     */
    private Context context3;
    private ImageView adImageView;
    private AudioManager audioManager;
    /**
     * Copy of the base playerController taken in init; resetStartCount and onAdStop call stop on
     * it, so init must have succeeded before either runs.
     */
    private IOutPlayerController playerController2;
    /**
     * Set when the 5000 ms countdown elapses or when checkMidRollTrigger finds ready set; it stops
     * start from resuming the task and lets onAdPrepared proceed. Cleared only by reset.
     */
    private boolean countDownFinished;
    /**
     * True from the first counted tick below 5000 ms until the countdown finishes or reset runs;
     * it keeps the pre-countdown message to one send and keeps checkMidRollTrigger from restarting
     * a running countdown.
     */
    private boolean countDownStarted;
    /**
     * Created lazily by startCountDownTimer and dropped by stopCountDown, because a cancelled
     * Timer cannot schedule again.
     */
    private Timer countDownTimer;
    private ShowCountDownTimer showCountDownTask;
    public MiddleRollVastAdView(Context context) {
        super(context);
        this.context3 = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context3.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ad_middle_layout, this);
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        adImageView = (ImageView) findViewById(R.id.image_ad);
        // The listener is on the whole view rather than the image, so a tap anywhere sends message
        // 11 tagged with the current loadCount.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 11: ad clicked
                processHandler.sendMessage(processHandler.obtainMessage(11,loadCount, 0,null));
            }
        });
    }


    /**
     * Only the IMAGE and VIDEO modes reach setAndStartCountDown; a missing bitmap or any other
     * mode sends error 10 and returns before the countdown starts.
     */
    private void showAdContent() {
        LogUtils.info("adlog midRoll:midRoll showAdContent");
        VastAdInfo currentAd = adInfoHelper.getCurrentAd();
        if (currentAd != null) {
            setAdMute(currentAd);
            if (currentAd.playMode == VastAdInfo.PlayMode.IMAGE) {
                String path = currentAd.localPath;
                Bitmap bitmap = AdUtils.loadBitmap(context3, path);
                // The failure report is wrapped in try/catch, so a reporting exception is only
                // logged and error message 10 is still sent.
                if (bitmap == null) {
                    try {
                        SNStatsPlayParams playParams = new SNStatsPlayParams();
                        playParams.setStatsAdType(2);
                        playParams.setNet_tp(NetworkUtils.getNetworkState(context3));
                        playParams.setCnt(1);
                        playParams.setEt(AdErrorEnum.IMAGE_NOT_DOWNLOAD.val());
                        // A missing media file is reported with empty URL and type strings.
                        playParams.setMul(currentAd.currentMediaFile == null ? "" : currentAd.currentMediaFile.getUrl());
                        playParams.setMtp(currentAd.currentMediaFile == null ? "" : currentAd.currentMediaFile.getType());
                        // Location code 1 means the file download succeeded, 2 means it did not.
                        playParams.setLc(currentAd.isFileDownSuc ? 1 : 2);
                        AdStatsManager.getInstance(context3).reportStoredPlayFailure(playParams);
                    } catch (Exception e) {
                        LogUtils.error("adlog: midroll showad error, message:" + e.getMessage());
                    }
                    // 10: ad play error
                    processHandler.sendMessage(processHandler.obtainMessage(10,loadCount, 0,null));
                    return;
                }
                adImageView.setVisibility(VISIBLE);
                adImageView.setImageBitmap(bitmap);
                // This message goes to handler, not processHandler, and is sent after the bitmap
                // is set.
                handler.sendEmptyMessage(10);
            } else if (currentAd.playMode == VastAdInfo.PlayMode.VIDEO) {
                adImageView.setVisibility(GONE);
                // Video playback starts before the countdown task is set up.
                playerController.start();
                handler.sendEmptyMessage(10);
            } else {
                processHandler.sendMessage(processHandler.obtainMessage(10,loadCount, 0,null));
                return;
            }
            setAndStartCountDown(currentAd);
        } else {
            LogUtils.error("adlog midRoll: midRoll never happen, show ad can not be null");
        }
    }

    /**
     * Only video ads touch the music stream. The stream is unmuted first and then set to the ad's
     * mute flag, so it ends in the ad's state whatever it was before.
     */
    private void setAdMute(VastAdInfo currentAd) {
        if (currentAd != null && currentAd.playMode == VastAdInfo.PlayMode.VIDEO) {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, currentAd.mute);
            LogUtils.info("adlog midRoll: set ad mute VOL: " + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    }

    @Override
    protected void onAdError() {
    }

    @Override
    protected void onAdCompleted() {
    }

    @Override
    protected int getAdTotalLoop() {
        return 1;
    }

    @Override
    protected void stopCountDown() {
        // The task is paused before cancel, so a run that is already queued on the handler still
        // sees paused.
        if (showCountDownTask != null) {
            showCountDownTask.stop();
            showCountDownTask.cancel();
            showCountDownTask = null;
        }
        // Both references are nulled so the next startCountDownTimer builds a fresh Timer and
        // task.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.purge();
            countDownTimer = null;
        }
        super.stopCountDown();
    }

    @Override
    protected boolean needsBuffering() {
        // Buffering is tracked only when a block config exists and is enabled.
        return blockConfig != null && blockConfig.enabled;
    }

    @Override
    protected void onAdClick() {
        if (adInfoHelper != null && adInfoHelper.hasClickThrough()) {
            handleClickThrough();
        }
    }

    @Override
    protected void onPrepareImage() {
        // ready is refreshed from the ad's middle style before the buffering monitor's prepare
        // phase is closed.
        updateMiddleStyle();
        if (bufferingMonitor != null) {
            bufferingMonitor.onPrepareEnd();
        }
    }

    /**
     * Hides the view, stops the player and unmutes the music stream that setAdMute may have muted.
     */
    @Override
    protected void resetStartCount() {
        setVisibility(GONE);
        playerController2.stop();
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
    }

    @Override
    protected void onAdStop() {
        playerController2.stop();
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        LogUtils.info("adlog midRoll: set ad mute:getMode "
                + audioManager.getMode() + " MUTE: " + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Override
    protected boolean pause() {
        // While the countdown is running, pausing only pauses the task and resets the buffering
        // monitor, and returns true without calling super.pause; otherwise the base pause runs.
        if (showCountDownTask != null && !showCountDownTask.isPaused()) {
            showCountDownTask.stop();
            if (bufferingMonitor != null) {
                bufferingMonitor.reset();
            }
            return true;
        }
        return super.pause();
    }

    /**
     * 中插广告倒计时
     */
    protected void startCountDownTimer(){
        // An existing Timer is reused, and any previous task is cancelled so only one task ticks.
        // The new task runs at once and then every 100 ms.
        if (countDownTimer == null) {
            countDownTimer = new Timer();
        }
        if (showCountDownTask != null) {
            showCountDownTask.cancel();
        }
        showCountDownTask = new ShowCountDownTimer();
        showCountDownTask.elapsedMillis = 0;
        showCountDownTask.paused = false;
        countDownTimer.schedule(showCountDownTask, 0, 100);
    }

    /**
     * Runs on the Timer thread but posts each tick to handler, so elapsedMillis and the flags
     * change on the handler's thread. A paused task stays scheduled and skips its runs.
     */
    private class ShowCountDownTimer extends TimerTask {
        int elapsedMillis = 0;
        boolean paused = false;

        /**
         * 倒计时是否暂停
         */
        public boolean isPaused() {
            return paused;
        }
        /**
         * 重新开启倒计时
         *
         */
        public void resume() {
            paused = false;
        }

        @Override
        public void run() {
            LogUtils.info("adlog midRoll: midRoll showCountDownTimer: "+ elapsedMillis + infoProvider.isAdAllowed());
            // This check runs on the Timer thread before posting, so a paused task posts nothing.
            if (paused) {
                return;
            }
            final Handler h = MiddleRollVastAdView.this.handler;
            if (h == null) {
                return;
            }
            h.post(new Runnable() {
                @Override
                public void run() {
                    // Ticks are not counted while the ad is not allowed, so the countdown holds
                    // without being paused.
                    if (!infoProvider.isAdAllowed()) {
                        return;
                    }
                    // Each counted tick adds 100 ms, so the countdown finishes on the 50th counted
                    // tick.
                    elapsedMillis += 100;
                    // The first tick sends message 11 to handler with arg1 1 when the countdown is
                    // to be shown; that tick is below 5000 ms and sets countDownStarted, so the
                    // message is sent once per countdown.
                    if (!countDownStarted) {
                        LogUtils.info("adlog midRoll: midRoll AD_PRE_COUNTDOWN event send");
                        Message message = new Message();
                        // 11: pre countdown
                        message.what = 11;
                        message.arg1 = adParam.showCountDown ? 1 : 0;
                        handler.sendMessage(message);
                    }
                    LogUtils.info("adlog midRoll: midRoll showCountDown: " + adParam.showCountDown);
                        // the count down lasts 5000 ms
                        if (elapsedMillis >= 5000) {
                            AdCountDownData countDownData = new AdCountDownData();
                            countDownData.setCountDownSeconds(1);
                            countDownData.setLeftTime(0);
                            countDownData.setCountDownVisible(adParam.showCountDown);
                            Message message = new Message();
                            // 13: count down finished
                            message.what = 13;
                            message.obj = countDownData;
                            processHandler.sendMessage(message);
                            elapsedMillis = 0;
                            countDownFinished = true;
                            countDownStarted = false;
                            stop();
                            cancel();
                            return;
                        } else {
                            countDownStarted = true;
                            AdCountDownData countDownData = new AdCountDownData();
                            countDownData.setCountDownSeconds(1);
                            // For example, after 12 counted ticks elapsedMillis is 1200 and the
                            // tick reports 3800 ms left.
                            countDownData.setLeftTime(5000 - elapsedMillis);
                            countDownData.setCountDownVisible(adParam.showCountDown);
                            Message message = new Message();
                            // 14: count down tick
                            message.what = 14;
                            message.obj = countDownData;
                            processHandler.sendMessage(message);
                        }
                }
            });
        }
        /**
         * Stop count down
         */
        public void stop() {
            // Only sets the paused flag; the task stays scheduled until cancel is called.
            paused = true;
        }
    }
    /**
     * Resets the state of this ad view.
     */
    @Override
    public boolean reset() {
        // The flags and ready are cleared only when the base reset succeeds, and the result of the
        // base reset is passed through.
        if (super.reset()) {
            ready = false;
            countDownFinished = false;
            countDownStarted = false;
            return true;
        }
        return false;
    }

    /**
     * Resumes a paused count down, otherwise starts the ad.
     *
     * @param checkStop ignored, false is passed on
     * @return return false if fail
     */
    @Override
    protected boolean start(boolean checkStop) {
        // A paused, unfinished countdown is resumed in place and the ad is not restarted; in every
        // other case the base start runs with false.
        if (showCountDownTask != null && showCountDownTask.isPaused() && !countDownFinished) {
            showCountDownTask.resume();
            return true;
        }
        return super.start(false);
    }


    /**
     * 初始化
     */
    @Override
    public boolean init(AdParam adParam, Handler handler, IOutPlayerController playerController, IOutInfoProvider infoProvider) {
        // The listener is installed only after the base init succeeds, and the base
        // playerController is captured here for use in stop and reset.
        if(super.init(adParam,handler,playerController,infoProvider)) {
            this.playerController2 = this.playerController;
            playerListener = new IOutAdPlayerListener.SimpleAdPLayerListener() {
                @Override
                public void onCompletion() {
                    // ready is cleared and completion is reported as message 9 with arg2 set to 1.
                    ready = false;
                    // 9: ad play completion
                    processHandler.sendMessage(processHandler.obtainMessage(9, loadCount,  1, null));
                }
                @Override
                public void onPrepared() {
                    // A prepared callback outside the PREPAREING status is only logged and
                    // ignored.
                    if (adStatus != AdStatusEnums.PREPAREING) {
                        LogUtils.info("adlog midRoll: vast ad on prepared fails, wrong adstatus: " + adStatus.name());
                        return;
                    }
                    if (bufferingMonitor != null) {
                        bufferingMonitor.onPrepareEnd();
                    }
                    // When the target status is pause, the buffering monitor is still told
                    // preparing ended, but no message is sent and onAdPrepared is not called.
                    if (targetStatus == AdStatusEnums.PAUSE) {
                        LogUtils.info("adlog midroll ad has been pause");
                        return;
                    }
                    MiddleRollVastAdView.this.handler.sendEmptyMessage(12);
                    onAdPrepared();
                }

                @Override
                public boolean onError(int what, int extra) {
                    // Clears ready and reports error 10 tagged with loadCount.
                    ready = false;
                    LogUtils.info("adlog midRoll:ad player vast ad onError");
                    processHandler.sendMessage(processHandler.obtainMessage(10, loadCount, 0));
                    return true;
                }

                @Override
                public boolean onInfo(int what, int extra) {
                    if (bufferingMonitor != null) {
                        // 0: buffering start, 1: buffering end
                        if (what == 0) {
                            bufferingMonitor.onBufferingStart();
                        } else if (what == 1) {
                            bufferingMonitor.onBufferingEnd();
                        }
                    }
                    // Returns false for every info code, after passing buffering start and end to
                    // the monitor.
                    return false;
                }
            };
            return true;
        }
        return false;
    }

    /**
     * Does nothing without a current ad. With ready set, the countdown is marked finished and
     * stopped; otherwise a countdown starts only if none has started or finished, so repeated
     * calls do not restart it.
     */
    public void checkMidRollTrigger() {
        if (adInfoHelper != null && adInfoHelper.getCurrentAd() != null) {
            if (ready) {
                countDownFinished = true;
                stopCountDown();
                return;
            }
            if (!countDownFinished && !countDownStarted) {
                goneAdContent();
            }
        }
    }

    /**
     * Only logs and starts the countdown timer; it does not change any view's visibility.
     */
    private void goneAdContent() {
        LogUtils.info("adlog midRoll: goneAdContent");
        startCountDownTimer();
    }

    /**
     * Shows the ad content.
     *
     * @return always false
     */
    @Override
    public boolean show() {
        // Message 15 is sent before showAdContent, so an image that fails to load is reported as
        // error 10 after it.
        if (!super.show()) {
            return false;
        }
        if (adInfoHelper == null) {
            LogUtils.error("adlog midRoll: never happen, show ad can not be null");
            processHandler.sendEmptyMessage(10);
            return false;
        }
        // 15: ad ready to show
        processHandler.sendMessage(processHandler.obtainMessage(15, loadCount, 0, null));
        showAdContent();
        return false;
    }

    public void updateMiddleStyle() {
        try {
            // ready is true only when middleAdStyle is exactly "1"; a missing helper or ad throws
            // and leaves ready false.
            ready = "1".equals(adInfoHelper.getCurrentAd().middleAdStyle);
        } catch (Exception e) {
            LogUtils.error("adlog midAd: setCreative 错误");
            ready = false;
        }
    }
    /**
     * stopAd API
     *
     * @param reason stop command
     * @return if fail, false will be return
     */
    @Override
    public boolean stop(int reason) {
        // The view is hidden only when the base stop succeeds.
        if (super.stop(reason)) {
            this.setVisibility(View.GONE);
            return true;
        }
        return false;
    }
    public void onAdPrepared() {
        // Nothing happens until the countdown has finished, so a player prepared during the
        // countdown is not reported or resumed.
        if (!countDownFinished) {
            return;
        }
        LogUtils.info("adlog midRoll:ad player vast ad on prepared 2");
        // 4: ad prepared
        processHandler.sendMessage(processHandler.obtainMessage(4, loadCount, ready ? 1 : 0, null));
        // Playback seeks back to resumePosition before the total-time limit is set.
        playerController.seekTo(resumePosition);
        VastAdInfo adInfo = adInfoHelper.getCurrentAd();
        if (adInfo != null && bufferingMonitor != null && blockConfig != null) {
            // The limit is the first timeout plus the ad duration in milliseconds minus the
            // buffering time already spent; for example 3000 + 15 s × 1000 − 500 = 17500 ms.
            long adTotalTime = blockConfig.firstTimeout + adInfo.duration * 1000L - bufferingMonitor.getBufferCost();
            LogUtils.info("adlog midRoll: midRoll + maxBlockedTime: " + blockConfig.firstTimeout + " adTotalTime: " + adTotalTime);
            setTotalTimeHandler(adTotalTime);
        }
    }
}
