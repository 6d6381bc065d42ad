/*
 * Starts playback with the pre-roll ad and the main video's play information requested at the same
 * time. execute sets the flow flags, prepares the pre-ad through the core's IPreAdControl, and
 * requests the play information, which opens a carrier session. When the carrier hands control
 * back through resumeMainVideo, either the pre-ad or the main video is played. The ad listener,
 * the ad wait timer, playPreAd and the carrier callback all end in playMainVideo. That method will
 * not start while a pre-ad control exists and FlowManage has not marked the pre-start step done.
 * Shared state lives in the core's FlowManage and in the preAdControl, boxPlayInfo and adWaitTimer
 * fields.
 */
package com.mivaro.oneplayer.control.control.own.command;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.mivaro.oneplayer.ad.IOutInfoProvider;
import com.mivaro.oneplayer.ad.common.AdParam;
import com.mivaro.oneplayer.carrier.CarrierManager;
import com.mivaro.oneplayer.commonutils.Consumer;
import com.mivaro.oneplayer.commonutils.control.model.BoxPlayInfo;
import com.mivaro.oneplayer.commonutils.control.model.PlayInfo;
import com.mivaro.oneplayer.commonutils.function.Function;
import com.mivaro.oneplayer.commonutils.localconfig.GlobalConfig;
import com.mivaro.oneplayer.commonutils.setting.SettingConfig;
import com.mivaro.oneplayer.control.control.own.ControlCore;
import com.mivaro.oneplayer.control.control.own.ad.IAdControl;
import com.mivaro.oneplayer.control.control.own.ad.IPreAdControl;
import com.mivaro.oneplayer.control.control.own.ad.PreAdControlImpl;
import com.mivaro.oneplayer.control.control.own.carrier.CarrierOutPlayerControl;
import com.mivaro.oneplayer.control.control.own.flow.FlowManage;
import com.mivaro.oneplayer.control.control.own.utils.PlayHelper;
import com.mivaro.oneplayer.control.control.own.utils.ViewHelper;
import com.mivaro.oneplayer.utils.log.LogUtils;

public class ParallelPlayCommand extends Command {
    /**
     * Set by preparePreAd, either taken from the core or created and stored back on it. It stays
     * null when ads are disabled, which turns playPreAd into a no-op and lifts the pre-start gate
     * in playMainVideo.
     */
    private IPreAdControl preAdControl;
    private CarrierManager carrierManager;
    /**
     * Assigned only when the play-info response arrives and the host reports the video can play.
     * playMainVideo returns early while this is null, so the main video cannot start before that
     * response.
     */
    private BoxPlayInfo boxPlayInfo;
    private final PlayInfo playInfo;
    /**
     * Created by startAdTimer only when the ad was not ready yet. playMainVideo cancels it so it
     * stops polling once the main video is being started from any other path.
     */
    private CountDownTimer adWaitTimer;

    public ParallelPlayCommand(ControlCore core) {
        super(core);

        playInfo = core.getPlayInfo();
    }

    /**
     * Builds the pre-roll request from the core's play info, player config and user model, and
     * returns null when the core or its play info is missing. A non-empty section id is sent
     * together with an empty channel id; otherwise the video id is used as the channel id. The
     * live flag is encoded as 1 for live and 0 otherwise. Player config and user model fields are
     * copied only when those objects exist.
     */
    private AdParam buildAdParam(ControlCore core) {
        if (core == null || core.getPlayInfo() == null) {
            return null;
        }
        final PlayInfo playInfo = core.getPlayInfo();
        AdParam adParam = new AdParam("300001");
        adParam.extraFlag = true;
        if (!TextUtils.isEmpty(playInfo.getSectionId())) {
            adParam.sectionId = playInfo.getSectionId();
            adParam.setChid("");
        } else {
            adParam.setChid(playInfo.getVid());
        }
        adParam.setVvid(playInfo.getVvid());
        adParam.setId = playInfo.getSid();
        if (core.getPlayerConfig() != null) {
            adParam.extraUrl = core.getPlayerConfig().getSource();
            adParam.extraId = core.getPlayerConfig().getUtm();
        }
        if (core.getAppInfoProvider() != null && core.getAppInfoProvider().getUserModel() != null) {
            adParam.liveUrl = core.getAppInfoProvider().getUserModel().userName;
            adParam.extraName = core.getAppInfoProvider().getUserModel().adPlatform;
        }
        adParam.setLive(core.isLive() ? 1: 0);
        return adParam;
    }

    /**
     * Requests the stream for the given format. When it arrives, the method marks the play string
     * as received and prepares the player at the computed seek position. It prepares only if the
     * player is not prepared yet and the core's PlayInfo now holds a non-empty play string. It
     * then starts the player in either case.
     */
    private void loadAndPlay(final PlayInfo currentInfo) {
        PlayHelper.requestPlayStream(core, currentInfo.getFt(), new Function<String, Long>() {
            @Override
            public void apply(String playStr, Long position) {
                core.getFlowManage().markPlayStrReceived();
                if (!core.getPlayerManager().isPrepared() && !TextUtils.isEmpty(core.getPlayInfo().getPlayStr())) {
                    core.getPlayerManager().prepareWithPosition(core.getPlayInfo().getPlayStr(), PlayHelper.computeSeekPosition(core));
                }
                core.getPlayerManager().start();
            }
        });
    }

    /**
     * Does nothing when preAdControl is null, which is the case when pre-ads are disabled. It
     * marks the pre-ad as the next flow step. If the ad is already ready, the flow advances on the
     * main thread. Otherwise the wait timer is created there, so the CountDownTimer callbacks also
     * run on the main thread.
     */
    private void playPreAd() {
        if (preAdControl != null) {
            LogUtils.error("control playAd() 播放广告");
            final FlowManage flowManage = core.getFlowManage();
            flowManage.setNextPlayPreAd();
            if (core.getFlowManage().isAdReady()) {
                core.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.error("control playAd() 广告准备好了，直接播放广告");
                        flowManage.goNextFlow();
                        // After advancing, a control without a pre-ad would leave nothing playing,
                        // so the pre-start step is closed and the main video is started instead.
                        if (!preAdControl.hasPreAd()) {
                            LogUtils.error("control playAd() 播放广告失败,直接播放正片");
                            core.getFlowManage().markPreStartDone();
                            playMainVideo();
                        }
                    }
                });
            } else {
                LogUtils.error("control playAd() 广告没有准备好，等待一定时间，如果一定时间广告还没有准备好就播放正片；一定时间内广告准备好了，就播放广告。。。");
                core.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        startAdTimer();
                    }
                });
            }
        }
    }

    /**
     * Common end point of every path in this command. It returns until both the play info and
     * boxPlayInfo exist, and while a pre-ad is still running.
     */
    private void playMainVideo() {
        if (core.getPlayInfo() == null || boxPlayInfo == null) {
            return;
        }
        if (adWaitTimer != null) {
            adWaitTimer.cancel();
        }
        // 广告没有播放完毕
        if (preAdControl != null && !core.getFlowManage().isPreStartDone()) {
            LogUtils.error("control playMainVideo() 广告没有结束，不播放正片");
            return;
        }

        core.getFlowManage().playMainVideo();

        final PlayInfo currentInfo = core.getPlayInfo();
        // Live content is unmuted and its player view is attached to the container before the
        // stream branches below run.
        if (core.isLive()) {
            LogUtils.error("control playMainVideo() 是直播，恢复音量");
            core.getPlayerManager().setVolume(1.0f);
            if (core.getPlayerManager().getDuration() == 5) {
                core.getPlayerManager().resumePlayback();
            }
            ViewHelper.attachPlayer(core.getContainer(), core.getPlayerManager().getPlayerView(), core, false);
        }

        // Three cases follow. First, when FlowManage reports the play string as ready, the stream
        // is loaded through loadAndPlay, and live content repeats the start-play request before
        // that. Second, while the main video is preparing, non-live content is only started.
        // Third, in any other case the player is started if already prepared, or prepared with the
        // stored play string and then started.
        if (core.getFlowManage().isPlayStrReady()) {
            LogUtils.error("control playMainVideo() 播放串尚未获取到，先获取播放串");
            if (core.isLive()) {
                PlayHelper.requestStartPlay(core, new Consumer<BoxPlayInfo>() {
                    @Override
                    public void accept(BoxPlayInfo boxPlayInfo) {
                        loadAndPlay(currentInfo);
                    }
                });
            } else {
                loadAndPlay(currentInfo);
            }
        } else if (core.getFlowManage().isMainVideoPreparing()) {
            if (!core.isLive()) {
                LogUtils.error("control playMainVideo() 播放器在准备中，非直播播放");
                core.getPlayerManager().start();
            }
        } else {
            if (core.getPlayerManager().isPrepared()) {
                if (!core.isLive()) {
                    LogUtils.error("control playMainVideo() 播放器准备完成，非直播播放");
                    core.getPlayerManager().start();
                }
            } else {
                // 正常情况
                LogUtils.error("control playMainVideo() 有播放串，走正常prepare start逻辑");
                core.getPlayerManager().prepareWithPosition(core.getPlayInfo().getPlayStr(), PlayHelper.computeSeekPosition(core));
                core.getPlayerManager().start();
            }
        }
    }

    /**
     * A missing app info provider counts as allowing pre-ads. The result is true only when the ad
     * setting is on for this context as well.
     */
    private boolean isPreAdEnabled() {
        return SettingConfig.AdInfo.isAdEnabled(core.getContext()) &&
                (core.getAppInfoProvider() == null || core.getAppInfoProvider().preAdEnable());
    }

    /**
     * With pre-ads disabled the pre-start step is closed at once so playMainVideo is never
     * blocked. Otherwise the ad request is built, the control is reused or created, and the ad is
     * started. The listener closes the pre-start step and plays the main video when the ad
     * finishes. When the ad stops it marks the ad as ok in FlowManage.
     */
    private void preparePreAd() {
        LogUtils.error("control preparePreAd() 准备广告");

        if (!isPreAdEnabled()) {
            core.getFlowManage().markPreStartDone();
            return;
        }

        final AdParam adParam = buildAdParam(core);
        preAdControl = core.getPreAdControl();
        if (preAdControl == null) {
            // The new control allows ads only while the player is active and always reports
            // mid-roll ads as enabled. The cast below holds because this branch just created a
            // PreAdControlImpl.
            preAdControl = new PreAdControlImpl(core, new IOutInfoProvider() {
                @Override
                public boolean isAdAllowed() {
                    return core.getPlayerManager().isPlayerActive();
                }

                @Override
                public boolean midAdEnable() {
                    return true;
                }
            });
            core.setPreAdControl((PreAdControlImpl) preAdControl);
        }
        preAdControl.startAd(adParam, new IAdControl.SimpleAdListener() {
            @Override
            public void onAdFinished() {
                // An ad that finishes after the flow was stopped must not restart playback, so its
                // completion is ignored here.
                if (core.getFlowManage().isStop()) {
                    return;
                }
                LogUtils.error("control 广告结束了，播放正片");
                core.getFlowManage().markPreStartDone();
                playMainVideo();
            }

            @Override
            public void onAdStopped() {
                LogUtils.error("control 广告准备好了，调用continue方法可以播放了");
                core.getFlowManage().markAdOk();
            }
        });
    }

    /**
     * Unlike isPreAdEnabled, a missing app info provider here stops the flow with code 2, just as
     * a provider that refuses playback does. On success the response is stored and its formats are
     * handed to the carrier session. The carrier's MainVideoFlow callback decides between the
     * pre-ad and the main video.
     */
    private void requestPlayInfo() {
        LogUtils.error("control execute() 请求play信息");

        PlayHelper.requestStartPlay(core, new Consumer<BoxPlayInfo>() {
            @Override
            public void accept(BoxPlayInfo boxPlayInfo) {
                if (core.getAppInfoProvider() != null &&
                        core.getAppInfoProvider().videoCanPlay()) {
                    ParallelPlayCommand.this.boxPlayInfo = boxPlayInfo;
                    LogUtils.error("control accept() 调用运营商模块");
                    carrierManager.startCarrierSessionFull(
                            core.getContext(),
                            boxPlayInfo.getFts(),
                            playInfo,
                            core.getCarrierCallBack(),
                            false,
                            new CarrierOutPlayerControl(core, new CarrierOutPlayerControl.MainVideoFlow() {
                                @Override
                                public void resumeMainVideo(long position) {
                                    // While the pre-start step is open, the pre-ad is played if
                                    // ads are enabled now, otherwise the main video. Once the step
                                    // is closed the main video is resumed directly.
                                    if (!core.getFlowManage().isPreStartDone()) {
                                        if (isPreAdEnabled()) {
                                            playPreAd();
                                        } else {
                                            playMainVideo();
                                        }
                                    } else {
                                        playMainVideo();
                                    }
                                }
                            }) {
                                @Override
                                public void stop() {
                                    // A stop requested from the carrier side ends the flow with
                                    // code 4, distinct from the code 2 used when the host refuses
                                    // playback.
                                    core.getFlowManage().stop(4);
                                }
                            },
                                    PlayHelper.getSourceType(core),
                                    playInfo.isFromCarrier()
                            );
                } else {
                    LogUtils.error("control accept() 上层业务不然继续播放");
                    core.getFlowManage().stop(2);
                }
            }
        });
    }

    /**
     * Stores the app version name in the version code field. It derives the file name from the URL
     * only when the URL is non-empty.
     */
    private void initPlayInfo() {
        playInfo.setAppVersionCode(GlobalConfig.getAppVerName(core.getContext()));

        if (!TextUtils.isEmpty(playInfo.getUrl())) {
            playInfo.setFileName(PlayHelper.getFileName(playInfo.getUrl()));
        }
    }

    /**
     * Polls every 100 ms for up to the configured parallel ad timeout. For example, a 3000 ms
     * timeout gives about 30 ticks before onFinish. A tick that finds a pre-ad control on the core
     * and a ready ad advances the flow, falls back to the main video if there is no pre-ad, and
     * cancels the timer so onFinish never fires. If the timeout passes first, the pre-start step
     * is closed and the main video is started.
     */
    private void startAdTimer() {
        int timeout = SettingConfig.PlayProcess.getParallelizedAdTimeout(core.getContext());
        adWaitTimer = new CountDownTimer(
                timeout, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtils.error("control onTick() ");
                final FlowManage flowManage = core.getFlowManage();
                if (core.getPreAdControl() != null && core.getFlowManage().isAdReady()) {
                    LogUtils.error("control playAd() 等到了，广告准备好了，直接播放广告");
                    flowManage.goNextFlow();
                    if (!preAdControl.hasPreAd()) {
                        LogUtils.error("control playAd() 播放广告失败,直接播放正片");
                        core.getFlowManage().markPreStartDone();
                        playMainVideo();
                    }
                    adWaitTimer.cancel();
                }
            }

            @Override
            public void onFinish() {
                LogUtils.error("control onFinish() " +
                        "等待+" + timeout + "时间后，广告还没有准备好，播放正片");
                core.getFlowManage().markPreStartDone();
                playMainVideo();
            }
        };
        adWaitTimer.start();
    }

    /**
     * Order matters here. preparePreAd runs before requestPlayInfo so that preAdControl is already
     * set when the carrier callback checks it. carrierManager is read before the request because
     * the response callback uses it. The carrier receiver is registered last.
     */
    @Override
    public void execute() {
        LogUtils.error("control execute() 操作：并行播放");

        core.getFlowManage().setLooping(true);
        core.getFlowManage().preStart(true);

        if (core == null || core.getPlayInfo() == null) {
            return;
        }

        ViewHelper.removeWatermark(core);

        initPlayInfo();
        carrierManager = core.getCarrierManager();

        preparePreAd();
        requestPlayInfo();

        core.registerCarrierReceiver();
    }

}
