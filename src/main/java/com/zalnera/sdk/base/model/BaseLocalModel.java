/*
 * Holds one locally cached response: its body text, response headers, an expiry value and an int
 * code for the kind of exception, if any, hit while fetching it. These sit beside the error code
 * and message inherited from BaseModel, and the class is Serializable, so deepClone can copy it.
 */
package com.zalnera.sdk.base.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class BaseLocalModel extends BaseModel implements Serializable{

	private static final long serialVersionUID = 123L;

	public static final int NO_EXP = -1;
	public static final int IO_EXP = 1;
	public static final int EXP = 2;
	public static final int CONN_TIMEOUT_EXP = 0;
	public static final int CLIENTPROTOCOL_EXCEPTION = 3;
	public static final int SOC_TIMEOUT_EXP = 4;

	private String data;

	/**
	 * Defaults to NO_EXP, so a model whose type was never set reads as having had no exception.
	 */
	private int expType = NO_EXP;

	private long expireTime;

	private Map<String, List<String>> headers;

	public Map<String, List<String>> getHeaders() {
		return headers;
	}

	public void setHeaders(Map<String, List<String>> headers) {
		this.headers = headers;
	}

	public BaseLocalModel() {
		super();
	}

	public String getData() {
		return data;
	}

	public int getExpType() {
		return expType;
	}

	public long getExpire() {
		return expireTime;
	}

	@Override
	public String toString(){
		return null;
	}
	public void setData(String data) {
		this.data = data;
	}

	

	public void setExpType(int expType) {
		this.expType = expType;
	}

	public void setExpire(long expireTime) {
		this.expireTime = expireTime;
	}
}
