/*
 * Stops ads on request. Target 0 stops the pre, end, mid and other ad controls in that order, 1 to
 * 4 stop only the pre, mid, other or end control, and any other target stops nothing. Each stop
 * sets stop type 3 on the ad's SSA info and hides the ad with the stop reason given at
 * construction.
 */
package com.mivaro.oneplayer.control.control.own.command;

import com.mivaro.oneplayer.control.control.own.ControlCore;
import com.mivaro.oneplayer.control.control.own.ad.IAdControl;

/**
 * Stop广告指令
 *
 */
public class StopAdCommand extends Command {

    private int adTarget;
    private int stopReason;

    public StopAdCommand(ControlCore core, int adTarget, int stopReason) {
        super(core);
        this.adTarget =adTarget;
        this.stopReason = stopReason;
    }

    private void stopAdControl(IAdControl adControl) {
        // Missing or unavailable controls are skipped, so stopping an ad that is not available
        // does nothing.
        if (adControl == null || !adControl.isAvailable()) {
            return;
        }
        if (adControl.getSsaInfo() != null) {
            adControl.getSsaInfo().setStopType(3);
        }
        adControl.hideAd(stopReason);
    }

    @Override
    public void execute() {
        if (core == null) {
            return;
        }
        if (adTarget == 0) {
            stopAdControl(core.getPreAdControl());
            stopAdControl(core.getEndAdControl());
            stopAdControl(core.getMidAdControl());
            stopAdControl(core.getOtherAdControl());
        } else {
            IAdControl curAdControl = null;
            // Targets outside 1 to 4 leave curAdControl null, which stopAdControl ignores.
            switch (adTarget) {
                case 1:
                    curAdControl = core.getPreAdControl();
                    break;
                case 2:
                    curAdControl = core.getMidAdControl();
                    break;
                case 3:
                    curAdControl = core.getOtherAdControl();
                    break;
                case 4:
                    curAdControl = core.getEndAdControl();
                    break;
            }
            stopAdControl(curAdControl);
        }
    }
}
