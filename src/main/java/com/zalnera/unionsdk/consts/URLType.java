package com.zalnera.unionsdk.consts;

public class URLType {

	/**
	 * URLType构造
	 */
	private URLType(){
		
	}
	
	/**
	 * 解密播放器url
	 */
	public static final int ENCRYPTED_URL = 1;
	
	/**
	 * 非解密SDK url
	 */
	public static final int SDK_URL = 2;
	
	/**
	 * http url
	 */
	public static final int HTTP_URL = 3;

	/**
	 * 普通的多码率 url
	 */
	public static final int MULTIPLEHTTP_URL = 4;
}
