/*
 * Declares the callbacks through which an ad flow drives the player. They cover requesting,
 * pausing and starting ads, first and last segment start and download, and the hand-over to the
 * main video. An image ad arrives as a decoded Bitmap and a video ad as a URL, so the player
 * prepares each kind differently.
 */
package com.zalnera.sdk.base.interfaces;

import android.graphics.Bitmap;

public abstract interface IAdPlayController
{
	
  public abstract void onFirstAdStart();// 第一段广告播放开始
  
  public abstract void pleasePlayVideo();// 播放完最后一段广告，开始播放视频
  
  public abstract void pleaseStartAd();// 开始请求广告
  
  public abstract void pleasePauseAd();// 请求暂停广告播放
  
  public abstract void prepareToPlayImageAd(Bitmap bitmap);// 有图片形式广告返回时，准备播放这张图片
  
  public abstract void onAdStarted();// 广告开始
  
  public abstract void prepareToPlayVideoAd(String adUrl);// 有视频形式广告时，准备播放这个video
  
  /**
   * Passes a boolean, so one call tells the player whether a front ad is present or absent.
   */
  public abstract void isAdExist(boolean adIsExist);// 前贴片是否存在
  
  public abstract void onLastAdStarted();
  
  public abstract void onLastAdDownLoad();// 最后一段广告已经下载完毕
  
  public abstract void onFristAdDownLoad(long adcode);// 第一段广告已经下载完毕
  
  /**
   * 最后一段广告开始之前再次回调，告知播放器即将播放最后一段广告
   */
  public abstract void onAdLast5Second();
}
