package com.zalnera.sdk.pplibrary.sender;

/**
 * 接口方法名常量定义
 */
public interface RequestMethod {

	/**
	 * The constant POST.
	 */
	String POST = "POST";

	/**
	 * The constant GET.
	 */
	String GET = "GET";

	/**
	 * The constant CONTENT_TYPE_DEFAULT.
	 */
	String CONTENT_TYPE_DEFAULT = "default";

	/**
	 * The constant CONTENT_TYPE_JSON.
	 */
	String CONTENT_TYPE_JSON = "json";


}
