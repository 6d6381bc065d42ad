package com.drabetro.cloud.entities.comment;

/**
 * 共用回调接口
 */
public interface CallBack {
	/**
	 * 请求成功
	 */
	public void success();
	/**
	 * 请求异常
	 * @param ce 异常信息
	 */
	public void error(CommentException ce);
}
