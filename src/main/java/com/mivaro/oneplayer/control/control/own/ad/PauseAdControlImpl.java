/*
 * Shows the pause ad. Its view is attached to and removed from the pause-ad parent supplied by the
 * app info provider, which is read again on each call. No real player is needed, so the player
 * controller is a no-op SimpleIOutPlayerController and releaseController does nothing. Lifecycle
 * callbacks go to the core's other-ad callback list.
 */
package com.mivaro.oneplayer.control.control.own.ad;

import android.view.ViewGroup;

import com.mivaro.oneplayer.ad.AdBrideImpl;
import com.mivaro.oneplayer.ad.IAdBridge;
import com.mivaro.oneplayer.ad.IOutInfoProvider;
import com.mivaro.oneplayer.ad.IOutPlayerController;
import com.mivaro.oneplayer.commonutils.control.callback.IAdCallBack;
import com.mivaro.oneplayer.control.control.own.ControlCore;

import java.util.List;

public class PauseAdControlImpl extends AbsAdControlImpl<IAdBridge> {
    public PauseAdControlImpl(ControlCore core, IOutInfoProvider outInfoProvider) {
        super(core, outInfoProvider);
    }

    @Override
    protected void bringAdViewToFront() {
        // Because the parent is fetched on every call, a parent swapped by the app is picked up;
        // any null link in the chain leaves the view untouched.
        if (core == null || core.getAppInfoProvider() == null || core.getAppInfoProvider().getPauseAdParent() == null) {
            return;
        }
        ViewGroup adParent = core.getAppInfoProvider().getPauseAdParent();
        if (bridge != null) {
            if (bridge.getAdView().getParent() == null) {
                // The ad view is only inserted while detached, because adding a view that already
                // has a parent throws.
                adParent.addView(bridge.getAdView(), 0);
            }
        }
    }

    @Override
    protected IAdBridge createBridge() {
        return new AdBrideImpl();
    }

    @Override
    protected IOutPlayerController createPlayerController(AdPlayerController.OutCallback outCallback) {
        //暂停广告
        return new IOutPlayerController.SimpleIOutPlayerController();
    }

    @Override
    protected List<IAdCallBack> getCallbacks() {
        return core == null ? null : core.getOtherAdCallBacks();
    }

    @Override
    protected void releaseController() {

    }

    @Override
    protected void removeAdView() {
        if (core == null || core.getAppInfoProvider() == null || core.getAppInfoProvider().getPauseAdParent() == null) {
            return;
        }
        ViewGroup adParent = core.getAppInfoProvider().getPauseAdParent();
        adParent.removeView(bridge == null ? null : bridge.getAdView());
    }

    @Override
    protected int getAdType() {
        return 3;
    }

}
