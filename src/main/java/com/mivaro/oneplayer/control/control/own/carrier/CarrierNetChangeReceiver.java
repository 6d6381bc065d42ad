/*
 * Watches connectivity and Wi‑Fi broadcasts. When the device moves from a non-mobile to a mobile
 * network while an ad runs or the player is active, it starts a carrier session for the current
 * play info. The session reports back through a CarrierOutPlayerControl, whose main-video fallback
 * (defined in the constructor) hides an ad still showing and restarts main playback. register
 * records the current network type so that only real transitions trigger, and resumePlay registers
 * again before restarting.
 */
package com.mivaro.oneplayer.control.control.own.carrier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.mivaro.oneplayer.ad.common.vast.model.AdErrorEnum;
import com.mivaro.oneplayer.carrier.CarrierManager;
import com.mivaro.oneplayer.commonutils.Consumer;
import com.mivaro.oneplayer.commonutils.control.callback.IPlayerCallBack;
import com.mivaro.oneplayer.commonutils.control.model.BoxPlayInfo;
import com.mivaro.oneplayer.commonutils.function.Function;
import com.mivaro.oneplayer.control.control.own.ControlCore;
import com.mivaro.oneplayer.control.control.own.flow.FlowManage;
import com.mivaro.oneplayer.control.control.own.utils.PlayHelper;
import com.mivaro.oneplayer.utils.log.LogUtils;
import com.mivaro.oneplayer.utils.network.NetworkUtils;

public class CarrierNetChangeReceiver extends BroadcastReceiver {
    final private CarrierManager carrierManager;
    /**
     * Prevents double registration; unregister resets it even if the system call fails.
     */
    private boolean registered;
    final ControlCore core;
    private final CarrierOutPlayerControl outPlayerControl;
    /**
     * Network type seen at the last broadcast or register call, compared with the new type to
     * detect a switch to mobile.
     */
    private boolean wasMobileNetwork;

    public CarrierNetChangeReceiver(final ControlCore core) {
        this.core = core;
        this.carrierManager = core.getCarrierManager();
        outPlayerControl = new CarrierOutPlayerControl(core, new CarrierOutPlayerControl.MainVideoFlow() {
            @Override
            public void resumeMainVideo(final long serialNum) {
                FlowManage flowManage = core.getFlowManage();
                if (flowManage == null) {
                    return;
                }
                // Nothing to do while main video already plays, or when stopped without having
                // ended.
                if (flowManage.isPlayMainVideo()) {
                    return;
                } else if (flowManage.isStop() && !flowManage.isStopEnded()) {
                    return;
                }

                if (!flowManage.isStop()) {
                    // A pre-roll ad is hidden and the code falls through to restart the main
                    // video, while a mid or end ad is hidden and the method returns without
                    // restarting it.
                    if (core.getPreAdControl() != null && core.getPreAdControl().isAvailable()) {
                        core.getPreAdControl().hideAd(AdErrorEnum.SWITCH_CARRIER.val());

                    } else if (core.getMidAdControl() != null && core.getMidAdControl().isAvailable()) {
                        core.getMidAdControl().hideAd(AdErrorEnum.SWITCH_CARRIER.val());
                        return;


                    } else if (core.getEndAdControl() != null && core.getEndAdControl().isAvailable()) {
                        core.getEndAdControl().hideAd(AdErrorEnum.SWITCH_CARRIER.val());
                        return;
                    }
                }
                PlayHelper.resetPlayState(core, false);
                core.getPlayInfo().updateVvid();
                resumePlay();

            }
        });
    }

    private void resumePlay() {
        LogUtils.error("control startPlay() 继续播放正片");
        if (core.getAppInfoProvider() != null && core.getAppInfoProvider().videoCanPlay() == false) {
            return;
        }
        final FlowManage flowManage = core.getFlowManage();
        if (flowManage == null) {
            return;
        }
        register();
        // Read before playMainVideo changes the flow state, so a player that was paused is
        // prepared but not started.
        final boolean paused = flowManage.isPause();
        flowManage.playMainVideo();
        PlayHelper.requestStartPlay(core, new Consumer<BoxPlayInfo>() {
            @Override
            public void accept(BoxPlayInfo boxPlayInfo) {
                PlayHelper.requestPlayStream(core, core.getPlayInfo().getFt(), new Function<String, Long>() {
                    @Override
                    public void apply(String playUrl, Long serialNumber) {
                        // Prepares from the saved stop position, so playback continues where it
                        // stopped.
                        core.getPlayerManager().prepare(core.getPlayInfo().getPlayStr(), core.getStopPosition());
                        if (!paused) {
                            core.getPlayerManager().start();
                        }
                    }
                });
            }
        });
    }

    public boolean isRegistered() {
        return registered;
    }

    public void register() {
        if (core == null) {
            return;
        }
        // Refreshed on every call, even when already registered; Android can deliver the current
        // connectivity state right after registering, and this baseline keeps that first broadcast
        // from counting as a switch.
        wasMobileNetwork = NetworkUtils.isMobileNetwork(core.getContext());
        if (!registered) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            core.getContext().registerReceiver(this, intentFilter);
            registered = true;
        }
    }

    public void unregister() {
        // Failures while unregistering are ignored, and the flag is still cleared afterwards.
        try {
            if (core != null && registered) {
                core.getContext().unregisterReceiver(this);
            }
        } catch (Exception e) {

        }
        registered = false;

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean mobileNetwork = NetworkUtils.isMobileNetwork(context);
        // Fires only on the change from non-mobile to mobile, e.g. Wi‑Fi to mobile data; staying
        // on mobile or going back to Wi‑Fi only updates the stored type.
        if (!wasMobileNetwork && mobileNetwork && (core.isAdRunning()
                || core.getPlayerManager() != null && core.getPlayerManager().isPlayerActive())) {//用来处理前贴/中插/后贴广告播放过程中切换到流量网络，并且片子还在播放的过程中
            LogUtils.error("CarrierNetChangeReceiver onReceive()网络切换到4g调用运营商，片子还在播放的过程中");
            if (carrierManager != null && core.getBoxPlayInfo() != null) {
                // Downloaded videos skip the carrier session, and the player callbacks are told
                // instead.
                if (core.getPlayerManager() != null && core.getPlayerManager().isDownloadVideo() && core.getPlayerCallBacks() != null) {
                    for (IPlayerCallBack cb : core.getPlayerCallBacks()) {
                        cb.onDownloadVideoPlay();
                    }
                } else {
                    carrierManager.startCarrierSession(core.getContext(), core.getBoxPlayInfo().getFts(), core.getPlayInfo(),
                            core.getCarrierCallBack(), false, outPlayerControl, PlayHelper.getSourceType(core));
                }

            }


        }
        wasMobileNetwork = mobileNetwork;
    }

}
