/*
 * Serializable record of one item attached to a comment: a type code, a URL and a description.
 */
package com.drabetro.cloud.entities.comment;

import java.io.Serializable;

/*
 * 伴随内容
 */
public class Attachment implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * 附件类型
	 */
	public int type;
	/**
	 * 附件地址
	 */
	public String url;
	/**
	 * 附件描述
	 */
	public String description;
	
}
