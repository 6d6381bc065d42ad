/*
 * Stream-switch flow, flowCode 10. ftType is fixed at construction, and FlowManage.isSwitchFtOne
 * tests it against 1. lastFt and newFt are filled by FlowManage.switchFt right after construction
 * and show up in toString for logs.
 */
package com.mivaro.oneplayer.control.control.own.flow.bean;

/**
 * 切换码流
 */
public class SwitchFtFlow extends BaseFlow {
    private final int ftType; // 切换码流类型
    private int lastFt; // 上一个码流
    /**
     * Both codes default to 0 until switchFt sets them, and a refused switch keeps the values from
     * the first call.
     */
    private int newFt; // 将要切换的码流

    public SwitchFtFlow(int ftType) {
        super(10, "切换码流");
        this.ftType = ftType;
    }

    public int getFtType() {
        return ftType;
    }

    public void setLastFt(int lastFt) {
        this.lastFt = lastFt;
    }

    public void setNewFt(int newFt) {
        this.newFt = newFt;
    }

    @Override
    public String toString() {
        return "SwitchFtFlow{"
                + "mSwitchFtType="
                + ftType
                + ", lastFt="
                + lastFt
                + ", newFt="
                + newFt
                + ", flowCode="
                + flowCode
                + ", flowMsg='"
                + flowMsg
                + '\''
                + '}';
    }
}
