/*
 * Plain holder for one media entry's format, bitrate, file size, rid, mt and protocol, with
 * getters and setters and a readable toString.
 */
package com.zalnera.sdk.base.model.playinfo;

public class PlayInfoItem{
	private String format;
	private String bitrate;
	private long filesize;
	private String rid;
	private String mt;
	private String protocol;
	
	public String getBitrate() {
		return bitrate;
	}
	public long getFilesize() {
		return filesize;
	}
	public String getFormat() {
		return format;
	}
	public String getMt() {
		return mt;
	}
	public String getProtocol() {
		return protocol;
	}
	public String getRid() {
		return rid;
	}
	public void setBitrate(String bitrate) {
		this.bitrate = bitrate;
	}
	public void setFilesize(long filesize) {
		this.filesize = filesize;
	}
	public void setFormat(String format) {
		this.format = format;
	}
	public void setMt(String mt) {
		this.mt = mt;
	}
	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}
	public void setRid(String rid) {
		this.rid = rid;
	}
	
	/**
	 * Quotes each string field with single quotes, while filesize is printed as a bare number.
	 */
	@Override
	public String toString() {
		return "PlayInfoItem{" +
				"mt='" + mt + '\'' +
				", rid='" + rid + '\'' +
				", format='" + format + '\'' +
				", protocol='" + protocol + '\'' +
				", bitrate='" + bitrate + '\'' +
				", filesize=" + filesize +
				'}';
	}
}
