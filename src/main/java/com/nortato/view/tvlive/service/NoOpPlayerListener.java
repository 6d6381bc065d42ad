/*
 * Implements VideoPlayer.PlaybackListener with empty callbacks, so duration, size, buffering and
 * completion reports from the service's player are ignored.
 */
package com.nortato.view.tvlive.service;

import com.nortato.utils.VideoPlayer;

class NoOpPlayerListener implements VideoPlayer.PlaybackListener {

    NoOpPlayerListener(BroadcastMusicService service) {
    }

    @Override
    public void onDurationKnown(long durationMillis) {

    }

    @Override
    public void onVideoSizeChanged(int width, int height, int widthSar, int heightSar) {

    }

    @Override
    public void onBufferingUpdate(int percent) {

    }

    @Override
    public void onCompletion() {

    }
}
