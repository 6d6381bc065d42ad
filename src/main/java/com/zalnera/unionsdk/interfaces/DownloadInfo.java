/*
 * Holder for download progress read by handle. P2PSDKImpl copies it from the native statistic, and
 * NonP2PSDK leaves all fields at zero.
 */
package com.zalnera.unionsdk.interfaces;

public class DownloadInfo {

	private long total_size;
	private long finish_size;
	/**
	 * An int, while both sizes are longs, matching the native fields copied in.
	 */
	private int speed;

	public long getFinish_size() {
		return finish_size;
	}

	public int getSpeed() {
		return speed;
	}

	public long getTotal_size() {
		return total_size;
	}

	public void setFinish_size(long finish_size) {
		this.finish_size = finish_size;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public void setTotal_size(long total_size) {
		this.total_size = total_size;
	}

}
