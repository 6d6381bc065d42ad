/*
 * Models a list of video entries. The outer class only wraps the list; each ListsBean describes
 * one video with its publisher, media links, counters, timestamps and ids; and CtmediaInfo holds
 * details of an account linked to that publisher. Every field is reached through plain getters and
 * setters with no checks, so any value, including null for strings, the list and the nested info,
 * passes through unchanged.
 */
package com.drabetro.cloud.blackvideoList.entity;

import c.c.a.b.a_2;
import c.c.a.b.g;

import java.io.Serializable;
import java.util.List;

public class VideoListEntity implements Serializable {

	/**
	 * Null until setLists is called; the getter returns this same reference, so callers that
	 * modify the returned list change this entity's state.
	 */
	private List<ListsBean> lists;

	public List<ListsBean> getLists() {
		return lists;
	}

	public void setLists(List<ListsBean> lists) {
		this.lists = lists;
	}

	@g("zans")
	public static class ListsBean implements Serializable {
		private int accountId;
		private String account_name;
		private String avatar;
		private boolean is_bind_ctmedia;
		/**
		 * Kept apart from is_bind_ctmedia, so nothing here keeps the flag and this object
		 * consistent; it stays null unless set.
		 */
		private CtmediaInfo ctmedia_info;
		private String title;
		private String thumb;
		private String video_url;
		private String summary;
		/**
		 * digg is an int while virtual_digg is a String, so combining the two needs a parse of the
		 * latter, which throws on null or non-numeric text.
		 */
		private int digg;
		private String virtual_digg;
		private int comments;
		private String shares;
		/**
		 * Three view counts coexist: pv and click_pv are ints and virtual_pv is a String; shares
		 * is likewise a String although comments is an int.
		 */
		private int pv;
		private String virtual_pv;
		/**
		 * created and published are kept as raw strings; no format is enforced or parsed here.
		 */
		private String created;
		private String published;
		/**
		 * contentid and siteid are ints here, while WholeVideoItemEntity keeps the same-named
		 * values as strings, so moving ids between the two types needs conversion.
		 */
		@a_2
		private int contentid;
		@a_2
		private int siteid;
		private int appid;
		private String accountUrl;
		/**
		 * is_sub is an int rather than a boolean, unlike is_bind_ctmedia, and its values are not
		 * constrained here.
		 */
		private int is_sub;
		private String share_url;
		private int click_pv;

		/**
		 * Both flags default to false and, unlike the other booleans, use the shorter
		 * isWhite/setWhite and isZan/setZan accessor names.
		 */
		private boolean isWhite;
		private boolean isZan;

		public boolean isZan() {
			return isZan;
		}

		public void setZan(boolean zan) {
			isZan = zan;
		}

		public boolean isWhite() {
			return isWhite;
		}

		public void setWhite(boolean white) {
			isWhite = white;
		}

		/**
		 * Declared after the flag accessors but an ordinary field; memberid is a String, unlike
		 * the int ids above it.
		 */
		@a_2
		private String memberid;

		public int getAccountId() {
			return accountId;
		}

		public void setAccountId(int accountId) {
			this.accountId = accountId;
		}

		public String getAccount_name() {
			return account_name;
		}

		public void setAccount_name(String account_name) {
			this.account_name = account_name;
		}

		public String getAvatar() {
			return avatar;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public boolean isIs_bind_ctmedia() {
			return is_bind_ctmedia;
		}

		public void setIs_bind_ctmedia(boolean is_bind_ctmedia) {
			this.is_bind_ctmedia = is_bind_ctmedia;
		}

		public CtmediaInfo getCtmedia_info() {
			return ctmedia_info;
		}

		public void setCtmedia_info(CtmediaInfo ctmedia_info) {
			this.ctmedia_info = ctmedia_info;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getThumb() {
			return thumb;
		}

		public void setThumb(String thumb) {
			this.thumb = thumb;
		}

		public String getVideo_url() {
			return video_url;
		}

		public void setVideo_url(String video_url) {
			this.video_url = video_url;
		}

		public String getSummary() {
			return summary;
		}

		public void setSummary(String summary) {
			this.summary = summary;
		}

		public int getDigg() {
			return digg;
		}

		public void setDigg(int digg) {
			this.digg = digg;
		}

		public String getVirtual_digg() {
			return virtual_digg;
		}

		public void setVirtual_digg(String virtual_digg) {
			this.virtual_digg = virtual_digg;
		}

		public int getComments() {
			return comments;
		}

		public void setComments(int comments) {
			this.comments = comments;
		}

		public int getPv() {
			return pv;
		}

		public void setPv(int pv) {
			this.pv = pv;
		}

		public String getVirtual_pv() {
			return virtual_pv;
		}

		public String getShares() {
			return shares;
		}

		public void setShares(String shares) {
			this.shares = shares;
		}

		public void setVirtual_pv(String virtual_pv) {
			this.virtual_pv = virtual_pv;
		}

		public String getCreated() {
			return created;
		}

		public void setCreated(String created) {
			this.created = created;
		}

		public String getPublished() {
			return published;
		}

		public void setPublished(String published) {
			this.published = published;
		}

		public int getContentid() {
			return contentid;
		}

		public void setContentid(int contentid) {
			this.contentid = contentid;
		}

		public String getMemberid() {
			return memberid;
		}

		public void setMemberid(String memberid) {
			this.memberid = memberid;
		}

		public int getSiteid() {
			return siteid;
		}

		public void setSiteid(int siteid) {
			this.siteid = siteid;
		}

		public int getAppid() {
			return appid;
		}

		public void setAppid(int appid) {
			this.appid = appid;
		}

		public String getAccountUrl() {
			return accountUrl;
		}

		public void setAccountUrl(String accountUrl) {
			this.accountUrl = accountUrl;
		}


		public int getIs_sub() {
			return is_sub;
		}

		public void setIs_sub(int is_sub) {
			this.is_sub = is_sub;
		}

		public String getShare_url() {
			return share_url;
		}

		public void setShare_url(String share_url) {
			this.share_url = share_url;
		}

		public int getClick_pv() {
			return click_pv;
		}

		public void setClick_pv(int click_pv) {
			this.click_pv = click_pv;
		}
	}

	/**
	 * Unlike ListsBean, which has an int accountId, this keeps account_id as a String;
	 * is_subscribe records a subscription state for the linked account alone.
	 */
	public static class CtmediaInfo implements Serializable {
		private String account_id;
		private String account_name;
		private String avatar;
		private boolean is_subscribe;
		private String certification;

		public String getAccount_id() {
			return account_id;
		}

		public void setAccount_id(String account_id) {
			this.account_id = account_id;
		}

		public String getAccount_name() {
			return account_name;
		}

		public void setAccount_name(String account_name) {
			this.account_name = account_name;
		}

		public String getAvatar() {
			return avatar;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public boolean isIs_subscribe() {
			return is_subscribe;
		}

		public void setIs_subscribe(boolean is_subscribe) {
			this.is_subscribe = is_subscribe;
		}

		public String getCertification() {
			return certification;
		}

		public void setCertification(String certification) {
			this.certification = certification;
		}
	}
}
