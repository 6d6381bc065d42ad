/*
 * Called once MediaSDK reports the outcome of a downloadOpen; the long passed is the code MediaSDK
 * gives its callback.
 */
package com.zalnera.unionsdk.interfaces;

public interface DownloadOpenCallback {

	public void invoke(long handle);
}
