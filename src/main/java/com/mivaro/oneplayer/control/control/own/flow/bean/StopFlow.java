/*
 * Stop flow, flowCode 7. Its stopType lets one StopFlow replace another of a different type, and
 * type 4 is what FlowManage's ended checks test. adIsFinish is seeded from isAdReady when stop()
 * creates it.
 */
package com.mivaro.oneplayer.control.control.own.flow.bean;

/**
 * 停止
 */
public class StopFlow extends BaseFlow {
    private int stopType; // 停止类型
    private boolean adIsFinish; // 前贴广告是否已完成

    public StopFlow(int stopType) {
        super(7, "停止");
        this.stopType = stopType;
    }

    public int getStopType() {
        return stopType;
    }

    public boolean isAdFinish() {
        return adIsFinish;
    }

    public void setAdFinish(boolean adFinish) {
        adIsFinish = adFinish;
    }

    public void setPreStartDone(boolean preStartDone) {
        //空实现，不保存该值
    }
}
