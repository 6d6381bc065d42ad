/*
 * Switches the main video to another format type and protocol by stopping and releasing the
 * player, then preparing it again from the saved position. It refuses while a pre, end or mid ad
 * is available, and ignores a request whose format type and protocol both match the current ones.
 * The new pair and a fresh vvid go into PlayInfo before playing. A download of the same format
 * type plays directly. Otherwise a carrier session starts, and on resume a play link is requested
 * through the new or old flow, whose callback prepares the player and then notifies listeners.
 */
package com.mivaro.oneplayer.control.control.own.command;

import android.text.TextUtils;

import com.mivaro.oneplayer.commonutils.control.callback.IPlayerCallBack;
import com.mivaro.oneplayer.commonutils.control.model.BoxPlayInfo;
import com.mivaro.oneplayer.commonutils.control.model.PlayInfo;
import com.mivaro.oneplayer.commonutils.function.Function;
import com.mivaro.oneplayer.control.control.own.ControlCore;
import com.mivaro.oneplayer.control.control.own.carrier.CarrierOutPlayerControl;
import com.mivaro.oneplayer.control.control.own.player.PlayerManager;
import com.mivaro.oneplayer.control.control.own.utils.ConfigUtil;
import com.mivaro.oneplayer.control.control.own.utils.PlayHelper;
import com.mivaro.oneplayer.utils.log.LogUtils;

public class SwitchQualityCommand extends Command {

    private final int formatType;
    private final String protocol;
    /**
     * Position to restart from: 0 for live streams, otherwise the player status read in execute
     * before the player is released.
     */
    private int seekTime;

    public SwitchQualityCommand(ControlCore core, int formatType, String protocol) {
        super(core);
        this.formatType = formatType;
        this.protocol = protocol;
    }

    /**
     * Reports the format type now in PlayInfo, which execute has already updated, to every
     * registered callback.
     */
    private void notifyFtChanged() {
        if (core != null && core.getPlayerCallBacks() != null) {
            for (IPlayerCallBack playerCallBack : core.getPlayerCallBacks()) {
                playerCallBack.onFtChanged(core.getPlayInfo().getFt());
            }
        }
    }

    /**
     * Old play flow: requests a link through PlayHelper.requestOldPlayLink and, when it arrives,
     * plays PlayInfo's play string if a player manager still exists.
     */
    private void playWithFlow(int ft, final String protocol) {

        PlayHelper.requestOldPlayLink(core, ft, protocol, new Function<BoxPlayInfo, String>() {
            @Override
            public void apply(BoxPlayInfo playInfo, String carrierCommsSdkHostUrl) {
                if (core.getPlayerManager() != null) {
                    playPath(core.getPlayInfo().getPlayStr());
                }
            }
        });
    }


    private void playPath(final String playPath) {
        if (core.getPlayerManager() != null) {
            // Listeners hear of the new format type only from the prepared callback; start is
            // issued as soon as prepareInternal returns.
            core.getPlayerManager().prepareInternal(playPath, seekTime, new PlayerManager.PreparedCallback() {
                @Override
                public void onPrepared() {
                    notifyFtChanged();
                }
            });
            core.getPlayerManager().start();
        }
    }

    /**
     * New play flow through requestNonSeamlessPlay; the player manager check here is left to
     * playPath.
     */
    private void playWithSectionFlow(int ft, final String proto) {
        PlayHelper.requestNonSeamlessPlay(core, ft, proto, new Function<BoxPlayInfo, String>() {
            @Override
            public void apply(BoxPlayInfo playInfo, String carrierCommsSdkHostUrl) {
                playPath(core.getPlayInfo().getPlayStr());
            }
        });
    }

    @Override
    public void execute() {

        if (core == null || core.getPlayInfo() == null) {
            return;
        }

        // Ads are checked in pre, end, mid order; the first available one blocks the switch before
        // the flow manager records anything.
        if (core.getPreAdControl() != null && core.getPreAdControl().isAvailable()) {
            LogUtils.error("control 前贴广告播放中，不能切码流");
            return;
        } else if (core.getEndAdControl() != null && core.getEndAdControl().isAvailable()) {
            LogUtils.error("control 后贴广告播放中，不能切码流");
            return;
        } else if (core.getMidAdControl() != null && core.getMidAdControl().isAvailable()) {
            LogUtils.error("control 中插广告播放中，不能切码流");
            return;
        }
        // Recorded before the same-quality check, so a request that changes nothing is still
        // reported to the flow manager.
        core.getFlowManage().switchFt(1, core.getPlayInfo().getFt(), formatType);

        final PlayInfo playInfo = core.getPlayInfo();

        if (playInfo.getFt() == formatType && TextUtils.equals(playInfo.getProtocol(), protocol)) {
            LogUtils.error("control 切换的码流和之前一样，不做操作。码流参数：" + formatType + protocol);
            return;
        }

        // Read before stopAndRelease, while the player still reports its status.
        if (core.isLive()) {
            seekTime = 0;
        } else {
            seekTime = core.getPlayerStatus();
        }

        if (core.getPlayerManager() != null) {
            core.getPlayerManager().stopAndRelease();
        }

        // Captured before the overwrite; the carrier callback passes this old pair to the play
        // flows.
        final int oldFt = playInfo.getFt();
        final String oldProtocol = playInfo.getProtocol();

        playInfo.setFt(formatType);
        playInfo.setProtocol(protocol);

        // Each switch gets a fresh vvid before any playback starts.
        playInfo.updateVvid();

        // Example: with downloadFt 4, a switch to 4 plays the download path with no carrier
        // session, while a switch to 2 starts one.
        if (!TextUtils.isEmpty(playInfo.getDownloadPath()) && formatType == playInfo.getDownloadFt()) {
            playPath(core.getPlayInfo().getDownloadPath());
        } else {
            core.getCarrierManager().startCarrierSession(core.getContext(), core.getBoxPlayInfo().getFts(), playInfo, core.getCarrierCallBack(), true, new CarrierOutPlayerControl(core, new CarrierOutPlayerControl.MainVideoFlow() {
                @Override
                public void resumeMainVideo(long time) {
                    if (ConfigUtil.isUseNewPlay(core.getContext(), core.getPlayerConfig(), playInfo.getVid(), playInfo.getSectionId())) {
                        playWithSectionFlow(oldFt, oldProtocol);
                    } else {
                        playWithFlow(oldFt, oldProtocol);
                    }
                }
            }), PlayHelper.getSourceType(core));
        }
    }
}
