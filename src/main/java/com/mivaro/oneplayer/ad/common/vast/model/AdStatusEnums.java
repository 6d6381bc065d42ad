package com.mivaro.oneplayer.ad.common.vast.model;

public enum  AdStatusEnums {
	
	/**
	 * 原始态
	 */
	IDLE(0),
	/**
	 * 初始化
	 */
	INITED(1),
	/**
	 * 请求广告中
	 */
	REQUESTING(2),
	/**
	 * 已请求到广告
	 */
	REQUESTED(11),
	/**
	 * 准备播放中
	 */
	PREPAREING(3),
	/**
	 * 已经准备好，可播放状态，异常的时候也是此状态
	 */
	PREPARED(4),
	/**
	 * 正在播放
	 */
	PLAYING(5),
	/**
	 * 暂停
	 */
	PAUSE(6),
	/**
	 * 广告播放失败
	 */
	ADERROR(7),
	/**
	 * 播放完毕
	 */
	ADFINISH(8),
	/**
	 * 停止
	 */
	STOP(9),

	/**
	 * 异常
	 */
	ERROR(10)	;
	
	private int what;
	
	AdStatusEnums(int wht){
		this.what = wht;
	}

	public int getWhat() {
		return what;
	}
	
}
