/*
 * End ad control that waits until the main content nears its end before loading the ad. startAd
 * saves the parameters and starts a one-second Timer. Once ads are allowed, the app info provider
 * enables end ads and ten or fewer units remain, the Timer runs the inherited startAd; startEndAd
 * can trigger the same start early. Preparing the bridge needs both a ready ad player and a start
 * request, in either order, tracked by bridgePrepared and pendingPrepare. When the ad ends,
 * handleAdEnd marks it finished and reports completion to the player manager.
 */
package com.mivaro.oneplayer.control.control.own.ad;

import com.mivaro.oneplayer.ad.AdBrideImpl;
import com.mivaro.oneplayer.ad.IAdBridge;
import com.mivaro.oneplayer.ad.IOutInfoProvider;
import com.mivaro.oneplayer.ad.IOutPlayerController;
import com.mivaro.oneplayer.ad.common.AdParam;
import com.mivaro.oneplayer.commonutils.control.callback.IAdCallBack;
import com.mivaro.oneplayer.commonutils.playerapi.AbsBasePlayerController;
import com.mivaro.oneplayer.control.bridge.AbsAppInfoProvider;
import com.mivaro.oneplayer.control.control.own.ControlCore;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class EndAdControlImpl extends AbsAdControlImpl<IAdBridge> implements IEndAdControl {
    /**
     * Polling timer and its task; cancelled once the ad starts loading or when startAd runs again.
     */
    private TimerTask timerTask;
    private Timer timer;
    /**
     * Set when loading begins, from either the timer or startEndAd, so the ad starts at most once
     * per startAd.
     */
    private boolean started = false;
    /**
     * True once the ad player reports ready; startEndAd consumes it to prepare the bridge at once.
     */
    private boolean bridgePrepared = false;
    /**
     * True when startEndAd began the load, so onAdPlayerPrepared prepares the bridge as soon as
     * the player is ready.
     */
    private boolean pendingPrepare = false;
    /**
     * Set when the bridge is prepared here or when the ad ends; read through isFinished.
     */
    private boolean finished = false;
    /**
     * Saved by startAd so that startEndAd can start the same ad later.
     */
    private AdParam adParam;
    private AdListener adListener;

    public EndAdControlImpl(ControlCore core,
                            IExOutInfoProvider outInfoProvider) {
        super(core, outInfoProvider);
    }

    @Override
    protected List<IAdCallBack> getCallbacks() {
        return core == null ? null : core.getEndAdCallBacks();
    }

    private void resetState() {
        cancelTimers();
        started = false;
        bridgePrepared = false;
        pendingPrepare = false;
        finished = false;
    }

    public boolean isFinished() {
        return finished;
    }

    public void startEndAd() {
        // If the player is already ready, the bridge is prepared now; otherwise loading starts and
        // pendingPrepare stays set for onAdPlayerPrepared.
        if (bridgePrepared && bridge != null) {
            bridgePrepared = false;
            bridge.prepare();
            finished = true;
            return;
        }
        if (!started) {
            started = true;
            pendingPrepare = true;
            super.startAd(adParam, adListener);
            // The timer is no longer needed once loading has begun.
            cancelTimers();
        }
    }

    public void cancelTimers() {
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onAdPlayerPrepared(boolean preAd) {
        super.onAdPlayerPrepared(preAd);
        // Recorded even when nothing is pending, so a later startEndAd can prepare without
        // waiting.
        bridgePrepared = true;
        if (pendingPrepare && bridge != null) {
            pendingPrepare = false;
            bridge.prepare();
            finished = true;
        }
    }

    @Override
    public void startAd(final AdParam adParam, final AdListener listener) {
        this.adParam = adParam;
        this.adListener = listener;
        // A null provider fails this check, so no timer is scheduled; the parameters are still
        // saved for startEndAd.
        if (!(outInfoProvider instanceof IExOutInfoProvider)) {
            return;
        }
        final IExOutInfoProvider exProvider = (IExOutInfoProvider) outInfoProvider;
        // Clears the flags and cancels any previous timer, so a restart does not leave an old one
        // polling.
        resetState();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (exProvider == null
                        || !exProvider.isAdAllowed()) {
                    return;
                }
                boolean isEndAdOpen = false;
                if (core != null && core.getAppInfoProvider() != null
                        && core.getAppInfoProvider() instanceof AbsAppInfoProvider) {
                    isEndAdOpen = ((AbsAppInfoProvider) core.getAppInfoProvider()).endAdEnable();
                }
                if (!isEndAdOpen) {
                    return;
                }
                if (started) {
                    return;
                }
                // start the end ad within the last 10 seconds of playback
                if (exProvider.getDuration() != 0
                        && (exProvider.getDuration() - exProvider.getCurrentPosition() / 1000) <= 10) {
                    // Example: duration 120 and position 110000 give 120 - 110 = 10, so the ad
                    // starts; position 109500 divides down to 109, leaving 11, so it waits. A zero
                    // duration never triggers the start.
                    started = true;
                    EndAdControlImpl.super.startAd(adParam, listener);
                    cancelTimers();
                }
            }
        };
        timer = new Timer();
        // Runs once immediately and then every 1000 ms on the Timer's own thread, not on the main
        // thread.
        timer.schedule(timerTask, 0, 1000);
    }

    @Override
    protected void handleAdEnd() {
        // After the base teardown the content is reported complete, so the player manager's
        // completion handling runs only after the end ad is done.
        super.handleAdEnd();
        finished = true;
        if (core != null && core.getPlayerManager() != null) {
            core.getPlayerManager().onCompletion();
        }
    }

    @Override
    protected IOutPlayerController createPlayerController(AdPlayerController.OutCallback outCallback) {
        if (core != null && core.getContainer() != null) {
            return new AdPlayerController("后贴广告", core.getContainer(), core, outCallback);
        }
        return null;
    }

    @Override
    protected IAdBridge createBridge() {
        return new AdBrideImpl();
    }

    @Override
    protected void releaseController() {
        if (core == null) {
            return;
        }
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
        // Same type code as ActiveEndAdControlImpl.
        return 4;
    }
}
