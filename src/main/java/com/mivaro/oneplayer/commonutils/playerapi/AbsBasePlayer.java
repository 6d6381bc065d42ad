package com.mivaro.oneplayer.commonutils.playerapi;

import android.view.View;

import com.mivaro.oneplayer.commonutils.playerapi.data.AccurateRecorderOptions;

public abstract class AbsBasePlayer extends AbsBasePlayerController {
    @Override
    public int getPlayState() {
        return -1;
    }

    @Override
    public View getPlayerView() {
        return null;
    }

    @Override
    public void setMute(boolean mute) {

    }

    @Override
    public void enterFullScreen() {

    }

    @Override
    public void exitFullScreen() {

    }

    @Override
    public void setLeftVolume(float leftVolume) {

    }

    @Override
    public void setRightVolume(float rightVolume) {

    }

    @Override
    public void setVolume(int volume) {

    }

    @Override
    public void startRecord(AccurateRecorderOptions options) {

    }

    @Override
    public void setCoverUrl(String url) {

    }

    @Override
    public void setDataSource(String videoUrl) {

    }
}
