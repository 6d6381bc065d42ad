package com.mivaro.oneplayer.commonutils.playerapi;

import android.view.View;

import com.mivaro.oneplayer.commonutils.playerapi.data.AccurateRecorderOptions;

public abstract class AbsBasePlayerController {
    public abstract int getDuration();

    public abstract int getCurrentPosition();

    public abstract int getBufferedPosition();

    public abstract boolean isPlaying();

    public abstract void prepare();

    public abstract void start();

    public abstract void setMute(boolean mute);

    public abstract void setRightVolume(float rightVolume);

    public abstract void setLeftVolume(float leftVolume);

    public abstract void setVolume(int volume);

    public abstract void stop();

    public abstract void enterFullScreen();

    public abstract void exitFullScreen();

    public abstract void seekTo(int progress);

    public abstract void load(String url, int type, int position, boolean autoplay);

    public abstract void playAd(String url, int type, boolean autoplay);

    public abstract void setPlayerListener(PlayerListener playerListener);

    public abstract void setSpeed(float speed);

    public abstract View getPlayerView();

    public abstract void setVideoSize(int width, int height);

    public abstract void setVideoArea(int width, int height, boolean fullscreen);

    public abstract void setDataSource(String videoUrl);

    public abstract void setLooping(boolean looping);

    public abstract void setAutoPlay(boolean autoPlay);

    public abstract void setCoverUrl(String coverUrl);

    public abstract void setPlayMode(int playMode);

    public abstract void startRecord(AccurateRecorderOptions accurateRecorderOptions);

    public abstract int getPlayState();

    /** An ad event the app reports (a click on the ad); a player that shows ads overrides it. */
    public void onEvent(int event) {
    }
}
