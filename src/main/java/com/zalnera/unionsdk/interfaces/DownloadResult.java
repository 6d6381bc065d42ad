/*
 * Result of a finished or ongoing download, copied field by field from MediaSDK's native result in
 * P2PSDKImpl. NonP2PSDK returns it with null strings and zero ints.
 */
package com.zalnera.unionsdk.interfaces;

public class DownloadResult {

	/**
	 * The fields are public as well as having accessors, so callers can read or change them
	 * directly and skip the setters.
	 */
	public String main_cdn;
	public String bakup_cdn;
	public String cur_cdn;
	public int speed_limit;
	public int cur_max_speed;
	public int his_max_speed;
	public int bwtype;
	/**
	 * A String here, not a number, because it is copied as-is from the native result.
	 */
	public String error_code;
	/**
	 * Null unless the native result supplied a reason.
	 */
	public String reason;

	public String getBakup_cdn() {
		return bakup_cdn;
	}

	public int getBwtype() {
		return bwtype;
	}

	public String getCur_cdn() {
		return cur_cdn;
	}

	public int getCur_max_speed() {
		return cur_max_speed;
	}

	public String getError_code() {
		return error_code;
	}

	public int getHis_max_speed() {
		return his_max_speed;
	}

	public String getMain_cdn() {
		return main_cdn;
	}

	public String getReason() {
		return reason;
	}

	public int getSpeed_limit() {
		return speed_limit;
	}

	public void setBakup_cdn(String bakup_cdn) {
		this.bakup_cdn = bakup_cdn;
	}

	public void setBwtype(int bwtype) {
		this.bwtype = bwtype;
	}

	public void setCur_cdn(String cur_cdn) {
		this.cur_cdn = cur_cdn;
	}

	public void setCur_max_speed(int cur_max_speed) {
		this.cur_max_speed = cur_max_speed;
	}

	public void setError_code(String error_code) {
		this.error_code = error_code;
	}

	public void setHis_max_speed(int his_max_speed) {
		this.his_max_speed = his_max_speed;
	}

	public void setMain_cdn(String main_cdn) {
		this.main_cdn = main_cdn;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setSpeed_limit(int speed_limit) {
		this.speed_limit = speed_limit;
	}

}
