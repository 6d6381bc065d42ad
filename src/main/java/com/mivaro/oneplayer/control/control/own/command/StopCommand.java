/*
 * Stops the whole playback. The flow manager is told first, then each ad control that exists is
 * hidden with the given error code. The main, sub and ad controllers are stopped only when the
 * pre, end or mid control paired with them exists. Last the player manager is stopped and any
 * pending stream request for PlayInfo's request id is dropped. A carrier switch passes a different
 * code to the flow manager, saves the current position on the core, and stops the player with
 * stopInternal instead of stopPlayback.
 */
package com.mivaro.oneplayer.control.control.own.command;

import com.mivaro.oneplayer.ad.common.vast.model.AdErrorEnum;
import com.mivaro.oneplayer.commonutils.Constant;
import com.mivaro.oneplayer.commonutils.playerapi.AbsBasePlayerController;
import com.mivaro.oneplayer.control.control.own.ControlCore;
import com.mivaro.oneplayer.control.control.own.ad.IAdControl;
import com.mivaro.oneplayer.ppstreaming.StreamSdkManager;

/**
 * Stop指令
 */
public class StopCommand extends Command {

    private int errorCode;
    /**
     * True only when the error code is the carrier-switch value; fixed at construction.
     */
    private boolean switchCarrier;

    public StopCommand(ControlCore core, int errorCode) {
        super(core);
        this.errorCode = errorCode;
        this.switchCarrier = errorCode == AdErrorEnum.SWITCH_CARRIER.val();
    }

    /**
     * Only sets SSA stop type 2 on an available control; the caller hides the ad itself, even for
     * controls that are not available.
     */
    private void stopAdControl(IAdControl adControl) {
        if (adControl == null || !adControl.isAvailable()) {
            return;
        }
        if (adControl.getSsaInfo() != null) {
            adControl.getSsaInfo().setStopType(2);
        }
    }

    @Override
    public void execute() {
        if (core == null) {
            return;
        }
        core.getFlowManage().stop(switchCarrier ? 4 : 3);

        // The position is read before the player manager is stopped below, while it still holds
        // the playback position.
        if (switchCarrier && core.getPlayerManager() != null && core.getPlayerManager().getDuration() != Constant.PlayState.stateCompleted) {
            int position = core.getPlayerManager().getCurrentPosition();
            core.setStopPosition(position);
        }

        if (core.getPreAdControl() != null) {
            stopAdControl(core.getPreAdControl());
            core.getPreAdControl().hideAd(errorCode);
            AbsBasePlayerController controller = core.getMainController();
            if (controller != null) {
                controller.stop(false);
            }
        }

        if (core.getEndAdControl() != null) {
            stopAdControl(core.getEndAdControl());
            core.getEndAdControl().hideAd(errorCode);
            AbsBasePlayerController controller = core.getSubController();
            if (controller != null) {
                controller.stop(false);
            }
        }

        if (core.getMidAdControl() != null) {
            stopAdControl(core.getMidAdControl());
            core.getMidAdControl().hideAd(errorCode);
            AbsBasePlayerController controller = core.getAdController();
            if (controller != null) {
                controller.stop(false);
            }
        }

        if (core.getOtherAdControl() != null) {
            stopAdControl(core.getOtherAdControl());
            core.getOtherAdControl().hideAd(errorCode);
        }

        if (core.getPlayerManager() != null) {

            if (switchCarrier) {
                core.getPlayerManager().stopInternal(false, false);
            } else {
                core.getPlayerManager().stopPlayback();
            }

        }

        if (core.getPlayInfo() != null) {
            // Runs last, after the players are stopped; skipped without a PlayInfo.
            StreamSdkManager.getInstance().removePendingRequest(core.getPlayInfo().getRequestId());
        }
    }
}
