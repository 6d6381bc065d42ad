/*
 * Declares a playback statistics collector. It is set up with a Context and a player context
 * object, bracketed by collectStart and collectFinish, and fed event hooks for data-source set,
 * prepare, start, play, pause, buffer, seek, error, stop and entering background. unit completes
 * its set of calls.
 */
package com.zalnera.sdk.base.interfaces;

import android.content.Context;

import com.zalnera.sdk.base.model.PPTVContext;

public interface IPlaybackStatistics {

	/**
	 * Start run
	 * Param : -
	 * Return : void
	 */
	public void collectStart();

	/**
	 * Finish collecting
	 * Param : -
	 * Return : void
	 */
	public void collectFinish();
	

    public void init(final Context context, final PPTVContext pptvContext);
	
	   
    public void onSeek(boolean isJump);
    
	public void onStart();
	
	public void onStop();
	
	public void unit();
	
	public void onBuffer(boolean isDemand);

	public void onError(String errorMsg);
	
	public void onPrepared();
	
	public void onPause();
	
	public void onPlay();


	public void onEnterBackground();
	
	public void onSetDataSource();
}
