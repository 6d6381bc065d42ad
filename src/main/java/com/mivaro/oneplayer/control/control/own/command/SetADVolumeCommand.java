/*
 * Applies one ad volume to each player controller that exists, main, sub and ad, and stores it in
 * PlayInfo; each null target is skipped.
 */
package com.mivaro.oneplayer.control.control.own.command;

import com.mivaro.oneplayer.control.control.own.ControlCore;

/**
 * 设置广告音量
 *
 */
public class SetADVolumeCommand extends Command {

    /**
     * Passed unchanged to each controller and to PlayInfo; no range check is made here.
     */
    private final float adVolume;

    public SetADVolumeCommand(ControlCore core, float adVolume) {
        super(core);
        this.adVolume = adVolume;
    }

    @Override
    public void execute() {
        if (core == null) {
            return;
        }
        core.getFlowManage().setSpeed(adVolume);
        if (core.getMainController() != null) {
            core.getMainController().setVolume(adVolume);
        }

        if (core.getSubController() != null) {
            core.getSubController().setVolume(adVolume);
        }

        if (core.getAdController() != null) {
            core.getAdController().setVolume(adVolume);
        }

        if (core.getPlayInfo() != null) {
            core.getPlayInfo().setAdVolume(adVolume);
        }
    }
}
