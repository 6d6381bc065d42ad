/*
 * Flow with flowCode 5, made by playMidAd and tested by isPrePlayMidAd.
 */
package com.mivaro.oneplayer.control.control.own.flow.bean;

/**
 * 中插广告
 */
public class PlayMidAdFlow extends BaseFlow {
    public PlayMidAdFlow() {
        super(5, "中插广告");
    }
}
