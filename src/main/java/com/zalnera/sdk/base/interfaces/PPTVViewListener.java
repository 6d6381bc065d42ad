/*
 * Declares the player-level events an ad view raises: asking for a new ad, failing, handing over
 * to video, and first-ad and last-ad timing.
 */
package com.zalnera.sdk.base.interfaces;

public interface PPTVViewListener {

    public void pleaseRequestAd(); 			// 请求一段新的广告
    
    public void onError(); 					// 广告播放失败，关闭广告
    
    public void pleasePlayVideo();
    
    public void onFirstAdStart();			// 第一段广告播放开始
    
    public void onAdLast5Second();			// 告知播放器即将播放最后一段广告
}
