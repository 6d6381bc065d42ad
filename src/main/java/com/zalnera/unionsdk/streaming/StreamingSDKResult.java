/*
 * Mutable holder for a resolved stream URL, a DRM flag and an error code, written through setters
 * and read back through getters.
 */
package com.zalnera.unionsdk.streaming;

/**
 * 直播、点播流解析地址返回结果封装
 */

public class StreamingSDKResult {

    private String url = null;

    private boolean drmVideo = false;

    /**
     * Stays 0 until setErrorCode is called, just as url stays null and drmVideo stays false until
     * they are set.
     */
    private int errorCode = 0x00;

    public int getErrorCode() {
        return errorCode;
    }

    public String getUrl() {
        return url;
    }

    public boolean isDrmVideo() {
        return drmVideo;
    }

    public void setDrmVideo(boolean drmVideo) {
        this.drmVideo = drmVideo;
    }

    public void setErrorCode(int _errorCode) {
        this.errorCode = _errorCode;
    }

    public void setUrl(String _url) {
        this.url = _url;
    }

}
