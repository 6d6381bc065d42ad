/*
 * Applies the playback rate given at construction to the core's player manager. It does nothing
 * when the core or the player manager is missing, and the rate is passed on unchanged.
 */
package com.mivaro.oneplayer.control.control.own.command;

import com.mivaro.oneplayer.control.control.own.ControlCore;
import com.mivaro.oneplayer.control.control.own.player.PlayerManager;

public class PlayRateCommand extends Command {
    private float playRate;

    public PlayRateCommand(ControlCore core, float playRate) {
        super(core);

        this.playRate = playRate;
    }

    @Override
    public void execute() {
        if (core == null) {
            return;
        }
        PlayerManager playerManager = core.getPlayerManager();
        if (playerManager != null) {
            playerManager.setPlaybackRate(playRate);
        }
    }
}
