/*
 * A user's comments as ReplySendComment entries, with a total_number count.
 */
package com.drabetro.cloud.entities.comment;

import java.util.List;

public class UserCommentResp extends BaseResp {

	/**
	 * 请求用户所对应的评论列表实体
	 */
	public List<ReplySendComment> comments;
	public int total_number;
}
