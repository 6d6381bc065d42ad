/*
 * Flow with flowCode 2, made by preStart(false) and extended by ParallelPreStartFlow.
 */
package com.mivaro.oneplayer.control.control.own.flow.bean;

/**
 * 准备启动数据
 */
public class PreStartFlow extends BaseFlow {

    public PreStartFlow() {
        super(2, "准备启动数据");
    }
}
