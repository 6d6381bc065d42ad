package com.drabetro.cloud.entities;

import java.io.Serializable;

public class JsSdkAudioEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private int audioDuration;
    private String status;
    private String audioId;
    private String audioUrl;

    public int getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(int audioDuration) {
        this.audioDuration = audioDuration;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAudioId() {
        return audioId;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }
}
