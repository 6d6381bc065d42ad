/*
 * Restores local playback after casting, taking the first step that matches. It does nothing if
 * the flow is missing or in an unfinished pre-stop. It starts the player when a playlist exists
 * but the player is unprepared. It reruns the play flow through a new or old play command when
 * pre-start is pending and main video is not playing. Otherwise it resumes the first available
 * pre, end or mid ad, or skips that ad when the provider disables it, or else resumes main
 * playback.
 */
package com.mivaro.oneplayer.control.control.own.command;

import android.text.TextUtils;

import com.mivaro.oneplayer.ad.common.vast.model.AdErrorEnum;
import com.mivaro.oneplayer.control.bridge.AbsAppInfoProvider;
import com.mivaro.oneplayer.control.control.own.ControlCore;
import com.mivaro.oneplayer.control.control.own.flow.FlowManage;
import com.mivaro.oneplayer.control.control.own.utils.ConfigUtil;

/**
 * 投屏恢复命令类，恢复投屏暂停前的播放流程
 */
public class CarrierResumeCommand extends Command {

    public CarrierResumeCommand(ControlCore core) {
        super(core);
    }

    @Override
    public void execute() {
        if (core == null) {
            return;
        }
        FlowManage flowManage = core.getFlowManage();
        // Because && binds tighter than ||, this returns when the flow is null, or when pre-stop
        // is set and has not yet ended.
        if (flowManage == null || flowManage.isPreStop() && !flowManage.isPreStopEnded()) {
            return;
        }
        if (core.getPlayInfo() != null && !TextUtils.isEmpty(core.getPlayInfo().getPlaylist()) &&
                core.getPlayerManager() != null && !core.getPlayerManager().isPrepared()) {
            // 已有播放串，直接开始播放
            core.getPlayerManager().start();
            return;
        }
        if (flowManage.isPrePreStart() && !flowManage.isPlayMainVideo()) {
            // 重新走播放流程
            Invoke invoke = new Invoke();
            String vid = core.getPlayInfo() == null ? null : core.getPlayInfo().getVid();
            String sectionId = core.getPlayInfo() == null ? null : core.getPlayInfo().getSectionId();
            // The choice uses the context, player config, vid and section id. Vid and section id
            // are null when play info is missing.
            if (ConfigUtil.isUseNewPlay(core.getContext(), core.getPlayerConfig(), vid, sectionId)) {
                invoke.setCommand(new PlayCommand(core));
            } else {
                invoke.setCommand(new OldPlayCommand(core));
            }
            invoke.run();
        } else {
            if (core.getPreAdControl() != null && core.getPreAdControl().isAvailable()) {
                if (core.getAppInfoProvider() != null && core.getAppInfoProvider().preAdEnable()) {
                    flowManage.switchToPreFlow();
                    core.getPreAdControl().resume();
                } else {
                    flowManage.playMainVideo();
                    core.getPreAdControl().hideAd(AdErrorEnum.SKIP_AD.val());
                }
            } else if (core.getEndAdControl() != null && core.getEndAdControl().isAvailable()) {
                // Unlike the pre and mid checks, the end ad counts as enabled only through
                // AbsAppInfoProvider. A provider of any other type causes the end ad to be
                // skipped.
                if (core.getAppInfoProvider() != null && core.getAppInfoProvider() instanceof AbsAppInfoProvider &&
                        ((AbsAppInfoProvider) core.getAppInfoProvider()).endAdEnable()) {
                    flowManage.switchToPreFlow();
                    core.getEndAdControl().resume();
                } else {
                    flowManage.playMainVideo();
                    core.getEndAdControl().hideAd(AdErrorEnum.SKIP_AD.val());
                }
            } else if (core.getMidAdControl() != null && core.getMidAdControl().isAvailable()) {
                if (core.getAppInfoProvider() != null && core.getAppInfoProvider().midAdEnable()) {
                    flowManage.switchToPreFlow();
                    core.getMidAdControl().resume();
                } else {
                    flowManage.playMainVideo();
                    core.getMidAdControl().hideAd(AdErrorEnum.SKIP_AD.val());
                }
            } else if (core.getPlayerManager() != null) {
                flowManage.playMainVideo();
                core.getPlayerManager().resumePlayback();
            }
        }
    }
}
