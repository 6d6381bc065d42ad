/*
 * Base for ad controls that drive one ad bridge against the shared ControlCore. startAd stores the
 * listener, creates the bridge lazily and initializes it on the main thread, passing this control
 * as the event receiver along with a player controller that the subclass builds. The bridge then
 * reports back through the IOutAction methods, and most of them send the event to the subclass's
 * callback list after converting models with the subclass's ad type. Ad end flows through onStop
 * into handleAdEnd, which notifies the listener, releases the subclass's player and removes the ad
 * view from the core's container. Subclasses choose the ad type, callbacks, bridge, player
 * controller and how the player is released.
 */
package com.mivaro.oneplayer.control.control.own.ad;

import android.content.Context;

import com.mivaro.oneplayer.ad.IAdBridge;
import com.mivaro.oneplayer.ad.IOutAction;
import com.mivaro.oneplayer.ad.IOutInfoProvider;
import com.mivaro.oneplayer.ad.IOutPlayerController;
import com.mivaro.oneplayer.ad.common.AdInfo;
import com.mivaro.oneplayer.ad.common.AdParam;
import com.mivaro.oneplayer.ad.common.vast.model.AdErrorEnum;
import com.mivaro.oneplayer.ad.common.clickrule.ClickMsg;
import com.mivaro.oneplayer.ad.common.countdown.AdCountDownData;
import com.mivaro.oneplayer.commonutils.adconstants.VastMidRollAdPolicy;
import com.mivaro.oneplayer.commonutils.adssasupport.AdSsaInfo;
import com.mivaro.oneplayer.commonutils.control.callback.IAdCallBack;
import com.mivaro.oneplayer.commonutils.control.model.AdStatsEvent;
import com.mivaro.oneplayer.control.control.own.ControlCore;
import com.mivaro.oneplayer.control.control.own.flow.FlowManage;
import com.mivaro.oneplayer.control.control.own.utils.ModelTransformHelper;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.util.List;

/**
 * 广告加载播放
 *
 */
public abstract class AbsAdControlImpl<T extends IAdBridge> implements IAdControl,
        IOutAction {
    /**
     * Shared player core that supplies context, container, flow state and main-thread posting;
     * startAd requires it to be non-null.
     */
    protected ControlCore core;
    /**
     * Created lazily by startAd and kept across hide and start cycles; only releaseAd clears it,
     * so the next startAd builds a fresh one. Every bridge call below is guarded by a null check.
     */
    protected T bridge;
    protected IOutInfoProvider outInfoProvider;
    /**
     * Listener from the most recent startAd call; only startAd assigns it.
     */
    protected AdListener listener;

    public AbsAdControlImpl(ControlCore core,
                            IOutInfoProvider outInfoProvider) {
        this.core = core;
        this.outInfoProvider = outInfoProvider;
    }

    /**
     * Type code passed to ModelTransformHelper when converting click and countdown data, and
     * logged by onStop.
     */
    protected abstract int getAdType();

    /**
     * Tears down the subclass's ad player; called before the bridge is stopped or destroyed and
     * again at ad end.
     */
    protected abstract void releaseController();

    /**
     * May return null, in which case every callback loop below is skipped.
     */
    protected abstract List<IAdCallBack> getCallbacks();

    /**
     * The OutCallback passed in relays onPlayerStarted to the callbacks as onAdPlayerStart.
     */
    protected abstract IOutPlayerController createPlayerController(AdPlayerController.OutCallback outCallback);

    protected abstract T createBridge();

    /**
     * 获取广告位详细信息
     */
    @Override
    public AdSsaInfo getSsaInfo() {
        return bridge != null ? bridge.getSsaInfo() : null;
    }

    /**
     * 隐藏广告，释放广告的工作资源
     */
    @Override
    public void hideAd(int type) {
        // The player is torn down first, then the bridge is stopped but kept, so a later startAd
        // reuses it; onStop then notifies callbacks and may run handleAdEnd.
        releaseController();
        if (bridge != null) {
            bridge.stopAd(type);
            onStop();
        }
    }

    /**
     * 释放广告，释放广告的所有资源
     */
    @Override
    public void releaseAd(int type) {
        // Unlike hideAd, this removes the view before destroying the bridge, since removeAdView
        // needs the bridge to find its view, and then drops the bridge; onStop is not called, so
        // no stop callbacks or listener finish fire.
        releaseController();
        if (bridge != null) {
            removeAdView();
            bridge.destroy(type);
            bridge = null;
        }
    }

    @Override
    public boolean isPlaying() {
        if (bridge != null) {
            // A bridge that is not idle counts as playing; with no bridge the answer is false.
            return !bridge.isIdle();
        }
        return false;
    }

    @Override
    public boolean applyState(boolean isPause, int lockScreen) {
        if (bridge != null) {
            // Returns what the bridge reports for starting with the given pause and lock-screen
            // state; false when no bridge exists.
            return bridge.startAdPlay(isPause, lockScreen);
        }
        return false;
    }

    @Override
    public void onLastAdWillEnd() {
        if (listener != null) {
            listener.onAdStarted();
        }
    }

    @Override
    public void onAdApiPreLoadComplete() {
        if (listener != null) {
            listener.onAdStopped();
        }
    }

    /**
     * 广告是否可用
     */
    @Override
    public boolean isAvailable() {
        if (bridge != null) {
            return bridge.isAvailable();
        }
        return false;
    }

    @Override
    public void onClickAd(ClickMsg clickMsg) {
        if (getCallbacks() != null) {
            for (IAdCallBack adCallBack : getCallbacks()) {
                // Conversion runs once per callback, tagging the click with this control's ad
                // type.
                adCallBack.onClickAd(ModelTransformHelper.convertClickMsg(clickMsg, getAdType()));
            }
        }
    }

    @Override
    public void onCountDown(AdCountDownData countDownTime) {
        if (getCallbacks() != null) {
            for (IAdCallBack adCallBack : getCallbacks()) {
                adCallBack.onCountDown(ModelTransformHelper.convertCountDownData(countDownTime, getAdType()));
            }
        }
    }

    @Override
    public void onAdEnd() {
        if (getCallbacks() != null) {
            for (IAdCallBack adCallBack : getCallbacks()) {
                adCallBack.onAdPrepared(getSsaInfo());
            }
        }
    }

    @Override
    public void clickAdView() {
        if (bridge != null && bridge.getAdView() != null) {
            // Performs the view's click so its own click handling runs; does nothing before the
            // bridge has a view.
            bridge.getAdView().performClick();
        }
    }

    @Override
    public void onAdPlayerPrepared(boolean preAd) {
        if (getCallbacks() != null) {
            for (IAdCallBack adCallBack : getCallbacks()) {
                adCallBack.onAdPlayerPrepared(preAd);
            }
        }
        // If the main flow is paused when the ad player becomes ready, the ad is paused at once so
        // it does not play under a paused player.
        if (core != null && core.getFlowManage() != null) {
            if (core.getFlowManage().isPause() && bridge != null) {
                bridge.pause();
            }
        }
    }

    @Override
    public void onAdPlayerStart() {
        if (getCallbacks() != null) {
            for (IAdCallBack adCallBack : getCallbacks()) {
                adCallBack.onAdPlayerStart();
            }
        }
    }

    @Override
    public void onAdPolicy(int timerThreshold, VastMidRollAdPolicy adPolicy) {
        if (getCallbacks() != null) {
            for (IAdCallBack adCallBack : getCallbacks()) {
                if (adCallBack != null) {
                    adCallBack.onAdPolicy(timerThreshold, adPolicy);
                }
            }
        }
    }

    @Override
    public void onStatsEvent(AdStatsEvent adStatsEvent) {
        if (getCallbacks() != null) {
            for (IAdCallBack adCallBack : getCallbacks()) {
                adCallBack.onStatsEvent(adStatsEvent);
            }
        }
    }

    @Override
    public void onStop() {
        LogUtils.error("AbsAdControlImpl onStop() " + getAdType());
        // Without a core there is neither a callback list nor flow state to consult.
        if (core == null) {
            return;
        }
        if (getCallbacks() != null) {
            for (IAdCallBack adCallBack : getCallbacks()) {
                adCallBack.onStop(getSsaInfo());
            }
        }
        // The end-of-ad handling below runs only while the main flow is active: when it is paused,
        // stopped or destroyed, the listener's onAdFinished does not fire and the player and view
        // stay in place. getFlowManage is assumed non-null here.
        FlowManage flowManage = core.getFlowManage();
        if (flowManage.isPause()
                || flowManage.isStop()
                || flowManage.isDestroy()) {
            return;
        }
        handleAdEnd();
    }

    @Override
    public void onShowAdView(AdInfo adInfo) {
        if (listener != null) {
            listener.onAdShown();
        }
        // The ad info is stamped with the main player's status and position before conversion, so
        // callbacks see where playback stood when the ad appeared.
        if (adInfo != null && core != null) {
            adInfo.setPlayerStatus(core.getPlayerStatus());
            adInfo.setPosition(core.getCurrentPosition());
        }
        if (getCallbacks() != null) {
            for (IAdCallBack adCallBack : getCallbacks()) {
                adCallBack.onShowAdView(ModelTransformHelper.convertAdInfo(adInfo));
            }
        }
        // Runs after the callbacks, so the ad view is attached or raised above the player views
        // last.
        bringAdViewToFront();
    }

    @Override
    public void pause() {
        if (bridge != null) {
            bridge.pause();
        }
    }

    @Override
    public void preCountDown(boolean isBeforeCountDown) {
        if (getCallbacks() != null) {
            for (IAdCallBack adCallBack : getCallbacks()) {
                adCallBack.preCountDown(isBeforeCountDown);
            }
        }
    }

    @Override
    public void onPreCountDown(AdCountDownData countDownTime) {
        if (getCallbacks() != null) {
            for (IAdCallBack adCallBack : getCallbacks()) {
                adCallBack.onPreCountDown(ModelTransformHelper.convertCountDownData(countDownTime, getAdType()));
            }
        }
    }

    @Override
    public void startAd(final AdParam adParam, AdListener listener) {
        // Requires core to be non-null; with no context the call returns before storing the
        // listener or creating a bridge.
        final Context context = core.getContext();
        if (context == null) {
            return;
        }
        this.listener = listener;
        // A bridge left from an earlier start, for example after hideAd, is reused.
        if (bridge == null) {
            bridge = createBridge();
        }
        // Initialization is posted to the main thread, and the bridge field is read again when it
        // runs, so a releaseAd in between turns it into a no-op.
        core.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (bridge != null) {
                    // A new player controller is built for each init, wrapping a callback that
                    // reports onAdPlayerStart to every non-null callback.
                    bridge.init(context, adParam, AbsAdControlImpl.this,
                            createPlayerController(new AdPlayerController.OutCallback() {
                                @Override
                                public void onPlayerStarted(final int what, final int extra) {
                                    if (getCallbacks() != null) {
                                        for (IAdCallBack adCallBack : getCallbacks()) {
                                            if (adCallBack != null) {
                                                adCallBack.onAdPlayerStart();
                                            }
                                        }
                                    }
                                }
                            }),
                            outInfoProvider);
                }
            }
        });
    }

    @Override
    public void resume() {
        if (bridge != null) {
            bridge.resume();
        }
    }

    /**
     * Order matters: the listener learns of the end first, then the player is torn down, then the
     * ad view leaves the container. Subclasses extend this to mark completion.
     */
    protected void handleAdEnd() {
        if (listener != null) {
            listener.onAdFinished();
        }
        releaseController();
        removeAdView();
    }

    /**
     * A detached view is appended to the container, which places it above its siblings, and the
     * method returns; an already attached view is raised with bringToFront instead.
     */
    protected void bringAdViewToFront() {
        if (bridge != null && bridge.getAdView() != null) {
            if (bridge.getAdView().getParent() == null) {
                if (core != null && core.getContainer() != null) {
                    core.getContainer().addView(bridge.getAdView());
                    return;
                }
            }
            if (bridge.getAdView() != null) {
                bridge.getAdView().bringToFront();
            }
        }
    }

    protected void removeAdView() {
        if (core != null && core.getContainer() != null && bridge != null) {
            // Removes whatever view the bridge holds at this moment; releaseAd calls this before
            // destroying the bridge.
            core.getContainer().removeView(bridge.getAdView());
        }
    }

    @Override
    public void skip() {
        if (bridge != null) {
            // Skipping is expressed as stopAd with the SKIP_AD code as its type argument.
            bridge.stopAd(AdErrorEnum.SKIP_AD.val());
        }
    }
}
