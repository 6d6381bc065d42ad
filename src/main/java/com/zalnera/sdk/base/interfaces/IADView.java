/*
 * Declares the control surface of an ad view that plays front and pause ads inside a player's
 * parent container. It covers setup from a context and views, playback control, visibility, finish
 * and enable flags, volume and scaling, and two listeners. Status goes out through
 * BasePlayerStatusListener and player-level events through PPTVViewListener. NoAdView implements
 * it with empty bodies.
 */
package com.zalnera.sdk.base.interfaces;

import android.view.View;
import android.view.ViewGroup;

import com.zalnera.sdk.base.model.PPTVContext;

public interface IADView {
	
	public void init(PPTVContext pptvContext);  // 初始化一个view
	
	public void setPreAdView(View preAdView); // 设置前贴片广告view
	
	public void setParentView(ViewGroup parentView); // 播放器view的父容器
	
	public void setPauseAdView(View pauseAdView); // 暂停广告view
	
	public void start(); // 开始播放
	
	public void pause(); // 暂停播放
	
	public void resume(); // 恢复播放
	
	public void stop(); // 停止播放
	
	public void release(); // 释放资源
	
	/**
	 * Returns an int, so implementations can hand back Android View visibility constants.
	 */
	public int getVisibility();
	
	public void hide(); // 隐藏广告view
	
	public void visualize(); // 显示view
	
	public boolean isPlaying(); // 是否正在播放
	
	public void skip(); // 跳过广告
	
	public void clickToDetail(); // 切换到详情
	
	/**
	 * Pairs with setFinish below, but the interface does not require the getter to reflect the
	 * setter. NoAdView, for example, always returns false.
	 */
	public boolean isFinish(); // 所有的广告播放完毕
	
	public void setFinish(boolean isfinish); // 广告播放完毕
	
	public boolean isEnable();
	
	public void setEnable(boolean isAllowed);
	
	public void setStatusListener(BasePlayerStatusListener playerStatusListener); // 设置监听器
	
	public void setUri(String url); // 设置播放地址
	
	public void play(String url); // 播放指定url
    
	public void setScaleType(int scaleType); // 设置是否充满整个屏幕
	
	public int getPlayType(); // 广告类型
	
	public int getPlayState(); // 获取当前播放状态
	
	public void setVolume(float volume); // 调整广告的音量
	
	public String getPlayerId();// 获取PlayId
	
	// 播放器级别的事件 
	public void setPPTVViewListener(PPTVViewListener pptvViewListener); // 设置监听器
	
	public void setExist(boolean isExist); // 前贴片是否存在

	public void unit();
	
	// 播放定制广告
    void playFrontAd();
    void playPauseAd();
}
