/*
 * Plays main video directly through a carrier session. It switches the flow to main video. Unless
 * the flow is stopped or paused, or the carrier manager, box play info or play info is missing, it
 * then opens a full carrier session with the box's fts and registers the carrier receiver. The
 * session's output control resumes main video by preparing the player at the computed URL and seek
 * position and starting it. Its stop stops the flow with code 4.
 */
package com.mivaro.oneplayer.control.control.own.command;

import com.mivaro.oneplayer.commonutils.control.model.BoxPlayInfo;
import com.mivaro.oneplayer.commonutils.control.model.PlayInfo;
import com.mivaro.oneplayer.control.control.own.ControlCore;
import com.mivaro.oneplayer.control.control.own.carrier.CarrierOutPlayerControl;
import com.mivaro.oneplayer.control.control.own.flow.FlowManage;
import com.mivaro.oneplayer.control.control.own.utils.PlayHelper;
import com.mivaro.oneplayer.utils.log.LogUtils;

/**
 * 直接播放命令类
 */
public class DirectPlayCommand extends Command {

    public DirectPlayCommand(ControlCore core) {
        super(core);
    }

    @Override
    public void execute() {
        LogUtils.error("control execute() 操作：直接播放");
        if (core == null || core.getFlowManage() == null) {
            return;
        }
        FlowManage flowManage = core.getFlowManage();
        // Runs before the checks below, so the flow is switched to main video even when the method
        // returns early.
        flowManage.playMainVideo();
        if (flowManage.isStop() || flowManage.isPause()) {
            return;
        }
        if (core.getCarrierManager() == null) {
            return;
        }
        if (core.getBoxPlayInfo() == null) {
            LogUtils.error("control execute() boxPlayInfo = null");
            return;
        }
        if (core.getPlayInfo() == null) {
            LogUtils.error("control execute() playInfo = null");
            return;
        }

        BoxPlayInfo boxPlayInfo = core.getBoxPlayInfo();
        PlayInfo playInfo = core.getPlayInfo();
        core.getCarrierManager().startCarrierSessionFull(core.getContext(), boxPlayInfo.getFts(), playInfo, core.getCarrierCallBack(),
                false, new CarrierOutPlayerControl(core, new CarrierOutPlayerControl.MainVideoFlow() {
            @Override
            public void resumeMainVideo(long sessionId) {
                if (core.getPlayerManager() != null) {
                    core.getPlayerManager().prepareWithPosition(PlayHelper.getPlayUrlStr(core), PlayHelper.computeSeekPosition(core));
                    core.getPlayerManager().start();
                }
            }
        }){

            @Override
            public void stop() {
                core.getFlowManage().stop(4);
            }
        }, PlayHelper.getSourceType(core), playInfo.isFromCarrier());
        // Registered only after the session has started; every early return above skips this step.
        core.registerCarrierReceiver();
    }
}
