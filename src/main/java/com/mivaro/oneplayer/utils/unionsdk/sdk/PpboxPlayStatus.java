/*
 * Wraps a play-state code fixed at construction and passed to UnionSdkWrapper.setPlayerState: 0
 * closed, 1 playing, 2 buffering, 3 paused. The constructor accepts any int.
 */
package com.mivaro.oneplayer.utils.unionsdk.sdk;

public class PpboxPlayStatus {

    private int playStatus;

    public static int PPBOX_PLAYING = 1;
    public static int PPBOX_BUFFERING = 2;
    public static int PPBOX_PAUSED = 3;
    public static int PPBOX_CLOSED = 0;


    public PpboxPlayStatus(int status) {
        this.playStatus = status;
    }

    public int getPlayStatus() {
        return playStatus;
    }



    }
