package com.nortato.utils;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

/** Plays a stream over android.media.MediaPlayer; it starts as soon as the stream is prepared. */
public class VideoPlayer {

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private PlaybackListener listener;

    public VideoPlayer() {
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA).build());
        mediaPlayer.setOnPreparedListener(mp -> {
            if (listener != null) {
                listener.onDurationKnown(mp.getDuration());
            }
            mp.start();
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (listener != null) {
                listener.onVideoSizeChanged(width, height, 1, 1);
            }
        });
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            if (listener != null) {
                listener.onBufferingUpdate(percent);
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            if (listener != null) {
                listener.onCompletion();
            }
        });
    }

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    public void reset() {
        mediaPlayer.reset();
    }

    public void setDataSource(String url) {
        try {
            mediaPlayer.setDataSource(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void prepare() {
        try {
            mediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void start() {
        mediaPlayer.start();
    }

    public void pause() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    public MediaPlayer getPlayer() {
        return mediaPlayer;
    }

    public void seekTo(long msec) {
        mediaPlayer.seekTo((int) msec);
    }

    public void setSurface(android.view.Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    public void release() {
        mediaPlayer.release();
    }

    public interface PlaybackListener {
        void onDurationKnown(long durationMillis);

        void onVideoSizeChanged(int width, int height, int widthSar, int heightSar);

        void onBufferingUpdate(int percent);

        void onCompletion();
    }
}
