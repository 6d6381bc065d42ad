package com.mivaro.oneplayer.ad.common.clickrule;

public class ClickMsg {

    private String clickUrl;
    private String trackingUrl;
    private boolean intercepted;

    public String getClickUrl() {
        return clickUrl;
    }

    public String getTrackingUrl() {
        return trackingUrl;
    }

    public boolean isIntercepted() {
        return intercepted;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setIntercepted(boolean intercepted) {
        this.intercepted = intercepted;
    }

    public void setTrackingUrl(String trackingUrl) {
        this.trackingUrl = trackingUrl;
    }
}
