/*
 * Playback states passed to the engine, each paired with the int code that
 * MediaSDK.setPlayerStatus receives.
 */
package com.zalnera.unionsdk.interfaces;

public enum PPboxPlayStatus {

	PPBOX_CLOSED(0),PPBOX_PLAYING(1),PPBOX_BUFFERING(2),PPBOX_PAUSED(3);
	private int value;
	private PPboxPlayStatus(int value){
		this.value = value;
	}
	/**
	 * P2PSDKImpl passes this value, not the enum itself, to the native engine.
	 */
	public final int getValue() {
		return value;
	}
}
