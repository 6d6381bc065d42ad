/*
 * Requests media info and the play string through the older play path without playing main video.
 * When the core, flow and play info all exist, it starts pre-start, removes the watermark, fills
 * the app version and file name, and calls startOldPlay. The first callback keeps the box play
 * info. The second starts the pre-roll ad with that box play info when ads are enabled and the
 * provider is absent or allows pre ads. If ads are off, the callback does nothing further.
 */
package com.mivaro.oneplayer.control.control.own.command;

import android.text.TextUtils;

import com.mivaro.oneplayer.commonutils.Consumer;
import com.mivaro.oneplayer.commonutils.control.model.BoxPlayInfo;
import com.mivaro.oneplayer.commonutils.control.model.PlayInfo;
import com.mivaro.oneplayer.commonutils.function.Function;
import com.mivaro.oneplayer.commonutils.localconfig.GlobalConfig;
import com.mivaro.oneplayer.commonutils.setting.SettingConfig;
import com.mivaro.oneplayer.control.control.own.ControlCore;
import com.mivaro.oneplayer.control.control.own.utils.PlayHelper;
import com.mivaro.oneplayer.control.control.own.utils.ViewHelper;
import com.mivaro.oneplayer.utils.log.LogUtils;

/**
 * 请求播放信息
 */

public class OldPlayInfoRequestCommand extends Command {
    private PlayInfo playInfo;
    private BoxPlayInfo boxPlayInfo;
    public OldPlayInfoRequestCommand(ControlCore core) {
        super(core);
    }

    private void playPreAd(BoxPlayInfo boxPlayInfo) {
        playInfo.setIsPreAdPlay(true);
        // Sets the go-to-main-video-after-pre-ad flag to false, which the playPreAd methods in the
        // other commands do not do.
        playInfo.setPreAdPlayGoMainVideo(false);
        PlayHelper.handlePreAd(boxPlayInfo, core);
    }

    private void fillPlayInfo() {
        playInfo.setAppVersionCode(GlobalConfig.getAppVerName(core.getContext()));
        if (!TextUtils.isEmpty(playInfo.getUrl())) {
            playInfo.setFileName(PlayHelper.getFileName(playInfo.getUrl()));
        }
    }

    @Override
    public void execute() {
        LogUtils.error("control execute() 操作：老play请求媒资信息和播放串，不直接播放");
        if (core != null && core.getFlowManage() != null && core.getPlayInfo() != null) {
            core.getFlowManage().preStart(false);
            playInfo = core.getPlayInfo();
            // 进入流程后删除水印
            ViewHelper.removeWatermark(core);

            fillPlayInfo();
            PlayHelper.startOldPlay(core, new Consumer<BoxPlayInfo>() {
                @Override
                public void accept(BoxPlayInfo boxPlayInfo) {
                    OldPlayInfoRequestCommand.this.boxPlayInfo = boxPlayInfo;
                }
            }, new Function<String, Long>() {
                @Override
                public void apply(String playUri, Long noCache) {
                    if (SettingConfig.AdInfo.isAdEnabled(core.getContext()) &&
                            (core.getAppInfoProvider() == null || core.getAppInfoProvider().preAdEnable())) {
                        // Passes the box play info kept by the first callback; it is null if that
                        // callback has not run.
                        playPreAd(boxPlayInfo);
                    }
                }
            });
        }
    }
}
