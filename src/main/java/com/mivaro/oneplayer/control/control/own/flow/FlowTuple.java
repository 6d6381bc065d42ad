/*
 * Plain holder for three flow slots: the previous flow, the current flow and a staged next flow.
 * FlowManage fills the next slot, then shifts next into current and current into previous; the
 * holder applies no rules of its own.
 */
package com.mivaro.oneplayer.control.control.own.flow;

import com.mivaro.oneplayer.control.control.own.flow.bean.BaseFlow;

/**
 * 保存状态流状态
 *
 */
public class FlowTuple {
    private BaseFlow preFlow; //前一个状态流
    private BaseFlow currentFlow; //当前状态流
    private BaseFlow nextFlow; //下一个状态流，用于当前状态流执行完后切换

    public BaseFlow getCurrentFlow() {
        return currentFlow;
    }

    public BaseFlow getNextFlow() {
        return nextFlow;
    }

    public BaseFlow getPreFlow() {
        return preFlow;
    }

    public void setCurrentFlow(BaseFlow currentFlow) {
        this.currentFlow = currentFlow;
    }

    public void setNextFlow(BaseFlow nextFlow) {
        this.nextFlow = nextFlow;
    }

    public void setPreFlow(BaseFlow preFlow) {
        this.preFlow = preFlow;
    }

    @Override
    public String toString() {
        // String.valueOf prints "null" for an empty slot instead of throwing.
        String preFlowStr = String.valueOf(preFlow);
        String currentFlowStr = String.valueOf(currentFlow);
        String nextFlowStr = String.valueOf(nextFlow);

        String builder = "FlowTuple{"
                + "preFlow="
                + preFlowStr
                + ", currentFlow="
                + currentFlowStr
                + ", nextFlow="
                + nextFlowStr
                + '}';
        // The result ends with a newline after the closing brace.
        return new StringBuilder().append(builder).append("\n").toString();
    }
}
