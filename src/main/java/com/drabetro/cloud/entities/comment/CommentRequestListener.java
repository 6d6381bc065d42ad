package com.drabetro.cloud.entities.comment;

/**
 * 请求回调接口
 * 
 */
public interface CommentRequestListener<T> {
	/**
	 * 请求处理成功
	 * 
	 * @param obj
	 *            返回的实体对象
	 */
	public void onRequestSucceeded(T obj);

	/**
	 * 请求处理失败
	 * 
	 * @param e
	 *            失败的异常信息，描述见 e.error_msg
	 */

	void onRequestFailed(CommentException e);

}
