/*
 * Flow with flowCode 1, current from FlowManage's constructor until the first switch.
 */
package com.mivaro.oneplayer.control.control.own.flow.bean;

/**
 * 初始化
 */
public class InitializeFlow extends BaseFlow {
    public InitializeFlow() {
        super(1, "初始化");
    }
}
