/*
 * Stops the accurate recording on the core's player manager and passes the save flag fixed at
 * construction. A null core or player manager makes the command a no-op.
 */
package com.mivaro.oneplayer.control.control.own.command;

import com.mivaro.oneplayer.control.control.own.ControlCore;
import com.mivaro.oneplayer.control.control.own.player.PlayerManager;

/**
 * 精彩片段录制（视频剪切）停止命令类
 */
public class AccurateRecordStopCommand extends Command {
    /**
     * Forwarded unchanged to stopAccurateRecord.
     */
    private boolean saveRecord;
    public AccurateRecordStopCommand(ControlCore core,boolean save) {
        super(core);
        saveRecord = save;
    }

    @Override
    public void execute() {
        if (core == null) {
            return;
        }
        PlayerManager playerManager = core.getPlayerManager();
        if(playerManager!=null){
            playerManager.stopAccurateRecord(saveRecord);
        }
    }
}
