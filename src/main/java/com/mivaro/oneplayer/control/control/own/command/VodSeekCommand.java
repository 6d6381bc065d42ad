/*
 * Seeks an on-demand video to a position; live streams are refused with a log. The flow manager
 * records the seek before the ad checks, so a seek blocked by an available pre, end or mid ad has
 * still been recorded.
 */
package com.mivaro.oneplayer.control.control.own.command;

import com.mivaro.oneplayer.control.control.own.ControlCore;
import com.mivaro.oneplayer.utils.log.LogUtils;

/**
 * Seek指令
 */
public class VodSeekCommand extends Command {

    private final long position;

    public VodSeekCommand(ControlCore core, int position) {
        super(core);
        this.position = position;
    }

    @Override
    public void execute() {
        if (core == null) {
            return;
        }
        if (core.isLive()) {
            LogUtils.error("control直播无法执行点播seek");
            return;
        }
        core.getFlowManage().seek(1);

        if (core.getPreAdControl() != null && core.getPreAdControl().isAvailable()) {
            return;
        }

        if (core.getEndAdControl() != null && core.getEndAdControl().isAvailable()) {
            return;
        }

        if (core.getMidAdControl() != null && core.getMidAdControl().isAvailable()) {
            return;
        }

        // Only seeks that get past the ad checks mark the mid-ad control, and they do so before
        // the player manager moves.
        if (core.getMidAdControl() != null) {
            core.getMidAdControl().markSeekPending(true);
        }

        if (core.getPlayerManager() != null) {
            core.getPlayerManager().seekToPosition(position);
        }
    }
}
