/*
 * One page of a topic's comments, split into hot and latest lists, with totals; CommentFragment
 * derives its page count from cmt_sum.
 */
package com.drabetro.cloud.entities.comment;

import java.util.ArrayList;

public class TopicLoadResp extends BaseResp {
	public long topic_id;
	/**
	 * 话题状态
	 */
	public int status;
	public ArrayList<Comment> hots;
	public ArrayList<Comment> comments;
	/**
	 * 总评论数
	 */
	public int cmt_sum;
	/**
	 * 总参与人数
	 */
	public int participation_sum;
	/**
	 * 总分享人数
	 */
	public int share_sum;
	/**
	 * 总页数
	 */
	public int total_page_no;
	
}
