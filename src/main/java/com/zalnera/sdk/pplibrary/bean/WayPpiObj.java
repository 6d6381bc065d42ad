/*
 * Carries an error id, a ppi string and two int codes, all set by the constructor; it is
 * Java-serializable, and isErrorIdSuccess is its only logic.
 */
package com.zalnera.sdk.pplibrary.bean;

import java.io.Serializable;

public class WayPpiObj implements Serializable {

	/**
	 * Fixed so serialized instances stay readable while the fields remain compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	public static final String NO_ERROR = "0-NoError";
	public static final String AUTH_ERROR = "403-PassportTokenInvalid";

	private String errorId = null;
	private String ppi = null;
	/**
	 * Both defaults are replaced by the only constructor before any code can read them.
	 */
	private int localcode = 2;
	private int usertype = 1;

	public WayPpiObj(String errorId, String ppi, int localcode, int usertype) {
		this.errorId = errorId;
		this.ppi = ppi;
		this.localcode = localcode;
		this.usertype = usertype;
	}

	public String getErrorId() {
		return errorId;
	}

	public int getLocalcode() {
		return localcode;
	}

	public String getPpi() {
		return ppi;
	}

	public int getUsertype() {
		return usertype;
	}

	/**
	 * Removes spaces, then accepts either constant, so "403 - PassportTokenInvalid" counts as
	 * success; null or any other text gives false.
	 */
	public boolean isErrorIdSuccess() {
		if (errorId != null) {
			String errId = errorId.replace(" ", "");
			if (NO_ERROR.equals(errId) || AUTH_ERROR.equals(errId)) {
				return true;
			}
		}
		return false;
	}

	public void setErrorId(String errorId) {
		this.errorId = errorId;
	}

	public void setLocalcode(int localcode) {
		this.localcode = localcode;
	}

	public void setPpi(String ppi) {
		this.ppi = ppi;
	}

	public void setUsertype(int usertype) {
		this.usertype = usertype;
	}

	@Override
	public String toString() {
		return "WayPpiObj [errorId=" + errorId + ", ppi=" + ppi
				+ ", localcode=" + localcode + ", usertype=" + usertype + "]";
	}

}
