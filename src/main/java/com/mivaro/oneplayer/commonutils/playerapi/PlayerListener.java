/*
 * Callbacks a player core uses to report state, preparation, video size, errors, info, buffering,
 * seeks and completion; onError and onInfo return a boolean.
 */
package com.mivaro.oneplayer.commonutils.playerapi;

import com.mivaro.oneplayer.commonutils.control.model.ErrMsg;

/**
 * <p>
 *     播放器内核监听
 * </p>
 */
public interface PlayerListener {

    void onStateChange(int state);

    void onPrepared();

    void onVideoSizeChanged(int width, int height);

    boolean onError(ErrMsg errMsg);

    boolean onInfo(int what, int extra);

    void onCompletion();

    void onBufferingUpdate(int percent);

    void onSeekComplete();
}
