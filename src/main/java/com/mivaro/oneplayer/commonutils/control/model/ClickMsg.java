/*
 * Carries one ad click to IAdCallBack.onClickAd: an int ad type, a url, a deepLink and a boolean
 * flag. Strings stay null and the flag false until set, and each accessor reads or writes one
 * field directly.
 */
package com.mivaro.oneplayer.commonutils.control.model;

/**
 * 广告点击消息
 */
public class ClickMsg {
    private int adType;
    private String url;
    private String deepLink;
    private boolean isTencent;

    public int getAdType() {
        return adType;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getUrl() {
        return url;
    }

    public boolean isTencent() {
        return isTencent;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    /**
     * The setter keeps the is prefix while the getter is isTencent().
     */
    public void setIsTencent(boolean isTencent) {
        this.isTencent = isTencent;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
