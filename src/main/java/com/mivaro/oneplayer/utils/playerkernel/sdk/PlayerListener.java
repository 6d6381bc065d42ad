/*
 * Callback set for player events. onInfo and onError return a boolean, and onError takes an
 * untyped Object.
 */
package com.mivaro.oneplayer.utils.playerkernel.sdk;

public interface PlayerListener {
    void onPrepared();
    void onCompletion();
    void onBufferingUpdate(int percent);
    void onSeekComplete();
    void onVideoSizeChanged(int width, int height);
    boolean onInfo(int statusType, int reason);
    boolean onError(Object object);
    void onStateChange(int status);
}
