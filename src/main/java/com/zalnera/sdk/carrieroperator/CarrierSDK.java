/*
 * Process-wide SDK entry point kept as a single lazily created instance.
 */
package com.zalnera.sdk.carrieroperator;

import android.content.Context;

import com.zalnera.sdk.carrieroperator.model.CarrierParams;

import java.util.Map;

public class CarrierSDK {
	private static CarrierSDK mInstance;
	private CarrierSDK(Context context) {
		
	}
	
	public static CarrierSDK getInstance(Context context) {
		// Checked again inside the class lock so that two threads racing on the first call create
		// only one instance; any context passed on later calls is ignored.
		if(mInstance == null) {
			synchronized (CarrierSDK.class) {
				if(mInstance == null) {
					mInstance = new CarrierSDK(context);
				}
			}
		}
		return mInstance ;
	}

	public void init(String appKey) {
		
	}
	
	public boolean isP2pEnabled() {
		return true ;
		
	}
	
	public Map<String, String> getStatisticsParams() {
		return null;
		
	}
	
	public void setDeviceId(String deviceId) {
		
	}
	
	public Map<String,String> getPlayOrDownloadParams(boolean isPlay,SourceType sourceType){
		return null;
	};
	
	public void setSdkInterfaceImplement(CarrierInterface sdkInterface) {
		
	}
	
	public ConfirmSession getConfirmSession(CarrierParams carrierParams) {
		return null;
		
	}
	
	public void removeConfirmSession(ConfirmSession confirmSession) {
		
	}
}
