/*
 * Holds the token and content id PPTVSdkHelper reads from a stream's drm JSON object, plus a type
 * field it never sets.
 */
package com.zalnera.sdk.base.bean;

public class DrmBean {
	
	private String token;
	private String contentId;
	private String type;
	public String getContentId() {
		return contentId;
	}
	public String getToken() {
		return token;
	}
	public String getType() {
		return type;
	}
	public void setContentId(String contentId) {
		this.contentId = contentId;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	

}
