/*
 * Halts local playback when playback moves to a cast carrier. It stops the flow with code 4 and
 * drops the pending stream request for the current play. It then returns if ad type 3 is
 * available, and pauses only the playing ads if ad type 0 is available. Otherwise it saves the
 * position, marks and hides every ad control with the switch-carrier code, stops each ad's player
 * controller, and stops the main player internally.
 */
package com.mivaro.oneplayer.control.control.own.command;

import com.mivaro.oneplayer.ad.common.vast.model.AdErrorEnum;
import com.mivaro.oneplayer.commonutils.Constant;
import com.mivaro.oneplayer.commonutils.playerapi.AbsBasePlayerController;
import com.mivaro.oneplayer.control.control.own.ControlCore;
import com.mivaro.oneplayer.control.control.own.ad.IAdControl;
import com.mivaro.oneplayer.ppstreaming.StreamSdkManager;

/**
 * 投屏暂停命令类
 */
public class CarrierPauseCommond extends Command {

    public CarrierPauseCommond(ControlCore core) {
        super(core);
    }

    /**
     * Pauses only the pre, end and mid ad controls that report playing. The other ad control is
     * not touched here.
     */
    private void pausePlayers(){
        if (core.getPreAdControl() != null && core.getPreAdControl().isPlaying()) {
            core.getPreAdControl().pause();
        }
        if (core.getEndAdControl() != null && core.getEndAdControl().isPlaying()) {
            core.getEndAdControl().pause();
        }
        if (core.getMidAdControl() != null && core.getMidAdControl().isPlaying()) {
            core.getMidAdControl().pause();
        }
    }

    /**
     * Sets the SSA info status to 2, but only when the control is available and has SSA info. The
     * same marking is done in DestroyCommand and DestroyAdCommand.
     */
    private void pauseAd(IAdControl adControl){
        if (adControl != null && adControl.isAvailable()) {
            if (adControl.getSsaInfo() != null) {
                adControl.getSsaInfo().setStatus(2);
            }
        }
    }

    @Override
    public void execute() {
        if (core == null) {
            return;
        }
        // Error code passed to every hideAd call below.
        int code = AdErrorEnum.SWITCH_CARRIER.val();
        core.getFlowManage().stop(4);
        if (core.getPlayInfo() != null) {
            StreamSdkManager.getInstance().removePendingRequest(core.getPlayInfo().getRequestId());
        }
        // These two checks run after the flow stop and the request removal, so those two steps
        // happen even when the method returns early.
        if (core.isAdAvailable(3)) {
            return;
        }
        if (core.isAdAvailable(0)) {
            pausePlayers();
            return;
        }
        
        // 记录停止时点
        if (core.getPlayerManager() != null &&
                core.getPlayerManager().getDuration() != Constant.PlayState.stateCompleted) {
            // The position is read here, before stopInternal at the end stops the player.
            int position;
            position = core.getPlayerManager().getCurrentPosition();
            core.setStopPosition(position);
        }
        
        if (core.getPreAdControl() != null) {
            pauseAd(core.getPreAdControl());
            core.getPreAdControl().hideAd(code);
            AbsBasePlayerController mainController = core.getMainController();
            if (mainController != null) {
                mainController.stop(false);
            }
        }
        if (core.getEndAdControl() != null) {
            pauseAd(core.getEndAdControl());
            core.getEndAdControl().hideAd(code);
            // The end ad stops the sub controller and the mid ad stops the ad controller, each
            // with false, just as the pre ad stops the main controller.
            AbsBasePlayerController mainController = core.getSubController();
            if (mainController != null) {
                mainController.stop(false);
            }
        }
        if (core.getMidAdControl() != null) {
            pauseAd(core.getMidAdControl());
            core.getMidAdControl().hideAd(code);
            AbsBasePlayerController mainController = core.getAdController();
            if (mainController != null) {
                mainController.stop(false);
            }
        }
        
        // No controller is stopped for the other ad control; it is only marked and hidden.
        if (core.getOtherAdControl() != null) {
            pauseAd(core.getOtherAdControl());
            core.getOtherAdControl().hideAd(code);
        }

        if (core.getPlayerManager() != null) {
            core.getPlayerManager().stopInternal(false, false);
        }
    }
}
