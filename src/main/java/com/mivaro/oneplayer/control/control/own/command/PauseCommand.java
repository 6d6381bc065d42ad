/*
 * Pauses the current playback and can show a pause ad. execute ignores the call when the flow is
 * already paused or still initializing. Otherwise it moves the flow into the pause state and
 * starts the pause ad if requested. It then pauses the player and any pre-, mid- or end-roll ad
 * that is currently playing.
 */
package com.mivaro.oneplayer.control.control.own.command;

import com.mivaro.oneplayer.ad.IOutInfoProvider;
import com.mivaro.oneplayer.control.control.own.ControlCore;
import com.mivaro.oneplayer.control.control.own.ad.IAdControl;
import com.mivaro.oneplayer.control.control.own.ad.PauseAdControlImpl;
import com.mivaro.oneplayer.control.control.own.flow.FlowManage;

public class PauseCommand extends Command {
    /**
     * Fixed at construction; it alone decides whether playPauseAd is attempted.
     */
    private boolean showPauseAd;

    public PauseCommand(ControlCore core, boolean showPauseAd) {
        super(core);

        this.showPauseAd = showPauseAd;
    }

    /**
     * Gives up in several cases: when the host disables pause ads, when there is no container or
     * ad param, when any ad control, the other-ad slot included, is available, or when the player
     * is inactive. Otherwise a PauseAdControlImpl replaces the core's other-ad control and is
     * started with a listener that reacts to nothing. Its allow check repeats the player-active
     * test at the time the ad asks.
     */
    private void playPauseAd() {
        if (core.getAppInfoProvider() != null && !core.getAppInfoProvider().pauseAdEnable()) {
            return;
        }
        if (core.getContainer() != null && core.getAdParam() != null) {
            if (core.getPreAdControl() != null && core.getPreAdControl().isAvailable() ||
                    core.getEndAdControl() != null && core.getEndAdControl().isAvailable() ||
                    core.getMidAdControl() != null && core.getMidAdControl().isAvailable() ||
                    core.getOtherAdControl() != null && core.getOtherAdControl().isAvailable()) {
                return;
            }

            if (core.getPlayerManager() != null && !core.getPlayerManager().isPlayerActive()) {
                return;
            }

            PauseAdControlImpl pauseAdControl = new PauseAdControlImpl(core, new IOutInfoProvider() {
                @Override
                public boolean isAdAllowed() {
                    return core.getPlayerManager() != null && core.getPlayerManager().isPlayerActive();
                }

                @Override
                public boolean midAdEnable() {
                    return true;
                }
            });
            core.setOtherAdControl(pauseAdControl);
            core.getOtherAdControl().startAd(core.getAdParam(), new IAdControl.SimpleAdListener());
        }
    }

    @Override
    public void execute() {
        if (core == null) {
            return;
        }

        FlowManage flowManage = core.getFlowManage();
        // Returning here keeps repeated pause calls from starting a second pause ad or pausing the
        // player again.
        if (flowManage.isPause() || flowManage.isInitialize()) {
            return;
        }

        flowManage.pauseFlow();

        if (showPauseAd) {
            playPauseAd();
        }

        core.getPlayerManager().pausePlayback();
        if (core.getPreAdControl() != null && core.getPreAdControl().isPlaying()) {
            core.getPreAdControl().pause();
        }
        if (core.getEndAdControl() != null && core.getEndAdControl().isPlaying()) {
            core.getEndAdControl().pause();
        }
        if (core.getMidAdControl() != null && core.getMidAdControl().isPlaying()) {
            core.getMidAdControl().pause();
        }
    }
}
