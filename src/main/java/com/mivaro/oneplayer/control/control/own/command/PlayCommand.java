/*
 * Starts playback serially: play info first, then the carrier session, then the stream, then the
 * pre-ad or the main video. execute requests the start-play info, and its callback opens the
 * carrier session. When the carrier calls resumeMainVideo, startPlayFlow requests the play stream.
 * It then either hands over to PlayHelper.handlePreAd or prepares and starts the main video. No ad
 * is loaded while the earlier steps are waiting.
 */
package com.mivaro.oneplayer.control.control.own.command;

import android.text.TextUtils;

import com.mivaro.oneplayer.carrier.CarrierManager;
import com.mivaro.oneplayer.commonutils.Consumer;
import com.mivaro.oneplayer.commonutils.control.model.BoxPlayInfo;
import com.mivaro.oneplayer.commonutils.control.model.PlayInfo;
import com.mivaro.oneplayer.commonutils.function.Function;
import com.mivaro.oneplayer.commonutils.localconfig.GlobalConfig;
import com.mivaro.oneplayer.commonutils.setting.SettingConfig;
import com.mivaro.oneplayer.control.control.own.ControlCore;
import com.mivaro.oneplayer.control.control.own.carrier.CarrierOutPlayerControl;
import com.mivaro.oneplayer.control.control.own.utils.PlayHelper;
import com.mivaro.oneplayer.control.control.own.utils.ViewHelper;
import com.mivaro.oneplayer.utils.log.LogUtils;

public class PlayCommand extends Command {
    private final PlayInfo playInfo;
    /**
     * Read from the core in execute before the request, because the response callback uses it.
     */
    private CarrierManager carrierManager;

    public PlayCommand(ControlCore core) {
        super(core);

        playInfo = core.getPlayInfo();
    }

    /**
     * Returns without acting when the host says the video cannot play; a missing provider does not
     * block. Looping is turned off for this serial flow. Once the stream arrives, the pre-ad path
     * is chosen when the ad setting is on and the host allows pre-ads or is absent. Otherwise the
     * pre-start step is closed and the main video starts.
     */
    private void startPlayFlow(final BoxPlayInfo boxPlayInfo, int ft) {
        if (core == null) {
            return;
        }
        if (core.getAppInfoProvider() != null && !core.getAppInfoProvider().videoCanPlay()) {
            return;
        }
        core.getFlowManage().setLooping(false);
        PlayHelper.requestPlayStream(core, ft, new Function<String, Long>() {
            @Override
            public void apply(String playStr, Long position) {
                if (SettingConfig.AdInfo.isAdEnabled(core.getContext()) &&
                        (core.getAppInfoProvider() == null || core.getAppInfoProvider().preAdEnable())) {
                    playPreAdVideo(boxPlayInfo);
                } else {
                    core.getFlowManage().markPreStartDone();
                    playMainVideo();
                }
            }
        });
    }

    /**
     * Marks PlayInfo as playing the pre-ad before delegating; playMainVideo clears the mark again.
     */
    private void playPreAdVideo(final BoxPlayInfo boxPlayInfo) {
        core.getPlayInfo().setIsPreAdPlay(true);
        PlayHelper.handlePreAd(boxPlayInfo, core);
    }

    /**
     * Clears the pre-ad mark and prepares the player with the URL from PlayHelper.getPlayUrlStr at
     * the computed seek position before starting it.
     */
    private void playMainVideo() {
        core.getFlowManage().playMainVideo();
        core.getPlayInfo().setIsPreAdPlay(false);
        core.getPlayerManager().prepareWithPosition(PlayHelper.getPlayUrlStr(core), PlayHelper.computeSeekPosition(core));
        core.getPlayerManager().start();
    }

    private void initPlayInfo() {
        playInfo.setAppVersionCode(GlobalConfig.getAppVerName(core.getContext()));
        if (!TextUtils.isEmpty(playInfo.getUrl())) {
            playInfo.setFileName(PlayHelper.getFileName(playInfo.getUrl()));
        }
    }

    @Override
    public void execute() {
        LogUtils.error("control execute() 操作：串行播放");
        // Pre-start is flagged with false, the non-parallel mode, as opposed to
        // ParallelPlayCommand.
        core.getFlowManage().preStart(false);

        if (core == null || core.getPlayInfo() == null) {
            return;
        }

        ViewHelper.removeWatermark(core);

        initPlayInfo();
        carrierManager = core.getCarrierManager();

        LogUtils.error("control 播放pp节目");
        PlayHelper.requestStartPlay(core, new Consumer<BoxPlayInfo>() {
            @Override
            public void accept(BoxPlayInfo boxPlayInfo) {
                carrierManager.startCarrierSessionFull(
                        core.getContext(),
                        boxPlayInfo.getFts(),
                        playInfo,
                        core.getCarrierCallBack(),
                        false,
                        new CarrierOutPlayerControl(core, new CarrierOutPlayerControl.MainVideoFlow() {
                            @Override
                            public void resumeMainVideo(long position) {
                                // The box play info and format are read from the core when the
                                // carrier resumes, not taken from the response captured above.
                                startPlayFlow(core.getBoxPlayInfo(), core.getPlayInfo().getFt());
                            }
                        }) {
                            @Override
                            public void stop() {
                                // A stop requested from the carrier side ends the flow with code
                                // 4.
                                core.getFlowManage().stop(4);
                            }
                        },
                        PlayHelper.getSourceType(core),
                        playInfo.isFromCarrier());
            }
        });

        core.registerCarrierReceiver();
    }
}
