/*
 * ConfirmStatus subtype with no members beyond a no-argument constructor.
 */
package com.zalnera.sdk.carrieroperator.status;

public class ConfirmStopStatus extends ConfirmStatus{

	public ConfirmStopStatus() {
		super();
	}
	
}
