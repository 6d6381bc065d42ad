/*
 * Controls the pre-roll ad, which plays through an AdPlayerController placed in the core's main
 * container. It remembers whether the ad was hidden because of a carrier switch. hideAd sets that
 * flag and startAd clears it. onStop reads it to choose between tearing down the main controller
 * and ad view or running the normal ad-end handling.
 */
package com.mivaro.oneplayer.control.control.own.ad;

import com.mivaro.oneplayer.ad.AdBrideImpl;
import com.mivaro.oneplayer.ad.IAdBridge;
import com.mivaro.oneplayer.ad.IOutInfoProvider;
import com.mivaro.oneplayer.ad.IOutPlayerController;
import com.mivaro.oneplayer.ad.common.AdParam;
import com.mivaro.oneplayer.ad.common.vast.model.AdErrorEnum;
import com.mivaro.oneplayer.commonutils.adssasupport.AdSsaInfo;
import com.mivaro.oneplayer.commonutils.control.callback.IAdCallBack;
import com.mivaro.oneplayer.commonutils.playerapi.AbsBasePlayerController;
import com.mivaro.oneplayer.control.control.own.ControlCore;
import com.mivaro.oneplayer.control.control.own.flow.FlowManage;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.util.List;

public class PreAdControlImpl extends AbsAdControlImpl<IAdBridge> implements IPreAdControl {

    /**
     * True only between a hideAd carrying the SWITCH_CARRIER code and the next startAd.
     */
    private boolean carrierSwitched = false;

    public PreAdControlImpl(ControlCore core, IOutInfoProvider outInfoProvider) {
        super(core, outInfoProvider);
    }

    @Override
    public AdSsaInfo getSsaInfo() {
        AdSsaInfo ssaInfo = super.getSsaInfo();
        // Marks the ssa info with appTellNoAd when the app reports preAdEnable(); a null info from
        // the parent is returned unchanged.
        if (ssaInfo != null && core.getAppInfoProvider() != null && core.getAppInfoProvider().preAdEnable()) {
            ssaInfo.setAppTellNoAd(true);
        }

        return ssaInfo;
    }

    @Override
    public void hideAd(int endFrom) {
        // Any other end reason resets the flag to false.
        carrierSwitched = endFrom == AdErrorEnum.SWITCH_CARRIER.val();
        super.hideAd(endFrom);
    }

    @Override
    public boolean hasPreAd() {
        if (bridge != null) {
            LogUtils.error("control continueAd");
            // Reports whether the ad is on screen; if the flow is paused it also pauses the
            // bridge, so the ad stays paused along with the player.
            boolean onAdShow = bridge.isAdShowing();
            //广告在播放时处于暂停状态
            if (core.getFlowManage().isPause()) {
                bridge.pause();
            }
            return onAdShow;

        } else {
            return false;
        }
    }

    @Override
    public void setStartPosition(int playedTimesOfAd) {
        if (bridge != null) {
            bridge.notifyAdState(playedTimesOfAd);
        }
    }

    @Override
    public void onStop() {
        LogUtils.error("AbsAdControlImpl onStop() " + getAdType());
        if (core == null) {
            return;
        }
        // Callbacks hear of the stop even when the flow state makes the method return early below;
        // getSsaInfo is rebuilt for each callback.
        if (getCallbacks() != null) {
            for (IAdCallBack callBack : getCallbacks()) {
                callBack.onStop(getSsaInfo());
            }
        }
        FlowManage flowManage = core.getFlowManage();
        // A paused, stopped-but-not-ended or destroyed flow keeps the ad state as it is.
        if (flowManage.isPause() || flowManage.isStopNotEnded() || flowManage.isDestroy()) {
            return;
        }
        // After hideAd(SWITCH_CARRIER), the main controller and ad view are torn down here instead
        // of running the ad-end path.
        if (carrierSwitched) {
            releaseController();
            removeAdView();
        } else {
            handleAdEnd();
        }
    }

    @Override
    public void startAd(AdParam adParam, IAdControl.AdListener adListener) {
        carrierSwitched = false;
        super.startAd(adParam, adListener);
    }

    @Override
    protected IAdBridge createBridge() {
        return new AdBrideImpl();
    }

    @Override
    protected IOutPlayerController createPlayerController(AdPlayerController.OutCallback outCallback) {
        if (core == null || core.getContainer() == null) {
            return null;
        }
        return new AdPlayerController("前贴广告", core.getContainer(), core, outCallback);
    }

    @Override
    protected List<IAdCallBack> getCallbacks() {
        return core == null ? null : core.getPreAdCallBacks();
    }

    @Override
    protected int getAdType() {
        return 1;
    }

    @Override
    protected void releaseController() {
        if (core == null) {
            return;
        }
        AbsBasePlayerController mainController = core.getMainController();
        if (mainController != null) {
            if (core.getContainer() != null) {
                // Detaches the main player's view before releasing it, then clears the core
                // reference.
                core.getContainer().removeView(mainController.getPlayerView());
            }
            mainController.release();
            core.setMainController(null);
        }
    }

    @Override
    public void setScalingMode(int scalingMode) {
        if (core != null && core.getMainController() != null) {
            core.getMainController().setVideoScalingMode(scalingMode);
        }
    }

    @Override
    public void pausePrebuffer() {
        if (bridge != null) {
            bridge.pause();
        }
    }
}
