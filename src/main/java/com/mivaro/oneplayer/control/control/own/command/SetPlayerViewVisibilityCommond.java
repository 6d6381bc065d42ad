/*
 * Shows or hides the player and sub views of the current container through ViewHelper's async
 * setter. Any value other than View.VISIBLE counts as hide, so INVISIBLE and GONE act the same.
 */
package com.mivaro.oneplayer.control.control.own.command;

import android.view.View;
import android.view.ViewGroup;

import com.mivaro.oneplayer.control.control.own.ControlCore;
import com.mivaro.oneplayer.control.control.own.utils.ViewHelper;

/**
 * 设置显示隐藏指令
 */
public class SetPlayerViewVisibilityCommond extends Command {

    private final int visibility;

    public SetPlayerViewVisibilityCommond(ControlCore core, int visibilty) {
        super(core);
        this.visibility = visibilty;
    }

    @Override
    public void execute() {
        if (core == null) {
            return;
        }
        ViewGroup container = core.getContainer();
        if (container != null) {
            // The container itself is made visible whatever value was requested; only its player
            // and sub views follow the request.
            core.getContainer().setVisibility(View.VISIBLE);
        }
        ViewHelper.ContainerInfo info = core.getContainerInfo();
        if (info != null) {
            ViewHelper.setViewVisibleAsync(visibility == View.VISIBLE, info.playerView, core);
            ViewHelper.setViewVisibleAsync(visibility == View.VISIBLE, info.subView, core);
        }
    }
}
