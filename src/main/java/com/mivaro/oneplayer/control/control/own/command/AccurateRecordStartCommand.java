/*
 * Starts a recording on the core's player manager, with the mode chosen by the constructor that
 * built the command: a path starts recording by URL, and options start an accurate record.
 */
package com.mivaro.oneplayer.control.control.own.command;

import com.mivaro.oneplayer.commonutils.playerapi.data.AccurateRecorderOptions;
import com.mivaro.oneplayer.control.control.own.ControlCore;
import com.mivaro.oneplayer.control.control.own.player.PlayerManager;

/**
 * 精彩片段录制（视频剪切）开始命令类
 */
public class AccurateRecordStartCommand extends Command {
    /**
     * Set only by the path constructor. When it is non-null it takes precedence over
     * recorderOptions in execute. If both fields are null, nothing is started.
     */
    private String recordPath = null;
    private AccurateRecorderOptions recorderOptions = null;

    public AccurateRecordStartCommand(ControlCore core, String recordPath) {
        super(core);
        this.recordPath = recordPath;
    }

    public AccurateRecordStartCommand(ControlCore core, AccurateRecorderOptions options) {
        super(core);
        recorderOptions = options;
    }

    @Override
    public void execute() {
        if (core == null) {
            return;
        }
        PlayerManager playerManager = core.getPlayerManager();
        if(playerManager!=null){
            if(recordPath!=null){
                playerManager.startRecordByUrl(recordPath);
            } else if(recorderOptions!=null){
                playerManager.startAccurateRecord(recorderOptions);
            }

        }
    }
}
