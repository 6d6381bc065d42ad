/*
 * Callback contract for sender results: parsed data on success, error model on failure.
 */
package com.zalnera.sdk.pplibrary.sender;

public interface HttpSenderCallbackInterface<T> {

	/**
	 * 成功
	 */
	public boolean onSuccess(T data);

	/**
	 * 失败
	 */
	public void onFail(ErrorResponseModel error);
}
