/*
 * Callbacks that a kernel reports through after setListener. onInfo and onError pass two ints and
 * return nothing, and OnSeekComplete keeps its capital O.
 */
package com.mivaro.oneplayer.utils.playerkernel.sdk;

public interface VideoViewListener {
    void onPrepared();
    void onInfo(int what, int extra);
    void onError(int error, int extra);
    void onBufferingUpdate(int percent);
    void OnSeekComplete();
    void onCompletion();
    void onVideoSizeChanged(int width, int height);
}
