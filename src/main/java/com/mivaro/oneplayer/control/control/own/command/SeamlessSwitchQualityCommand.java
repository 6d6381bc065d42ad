/*
 * Switches the main video to another format type without stopping playback. The flow manager
 * records the switch before anything else, even for a request that turns out to change nothing. A
 * request for the current format type is logged and ignored, whatever the protocol. Otherwise a
 * carrier session is started, and the new format type and protocol reach PlayInfo only when that
 * session resumes the main video.
 */
package com.mivaro.oneplayer.control.control.own.command;

import com.mivaro.oneplayer.commonutils.control.model.PlayInfo;
import com.mivaro.oneplayer.control.control.own.ControlCore;
import com.mivaro.oneplayer.control.control.own.carrier.CarrierOutPlayerControl;
import com.mivaro.oneplayer.control.control.own.utils.PlayHelper;
import com.mivaro.oneplayer.utils.log.LogUtils;

/**
 * 无缝切码流指令
 */
public class SeamlessSwitchQualityCommand extends Command {

    private final int formatType;
    private final String protocol;

    public SeamlessSwitchQualityCommand(ControlCore core, int formatType, String protocol) {
        super(core);
        this.formatType = formatType;
        this.protocol = protocol;
    }

    @Override
    public void execute() {
        if (core == null || core.getPlayInfo() == null) {
            return;
        }

        core.getFlowManage().switchFt(2, core.getPlayInfo().getFt(), formatType);

        final PlayInfo playInfo = core.getPlayInfo();
        if (playInfo.getFt() == formatType) {
            LogUtils.error("control 切换的码流和之前一样，不做操作。码流参数：" + formatType );
            return;
        }
        core.getCarrierManager().startCarrierSession(core.getContext(), core.getBoxPlayInfo().getFts(), playInfo, core.getCarrierCallBack(), true, new CarrierOutPlayerControl(core, new CarrierOutPlayerControl.MainVideoFlow() {
            @Override
            public void resumeMainVideo(long time) {
                // The old pair is read before the fields are overwritten, so switchFtSeamless gets
                // what it switches from; live streams pass an empty status string.
                int oldFt = playInfo.getFt();
                String oldProtocol = playInfo.getProtocol();
                playInfo.setFt(formatType);
                playInfo.setProtocol(protocol);
                PlayHelper.switchFtSeamless(core.isLive() ? "" : String.valueOf(core.getPlayerStatus()), core, oldFt, oldProtocol);
            }
        }), PlayHelper.getSourceType(core));
    }

}
