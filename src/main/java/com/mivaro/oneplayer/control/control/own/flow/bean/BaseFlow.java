package com.mivaro.oneplayer.control.control.own.flow.bean;

/** One step of the play flow: its code and name. */
public class BaseFlow {
    protected int flowCode;
    protected String flowMsg;

    public BaseFlow(int flowCode, String flowMsg) {
        this.flowCode = flowCode;
        this.flowMsg = flowMsg;
    }

    public int getFlowCode() {
        return flowCode;
    }

    @Override
    public String toString() {
        return "BaseFlow{flowCode=" + flowCode + ", flowMsg='" + flowMsg + "'}";
    }
}
