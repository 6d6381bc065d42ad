/*
 * Pre-roll ad flow, flowCode 3, keeping three flags on the flow object: ad finished, play string
 * received and main video preparing. FlowManage sets them only while this flow is current. It
 * reads them back through isPreAdUnfinished, isPlayStrReady and isMainVideoPreparing.
 */
package com.mivaro.oneplayer.control.control.own.flow.bean;

/**
 * 播放前贴广告
 */
public class PlayPreAdFlow extends BaseFlow {
    /**
     * Set by markPreAdFinished; while it is false, isPreAdUnfinished reports true.
     */
    private boolean adIsFinish;  //前贴广告是否播放完毕
    private boolean gotPlayStr;
    private boolean isMainVideoPreparing; // 播放器是否正在去准备正片播放

    public PlayPreAdFlow() {
        super(3, "播放前贴广告");
    }

    public boolean isAdFinish() {
        return adIsFinish;
    }

    public boolean isGotPlayStr() {
        return gotPlayStr;
    }

    public boolean isMainVideoPreparing() {
        return isMainVideoPreparing;
    }

    public void setAdFinish(boolean adFinish) {
        adIsFinish = adFinish;
    }

    public void setGotPlayStr(boolean gotPlayStr) {
        this.gotPlayStr = gotPlayStr;
    }

    public void setMainVideoPreparing(boolean mainVideoPreparing) {
        isMainVideoPreparing = mainVideoPreparing;
    }

    @Override
    public String toString() {
        return "PlayPreAdFlow{"
                + "adIsFinish="
                + adIsFinish
                + ", gotPlayStr="
                + gotPlayStr
                + ", isMainVideoPreparing="
                + isMainVideoPreparing
                + ", flowCode="
                + flowCode
                + ", flowMsg='"
                + flowMsg
                + '\''
                + '}';
    }
}
