/*
 * ConfirmStatus subtype adding a toast icon field and a bit-stream getter.
 */
package com.zalnera.sdk.carrieroperator.status;

public class ConfirmContinueStatus extends ConfirmStatus{
	
	public int toastIcon;
	
	public int getBitStream(){
		return -1;
		
	}
	
}
