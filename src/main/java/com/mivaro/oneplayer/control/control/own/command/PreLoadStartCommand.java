/*
 * Prepares the main video ahead of time once the play information is known. execute skips when
 * PlayInfo has a URL, when the box play info is missing, or when the player is already active.
 * Live content first repeats the start-play request, and every path then requests the stream. The
 * player is prepared at the computed seek position. Live content also hides the player view and
 * starts the player, while non-live content is only prepared.
 */
package com.mivaro.oneplayer.control.control.own.command;

import android.text.TextUtils;

import com.mivaro.oneplayer.commonutils.Consumer;
import com.mivaro.oneplayer.commonutils.control.model.BoxPlayInfo;
import com.mivaro.oneplayer.commonutils.function.Function;
import com.mivaro.oneplayer.control.control.own.ControlCore;
import com.mivaro.oneplayer.control.control.own.utils.PlayHelper;
import com.mivaro.oneplayer.control.control.own.utils.ViewHelper;
import com.mivaro.oneplayer.utils.log.LogUtils;

public class PreLoadStartCommand extends Command {

    public PreLoadStartCommand(ControlCore core) {
        super(core);
    }

    /**
     * Used only for live content: the start-play request is repeated before the stream is loaded.
     */
    private void requestPlayInfo() {
        PlayHelper.requestStartPlay(core, new Consumer<BoxPlayInfo>() {
            @Override
            public void accept(BoxPlayInfo boxPlayInfo) {
                prepareAndPlay();
            }
        });
    }

    /**
     * Prepares unconditionally on stream arrival, using the play string stored on the core's
     * PlayInfo. Only live content is hidden and started here.
     */
    private void prepareAndPlay() {
        PlayHelper.requestPlayStream(core, core.getPlayInfo().getFt(), new Function<String, Long>() {
            @Override
            public void apply(String playStr, Long position) {
                core.getFlowManage().markPlayStrReceived();
                core.getPlayerManager().prepareWithPosition(
                        core.getPlayInfo().getPlayStr(), PlayHelper.computeSeekPosition(core));
                if (core.isLive()) {
                    ViewHelper.setViewVisibleAsync(false, core.getPlayerManager().getPlayerView(), core);
                    core.getPlayerManager().start();
                }
            }
        });
    }

    @Override
    public void execute() {
        LogUtils.error("control execute() PreLoadStart");

        if (core == null || core.getPlayInfo() == null) {
            return;
        }

        // A non-empty URL on PlayInfo ends the command here, so preloading applies only when no
        // URL is set.
        if (!TextUtils.isEmpty(core.getPlayInfo().getUrl())) {
            return;
        }

        if (core.getBoxPlayInfo() == null) {
            LogUtils.error("control  play信息尚未获取成功，无法执行PreLoadStartCommand");
            return;
        }

        if (core.getPlayerManager().isPlayerActive()) {
            LogUtils.error("control 正片已经在播放了，无法执行PreLoadStartCommand");
            return;
        }

        if (core.isLive()) {
            requestPlayInfo();
        } else {
            prepareAndPlay();
        }
    }
}
