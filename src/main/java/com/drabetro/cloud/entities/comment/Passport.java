/*
 * Describes the author of a comment: account ids, display name, avatar and profile URLs, platform
 * and channel, and flags for authorization, expiry, official status and sharing. Comment and
 * ReplySendComment each hold one.
 */
package com.drabetro.cloud.entities.comment;

import java.io.Serializable;

public class Passport implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * 用户id
	 */
	public long user_id;
	/**
	 * 用户昵称
	 */
	public String nickname;
	/**
	 * 用户头像url
	 */
	public String img_url;
	/**
	 * 用户主页url
	 */
	public String profile_url;
	/**
	 * 用户所属isv标识
	 */
	public String isv_refer_id;
	/**
	 * 平台相关 ID，用于区分用户某平台帐号
	 */
	public int platform_id;
	/**
	 * 用户渠道
	 */
	public String from;
	/**
	 * 用户是否经过isv用户授权
	 */
	public boolean grant;
	/**
	 * 用户是否过期
	 */
	public boolean expired;
	/**
	 * 用户通行证id
	 */
	public String passport_id;
	/**
	 * 是否为平台大V
	 */
	public boolean is_official;
	/**
	 * 平台粉丝数
	 */
	public int followers_count;
	/**
	 * 是否已分享
	 */
	public boolean is_shared;
}
