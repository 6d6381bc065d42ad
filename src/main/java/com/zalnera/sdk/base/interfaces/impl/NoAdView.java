/*
 * Implements IADView with empty methods and fixed results, so a player can hold an ad view when it
 * has no ads. Void calls do nothing, boolean getters return false, int getters return 0 and
 * getPlayerId returns null. It keeps no fields, so setters such as setFinish, setEnable or
 * setExist never change what later getters return, and any call order behaves the same.
 */
package com.zalnera.sdk.base.interfaces.impl;

import android.view.View;
import android.view.ViewGroup;

import com.zalnera.sdk.base.interfaces.BasePlayerStatusListener;
import com.zalnera.sdk.base.interfaces.IADView;
import com.zalnera.sdk.base.interfaces.PPTVViewListener;
import com.zalnera.sdk.base.model.PPTVContext;

public class NoAdView implements IADView {

	@Override
	public void init(PPTVContext pptvContext) {
		
	}

	@Override
	public void setPreAdView(View preAdView) {
		
	}

	@Override
	public void setPauseAdView(View pauseAdView) {
		
	}
	
	@Override
	public void setParentView(ViewGroup parentView) {
		
	}

	@Override
	public void start() {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void stop() {
		
	}

	@Override
	public void release() {
		
	}

	@Override
	public void skip() {
		
	}

	@Override
	public void setStatusListener(BasePlayerStatusListener playerStatusListener) {
		
	}

	@Override
	public void setUri(String url) {
		
	}
	
	@Override
	public void play(String url) {
		
	}

	@Override
	public void setFinish(boolean isfinish) {
		
	}

	@Override
	public void setScaleType(int scaleType) {
		
	}

	@Override
	public void setExist(boolean isExist) {
		
	}
	
	@Override
	public int getVisibility() {
		// Returns 0, which equals View.VISIBLE, so a caller that checks this value treats the view
		// as visible even though it shows nothing.
		return 0;
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void visualize() {
		
	}

	@Override
	public boolean isPlaying() {
		return false;
	}

	@Override
	public boolean isFinish() {
		// Always false, whatever setFinish was given, because no flag is stored.
		return false;
	}

	@Override
	public void clickToDetail() {
		
	}

	@Override
	public void setPPTVViewListener(PPTVViewListener pptvViewListener) {
		
	}

	@Override
	public int getPlayState() {
		// Returns 0 without mapping it to any constant. BasePlayerStatusListener, for example,
		// defines 0 as STATUS_NEW_START, not as an idle state.
		return 0;
	}

	@Override
	public void setVolume(float volume){
		
	}

	@Override
	public int getPlayType() {
		return 0;
	}

	@Override
	public String getPlayerId() {
		// Returns null, so callers that use the player id must handle null.
		return null;
	}

	@Override
	public boolean isEnable() {
		// Always false, even after setEnable(true), because no flag is stored.
		return false;
	}

	@Override
	public void setEnable(boolean isAllowed) {
		
	}

	@Override
	public void unit() {
		
	}

	@Override
	public void playFrontAd() {
		
	}

	@Override
	public void playPauseAd() {
		
	}
}
