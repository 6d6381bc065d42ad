/*
 * Implements the player control interface on top of a ControlCore that holds the playback state:
 * play info, player manager, ad controls, stats helper and callbacks. Most actions that change
 * playback are wrapped in a Command object built around that core and run through one shared
 * Invoke; simple queries and setters read or write the core or its player manager directly. Both
 * play entry points do the same setup first. They register the download and Unicom receivers,
 * notify every IPlayerControlCallBack, clear the stored error record and store the PlayInfo, and
 * only then pick a play command. Stop and destroy unregister the receivers again.
 */
package com.mivaro.oneplayer.control.control.own;

import android.app.Activity;
import android.text.TextUtils;

import com.mivaro.oneplayer.ad.offline.DownloadVideoReceiver;
import com.mivaro.oneplayer.ad.offline.UnicomReceiver;
import com.mivaro.oneplayer.commonutils.Consumer;
import com.mivaro.oneplayer.commonutils.PlayerUtil;
import com.mivaro.oneplayer.commonutils.adssasupport.AdSsaInfo;
import com.mivaro.oneplayer.commonutils.control.IControlProvider;
import com.mivaro.oneplayer.commonutils.control.callback.IPlayerControlCallBack;
import com.mivaro.oneplayer.commonutils.control.model.BoxPlayInfo;
import com.mivaro.oneplayer.commonutils.control.model.PlayInfo;
import com.mivaro.oneplayer.commonutils.control.model.SNStatsInfoBean;
import com.mivaro.oneplayer.commonutils.playerapi.data.AccurateRecorderOptions;
import com.mivaro.oneplayer.commonutils.setting.SettingConfig;
import com.mivaro.oneplayer.commonutils.snstatistics.SNStatsPlayParams;
import com.mivaro.oneplayer.commonutils.snstatistics.SNStatsStartPlayParams;
import com.mivaro.oneplayer.commonutils.snstatistics.imp.SNStatsBaseHelper;
import com.mivaro.oneplayer.control.control.ControlParam;
import com.mivaro.oneplayer.control.control.IControl;
import com.mivaro.oneplayer.control.control.own.ad.ActiveEndAdControlImpl;
import com.mivaro.oneplayer.control.control.own.command.AccurateRecordStartCommand;
import com.mivaro.oneplayer.control.control.own.command.AccurateRecordStopCommand;
import com.mivaro.oneplayer.control.control.own.command.Command;
import com.mivaro.oneplayer.control.control.own.command.DestroyAdCommand;
import com.mivaro.oneplayer.control.control.own.command.DestroyCommand;
import com.mivaro.oneplayer.control.control.own.command.DirectPlayCommand;
import com.mivaro.oneplayer.control.control.own.command.Invoke;
import com.mivaro.oneplayer.control.control.own.command.LiveSeekCommand;
import com.mivaro.oneplayer.control.control.own.command.LocalSegmentPlayCommand;
import com.mivaro.oneplayer.control.control.own.command.OldPlayCommand;
import com.mivaro.oneplayer.control.control.own.command.OldPlayInfoRequestCommand;
import com.mivaro.oneplayer.control.control.own.command.OnClickAdResultCommand;
import com.mivaro.oneplayer.control.control.own.command.ParallelPlayCommand;
import com.mivaro.oneplayer.control.control.own.command.PauseCommand;
import com.mivaro.oneplayer.control.control.own.command.PlayCommand;
import com.mivaro.oneplayer.control.control.own.command.PlayInfoRequestCommand;
import com.mivaro.oneplayer.control.control.own.command.PlayRateCommand;
import com.mivaro.oneplayer.control.control.own.command.PreLoadStartCommand;
import com.mivaro.oneplayer.control.control.own.command.ResumeCommand;
import com.mivaro.oneplayer.control.control.own.command.ScreenShotCommand;
import com.mivaro.oneplayer.control.control.own.command.SeamlessSwitchQualityCommand;
import com.mivaro.oneplayer.control.control.own.command.SetADVolumeCommand;
import com.mivaro.oneplayer.control.control.own.command.SetPlayerViewVisibilityCommond;
import com.mivaro.oneplayer.control.control.own.command.SetVideoScaleRateCommand;
import com.mivaro.oneplayer.control.control.own.command.SetVideoScalingModeCommand;
import com.mivaro.oneplayer.control.control.own.command.StopAdCommand;
import com.mivaro.oneplayer.control.control.own.command.StopCommand;
import com.mivaro.oneplayer.control.control.own.command.SwitchQualityCommand;
import com.mivaro.oneplayer.control.control.own.command.UrlPlayCommand;
import com.mivaro.oneplayer.control.control.own.command.VodSeekCommand;
import com.mivaro.oneplayer.control.control.own.utils.ConfigUtil;
import com.mivaro.oneplayer.control.control.own.utils.PlayHelper;
import com.mivaro.oneplayer.ppstreaming.StreamSdkManager;
import com.mivaro.oneplayer.utils.PreferencesUtils;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.util.Map;

/**
 * Description: 基于自家内核的control实现类
 */
public class PrivateControl implements IControl {
    /**
     * Created once in the constructor and never reassigned in this class. It is passed to every
     * command, so all commands act on the same play info, player manager and ad controls.
     */
    private ControlCore controlCore;
    /**
     * One executor is reused for every command. sendCommand overwrites its current command before
     * each run, so this class keeps no queue of pending commands.
     */
    private Invoke invoke;

    /**
     * Invoke is built before ControlCore. No receivers are registered here; that waits for the
     * first setPlayInfo or requestPlayInfo call.
     */
    public PrivateControl(ControlParam param) {
        LogUtils.error("control 自有播放器初始化... ");
        invoke = new Invoke();
        controlCore = new ControlCore(param);
    }

    /**
     * Replaces Invoke's current command and then calls run(), so commands reach Invoke in the same
     * order as the control calls that created them.
     */
    private void sendCommand(Command command) {
        invoke.setCommand(command);
        invoke.run();
    }

    /**
     * 注册接收器
     */
    private void registerReceivers() {
        // Registration needs both a core and a context. Without either, neither receiver is
        // created or registered.
        if (controlCore != null && controlCore.getContext() != null) {
            // Receivers are created lazily and then reused, so later play calls register the same
            // instances again instead of building new ones.
            if (downloadReceiver == null) {
                downloadReceiver = new DownloadVideoReceiver();
            }
            downloadReceiver.register(controlCore.getContext());

            if (unicomReceiver == null) {
                unicomReceiver = new UnicomReceiver();
            }
            unicomReceiver.register(controlCore.getContext());
        }
    }

    /**
     * 注销接收器
     */
    private void unregisterReceivers() {
        // Only receivers already created by registerReceivers are unregistered. The fields are not
        // cleared, so a later play call re-registers the same objects.
        if (controlCore != null && controlCore.getContext() != null) {
            if (downloadReceiver != null) {
                downloadReceiver.unregister(controlCore.getContext());
            }
            if (unicomReceiver != null) {
                unicomReceiver.unregister(controlCore.getContext());
            }
        }
    }

    //下载的广播
    private DownloadVideoReceiver downloadReceiver;
    /**
     * Created lazily next to downloadReceiver and registered and unregistered in the same cycle.
     */
    private UnicomReceiver unicomReceiver;

    @Override
    public boolean isAdAvailable(int adType) {
        return controlCore.isAdAvailable(adType);
    }

    @Override
    public void accurateRecordStart(String recordPath) {
        sendCommand(new AccurateRecordStartCommand(controlCore, recordPath));
    }

    @Override
    public void setAccurateRecorderOptions(AccurateRecorderOptions recorderOptions) {
        // The options go through the same start-record command type as accurateRecordStart, using
        // its options constructor instead of a path.
        sendCommand(new AccurateRecordStartCommand(controlCore, recorderOptions));
    }

    @Override
    public void accurateRecordStop(boolean save) {
        sendCommand(new AccurateRecordStopCommand(controlCore, save));
    }

    @Override
    public SNStatsStartPlayParams getStatsStartPlayParams() {
        // Returns null when the core has no stats helper. The same rule applies to the two stats
        // getters below.
        if (controlCore.getStatsHelper() != null) {
            return controlCore.getStatsHelper().getStartPlayParams();
        }
        return null;
    }

    @Override
    public SNStatsPlayParams getStatsPlayParams() {
        SNStatsBaseHelper helper = controlCore.getStatsHelper();
        if (helper != null) {
            return helper.getSNStatsPlayParams();
        }
        return null;
    }

    @Override
    public SNStatsPlayParams getAdStatsPlayParams() {
        // Unlike getStatsPlayParams, this reads the helper's getPlayParams instead of
        // getSNStatsPlayParams.
        if (controlCore.getStatsHelper() != null) {
            return controlCore.getStatsHelper().getPlayParams();
        }
        return null;
    }

    @Override
    public void setAdVolume(float volume) {
        sendCommand(new SetADVolumeCommand(controlCore, volume));
    }

    @Override
    public void setVideoScalingMode(int scalingMode, int playerType) {
        sendCommand(new SetVideoScalingModeCommand(controlCore, scalingMode, playerType));
    }

    @Override
    public void onClickAdResult(boolean result, int adType) {
        sendCommand(new OnClickAdResultCommand(controlCore, result, adType));
    }

    @Override
    public void setVolume(float volume) {
        // Changes volume through PlayerUtil with the core's context, not through the player
        // manager as setVideoVolume does.
        PlayerUtil.adjustVolume(controlCore.getContext(), volume);
    }

    @Override
    public int getFt() {
        PlayInfo params;
        // Returns -1 when there is no core or no play info yet; otherwise the value is read
        // straight from PlayInfo.
        if (controlCore != null && (params = controlCore.getPlayInfo()) != null) {
            return params.getFt();
        }
        return -1;
    }

    @Override
    public void setVideoScaleRate(float scaleRate) {
        sendCommand(new SetVideoScaleRateCommand(controlCore, scaleRate));
    }

    @Override
    public void setPlayerViewVisibility(int visibility) {
        sendCommand(new SetPlayerViewVisibilityCommond(controlCore, visibility));
    }

    @Override
    public void setDisplayRatio(float ratio) {
        // The ratio is applied as screen brightness through PlayerUtil, which needs an Activity.
        // With any other context type the call does nothing.
        if (controlCore.getContext() instanceof Activity) {
            PlayerUtil.adjustBrightness(((Activity) controlCore.getContext()), ratio);
        }
    }

    @Override
    public long getBufferPercentage() {
        PlayInfo params;
        if (controlCore != null && (params = controlCore.getPlayInfo()) != null) {
            // Ad controls are checked in the order pre, mid, end, and the first one available
            // decides which percentage is returned. The main video's percentage is used only when
            // none is available. Example: pre-roll unavailable and mid-roll available returns
            // getMidAdBufferPercentage.
            if (controlCore.getPreAdControl() != null && controlCore.getPreAdControl().isAvailable()) {
                return params.getPreAdBufferPercentage();
            } else if (controlCore.getMidAdControl() != null && controlCore.getMidAdControl().isAvailable()) {
                return params.getMidAdBufferPercentage();
            } else if (controlCore.getEndAdControl() != null && controlCore.getEndAdControl().isAvailable()) {
                return params.getEndAdBufferPercentage();
            } else {
                return params.getMainVideoBufferPercentage();
            }
        }
        // Returns 0 when there is no core or no play info.
        return 0;
    }

    @Override
    public void setKeepLastFrame(boolean keepLastFrame) {
        controlCore.setKeepLastFrame(keepLastFrame);
    }

    @Override
    public void setPlayRate(float playRate) {
        sendCommand(new PlayRateCommand(controlCore, playRate));
    }

    @Override
    public String getPlayUrl() {
        if (controlCore != null && controlCore.getPlayerManager() != null) {
            return controlCore.getPlayerManager().getPlayUrl();
        }
        return null;
    }

    @Override
    public long getLiveDelay() {
        return controlCore.getLiveDelay();
    }

    @Override
    public long getPlayPosition() {
        return controlCore.getCurrentPosition();
    }

    @Override
    public int getRetryCount() {
        // The play string is the key used to look up the status in StreamSdkManager. Without play
        // info, or with an empty play string, the result is 0.
        if (controlCore.getPlayInfo() != null && !TextUtils.isEmpty(controlCore.getPlayInfo().getPlayStr())) {
            return StreamSdkManager.getInstance().getStreamStatus(controlCore.getPlayInfo().getPlayStr());
        }
        return 0;
    }

    @Override
    public void screenShot(String path) {
        sendCommand(new ScreenShotCommand(controlCore, path));
    }

    @Override
    public void setDataCacheTimeMs(int dataCacheTimeMs) {
        // Silently ignored while no player manager exists, so it only takes effect once a player
        // manager has been created.
        if (controlCore != null && controlCore.getPlayerManager() != null) {
            controlCore.getPlayerManager().setDataCacheTimeMs(dataCacheTimeMs);
        }
    }

    @Override
    public void liveSeek(int position) {
        sendCommand(new LiveSeekCommand(controlCore, position));
    }

    @Override
    public void switchQuality(int formatType, String vtsSdtType, int seamless) {
        // Callbacks hear about the new format before any switch command is sent, and they receive
        // only the format type.
        if (controlCore.getPlayerControlCallBacks() != null) {
            for (IPlayerControlCallBack callBacks : controlCore.getPlayerControlCallBacks()) {
                callBacks.switchQuality(formatType);
            }
        }
        // A seamless value of 1 forces a seamless attempt, and 0 defers to the seamless-bitstream
        // setting. Any other value, or 0 with the setting off, sends a normal switch. Example:
        // seamless 2 always sends SwitchQualityCommand.
        if ((seamless == 0 && SettingConfig.PlayerInfo.isUseSeamlessBitstreamChange(controlCore.getContext())) || seamless == 1) {
            // rtmp协议或协议变化时不能无缝切换
            if ((controlCore.getPlayInfo() != null && TextUtils.equals(controlCore.getPlayInfo().getProtocol(), "rtmp")) || TextUtils.equals(vtsSdtType, "rtmp")) {

                sendCommand(new SwitchQualityCommand(controlCore, formatType, vtsSdtType));
                return;
            }
            // With no play info this falls through to the seamless branch, because the protocol
            // comparison only runs when play info exists. Example: current protocol "a" with
            // vtsSdtType "b" gives a normal switch, while "a" with "a" gives a seamless switch.
            if (controlCore.getPlayInfo() != null && !TextUtils.equals(controlCore.getPlayInfo().getProtocol(), vtsSdtType)) {
                sendCommand(new SwitchQualityCommand(controlCore, formatType, vtsSdtType));
            } else {
                sendCommand(new SeamlessSwitchQualityCommand(controlCore, formatType, vtsSdtType));
            }
        } else {
            sendCommand(new SwitchQualityCommand(controlCore, formatType, vtsSdtType));
        }
    }

    @Override
    public void requestPlayInfo(PlayInfo playInfo) {
        //注册广播
        registerReceivers();
        //回调监听
        if (controlCore.getPlayerControlCallBacks() != null) {
            for (IPlayerControlCallBack callBacks : controlCore.getPlayerControlCallBacks()) {
                // Each callback gets the new PlayInfo and a provider whose getters read the core
                // only when called. The values therefore reflect the core's state at that moment,
                // not at the time play was requested.
                callBacks.play(playInfo, new IControlProvider() {
                    @Override
                    public AdSsaInfo getAdSsaInfo() {
                        // SSA info comes only from the pre-roll ad control; it is null when that
                        // control does not exist.
                        if (controlCore.getPreAdControl() != null) {
                            return controlCore.getPreAdControl().getSsaInfo();
                        }
                        return null;
                    }

                    @Override
                    public SNStatsInfoBean getSnStatsInfo() {
                        return controlCore.getStatsInfo();
                    }

                    @Override
                    public Map<String, String> getStatsMap() {
                        if (controlCore.getAppInfoProvider() != null) {
                            return controlCore.getAppInfoProvider().getSnsStatisticsMap();
                        }
                        return null;
                    }
                });
            }
        }

        // 异常播放记录中设置内容为空
        LogUtils.error("清除错误码记录");
        // Overwrites the stored error content with an empty string, so the error record starts
        // empty for this play.
        PreferencesUtils.setPreferences(controlCore.getContext(), "play_info_err", "err_content", "");
        //赋值播放信息
        controlCore.setPlayInfo(playInfo);
        // playInfo is dereferenced here, so a null argument fails at this point, after the
        // callbacks have already been notified.
        controlCore.setKeepLastFrame(playInfo.isKeepLastFrame());
        String vid = controlCore.getPlayInfo() == null ? null : controlCore.getPlayInfo().getVid();
        String channelId = controlCore.getPlayInfo() != null ? controlCore.getPlayInfo().getSectionId() : null;
        // ConfigUtil picks the new or old info-request command from context, player config, vid
        // and section id. Unlike setPlayInfo, there is no url, playlist or parallel branch here.
        if (ConfigUtil.isNewPlayProcess(controlCore.getContext(), controlCore.getPlayerConfig(), vid, channelId)) {
            sendCommand(new PlayInfoRequestCommand(controlCore));
        } else {
            sendCommand(new OldPlayInfoRequestCommand(controlCore));
        }
    }

    @Override
    public void setPlayInfo(PlayInfo playInfo) {
        //注册广播
        registerReceivers();
        //回调监听
        if (controlCore.getPlayerControlCallBacks() != null) {
            for (IPlayerControlCallBack callBacks : controlCore.getPlayerControlCallBacks()) {
                callBacks.play(playInfo, new IControlProvider() {
                    @Override
                    public AdSsaInfo getAdSsaInfo() {
                        if (controlCore.getPreAdControl() != null) {
                            return controlCore.getPreAdControl().getSsaInfo();
                        }
                        return null;
                    }

                    @Override
                    public SNStatsInfoBean getSnStatsInfo() {
                        return controlCore.getStatsInfo();
                    }

                    @Override
                    public Map<String, String> getStatsMap() {
                        if (controlCore.getAppInfoProvider() != null) {
                            return controlCore.getAppInfoProvider().getSnsStatisticsMap();
                        }
                        return null;
                    }
                });
            }
        }

        // 异常播放记录中设置内容为空
        LogUtils.error("清除错误码记录");
        PreferencesUtils.setPreferences(controlCore.getContext(), "play_info_err", "err_content", "");
        //赋值播放信息
        controlCore.setPlayInfo(playInfo);
        controlCore.setKeepLastFrame(playInfo.isKeepLastFrame());
        // A direct url takes priority, then a local playlist, and both return before any
        // config-based choice. Example: a PlayInfo with both url and playlist set plays through
        // UrlPlayCommand.
        if (!TextUtils.isEmpty(controlCore.getPlayInfo().getUrl())) {
            sendCommand(new UrlPlayCommand(controlCore));
            return;
        }
        if (!TextUtils.isEmpty(controlCore.getPlayInfo().getPlaylist())) {
            sendCommand(new LocalSegmentPlayCommand(controlCore));
            return;
        }
        String vid = controlCore.getPlayInfo() == null ? null : controlCore.getPlayInfo().getVid();
        String channelId = controlCore.getPlayInfo() == null ? null : controlCore.getPlayInfo().getSectionId();
        // A parallelProcessing value other than -1 in the player config overrides the stored
        // setting: 0 selects the parallel flow and any other value selects the sequential
        // PlayCommand. With -1 or no config, the SettingConfig flag decides instead. In both cases
        // the old flow is used when ConfigUtil reports the new process as off.
        if (controlCore.getPlayerConfig() != null && controlCore.getPlayerConfig().getParallelProcessing() != -1) {
            if (ConfigUtil.isNewPlayProcess(controlCore.getContext(), controlCore.getPlayerConfig(), vid, channelId)) {
                // 0 表示并行播放流程
                if (controlCore.getPlayerConfig().getParallelProcessing() == 0) {
                    sendCommand(new ParallelPlayCommand(controlCore));
                } else {
                    sendCommand(new PlayCommand(controlCore));
                }
            } else {
                sendCommand(new OldPlayCommand(controlCore));
            }
        } else {
            if (ConfigUtil.isNewPlayProcess(controlCore.getContext(), controlCore.getPlayerConfig(), vid, channelId)) {
                if (SettingConfig.PlayProcess.isParallelizedPlayAdReq(controlCore.getContext())) {
                    sendCommand(new ParallelPlayCommand(controlCore));
                } else {
                    sendCommand(new PlayCommand(controlCore));
                }
            } else {
                sendCommand(new OldPlayCommand(controlCore));
            }
        }
    }

    @Override
    public void setNextPlayInfo(PlayInfo playInfo) {
        PlayHelper.requestStartPlay(controlCore, new Consumer<BoxPlayInfo>() {
            @Override
            public void accept(BoxPlayInfo boxPlayInfo) {

            }
        });
    }

    @Override
    public void reset() {
        // Reset only triggers end-ad handling through PlayHelper and sends no command through
        // Invoke.
        PlayHelper.handleActiveEndAd(controlCore);
    }


    @Override
    public int getCurrentState() {
        // Returns 0 when there is no player manager; otherwise it returns the manager's own state
        // code.
        if (controlCore != null && controlCore.getPlayerManager() != null) {
            return controlCore.getPlayerManager().getCurrentState();
        }
        return 0;
    }

    @Override
    public void setVideoMute(boolean mute) {
        // Muting maps to volume 0 and unmuting to 1. The value is applied to the player manager
        // when one exists and is always passed to the flow manager's setSpeed.
        if (controlCore == null) {
            return;
        }
        float volume;
        if (mute) {
            volume = 0f;
        } else {
            volume = 1f;
        }
        if (controlCore.getPlayerManager() != null) {
            controlCore.getPlayerManager().setVolume(volume);
        }
        controlCore.getFlowManage().setSpeed(volume);
    }

    @Override
    public void setLooping(boolean looping) {
        // The flow manager is updated first, and the player manager only if it exists, so the flow
        // manager gets the flag even before a player is created.
        if (controlCore != null) {
            controlCore.getFlowManage().setLooping(looping);
            if (controlCore.getPlayerManager() != null) {
                controlCore.getPlayerManager().setLooping(looping);
            }
        }
    }

    @Override
    public void setStatsParams(Map<String, String> statsParams) {
        // Ignored when there is no stats helper; otherwise the map is handed over as outside
        // static info.
        SNStatsBaseHelper helper = controlCore.getStatsHelper();
        if (helper != null) {
            helper.setStaticInfoFromOut(statsParams);
        }
    }

    @Override
    public void stopAd(int adType, int reason) {
        //停广告
        sendCommand(new StopAdCommand(controlCore, adType, reason));
    }

    @Override
    public void destroyAd(int adType, int reason) {
        sendCommand(new DestroyAdCommand(controlCore, adType, reason));
    }

    @Override
    public void resumeEndAd() {
        if (controlCore == null) {
            return;
        }
        // Only the active end-ad implementation is resumed. Any other end-ad control, or none at
        // all, leaves the call without effect.
        if (controlCore.getEndAdControl() instanceof ActiveEndAdControlImpl) {
            controlCore.getEndAdControl().resume();
        }
    }

    @Override
    public void resume() {
        //回调监听
        if (controlCore.getPlayerControlCallBacks() != null) {
            for (IPlayerControlCallBack callBacks : controlCore.getPlayerControlCallBacks()) {
                callBacks.resume();
            }
        }
        // Callbacks are told before the resume command runs, in the same order used by pause and
        // seekTo.
        sendCommand(new ResumeCommand(controlCore));
    }

    @Override
    public void stop(int stopType) {
        //注销接收器
        unregisterReceivers();
        // Receivers are unregistered before the stop command runs. A later play call registers the
        // same instances again.
        sendCommand(new StopCommand(controlCore, stopType));
    }

    @Override
    public void start() {
        // Starts playback through DirectPlayCommand without notifying callbacks or registering
        // receivers, unlike setPlayInfo.
        sendCommand(new DirectPlayCommand(controlCore));
    }

    @Override
    public void preLoadStart() {
        sendCommand(new PreLoadStartCommand(controlCore));
    }

    @Override
    public void pause(boolean autoPlay) {
        //暂停回调监听
        if (controlCore.getPlayerControlCallBacks() != null) {
            for (IPlayerControlCallBack callBacks : controlCore.getPlayerControlCallBacks()) {
                callBacks.pause();
            }
        }
        // autoPlay goes only to the command; callbacks just get a plain pause() before it runs.
        sendCommand(new PauseCommand(controlCore, autoPlay));
    }

    @Override
    public void destroy(int destroyType) {
        //销毁监听
        if (controlCore.getPlayerControlCallBacks() != null) {
            for (IPlayerControlCallBack callBacks : controlCore.getPlayerControlCallBacks()) {
                callBacks.destroy();
            }
        }
        //销毁统计
        if (controlCore.getStatsHelper() != null) {
            // Teardown runs in this order: callbacks, stats release, receivers, and last the
            // destroy command. The stats helper is therefore released before the command runs.
            controlCore.getStatsHelper().release();
        }
        //注销接收器
        unregisterReceivers();
        //销毁正片
        sendCommand(new DestroyCommand(controlCore, destroyType));
    }

    @Override
    public void skipAd(int adType) {
        // adType 0 skips the first available ad in the order pre, mid, end, other, and skips
        // nothing when none is available. Otherwise 1 maps to pre, 2 to mid, 3 to other and 4 to
        // end, and that control is skipped whenever it exists, without checking isAvailable.
        // Values outside 0 to 4 do nothing.
        if (adType == 0) {
            //任意广告播放中
            if (controlCore.getPreAdControl() != null && controlCore.getPreAdControl().isAvailable()) {
                controlCore.getPreAdControl().skip();
            } else if (controlCore.getMidAdControl() != null && controlCore.getMidAdControl().isAvailable()) {
                controlCore.getMidAdControl().skip();
            } else if (controlCore.getEndAdControl() != null && controlCore.getEndAdControl().isAvailable()) {
                controlCore.getEndAdControl().skip();
            } else if (controlCore.getOtherAdControl() != null && controlCore.getOtherAdControl().isAvailable()) {
                controlCore.getOtherAdControl().skip();
            }
            return;
        }
        if (adType == 1 && controlCore.getPreAdControl() != null) {
            controlCore.getPreAdControl().skip();
        } else if (adType == 4 && controlCore.getEndAdControl() != null) {
            controlCore.getEndAdControl().skip();
        } else if (adType == 2 && controlCore.getMidAdControl() != null) {
            controlCore.getMidAdControl().skip();
        } else if (adType == 3 && controlCore.getOtherAdControl() != null) {
            controlCore.getOtherAdControl().skip();
        }
    }

    @Override
    public void setStatsInfo(SNStatsInfoBean info) {
        controlCore.setStatsInfo(info);
    }

    @Override
    public void setConcatClip(int start, int end) {
        // Does nothing without a core or player manager; the clip bounds are passed through
        // unchanged.
        if (controlCore == null || controlCore.getPlayerManager() == null) {
            return;
        }
        controlCore.getPlayerManager().setConcatClip(start, end);
    }

    @Override
    public void seekWithAccuracy(int milliSecond, int connectTime, boolean isPlayingAfterSeek) {
        // Does nothing without a core or player manager. Unlike seekTo, no callbacks are notified
        // and no command is sent.
        if (controlCore == null || controlCore.getPlayerManager() == null) {
            return;
        }
        controlCore.getPlayerManager().seekWithAccuracy(milliSecond, connectTime, isPlayingAfterSeek);
    }

    @Override
    public void setVideoVolume(float volume) {
        // Same path as setVideoMute, but the caller's volume goes unchanged to both the player
        // manager and the flow manager's setSpeed.
        if (controlCore == null) {
            return;
        }
        if (controlCore.getPlayerManager() != null) {
            controlCore.getPlayerManager().setVolume(volume);
        }
        controlCore.getFlowManage().setSpeed(volume);
    }

    @Override
    public int getDuration() {
        // Returns -1 for live playback, whatever the core's duration is.
        return controlCore.isLive() ? -1 : controlCore.getDuration();
    }

    @Override
    public String getVvid() {
        // Returns null until play info has been stored.
        if (controlCore.getPlayInfo() != null) {
            return controlCore.getPlayInfo().getVvid();
        }
        return null;
    }

    @Override
    public int getStopPosition() {
        // Unlike most getters here, this has no null check on the player manager, so a player
        // manager must already exist. The same holds for getVideoScalingMode.
        return controlCore.getPlayerManager().getStopPosition();
    }

    @Override
    public int getVideoScalingMode() {
        return controlCore.getPlayerManager().getVideoScalingMode();
    }

    @Override
    public void seekTo(int position) {
        //回调监听
        if (controlCore.getPlayerControlCallBacks() != null) {
            // Callbacks get the target position before VodSeekCommand runs. Live seeking goes
            // through liveSeek and LiveSeekCommand instead.
            for (IPlayerControlCallBack callBacks : controlCore.getPlayerControlCallBacks()) {
                callBacks.seekTo(position);
            }
        }
        sendCommand(new VodSeekCommand(controlCore, position));
    }

    @Override
    public void notifyAdEvent(int event) {
        // Events are dropped when there is no core or no ad controller.
        if (controlCore != null && controlCore.getAdController() != null) {
            controlCore.getAdController().onEvent(event);
        }
    }

    @Override
    public int getCurrentPosition() {
        // Returns -1 for live playback, whereas getPlayPosition returns the core's position for
        // both live and on-demand playback.
        return controlCore.isLive() ? -1 : controlCore.getCurrentPosition();
    }

    @Override
    public boolean isPlaying() {
        return controlCore.isPlaying();
    }
}
