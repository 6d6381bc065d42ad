/*
 * Runs the older serial play path through a carrier session. Execute starts pre-start, removes the
 * watermark, fills the app version and file name, and calls startOldPlay with two callbacks. The
 * first callback stores the box play info. The second opens a full carrier session using that
 * box's fts, or {0} if none arrived. The session's output control plays the pre-roll ad when ads
 * are enabled and allowed, and otherwise plays main video; its stop stops the flow with code 4.
 * The carrier receiver is registered right after startOldPlay is called.
 */
package com.mivaro.oneplayer.control.control.own.command;

import android.text.TextUtils;

import com.mivaro.oneplayer.carrier.CarrierManager;
import com.mivaro.oneplayer.commonutils.Consumer;
import com.mivaro.oneplayer.commonutils.control.model.BoxPlayInfo;
import com.mivaro.oneplayer.commonutils.control.model.PlayInfo;
import com.mivaro.oneplayer.commonutils.function.Function;
import com.mivaro.oneplayer.commonutils.localconfig.GlobalConfig;
import com.mivaro.oneplayer.commonutils.setting.SettingConfig;
import com.mivaro.oneplayer.control.control.own.ControlCore;
import com.mivaro.oneplayer.control.control.own.carrier.CarrierOutPlayerControl;
import com.mivaro.oneplayer.control.control.own.utils.PlayHelper;
import com.mivaro.oneplayer.control.control.own.utils.ViewHelper;
import com.mivaro.oneplayer.utils.log.LogUtils;

public class OldPlayCommand extends Command {

    private CarrierManager carrierManager;
    private BoxPlayInfo boxPlayInfo;
    /**
     * Captured from the core at construction. fillPlayInfo and the carrier session therefore use
     * this object, while playMainVideo reads the core's current play info.
     */
    private final PlayInfo playInfo;
    
    public OldPlayCommand(ControlCore core) {
        super(core);
        playInfo = core.getPlayInfo();
    }

    private void playPreAd(BoxPlayInfo boxPlayInfo) {
        core.getPlayInfo().setIsPreAdPlay(true);
        PlayHelper.handlePreAd(boxPlayInfo, core);
    }

    private void playMainVideo(){
        core.getFlowManage().playMainVideo();
        core.getPlayInfo().setIsPreAdPlay(false);
        // Seeks to the position computed from the core, whereas LocalSegmentPlayCommand uses the
        // play info's seek time.
        core.getPlayerManager().prepareWithPosition(core.getPlayInfo().getPlayStr(), PlayHelper.computeSeekPosition(core));
        core.getPlayerManager().start();
    }
    private void fillPlayInfo() {
        playInfo.setAppVersionCode(GlobalConfig.getAppVerName(core.getContext()));
        // The file name is derived from the URL only when the URL is non-empty; otherwise the
        // previous file name stays.
        if (!TextUtils.isEmpty(playInfo.getUrl())) {
            playInfo.setFileName(PlayHelper.getFileName(playInfo.getUrl()));
        }
    }
    @Override
    public void execute() {
        LogUtils.error("control execute() 操作：老play串行播放");
        core.getFlowManage().preStart(false);
        if (core == null || core.getPlayInfo() == null) {
            return;
        }
        // 进入流程后删除水印
        ViewHelper.removeWatermark(core);

        fillPlayInfo();
        // 获取CarrierManager对象
        carrierManager = core.getCarrierManager();
        LogUtils.error("control 播放pp节目");
        PlayHelper.startOldPlay(core, new Consumer<BoxPlayInfo>() {
            @Override
            public void accept(BoxPlayInfo boxPlayInfo) {
                OldPlayCommand.this.boxPlayInfo = boxPlayInfo;
            }
        }, new Function<String, Long>() {
            @Override
            public void apply(String playUri, Long noCache) {
                // Falls back to a single-element array holding 0 when no box play info was
                // delivered before this callback.
                int[] fts = {0};
                if (boxPlayInfo != null) {
                    fts = boxPlayInfo.getFts();
                }

                carrierManager.startCarrierSessionFull(core.getContext(), fts, playInfo, core.getCarrierCallBack(),
                        false, new CarrierOutPlayerControl(core, new CarrierOutPlayerControl.MainVideoFlow() {
                    @Override
                    public void resumeMainVideo(long sessionId) {
                        // 前贴广告开启时先播放前贴广告，否则直接播放正片
                        if (SettingConfig.AdInfo.isAdEnabled(core.getContext()) &&
                                (core.getAppInfoProvider() == null || core.getAppInfoProvider().preAdEnable())) {
                            playPreAd(core.getBoxPlayInfo());
                        } else {
                            playMainVideo();
                        }
                    }
                }){

                    @Override
                    public void stop() {
                        core.getFlowManage().stop(4);
                    }
                }, PlayHelper.getSourceType(core), playInfo.isFromCarrier());
            }
        });

        core.registerCarrierReceiver();
    }
}
