/*
 * Seeks a live stream by restarting playback. Execute rejects non-live content, marks the flow as
 * seeking, and stops the player. It stores the seek time in play info and as the core's stop
 * position, then requests a start play. When the box play info arrives, a fresh stream address is
 * requested for the current ft, and the player is prepared from the play string at position 0 and
 * started.
 */
package com.mivaro.oneplayer.control.control.own.command;

import com.mivaro.oneplayer.commonutils.Consumer;
import com.mivaro.oneplayer.commonutils.control.model.BoxPlayInfo;
import com.mivaro.oneplayer.commonutils.function.Function;
import com.mivaro.oneplayer.control.control.own.ControlCore;
import com.mivaro.oneplayer.control.control.own.utils.PlayHelper;
import com.mivaro.oneplayer.utils.log.LogUtils;

public class LiveSeekCommand extends Command {

    private final int seekTime;
    public LiveSeekCommand(ControlCore core, int time) {
        super(core);
        seekTime = time;
    }

    private void seekLive() {
        // Reads play info without a null check; execute checks it before the request chain that
        // leads here.
        int ft = core.getPlayInfo().getFt();
        // 每次都继续请求一次PPS, 确定最新的PPS地址
        PlayHelper.requestPlayStream(core, ft, new Function<String, Long>() {
            @Override
            public void apply(String url, Long noCache) {
                if (core.getPlayerManager() != null) {
                    if (core.getLiveDelayStat() != null) {
                        // A seek time of 0 is reported as a jump back to live, and any other value
                        // as a seek to that time.
                        if (seekTime == 0) {
                            core.getLiveDelayStat().onSeekToLive();
                        } else {
                            core.getLiveDelayStat().onSeekTo(seekTime);
                        }
                    }
                    core.getPlayerManager().prepareWithPosition(core.getPlayInfo().getPlayStr(), 0L);
                    core.getPlayerManager().start();
                }
            }
        });
    }
    @Override
    public void execute() {
        if (core == null || core.getPlayInfo() == null) {
            return;
        }

        if (!core.isLive()) {
            LogUtils.error("control点播无法执行直播回看");
            return;
        }
        core.getFlowManage().seek(2);
        if (core.getPlayerManager() != null) {
            core.getPlayerManager().stopPlayback();

            core.registerCarrierReceiver();
        }
        core.getPlayInfo().setSeekTime(seekTime);
        core.setStopPosition(seekTime);

        PlayHelper.requestStartPlay(core, new Consumer<BoxPlayInfo>() {
            @Override
            public void accept(BoxPlayInfo boxPlayInfo) {
                seekLive();
            }
        });
    }
}
