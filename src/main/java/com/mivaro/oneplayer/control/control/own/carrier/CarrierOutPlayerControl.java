/*
 * Receives the carrier session's decisions and turns them into player actions. A bitstream switch
 * stores and announces the new ft, then resumes. Both resume and switch go through
 * resumeOrFallback, which prefers the CarrierResumeCommand and otherwise hands the serial number
 * to the caller's MainVideoFlow. stop notifies the control callbacks, then runs the carrier pause
 * command.
 */
package com.mivaro.oneplayer.control.control.own.carrier;

import com.mivaro.oneplayer.carrier.ICarrierOutPlayerControl;
import com.mivaro.oneplayer.commonutils.control.callback.IPlayerCallBack;
import com.mivaro.oneplayer.commonutils.control.callback.IPlayerControlCallBack;
import com.mivaro.oneplayer.control.control.own.ControlCore;
import com.mivaro.oneplayer.control.control.own.command.CarrierPauseCommond;
import com.mivaro.oneplayer.control.control.own.command.CarrierResumeCommand;
import com.mivaro.oneplayer.control.control.own.command.Invoke;
import com.mivaro.oneplayer.control.control.own.flow.FlowManage;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.util.List;

/**
 * 运营商流程回调
 */

public class CarrierOutPlayerControl implements ICarrierOutPlayerControl {
    private ControlCore core;
    private MainVideoFlow mainVideoFlow;

    public CarrierOutPlayerControl(ControlCore core, MainVideoFlow mainVideoFlow) {
        this.core = core;
        this.mainVideoFlow = mainVideoFlow;
    }

    private void notifyFtChanged(int ft) {
        List<IPlayerCallBack> callBacks = core.getPlayerCallBacks();
        if (callBacks != null) {
            for (IPlayerCallBack callBack : callBacks) {
                callBack.onFtChanged(ft);
            }
        }
    }

    private boolean canResume() {
        // When the flow is looping and isAdAvailable(1) holds, the answer is whether the pre-ad is
        // unfinished; otherwise it is isAdAvailable(0).
        if (core.getFlowManage() != null && core.getFlowManage().isLooping() && core.isAdAvailable(1)) {
            return core.getFlowManage().isPreAdUnfinished();
        }
        return core.isAdAvailable(0);
    }


    private void resumeOrFallback(final long serialNumber) {
        // A paused flow is left alone: neither the command nor the fallback runs.
        if (core != null && core.getFlowManage() != null && core.getFlowManage().isPause()) {
            return;
        }
        if (core != null && canResume()) {
            if (core.getFlowManage() == null || !core.getFlowManage().isPause()) {
                // During an ft switch the resume command is skipped, and the main-video fallback
                // restarts playback instead.
                if (!core.getFlowManage().isSwitchFt()) {
                    Invoke invoke = new Invoke();
                    invoke.setCommand(new CarrierResumeCommand(core));
                    invoke.run();
                    return;
                }
            }
        }

        if (mainVideoFlow != null) {
            mainVideoFlow.resumeMainVideo(serialNumber);
        }

    }

    @Override
    public void switchBitStream(int ft) {
        // The new ft is stored before callbacks and resuming, so the fallback requests the stream
        // with it.
        core.getPlayInfo().setFt(ft);
        notifyFtChanged(ft);
        resumeOrFallback(core.getPlayInfo().getSerialNum());

    }

    @Override
    public void resume() {
        if (core == null) {
            return;
        }
        FlowManage flowManage = core.getFlowManage();
        // A stopped flow that has not ended is not resumed.
        if (flowManage != null && flowManage.isStop() && !flowManage.isStopEnded()) {
            return;
        }
        if (core.getPlayInfo() != null) {
            resumeOrFallback(core.getPlayInfo().getSerialNum());

        }
    }

    @Override
    public boolean isUserConcerned() {
        if (core.getPlayerConfig() != null) {
            // With no player config, the user counts as concerned; otherwise its net-change
            // response setting decides.
            return core.getPlayerConfig().isNetChangeResponse();
        }
        return true;
    }

    @Override
    public boolean disableCarrierCheck() {
        if (core.getAppInfoProvider() != null) {
            // Defaults to false, which keeps the carrier check, when no app info provider is set.
            return core.getAppInfoProvider().disableCarrierCheck();
        }
        return false;
    }

    @Override
    public void stop() {
        if (core.getPlayerControlCallBacks() != null) {
            // Control callbacks hear of the stop before the pause command runs.
            for (IPlayerControlCallBack callBack : core.getPlayerControlCallBacks()) {
                callBack.stop();
            }
        }
        LogUtils.error("CarrierOutPlayerControl stop()");
        Invoke invoke = new Invoke();
        invoke.setCommand(new CarrierPauseCommond(core));
        invoke.run();
    }

    public interface MainVideoFlow {
        void resumeMainVideo(long serialNumber);
    }
}
