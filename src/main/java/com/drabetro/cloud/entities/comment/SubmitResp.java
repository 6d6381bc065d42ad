/*
 * Response after posting a comment: the BaseResp error fields plus a returned id.
 */
package com.drabetro.cloud.entities.comment;

/**
 * 发布评论之后响应的实体
 */
public class SubmitResp extends BaseResp {
	public long id;
}
