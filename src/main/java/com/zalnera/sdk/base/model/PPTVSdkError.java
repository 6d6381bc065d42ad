/*
 * Plain error value pairing a numeric code and message with the ErrorSourceEnum for the layer that
 * raised it; all fields are public and mutable.
 */
package com.zalnera.sdk.base.model;

/**
 * SDK错误对象类.
 * 
 * @see ErrorSourceEnum
 * 
 */
public class PPTVSdkError {

	public int errorCode = 0;
	public String errorMessage = "";
	public ErrorSourceEnum errorSource = ErrorSourceEnum.UNKNOWN;
	
	public PPTVSdkError(int errorCode, String errorMessage, ErrorSourceEnum errorSource) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
		this.errorSource = errorSource;
	}
}
