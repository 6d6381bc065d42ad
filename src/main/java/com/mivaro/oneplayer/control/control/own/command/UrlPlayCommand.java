/*
 * Plays a direct URL held in PlayInfo. After the flow manager records the pre-start, an https URL
 * may be rewritten to http when the setting forces it. Then either PlayHelper handles the pre-ad
 * on the main thread, or the player is prepared and started at PlayInfo's seek time. URLs not
 * starting with "file" also register the carrier receiver; an empty URL only records the
 * pre-start.
 */
package com.mivaro.oneplayer.control.control.own.command;

import android.text.TextUtils;

import com.mivaro.oneplayer.commonutils.control.model.BoxPlayInfo;
import com.mivaro.oneplayer.commonutils.control.model.PlayInfo;
import com.mivaro.oneplayer.commonutils.setting.SettingConfig;
import com.mivaro.oneplayer.control.control.own.ControlCore;
import com.mivaro.oneplayer.control.control.own.utils.PlayHelper;

public class UrlPlayCommand extends Command {

    public UrlPlayCommand(ControlCore core) {
        super(core);
    }

    private void useHttpIfNeeded(PlayInfo playInfo) {
        if (playInfo.getUrl().startsWith("https") &&
                SettingConfig.PlayerInfo.isForceHttpUrl(core.getContext())) {
            playInfo.setUrl("http" + playInfo.getUrl().substring("https".length()));
        }
    }

    private void startWithAdCheck() {
        if (core == null) {
            return;
        }
        // A missing app info provider counts as pre-ads allowed; only the global ad setting being
        // off or an explicit provider refusal leads straight to playUrl.
        if (SettingConfig.AdInfo.isAdEnabled(core.getContext()) && (core.getAppInfoProvider() == null || core.getAppInfoProvider().preAdEnable())) {
            runPreAdPlay(core.getBoxPlayInfo());
        } else {
            playUrl();
        }
    }

    private void runPreAdPlay(final BoxPlayInfo boxPlayInfo) {
        core.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                PlayHelper.handlePreAd(boxPlayInfo, core);
            }
        });
    }

    private void playUrl() {
        if (core.getPlayerManager() != null) {
            core.getFlowManage().playMainVideo();
            core.getPlayerManager().prepareWithPosition(core.getPlayInfo().getUrl(), core.getPlayInfo().getSeekTime());
            core.getPlayerManager().start();
        }
    }

    @Override
    public void execute() {
        if (core == null || core.getPlayInfo() == null) {
            return;
        }
        core.getFlowManage().preStart(false);

        if (!TextUtils.isEmpty(core.getPlayInfo().getUrl())) {

            PlayInfo playInfo = core.getPlayInfo();
            //如果url是https，且配置了强制使用http，则把url里面的https转成http
            useHttpIfNeeded(playInfo);
            startWithAdCheck();

            // Checked after the https rewrite, so it reads the possibly rewritten URL.
            if (!playInfo.getUrl().startsWith("file")) {
                //如果不是本地播放，注册运营商流量受限状态广播接收器
                core.registerCarrierReceiver();
            }
        }

    }
}
