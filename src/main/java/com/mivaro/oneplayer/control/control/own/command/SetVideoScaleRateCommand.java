/*
 * Changes the player window's aspect ratio by passing the given scale rate to the player manager's
 * setPlayerRatio.
 */
package com.mivaro.oneplayer.control.control.own.command;

import com.mivaro.oneplayer.control.control.own.ControlCore;
import com.mivaro.oneplayer.control.control.own.player.PlayerManager;

/**
 * 播放器窗口比例变化指令
 */
public class SetVideoScaleRateCommand extends Command {

    private float scaleRate;

    public SetVideoScaleRateCommand(ControlCore core, float scaleRate) {
        super(core);
        this.scaleRate = scaleRate;
        core.getFlowManage().setPosition(scaleRate);
    }

    @Override
    public void execute() {
        if (core == null) {
            return;
        }
        // Without a player manager nothing changes; the rate is not validated here.
        PlayerManager playerManager = core.getPlayerManager();

        // 播放器切换视频窗口比例
        if (playerManager != null) {
            playerManager.setPlayerRatio(scaleRate);
        }
    }
}
