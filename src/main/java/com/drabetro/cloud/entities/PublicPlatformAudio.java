/*
 * Holds one audio entry as three Strings, alias, src and duration, with plain accessors and no
 * checks.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;

public class PublicPlatformAudio implements Serializable {
	private static final long serialVersionUID = 3083478242330885520L;

	private String alias;
	private String src;
	/**
	 * Kept as text; code that adds or compares durations must parse it first.
	 */
	private String duration;

	public String getAlias() {
		return alias;
	}

	public String getDuration() {
		return duration;
	}

	public String getSrc() {
		return src;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setSrc(String src) {
		this.src = src;
	}
}
