package com.mivaro.oneplayer.control.bridge.adModel;

import com.mivaro.oneplayer.commonutils.control.model.AdCountDownData;

/** A countdown tick of an ad as the app hears it; getLeftTime() is the seconds left. */
public class AdCountDownMsg {

    private final AdCountDownData data;

    public AdCountDownMsg(AdCountDownData data) {
        this.data = data == null ? new AdCountDownData() : data;
    }

    public int getLeftTime() {
        return data.getLeftTime();
    }

    public int getAdTotalTime() {
        return data.getAdTotalTime();
    }

    public boolean isShowCountDown() {
        return data.isShowCountDown();
    }

    @Override
    public String toString() {
        return String.valueOf(getLeftTime());
    }
}
