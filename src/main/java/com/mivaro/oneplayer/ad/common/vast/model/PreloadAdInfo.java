/*
 * Holds one preloaded ad material as a serializable bean: where to fetch it, its priority, its
 * local file name, its size once downloaded, when the download finished and a download state code.
 * Besides getters and setters, it only offers toString, which renders the fields as JSON-shaped
 * text.
 */
package com.mivaro.oneplayer.ad.common.vast.model;

import java.io.Serializable;

public class PreloadAdInfo implements Serializable {
	/**
	 * Fixed so instances serialized earlier can still be deserialized; changing it makes
	 * previously stored objects unreadable.
	 */
	public static final long serialVersionUID = 17050573L;

	private String materialUrl;	// 物料地址，用来下视频本身
	private int priority; 	// 优先级
	private String fileName;	// 文件名称
	private long fileSize;	// 下载完成的真实大小
	private long date; // 记录下载完成的时间戳
	private int downloadState; // 记录下载状态

	public long getDate() {
		return date;
	}

	public int getDownloadState() {
		return downloadState;
	}

	public String getFileName() {
		return fileName;
	}

	public long getFileSize() {
		return fileSize;
	}

	public String getMaterialUrl() {
		return materialUrl;
	}

	public int getPriority() {
		return priority;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public void setDownloadState(int downloadState) {
		this.downloadState = downloadState;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public void setMaterialUrl(String materialUrl) {
		this.materialUrl = materialUrl;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	@Override
	public String toString() {
		// Built by string concatenation, so a null string field is printed in quotes as the word
		// null, e.g. "fileName":"null".
		return "{" +
				"\"materialUrl\":\"" + materialUrl + "\"" +
				",\"priority\":" + priority +
				",\"fileName\":\"" + fileName + "\"" +
				",\"fileSize\":" + fileSize +
				",\"date\":" + date +
				",\"downloadState\":" + downloadState +
				"}";
	}
}
