/*
 * Single-method interface carrying an int level and a text message on each call.
 */
package com.zalnera.unionsdk.p2psdk;

/**
 * 引擎向外部输出日志的接口
 */
public interface PeerLogCallback {

	public void invoke(int level, String message);

}
