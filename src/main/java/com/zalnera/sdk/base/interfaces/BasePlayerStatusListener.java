/*
 * Declares the callbacks a player uses to report its status: playback lifecycle, buffering,
 * progress and seeking, size and resolution changes, errors, recording, and front and pause ads.
 * It also defines int status codes. IADView.setStatusListener takes an implementation of this
 * interface, so ad views can report to the same listener object as main playback. The interface
 * has no default methods, so every implementer must give a body for each callback, even the ones
 * it ignores.
 */
package com.zalnera.sdk.base.interfaces;

import com.zalnera.sdk.base.model.PPTVSdkError;

public interface BasePlayerStatusListener {

	/**
	 * These are plain int constants, not an enum. The values are not contiguous: 6 and 9 are
	 * unused, -1 marks an unknown state, and buffering (701–702) and network (2000–2001) codes sit
	 * in their own ranges.
	 */
	public static final int STATUS_NEW_START = 0;
	public static final int STATUS_BUFFER_AD_START = 1;
	public static final int STATUS_BUFFER_AD_END = 2;
	public static final int STATUS_PREPARE_START = 3;
	public static final int STATUS_PREPARE_FINISH = 4;
	public static final int STATUS_PLAY_FINISH = 5;
	public static final int STATUS_PLAY_START = 7;
	public static final int STATUS_PLAY_PAUSE = 8;									// 暂停播放
	public static final int STATUS_PLAY_STOP = 10;									// 中断播放
	public static final int STATUS_PLAY_PREPARED = 11;								// prepare完成
	public static final int STATUS_PLAY_UNCOMPLETED = 12;							// 播放未完成
	public static final int STATUS_PLAY_REQUESTURL = 13;							// 播放获取播放地址
	public static final int STATUS_PLAY_UNKNOWN = -1;								// 未知状态
	public static final int STATUS_BUFFER_START = 701;
	public static final int STATUS_BUFFER_END = 702;
	public static final int STATUS_NETWORK_CONNECTED = 2000;
	public static final int STATUS_NETWORK_DISCONNECTED = 2001;
	
    public void onBufferingUpdate(int percent);
	
	public void onStarted();
	
	public void onPrepared();
	
	public void onBufferStart();
	
	public void onBufferEnd();

	public void onPaused();
	
	/**
	 * Takes a raw int. The STATUS_ constants above are the values this interface declares, but the
	 * type lets any other int through, so receivers should handle unknown codes.
	 */
	public void onStatus(int code);

	public void onCompletion();

	public void changFtStart(int startTime);

	public void changFtEnd(int endTime);

	public void onStoped();

	public void onSubmitPeerLog(String log);

	public void onSizeChanged(int width, int height);
	
	public void onGetFirstKeyFrame(int keyFrameCount, int transportSpeed, int webSpeed);
	
	/**
	 * Carries an int code and two error objects. Nothing here requires either object to be
	 * non-null, so receivers should check them before use.
	 */
	public void onError(int code, PPTVSdkError sdkErrorModule, PPTVSdkError sdkErrorDetail);

	public void onRecordSuccess();
	
	public void onRecordFail(int reason);
	
	public void onResolutionChanged(int resolution);
	
	public void onLoading(boolean fromNetwork); 																	// 开始loading
	
	public void onProgressUpdate(int position, int buffered); 														// 进度更新

	public void onSeekStartFromUser();
	
	/**
	 * Passes the seek target together with the total duration, so a receiver can place the
	 * position without asking the player. For example, 30000 of 120000 is a quarter of the way in.
	 */
	public void onSeekComplete(int seekPosition, int duration);
		
	// 以下是前后广告回调接口
	public void onAdStarted(); 																					// 广告开始
	
	public void onAdFinished(); 																				// 广告结束
	
	public void onAdLoading(); 																					// 广告loading
	
	public void onAdError(int errorCode, int errorType); 														// 广告播放过程中出现错误
	
	public void onAdSizeChanged(int videoWidth, int videoHeight); 												// sizechanged
	
	public void onAdCountDown(int lastTime); 																	// 广告倒计时回调

	public void onAdClick(String adTitle, String adUrl, int adCount); 											// 广告点击事件
	
	public void onAdHasLink(boolean hasLink);
	
    public void onAdWebViewVisibleChanged(int visibility);
	
	public void onPauseAdFinished(); 																			// 暂停广告显示完毕
	
	public void onPauseAdView(); 																				// 暂停广告
}
