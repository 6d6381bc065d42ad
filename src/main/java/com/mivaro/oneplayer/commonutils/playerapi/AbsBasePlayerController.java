/*
 * Defines the operations callers use to drive a player: loading a URL or an ad, transport control,
 * position and duration queries, scaling, recording and screenshots. Every method except onEvent
 * is abstract. State and progress come back through the PlayerListener passed to
 * setPlayerListener.
 */
package com.mivaro.oneplayer.commonutils.playerapi;

import android.view.View;

import com.mivaro.oneplayer.commonutils.playerapi.data.AccurateRecorderOptions;

public abstract class AbsBasePlayerController {
    public abstract int getCurrentPosition();

    public abstract int getPlayState();

    public abstract int getDuration();

    public abstract boolean isPlaying();

    public abstract void pause();

    public abstract void release();

    public abstract void stopRecord(boolean isCancel);

    public abstract void setVideoScaleRate(float scaleRate);

    public abstract void setPlayRate(float playRate);

    public abstract void setDataCacheTimeMs(int timeMs);

    public abstract void start();

    public abstract void setVideoScaleRate50();

    public abstract void setVideoScaleRate70();

    public abstract void seekTo(int progress);

    public abstract void load(String url, int type, int position, boolean autoplay);

    public abstract void playAd(String url, int type, boolean autoplay);

    /**
     * The PlayerListener given here declares callbacks for state, preparation, size, errors, info,
     * buffering, seeks and completion.
     */
    public abstract void setPlayerListener(PlayerListener playerListener);

    public abstract void setVolume(float volume);

    public abstract View getPlayerView();

    public abstract void setConcatClip(int currentClipEndPosition, int nextClipStartPosition);

    /**
     * Takes the same clip-join positions as setConcatClip, plus an isAccurate flag.
     */
    public abstract void setAccurateConcatClip(int currentClipEndPosition, int nextClipStartPosition, boolean isAccurate);

    public abstract void startRecordUrl(String url);

    public abstract void stop(boolean isPausePosition);

    public abstract void setLooping(boolean looping);

    public abstract void grabDisplayShot(String savePath);

    public abstract void setVideoScalingMode(int mode);

    public abstract void startRecord(AccurateRecorderOptions accurateRecorderOptions);

    public abstract int getVideoScalingMode();

    /** An ad event the app reports (a click on the ad); a player that shows ads overrides it. */
    public void onEvent(int event) {
    }
}
