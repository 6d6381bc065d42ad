package com.zalnera.sdk.base.model;

/**
 * SDK 错误来源的枚举类型.
 * 
 */
public enum ErrorSourceEnum {
	// 未知错误
	UNKNOWN(0),
	// SDK错误
	STREAMSDK_ERROR(1),
	// Player错误
	PLAYER_ERROR(2),
	// P2P错误
	P2P_ERROR(3);

	private int code;

	private ErrorSourceEnum(int iCode) {
		code = iCode;
	}

	public final int val() {
		return code;
	}
}
