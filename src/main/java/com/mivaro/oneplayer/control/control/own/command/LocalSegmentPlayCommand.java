/*
 * Starts playback of a local segment. When play info is present it begins the flow's pre-start
 * and, only if the playlist is not empty, requests a local MP4 play. When that request returns, it
 * plays the pre-roll ad if ads are enabled and the provider is absent or allows pre ads. Otherwise
 * it marks pre-start done and plays main video from the play info's seek time.
 */
package com.mivaro.oneplayer.control.control.own.command;

import android.text.TextUtils;

import com.mivaro.oneplayer.commonutils.control.model.BoxPlayInfo;
import com.mivaro.oneplayer.commonutils.function.Function;
import com.mivaro.oneplayer.commonutils.setting.SettingConfig;
import com.mivaro.oneplayer.control.control.own.ControlCore;
import com.mivaro.oneplayer.control.control.own.utils.PlayHelper;

/**
 * 跳到本地视频播放流程
 */
public class LocalSegmentPlayCommand extends Command {

    public LocalSegmentPlayCommand(ControlCore core) {
        super(core);
    }

    private void playPreAd(BoxPlayInfo boxPlayInfo) {
        core.getPlayInfo().setIsPreAdPlay(true);
        PlayHelper.handlePreAd(boxPlayInfo, core);
    }

    private void playMainVideo() {
        // Without a player manager nothing happens, and the flow is not switched to main video
        // either.
        if (core.getPlayerManager() != null) {
            core.getFlowManage().playMainVideo();
            core.getPlayerManager().prepareWithPosition(core.getPlayInfo().getPlayStr(), core.getPlayInfo().getSeekTime());
            core.getPlayerManager().start();
        }
    }

    @Override
    public void execute() {
        if (core == null) {
            return;
        }

        if (core.getPlayInfo() != null) {
            // Pre-start begins even when the playlist is empty and no request follows.
            core.getFlowManage().preStart(false);
            if (!TextUtils.isEmpty(core.getPlayInfo().getPlaylist())) {
                PlayHelper.requestLocalMp4Play(core, new Function<String, Long>() {
                    @Override
                    public void apply(String url, Long noCache) {
                        if (SettingConfig.AdInfo.isAdEnabled(core.getContext()) &&
                                (core.getAppInfoProvider() == null ||
                                        core.getAppInfoProvider().preAdEnable())) {
                            playPreAd(core.getBoxPlayInfo());
                        } else {
                            core.getFlowManage().markPreStartDone();
                            playMainVideo();
                        }
                    }
                });
            }
        }
    }
}
