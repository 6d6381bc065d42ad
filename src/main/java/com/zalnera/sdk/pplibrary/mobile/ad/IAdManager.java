/*
 * The ad manager's settings: render container, event listener and an on/off switch.
 */
package com.zalnera.sdk.pplibrary.mobile.ad;

public interface IAdManager {
    void setAdContainer(AdContainer container);

    void setAdListener(AdListener listener);

    void setAdEnable(boolean enabled);
}
