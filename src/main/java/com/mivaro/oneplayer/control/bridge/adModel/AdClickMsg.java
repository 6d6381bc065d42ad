package com.mivaro.oneplayer.control.bridge.adModel;

import com.mivaro.oneplayer.commonutils.control.model.ClickMsg;

/** A click on an ad as the app hears it: where it leads. */
public class AdClickMsg {

    private final ClickMsg msg;

    public AdClickMsg(ClickMsg msg) {
        this.msg = msg == null ? new ClickMsg() : msg;
    }

    public String getUrl() {
        return msg.getUrl();
    }

    public String getDeepLink() {
        return msg.getDeepLink();
    }

    public int getAdType() {
        return msg.getAdType();
    }
}
