/*
 * Applies a video scaling mode to the parts chosen by target, then to the pre-ad control whenever
 * it exists. Target 0 sets it on the player manager and on each of the main, sub and ad
 * controllers that is currently playing, and 1 sets it only on the player manager. Targets 2, 3
 * and 4 set it on the main, ad and sub controller respectively, playing or not. Any other target
 * changes only the pre-ad control.
 */
package com.mivaro.oneplayer.control.control.own.command;

import com.mivaro.oneplayer.control.control.own.ControlCore;

public class SetVideoScalingModeCommand extends Command {

    private final int scalingMode;
    private final int target;

    public SetVideoScalingModeCommand(ControlCore core, int scalingMode, int target) {
        super(core);
        this.scalingMode = scalingMode;
        this.target = target;
    }

    @Override
    public void execute() {
        if (core == null) {
            return;
        }
        // Controllers that are not playing are left alone here, unlike the single-controller
        // targets below.
        if (target == 0) {
            if (core.getPlayerManager() != null) {
                core.getPlayerManager().setScalingMode(scalingMode);
            }

            if (core.getMainController() != null && core.getMainController().isPlaying()) {
                core.getMainController().setVideoScalingMode(scalingMode);
            }

            if (core.getSubController() != null && core.getSubController().isPlaying()) {
                core.getSubController().setVideoScalingMode(scalingMode);
            }

            if (core.getAdController() != null && core.getAdController().isPlaying()) {
                core.getAdController().setVideoScalingMode(scalingMode);
            }
        } else if (target == 1) {
            if (core.getPlayerManager() != null) {
                core.getPlayerManager().setScalingMode(scalingMode);
            }
        } else if (target == 2) {
            if (core.getMainController() != null) {
                core.getMainController().setVideoScalingMode(scalingMode);
            }

        } else if (target == 3) {
            if (core.getAdController() != null) {
                core.getAdController().setVideoScalingMode(scalingMode);
            }

        } else if (target == 4) {
            if (core.getSubController() != null) {
                core.getSubController().setVideoScalingMode(scalingMode);
            }
        }

        // Runs for every target, unknown ones included, after the chosen branch.
        if (core.getPreAdControl() != null) {
            core.getPreAdControl().setScalingMode(scalingMode);
        }
    }
}
