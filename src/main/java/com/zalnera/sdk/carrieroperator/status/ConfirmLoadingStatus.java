/*
 * ConfirmStatus subtype with no members beyond a no-argument constructor.
 */
package com.zalnera.sdk.carrieroperator.status;

public class ConfirmLoadingStatus extends ConfirmStatus{

	public ConfirmLoadingStatus() {
		super();
	}
	
}
