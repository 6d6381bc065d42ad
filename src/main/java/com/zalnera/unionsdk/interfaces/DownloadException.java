/*
 * Checked exception raised by P2PSDK implementations when a native download query returns a
 * nonzero status.
 */
package com.zalnera.unionsdk.interfaces;

public class DownloadException extends Exception {

	public DownloadException(String error) {
		super(error);
	}

}
