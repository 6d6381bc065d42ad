/*
 * End ad control that starts loading as soon as startAd is called, through the inherited flow. Its
 * player controller uses the "后贴广告" name, so AdPlayerController registers the player as the core's
 * sub controller, and releaseController tears that slot down again.
 */
package com.mivaro.oneplayer.control.control.own.ad;

import com.mivaro.oneplayer.ad.AdBrideImpl;
import com.mivaro.oneplayer.ad.IAdBridge;
import com.mivaro.oneplayer.ad.IOutInfoProvider;
import com.mivaro.oneplayer.ad.IOutPlayerController;
import com.mivaro.oneplayer.commonutils.control.callback.IAdCallBack;
import com.mivaro.oneplayer.commonutils.playerapi.AbsBasePlayerController;
import com.mivaro.oneplayer.control.control.own.ControlCore;

import java.util.List;

public class ActiveEndAdControlImpl extends AbsAdControlImpl<IAdBridge> {

    public ActiveEndAdControlImpl(ControlCore core,
                                  IOutInfoProvider outInfoProvider) {
        super(core, outInfoProvider);
    }

    @Override
    protected List<IAdCallBack> getCallbacks() {
        // Shares the end-ad callback list with EndAdControlImpl.
        return core == null ? null : core.getEndAdCallBacks();
    }

    @Override
    public void onAdPlayerPrepared(boolean preAd) {
        // Prepares the bridge as soon as the ad player is ready; the base method is not called, so
        // callbacks get no onAdPlayerPrepared and the paused-flow check is skipped.
        if (bridge != null) {
            bridge.prepare();
        }
    }

    @Override
    protected IOutPlayerController createPlayerController(AdPlayerController.OutCallback outCallback) {
        if (core != null && core.getContainer() != null) {
            // Returns null when the core has no container, so init then receives no player
            // controller.
            return new AdPlayerController("后贴广告", core.getContainer(), core, outCallback);
        }
        return null;
    }

    @Override
    protected void releaseController() {
        if (core == null) {
            return;
        }
        // The view is detached before release and the slot is cleared afterwards, so a later
        // playAd creates a new player.
        AbsBasePlayerController controller = core.getSubController();
        if (controller != null) {
            if (core.getContainer() != null) {
                core.getContainer().removeView(controller.getPlayerView());
            }
            controller.release();
            core.setSubController(null);
        }
    }

    @Override
    protected int getAdType() {
        return 4;
    }

    @Override
    protected IAdBridge createBridge() {
        return new AdBrideImpl();
    }
}
