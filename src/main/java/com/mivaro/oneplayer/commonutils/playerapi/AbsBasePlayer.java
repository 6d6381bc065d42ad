/*
 * Gives optional player features no-op bodies, so a concrete player only has to implement the core
 * playback methods left abstract in AbsBasePlayerController.
 */
package com.mivaro.oneplayer.commonutils.playerapi;

import android.view.View;

import com.mivaro.oneplayer.commonutils.playerapi.data.AccurateRecorderOptions;

public abstract class AbsBasePlayer extends AbsBasePlayerController {
    @Override
    public int getVideoScalingMode() {
        // Returns -1 whatever was passed to setVideoScalingMode, which stays abstract here.
        return -1;
    }

    @Override
    public View getPlayerView() {
        return null;
    }

    @Override
    public void stopRecord(boolean isCancel) {

    }

    @Override
    public void setVideoScaleRate50() {

    }

    @Override
    public void setVideoScaleRate70() {

    }

    @Override
    public void setPlayRate(float playRate) {

    }

    @Override
    public void setVideoScaleRate(float scaleRate) {

    }

    @Override
    public void setDataCacheTimeMs(int timeMs) {

    }

    @Override
    public void startRecord(AccurateRecorderOptions options) {

    }

    @Override
    public void grabDisplayShot(String savePath) {

    }

    @Override
    public void startRecordUrl(String url) {

    }
}
