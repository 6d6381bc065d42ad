/*
 * Mutable holder for one ad click's result: a deep link, a click-through URL and an intercepted
 * flag. All three stay unset (null, false) until their setters run, and no value is validated.
 */
package com.mivaro.oneplayer.ad.common.clickrule;

public class ClickMsg {

    private String deepLink;
    private String clickThroughUrl;
    private boolean intercepted;

    public String getDeepLink() {
        return deepLink;
    }

    public String getClickThroughUrl() {
        return clickThroughUrl;
    }

    public boolean isIntercepted() {
        return intercepted;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public void setIntercepted(boolean intercepted) {
        this.intercepted = intercepted;
    }

    public void setClickThroughUrl(String clickThroughUrl) {
        this.clickThroughUrl = clickThroughUrl;
    }
}
