/*
 * Pre-start flow that also holds, on the same object, whether the play string has arrived, whether
 * the ad is ready and whether main video preparation is under way, each set on its own. As a
 * subclass of PreStartFlow it keeps flowCode 2 and that message, and the instanceof checks
 * FlowManage makes against PreStartFlow match it too.
 */
package com.mivaro.oneplayer.control.control.own.flow.bean;

/**
 * 准备启动数据（和数据交互需要并行的地方）
 */
public class ParallelPreStartFlow extends PreStartFlow {
    /**
     * Set through FlowManage.markPlayStrReceived; it starts false, so isPlayStrReady reports false
     * until then.
     */
    private boolean gotPlayStr;
    private boolean isMainVideoPreparing; // 播放器是否正在去准备正片播放
    private boolean adIsOk;   // 播放前贴广告是否已准备完成
    private boolean continueAd;  // 是否继续播放广告
    private boolean adIsFinish;  // 前贴广告是否已播放完毕

    public boolean isAdOk() {
        return adIsOk;
    }

    public boolean isGotPlayStr() {
        return gotPlayStr;
    }

    public boolean isMainVideoPreparing() {
        return isMainVideoPreparing;
    }

    public void setAdOk(boolean adIsOk) {
        this.adIsOk = adIsOk;
    }

    public void setGotPlayStr(boolean gotPlayStr) {
        this.gotPlayStr = gotPlayStr;
    }

    public void setMainVideoPreparing(boolean mainVideoPreparing) {
        isMainVideoPreparing = mainVideoPreparing;
    }

    @Override
    public String toString() {
        return "ParallelPreStartFlow{"
                + "gotPlayStr="
                + gotPlayStr
                + ", adIsOk="
                + adIsOk
                + ", isMainVideoPreparing="
                + isMainVideoPreparing
                + ", continueAd="
                + continueAd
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
