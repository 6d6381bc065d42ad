/*
 * Flow with flowCode 9, made by FlowManage.completeFlow.
 */
package com.mivaro.oneplayer.control.control.own.flow.bean;

/**
 * 正片播放完毕
 */
public class CompleteFlow extends BaseFlow {
    public CompleteFlow() {
        super(9, "完成播放");
    }
}
