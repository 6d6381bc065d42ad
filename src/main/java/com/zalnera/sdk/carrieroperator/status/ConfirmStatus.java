/*
 * Base status holding a carrier type and icon and offering tip text to subtypes.
 */
package com.zalnera.sdk.carrieroperator.status;

public class ConfirmStatus {
	
	public String carrierType;

	public int carrierIcon;
	
	public String getTipText(){
		return null;
		
	}
	
}
