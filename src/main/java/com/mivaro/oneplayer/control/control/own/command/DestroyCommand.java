/*
 * Tears down a player session in a fixed order: destroy the flow, destroy the player manager, mark
 * and release each ad control with the destroy type, release the carrier session, unregister the
 * carrier receiver, and drop the pending stream request. Releasing the core comes last because
 * every earlier step reads from it.
 */
package com.mivaro.oneplayer.control.control.own.command;

import com.mivaro.oneplayer.control.control.own.ControlCore;
import com.mivaro.oneplayer.control.control.own.ad.IAdControl;
import com.mivaro.oneplayer.ppstreaming.StreamSdkManager;

/**
 * 播放器销毁 命令类
 * 1 停止流程
 * 2 释放播放器
 * 3 销毁广告
 * 4 释放投屏
 * 5 注销广播
 * 6 销毁控制台
 */
public class DestroyCommand extends Command {

    /**
     * Passed to releaseAd of every ad control.
     */
    private int destroyType;
    public DestroyCommand(ControlCore core, int destroyType) {
        super(core);
        this.destroyType = destroyType;
    }

    /**
     * Only sets the SSA info status to 2 on available controls; it does not stop playback by
     * itself.
     */
    private void stopAd(IAdControl adControl){
        if (adControl != null && adControl.isAvailable()) {
            if (adControl.getSsaInfo() != null) {
                adControl.getSsaInfo().setStatus(2);
            }
        }
    }
    @Override
    public void execute() {
        if (core == null) {
            return;
        }

        //----- 1 销毁流程
        core.getFlowManage().destroyFlow();
        //------ 2 清理播放器
        if (core.getPlayerManager() != null) {
            core.getPlayerManager().destroy();
        }

        //------- 3 销毁广告
        if (core.getPreAdControl() != null) {
            // Unlike DestroyAdCommand, releaseAd runs here for any non-null control, even one that
            // is not available.
            stopAd(core.getPreAdControl());
            core.getPreAdControl().releaseAd(destroyType);
        }
        if (core.getEndAdControl() != null) {
            stopAd(core.getEndAdControl());
            core.getEndAdControl().releaseAd(destroyType);
        }
        if (core.getMidAdControl() != null) {
            stopAd(core.getMidAdControl());
            core.getMidAdControl().releaseAd(destroyType);
        }
        if (core.getOtherAdControl() != null) {
            stopAd(core.getOtherAdControl());
            core.getOtherAdControl().releaseAd(destroyType);
        }

        // -------- 4 注销投屏
        if (core.getCarrierManager() != null) {
            core.getCarrierManager().releaseSession(core.getContext());
        }

        // --------- 5 注销广播
        core.unregisterCarrierReceiver();

        // 清理pps队列中的请求
        if (core.getPlayInfo() != null) {
            StreamSdkManager.getInstance().removePendingRequest(core.getPlayInfo().getRequestId());
        }

        // 6 控制台销毁
        core.release();
    }
}
