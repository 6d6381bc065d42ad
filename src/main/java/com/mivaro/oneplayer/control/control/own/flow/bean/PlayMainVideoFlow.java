/*
 * Flow with flowCode 4, made by playMainVideo and by both seek resume methods.
 */
package com.mivaro.oneplayer.control.control.own.flow.bean;

/**
 * 播放正片
 */
public class PlayMainVideoFlow extends BaseFlow {
    public PlayMainVideoFlow() {
        super(4, "播放正片");
    }
}
