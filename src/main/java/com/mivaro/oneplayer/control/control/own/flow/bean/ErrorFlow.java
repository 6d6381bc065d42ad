/*
 * Flow with flowCode 0 and a null message; its constructor is protected.
 */
package com.mivaro.oneplayer.control.control.own.flow.bean;

/**
 * 错误
 */
public class ErrorFlow extends BaseFlow {
    protected ErrorFlow() {
        super(0, null);
    }
}
