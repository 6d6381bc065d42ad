/*
 * Mutable result of a stream lookup, returned by UnionSdkWrapper.getPlayUrl and changeFt. It
 * carries a URL, an error code and a DRM flag. Until set, the URL is null, the code 0 and drmVideo
 * false.
 */
package com.mivaro.oneplayer.utils.unionsdk.sdk;

public class StreamingResult {

    public StreamingResult() {
    }


    private boolean drmVideo = false;
    private String url;
    private int errCode;

    public boolean isDrmVideo() {
        return drmVideo;
    }

    public void setDrmVideo(boolean drmVideo) {
        this.drmVideo = drmVideo;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
