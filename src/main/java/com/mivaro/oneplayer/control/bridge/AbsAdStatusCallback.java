/*
 * Gives every ad status callback an empty body, so a subclass overrides only the events it needs.
 * It also adds three hooks that are not in IAdStatusCallback: mid-roll policy, outside ad info and
 * stats events. They carry no @Override, so callers reach them only through this class type.
 */
package com.mivaro.oneplayer.control.bridge;

import com.mivaro.oneplayer.commonutils.adconstants.VastMidRollAdPolicy;
import com.mivaro.oneplayer.commonutils.control.model.AdStatsEvent;
import com.mivaro.oneplayer.commonutils.control.model.OutAdInfo;
import com.mivaro.oneplayer.control.bridge.adModel.AdClickMsg;
import com.mivaro.oneplayer.control.bridge.adModel.AdCountDownMsg;

public abstract class AbsAdStatusCallback implements IAdStatusCallback {

    public void onMidRollAdPolicy(int videoDuration, VastMidRollAdPolicy adPolicy) {
    }

    public void onOutAdInfo(OutAdInfo outAdInfo) {
    }

    public void onStatsEvent(AdStatsEvent adStatsEvent) {
    }

    @Override
    public void onAdPlayerPrepared() {
    }

    @Override
    public void onShowAdView() {

    }

    @Override
    public void onClickAd(AdClickMsg adClickMsg) {

    }

    @Override
    public void onCountDown(AdCountDownMsg countDownMsg) {
    }

    @Override
    public void onPreCountDown(AdCountDownMsg countDownMsg) {
    }

    @Override
    public void preCountDown(boolean adTimeNotEqualVideoDuration) {

    }

    @Override
    public void onStop() {

    }
}
