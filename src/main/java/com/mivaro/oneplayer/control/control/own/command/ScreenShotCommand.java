/*
 * Takes a screenshot of the current picture by passing the save path given at construction to the
 * player manager's grabDisplayShot; does nothing without a core or player manager.
 */
package com.mivaro.oneplayer.control.control.own.command;

import com.mivaro.oneplayer.control.control.own.ControlCore;
import com.mivaro.oneplayer.control.control.own.player.PlayerManager;

/**
 * 画面截图指令
 */
public class ScreenShotCommand extends Command {

    private String savePath;

    public ScreenShotCommand(ControlCore core, String savePath) {
        super(core);
        this.savePath = savePath;
    }

    @Override
    public void execute() {
        if (core == null) {
            return;
        }
        PlayerManager playerManager = core.getPlayerManager();
        if (playerManager != null) {
            playerManager.grabDisplayShot(savePath);
        }
    }
}
