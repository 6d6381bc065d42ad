/*
 * Flow with flowCode 8, made by destroyFlow and tested by isDestroy.
 */
package com.mivaro.oneplayer.control.control.own.flow.bean;

/**
 * 销毁
 */
public class DestroyFlow extends BaseFlow {
    public DestroyFlow() {
        super(8, "销毁");
    }
}
