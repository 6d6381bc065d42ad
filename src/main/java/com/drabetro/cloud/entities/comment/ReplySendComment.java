/*
 * Holds one entry of a user's comment list, as carried by UserCommentResp: the comment text and
 * time, the topic it was posted under, counters, a status code and the author Passport. Its
 * counters are long, where Comment uses int. Each field is public and also has a getter and setter
 * that read or write it directly, so both access paths see the same value.
 */
package com.drabetro.cloud.entities.comment;

import java.io.Serializable;

public class ReplySendComment implements Serializable{
	
	/**
	 * Java serialization compares this value when it reads an instance back, so changing it makes
	 * earlier serialized forms unreadable.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 评论id
	 */
	public long comment_id;
	/**
	 * 评论内容
	 */
	public String content;
	/**
	 * 评论时间
	 */
	public long create_time;
	/**
	 * 回复数
	 */
	public long reply_count;
	/**
	 * 话题标题
	 */
	public String topic_title;
	/**
	 * 评论话题url
	 */
	public String topic_url;
	/**
	 * 来源
	 */
	public String from;
	/**
	 * 第三方服务商
	 */
	public String isv_name;
	/**
	 * IP地址位置
	 */
	public String ip_location;
	/**
	 * 状态
	 */
	public int status;
	/**
	 * 被支持数
	 */
	public long support_count;
	/**
	 * 被反对数
	 */
	public long oppose_count;
	/**
	 * 用户信息
	 */
	public Passport passport;
	/**
	 * 信息所属用户id
	 */
	public long user_id;
	/**
	 * The accessor names keep the underscored field names, so a bean-style mapper derives property
	 * names such as comment_id from them.
	 */
	public long getComment_id() {
		return comment_id;
	}
	public void setComment_id(long comment_id) {
		this.comment_id = comment_id;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public long getCreate_time() {
		return create_time;
	}
	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}
	public long getReply_count() {
		return reply_count;
	}
	public void setReply_count(long reply_count) {
		this.reply_count = reply_count;
	}
	public String getTopic_title() {
		return topic_title;
	}
	public void setTopic_title(String topic_title) {
		this.topic_title = topic_title;
	}
	public String getTopic_url() {
		return topic_url;
	}
	public void setTopic_url(String topic_url) {
		this.topic_url = topic_url;
	}
	public String getFrom() {
		return from;
	}
	public void setFrom(String from) {
		this.from = from;
	}
	public String getIsv_name() {
		return isv_name;
	}
	public void setIsv_name(String isv_name) {
		this.isv_name = isv_name;
	}
	public String getIp_location() {
		return ip_location;
	}
	public void setIp_location(String ip_location) {
		this.ip_location = ip_location;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public long getSupport_count() {
		return support_count;
	}
	public void setSupport_count(long support_count) {
		this.support_count = support_count;
	}
	public long getOppose_count() {
		return oppose_count;
	}
	public void setOppose_count(long oppose_count) {
		this.oppose_count = oppose_count;
	}
	/**
	 * The Passport reference itself is returned and stored, not copied, so a change made through
	 * it shows on every holder.
	 */
	public Passport getPassport() {
		return passport;
	}
	public void setPassport(Passport passport) {
		this.passport = passport;
	}
	public long getUser_id() {
		return user_id;
	}
	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}
	
}
