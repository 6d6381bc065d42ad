/*
 * Callback that delivers the error code, error type and Response for a live or on-demand stream
 * request.
 */
package com.zalnera.unionsdk.streaming;

/**
 * 直播、点播流播放接口回调
 */

public interface OpenCallBack {
    public void invoke(long errorCode, long errType, Response response);
}
