/*
 * Models one comment for a multi-type list: its text, counters, author Passport, attachments,
 * audit state, an optional parent comment and nested replies. itemType lets the list adapter tell
 * section header rows from comment rows. nextComment turns the nested replies list into a linked
 * chain through childComment.
 */
package com.drabetro.cloud.entities.comment;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class Comment implements Serializable,MultiItemEntity {

	/**
	 * Values for itemType; because the field defaults to 0, a new Comment is an ordinary row.
	 */
	public static int COMMENT_HEAD = 1;
	public static int COMMENT_ITEM= 0;
	private static final long serialVersionUID = 1L;
	/**
	 * Item的ID
	 */
	public long comment_id;
	/**
	 * Item的创建时间
	 */
	public long create_time;
	/**
	 * 支持数
	 */
	public int support_count;
	/**
	 * 不支持数
	 */
	public int oppose_count;
	/**
	 * Item内容
	 */
	public String content;
	/**
	 * 伴随内容
	 */
	public ArrayList<Attachment> attachments;
	/**
	 * 回复数
	 */
	public int reply_count;
	/**
	 * 用户信息
	 */
	public Passport passport;
	/**
	 * 是否置顶
	 */
	public boolean top;
	/**
	 * IP地址
	 */
	public String ip;
	/**
	 * IP地址位置
	 */
	public String ip_location;
	/**
	 * 来源
	 */
	public String from;
	/**
	 * 分值
	 */
	public float score;
	/**
	 * 元数据
	 */
	public String metadata;
	public int appid;
	public String categoryid;
	public String category;
	public String contentid;
	public String content_title;
	public String content_thumb;
	public ArrayList<Comment> comments;
	public Comment childComment;
	public long reply_id;
	/**
	 * 父评论
	 */
	public ParentComment parent_comment;
	/**
	 * 是否可以回复状态
	 */
	public int is_audit;
	/**
	 * 
	 * @describe 是否可以回复
	 */
	public boolean isCanReplyComment(){
		// Only the audit values 0 and -4 block replies; any other value, such as 1, allows them.
		return is_audit != 0 && is_audit != -4;
	}
	
	//RecyclerView区分头部和内容
	public int itemType = 0;
	@Override
	public int getItemType() {
		return itemType;
	}

	/**
	 * 父评论信息
	 */
	public class ParentComment implements Serializable {
		/**
		 * id
		 */
		public int id;
		/**
		 * 昵称
		 */
		public String nickname;
		/**
		 * 头像
		 */
		public String img_url;
		/**
		 * 评论内容
		 */
		public String content;
	}

	public Long getCreate_time() {
		return create_time;
	}

	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}

	/**
	 * With comments A, B, C this sets this.childComment = A, A.childComment = B and B.childComment
	 * = C, changing the listed objects themselves; a null or empty list leaves everything as it
	 * was.
	 */
	public void nextComment() {
		if (comments != null && comments.size() > 0) {
			Comment comment = this;
			for (int i = 0; i < comments.size(); i++) {
				comment.childComment = comments.get(i);
				comment = comment.childComment;
			}
		}
	}
}
