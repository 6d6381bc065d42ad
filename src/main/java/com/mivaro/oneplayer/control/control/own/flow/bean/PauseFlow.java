/*
 * Pause flow, flowCode 6, carrying an ad-ready flag that FlowManage.markAdOk sets and isAdReady
 * reads; stop() copies that flag into the next StopFlow.
 */
package com.mivaro.oneplayer.control.control.own.flow.bean;

/**
 * 暂停
 */
public class PauseFlow extends BaseFlow {
    /**
     * Starts false on each new PauseFlow, so readiness is not carried over from an earlier one.
     */
    private boolean adIsOk;  //广告是否初始化完毕
    private boolean adIsFinish;  //广告是否播放完毕

    public PauseFlow() {
        super(6, "暂停");
    }

    public boolean isAdOk() {
        return adIsOk;
    }

    public void setAdOk(boolean adIsOk) {
        this.adIsOk = adIsOk;
    }

    @Override
    public String toString() {
        return "PauseFlow{"
                + "adIsOk="
                + adIsOk
                + ", adIsFinish="
                + adIsFinish
                + ", flowCode="
                + flowCode
                + ", flowMsg='"
                + flowMsg
                + '\''
                + '}';
    }
}
