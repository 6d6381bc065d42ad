package com.drabetro.cloud.entities;

import java.io.Serializable;

public class LiveCommonEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private String flv;
    private String m3u8;
    private String rtmp;
    private String video;

    public String getFlv() {
        return flv;
    }

    public void setFlv(String flv) {
        this.flv = flv;
    }

    public String getM3u8() {
        return m3u8;
    }

    public void setM3u8(String m3u8) {
        this.m3u8 = m3u8;
    }

    public String getRtmp() {
        return rtmp;
    }

    public void setRtmp(String rtmp) {
        this.rtmp = rtmp;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
