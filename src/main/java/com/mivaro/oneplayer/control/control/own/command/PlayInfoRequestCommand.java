/*
 * Fetches the play information and the play stream without starting the main video. execute checks
 * the core state, flags the flow as a non-parallel pre-start, initializes PlayInfo and requests
 * the start-play info. The callback requests the stream, and if pre-ads are enabled it starts the
 * pre-ad with both PlayInfo flags set first. When ads are disabled, nothing further happens after
 * the stream arrives.
 */
package com.mivaro.oneplayer.control.control.own.command;

import android.text.TextUtils;

import com.mivaro.oneplayer.commonutils.Consumer;
import com.mivaro.oneplayer.commonutils.control.model.BoxPlayInfo;
import com.mivaro.oneplayer.commonutils.control.model.PlayInfo;
import com.mivaro.oneplayer.commonutils.function.Function;
import com.mivaro.oneplayer.commonutils.localconfig.GlobalConfig;
import com.mivaro.oneplayer.commonutils.setting.SettingConfig;
import com.mivaro.oneplayer.control.control.own.ControlCore;
import com.mivaro.oneplayer.control.control.own.utils.PlayHelper;
import com.mivaro.oneplayer.control.control.own.utils.ViewHelper;
import com.mivaro.oneplayer.utils.log.LogUtils;

public class PlayInfoRequestCommand extends Command {
    /**
     * Assigned in execute only after the null checks; initPlayInfo and startPreAdPlay depend on
     * that.
     */
    private PlayInfo playInfo;

    public PlayInfoRequestCommand(ControlCore core) {
        super(core);
    }

    /**
     * Stops early when the host says the video cannot play; a missing provider does not block.
     * Looping is turned off before the stream request. There is no branch for disabled ads, so the
     * stream is only fetched.
     */
    private void requestPreAdPlay(final BoxPlayInfo boxPlayInfo, int ft) {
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
                    startPreAdPlay(boxPlayInfo);
                }
            }
        });
    }

    private void startPreAdPlay(final BoxPlayInfo boxPlayInfo) {
        // Both flags are set on PlayInfo before PlayHelper.handlePreAd is called with the box
        // info.
        playInfo.setIsPreAdPlay(true);
        playInfo.setPreAdPlayGoMainVideo(false);
        PlayHelper.handlePreAd(boxPlayInfo, core);
    }

    private void initPlayInfo() {
        playInfo.setAppVersionCode(GlobalConfig.getAppVerName(core.getContext()));

        if (!TextUtils.isEmpty(playInfo.getUrl())) {
            playInfo.setFileName(PlayHelper.getFileName(playInfo.getUrl()));
        }
    }

    @Override
    public void execute() {
        LogUtils.error("control execute() 操作：请求媒资信息和播放串，不直接播放");

        if (core == null || core.getFlowManage() == null || core.getPlayInfo() == null) {
            return;
        }

        core.getFlowManage().preStart(false);
        this.playInfo = core.getPlayInfo();

        ViewHelper.removeWatermark(core);

        initPlayInfo();

        PlayHelper.requestStartPlay(core, new Consumer<BoxPlayInfo>() {
            @Override
            public void accept(BoxPlayInfo boxPlayInfo) {
                requestPreAdPlay(boxPlayInfo, core.getPlayInfo().getFt());
            }
        });
    }
}
