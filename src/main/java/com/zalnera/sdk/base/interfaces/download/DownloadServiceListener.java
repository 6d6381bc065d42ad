/*
 * Tells a listener when the download service connects or disconnects.
 */
package com.zalnera.sdk.base.interfaces.download;

public interface DownloadServiceListener {

	public void onServiceConnected();
	
	public void onServiceDisConnected();

}
