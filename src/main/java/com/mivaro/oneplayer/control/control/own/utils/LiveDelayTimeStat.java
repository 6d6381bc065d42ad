package com.mivaro.oneplayer.control.control.own.utils;

import android.os.SystemClock;

import com.mivaro.oneplayer.commonutils.control.callback.IPlayerCallBack;

/** How far (ms) a live play is behind the live edge after the user seeks back in time. */
public class LiveDelayTimeStat extends IPlayerCallBack.SimpleIPlayerCallBack {

    private long delayMs;
    private long pausedAt;

    public void reset() {
        delayMs = 0;
        pausedAt = 0;
    }

    public long getDelayTime() {
        long delay = delayMs;
        if (pausedAt > 0) {
            delay += SystemClock.elapsedRealtime() - pausedAt;
        }
        return delay;
    }

    /** Seek to a point seconds behind the live edge. */
    public void onSeekTo(int secondsBehind) {
        delayMs = secondsBehind * 1000L;
        pausedAt = 0;
    }

    public void onSeekToLive() {
        reset();
    }

    @Override
    public void onStateChange(int state) {
        if (state == 5 && pausedAt == 0) {
            pausedAt = SystemClock.elapsedRealtime();
        } else if (state == 4 && pausedAt > 0) {
            delayMs += SystemClock.elapsedRealtime() - pausedAt;
            pausedAt = 0;
        }
    }
}
