/* Stand-in for the Tencent IM SDK and its UI kit (com.tencent.imsdk, com.tencent.qcloud.tim.uikit; not served): the voice message player; no voice messages here, so nothing plays. */
package com.tencent.qcloud.tim.uikit.component;

public class AudioPlayer {
    private static final AudioPlayer INSTANCE = new AudioPlayer();

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public void stopPlay() {
    }
}
