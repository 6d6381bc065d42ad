package com.mivaro.oneplayer.commonutils.playerapi.data;

/** What an accurate recording publishes: tracks, video size, bitrate, frame rate and target URL. */
public class AccurateRecorderOptions {
    private boolean hasAudio = true;
    private boolean hasVideo = true;
    private int publishVideoWidth;
    private int publishVideoHeight;
    private int publishBitrateKbps;
    private int publishFps;
    private int publishMaxKeyFrameIntervalMs;
    private String publishUrl;

    public AccurateRecorderOptions(String publishUrl, int width, int height, int bitrateKbps, int fps, int maxKeyFrameIntervalMs) {
        this.publishUrl = publishUrl;
        this.publishVideoWidth = width;
        this.publishVideoHeight = height;
        this.publishBitrateKbps = bitrateKbps;
        this.publishFps = fps;
        this.publishMaxKeyFrameIntervalMs = maxKeyFrameIntervalMs;
    }

    public boolean hasAudio() {
        return hasAudio;
    }

    public boolean hasVideo() {
        return hasVideo;
    }

    public int getPublishVideoWidth() {
        return publishVideoWidth;
    }

    public int getPublishVideoHeight() {
        return publishVideoHeight;
    }

    public int getPublishBitrateKbps() {
        return publishBitrateKbps;
    }

    public int getPublishFps() {
        return publishFps;
    }

    public int getPublishMaxKeyFrameIntervalMs() {
        return publishMaxKeyFrameIntervalMs;
    }

    public String getPublishUrl() {
        return publishUrl;
    }

    @Override
    public String toString() {
        return "AccurateRecorderOptions{url=" + publishUrl + ", " + publishVideoWidth + "x" + publishVideoHeight
                + ", " + publishBitrateKbps + "kbps, " + publishFps + "fps}";
    }
}
