/*
 * Releases the ad controls selected by an ad type code, using the stored release mode. Before
 * release, each available control's SSA info status is set to 2.
 */
package com.mivaro.oneplayer.control.control.own.command;

import com.mivaro.oneplayer.control.control.own.ControlCore;
import com.mivaro.oneplayer.control.control.own.ad.IAdControl;

/**
 * 销毁广告命令类
 */
public class DestroyAdCommand extends Command {

    /**
     * adType picks controls by the codes listed in execute. destroyMode is passed to releaseAd.
     */
    private int adType, destroyMode;

    public DestroyAdCommand(ControlCore core, int adType, int destroyMode) {
        super(core);
        this.adType = adType;
        this.destroyMode = destroyMode;
    }

    private void destroyControl(IAdControl adControl) {
        // Missing or unavailable controls are skipped entirely, so releaseAd is not called for
        // them.
        if (adControl == null || !adControl.isAvailable()) {
            return;
        }

        if (adControl.getSsaInfo() != null) {
            adControl.getSsaInfo().setStatus(2);
        }
        adControl.releaseAd(destroyMode);
    }
    @Override
    public void execute() {
        if (core == null) {
            return;
        }

        // 0 全部, 1 前贴, 2 中插, 3 其他, 4 后贴
        switch (adType) {
            // A code outside 0 to 4 matches no case and releases nothing. Code 0 releases the pre,
            // end, mid and other controls in that order.
            case 0:
                destroyControl(core.getPreAdControl());
                destroyControl(core.getEndAdControl());
                destroyControl(core.getMidAdControl());
                destroyControl(core.getOtherAdControl());
                break;
            case 1:
                destroyControl(core.getPreAdControl());
                break;
            case 2:
                destroyControl(core.getMidAdControl());
                break;
            case 4:
                destroyControl(core.getEndAdControl());
                break;
            case 3:
                destroyControl(core.getOtherAdControl());
                break;
        }
    }
}
