/*
 * Plain holder for player buffer statistics. P2PSDKImpl fills it from MediaSDK's play buffer info,
 * and NonP2PSDK returns it with every field left at zero.
 */
package com.zalnera.unionsdk.interfaces;

public class BufferInfo {
	private long begin_time;
	private long end_time;
	/**
	 * An int, unlike the other three fields, because it mirrors the native cost_time value that
	 * P2PSDKImpl copies in.
	 */
	private int cost_time;
	private long total_payload;
	public long getBegin_time() {
		return begin_time;
	}
	public int getCost_time() {
		return cost_time;
	}
	public long getEnd_time() {
		return end_time;
	}
	public long getTotal_payload() {
		return total_payload;
	}
	public void setBegin_time(long begin_time) {
		this.begin_time = begin_time;
	}
	public void setCost_time(int cost_time) {
		this.cost_time = cost_time;
	}
	public void setEnd_time(long end_time) {
		this.end_time = end_time;
	}
	public void setTotal_payload(long total_payload) {
		this.total_payload = total_payload;
	}
	
}
