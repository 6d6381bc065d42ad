/*
 * Flow with flowCode 6, made by FlowManage.playEndAd and tested by isPrePlayEndAd.
 */
package com.mivaro.oneplayer.control.control.own.flow.bean;

/**
 * 后贴广告
 */
public class PlayEndAdFlow extends BaseFlow {
    public PlayEndAdFlow() {
        super(6, "后贴广告");
    }
}
