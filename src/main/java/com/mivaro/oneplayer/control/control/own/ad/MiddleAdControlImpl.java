/*
 * Drives the mid-roll ad: once started, it reads the playback position every second on a Timer
 * thread and passes it to the mid-ad bridge, which schedules the ad. The ad view and ad player
 * both go into the mid-ad parent view taken from the app info provider at construction. When that
 * parent is absent, no ad player is created and the view hooks do nothing. dismiss stops the
 * polling, and startAd restarts it.
 */
package com.mivaro.oneplayer.control.control.own.ad;

import android.view.ViewGroup;

import com.mivaro.oneplayer.ad.IAdBridge;
import com.mivaro.oneplayer.ad.IMidAdBridge;
import com.mivaro.oneplayer.ad.IOutInfoProvider;
import com.mivaro.oneplayer.ad.IOutPlayerController;
import com.mivaro.oneplayer.ad.MidAdBridgeImpl;
import com.mivaro.oneplayer.ad.common.AdParam;
import com.mivaro.oneplayer.commonutils.control.callback.IAdCallBack;
import com.mivaro.oneplayer.commonutils.playerapi.AbsBasePlayerController;
import com.mivaro.oneplayer.control.bridge.AbsAppInfoProvider;
import com.mivaro.oneplayer.control.control.own.ControlCore;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MiddleAdControlImpl extends AbsAdControlImpl<IMidAdBridge> implements IMidAdControl {
    /**
     * Null unless the app info provider is an AbsAppInfoProvider that supplies a mid-ad parent;
     * every view method checks it.
     */
    private ViewGroup adParent;
    private TimerTask adTimerTask;
    private Timer timer;

    public MiddleAdControlImpl(ControlCore core, IExOutInfoProvider outInfoProvider) {
        super(core, outInfoProvider);
        if (this.core != null && this.core.getAppInfoProvider() != null && this.core.getAppInfoProvider() instanceof AbsAppInfoProvider && ((AbsAppInfoProvider) this.core.getAppInfoProvider()).getMidAdParent() != null) {
            adParent = ((AbsAppInfoProvider) this.core.getAppInfoProvider()).getMidAdParent();
        }
    }

    @Override
    protected IMidAdBridge createBridge() {
        return new MidAdBridgeImpl();
    }

    @Override
    public void setPaused(boolean paused) {
        if (bridge != null) {
            bridge.setHasPlayed(true);
        }
    }

    @Override
    public void dismiss() {
        if (adTimerTask != null) {
            adTimerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void startAd(AdParam adParam, IAdControl.AdListener adListener) {
        super.startAd(adParam, adListener);
        // Cancels any earlier polling first so two timers never feed the bridge at once; a
        // cancelled Timer cannot be reused, hence the new instance below.
        dismiss();
        adTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (outInfoProvider != null && outInfoProvider.isAdAllowed() && bridge != null && outInfoProvider instanceof IExOutInfoProvider) {
                    // Runs on the Timer's background thread and re-checks every condition on each
                    // tick, so a tick where ads are not allowed is just skipped; the position is
                    // divided by 1000, so 65000 is passed as 65.
                    bridge.scheduleMidRoll(((IExOutInfoProvider) outInfoProvider).getCurrentPosition() / 1000);
                }
            }
        };
        timer = new Timer();
        // The first run is immediate, then one runs every 1000 ms until dismiss cancels it.
        timer.schedule(adTimerTask, 0, 1000);
    }

    @Override
    protected void handleAdEnd() {
        super.handleAdEnd();
    }

    @Override
    protected void bringAdViewToFront() {
        if (adParent != null && bridge != null) {
            // Adding a view that already has a parent throws on Android, so the ad view is only
            // inserted, at child index 0, while detached.
            if (bridge.getAdView().getParent() == null) {
                adParent.addView(bridge.getAdView(), 0);

            }
        }
    }

    @Override
    protected IOutPlayerController createPlayerController(AdPlayerController.OutCallback outCallback) {
        if (core != null && adParent != null) {
            return new AdPlayerController("中插广告", adParent, core, outCallback);
        }

        return null;
    }

    @Override
    protected List<IAdCallBack> getCallbacks() {
        return core == null ? null : core.getMidAdCallBacks();
    }

    @Override
    protected int getAdType() {
        return 2;
    }

    @Override
    protected void releaseController() {
        if (core == null) {
            return;
        }
        AbsBasePlayerController adController = core.getAdController();
        if (adController != null) {
            if (adParent != null) {
                // Detaches the ad player's view before releasing it, then clears the core's
                // reference so a later ad gets a new controller.
                adParent.removeView(adController.getPlayerView());
            }
            adController.release();
            core.setAdController(null);
        }
    }

    @Override
    protected void removeAdView() {
        if (adParent != null) {
            adParent.removeView(bridge == null ? null : bridge.getAdView());

        }
    }

    @Override
    public void markSeekPending(boolean pending) {
        if (bridge != null) {
            // Forwards the flag unchanged to the bridge's has-played state.
            bridge.setHasPlayed(pending);
        }
    }
}
