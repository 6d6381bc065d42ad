/*
 * Hands out a TvSportsSender from BeanFactory, paired with a new HttpSenderProxy on every call.
 */
package com.zalnera.sdk.pplibrary.sender;

/**
 * 发送请求的管理类，通过代理来发送请求
 */
public class SenderManager {


	/**
	 * Gets tv sports sender.
	 *
	 * @return the tv sports sender
	 */
	public static TvSportsSender getTvSportsSender(){
		return BeanFactory.getInstance4Interface(TvSportsSender.class,new HttpSenderProxy());
	}


}
