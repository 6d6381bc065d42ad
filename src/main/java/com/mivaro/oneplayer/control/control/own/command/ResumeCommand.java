/*
 * Resumes playback after a pause by picking one path from the flow state held in FlowManage. The
 * paths are a carrier resume once the pre-stop has ended, a first start for a playlist not yet
 * prepared, a fresh play command while the flow is still before start, resuming or skipping a pre,
 * end or mid ad, or a plain main-video resume. Nothing happens without a flow manager, or while it
 * is in pre-stop without having ended. Every path except the carrier and playlist ones then clears
 * the prebuffering flag and reapplies the player manager's data cache time.
 */
package com.mivaro.oneplayer.control.control.own.command;

import android.text.TextUtils;

import com.mivaro.oneplayer.ad.common.vast.model.AdErrorEnum;
import com.mivaro.oneplayer.control.bridge.AbsAppInfoProvider;
import com.mivaro.oneplayer.control.control.own.ControlCore;
import com.mivaro.oneplayer.control.control.own.flow.FlowManage;
import com.mivaro.oneplayer.control.control.own.utils.ConfigUtil;

/**
 * Resume指令
 */
public class ResumeCommand extends Command {

    public ResumeCommand(ControlCore core) {
        super(core);
    }

    @Override
    public void execute() {
        if (core == null) {
            return;
        }
        FlowManage flowManage = core.getFlowManage();

        // Checked first: once the pre-stop has ended, resuming goes to CarrierResumeCommand run
        // through an Invoke, and the prebuffer and cache-time steps below are skipped.
        if (flowManage != null && flowManage.isPreStopEnded()) {
            Invoke invoke = new Invoke();
            Command command = new CarrierResumeCommand(core);
            invoke.setCommand(command);
            invoke.run();
        } else if (flowManage != null && !flowManage.isPreStop()) {
            // A playlist that the player manager has not prepared yet is started rather than
            // resumed; the early return also skips the prebuffer reset and cache-time steps.
            if (core.getPlayInfo() != null && !TextUtils.isEmpty(core.getPlayInfo().getPlaylist()) &&
                core.getPlayerManager() != null && !core.getPlayerManager().isPrepared()) {
                core.getPlayerManager().start();
                return;
            } else if (flowManage.isPrePreStart() && !flowManage.isPlayMainVideo() && !flowManage.isPreAdUnfinished()) {
                Invoke invoke = new Invoke();
                String vid = core.getPlayInfo() == null ? null : core.getPlayInfo().getVid();
                String sectionId = core.getPlayInfo() == null ? null : core.getPlayInfo().getSectionId();
                if (ConfigUtil.isUseNewPlay(core.getContext(), core.getPlayerConfig(), vid, sectionId)) {
                    Command command = new PlayCommand(core);
                    invoke.setCommand(command);
                } else {
                    Command command = new OldPlayCommand(core);
                    invoke.setCommand(command);
                }
                invoke.run();
            } else if (core.getPreAdControl() != null && core.getPreAdControl().isAvailable() &&
                    (flowManage.isPrePlayPreAd() || flowManage.isPreAdUnfinished())) {
                if (core.getAppInfoProvider() != null && core.getAppInfoProvider().preAdEnable()) {
                    // While prebuffering, the pre-ad prebuffer is paused and the flag dropped
                    // instead of resuming the ad.
                    if(core.getPlayInfo().isPrebuffering()) {
                        core.getPreAdControl().pausePrebuffer();
                        core.getPlayInfo().setPrebuffering(false);
                    } else {
                        flowManage.switchToPreFlow();
                        core.getPreAdControl().resume();
                    }
                } else {
                    // Pre-ads turned off by the app provider: the flow moves to the main video and
                    // the ad is hidden with the skip code.
                    flowManage.playMainVideo();
                    core.getPreAdControl().hideAd(AdErrorEnum.SKIP_AD.val());
                }
            } else if (core.getEndAdControl() != null && core.getEndAdControl().isAvailable() && flowManage.isPrePlayEndAd()) {
                // The end-ad switch is only read when the provider is an AbsAppInfoProvider; any
                // other provider, or none, takes the skip branch.
                if (core.getAppInfoProvider() != null && (core.getAppInfoProvider() instanceof AbsAppInfoProvider) && ((AbsAppInfoProvider) core.getAppInfoProvider()).endAdEnable()) {
                    flowManage.switchToPreFlow();
                    core.getEndAdControl().resume();
                } else {
                    flowManage.playMainVideo();
                    core.getEndAdControl().hideAd(AdErrorEnum.SKIP_AD.val());
                }
            } else if (core.getMidAdControl() != null && core.getMidAdControl().isAvailable() && flowManage.isPrePlayMidAd()) {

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
            
            if (core.getPlayInfo() != null) {
                // 不管是什么流程，都保证把PlayInfo的预加载状态置为false
                core.getPlayInfo().setPrebuffering(false);
            }

            // Reached by every resume path except the carrier and playlist ones, after their state
            // changes.
            if(core.getPlayerManager() != null) {
                core.getPlayerManager().applyDataCacheTime();
            }
        }
    }
}
