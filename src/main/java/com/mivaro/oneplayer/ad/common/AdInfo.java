/*
 * Holds the playback state of one ad as plain fields with getters and setters. It also derives
 * three checks from them: whether all ad UI is hidden, whether the ad type is "vas", and whether
 * the play mode is video. The two mode checks compare the stored ints against constants on
 * VastAdInfo, so the setters must be given those same constants.
 */
package com.mivaro.oneplayer.ad.common;

import android.text.TextUtils;

import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo;

public class AdInfo {

	private String adType;

	private int play_mode;
	private boolean clickable;
	private boolean soundOn;
	private int duration;
	private int position;
	/**
	 * Compared against VastAdInfo.AdUIMode.HIDEALL by isHideAllUi; any other value makes that
	 * check return false.
	 */
	private int uiMode;
	private int currentIndex = 0;
	private int playerStatus = 0;

	public int getCurrentIndex() {
		return currentIndex;
	}

	public int getUiMode() {
		return uiMode;
	}

	public boolean isClickable() {
		return clickable;
	}

	public int getPlayerStatus() {
		return playerStatus;
	}

	public int getPosition() {
		return position;
	}

	public int getPlayMode() {
		return play_mode;
	}

	public int getDuration() {
		return duration;
	}

	public String getAdType() {
		return adType;
	}
	public boolean isHideAllUi() {
		return uiMode == VastAdInfo.AdUIMode.HIDEALL;
	}
	public boolean isVas() {
		// TextUtils.equals is null-safe, so an unset adType gives false rather than an exception.
		return TextUtils.equals("vas", adType);
	}

	public boolean isSoundOn() {
		return soundOn;
	}
	public boolean isVideoPlayMode() {
		return play_mode == VastAdInfo.PlayMode.VIDEO;
	}


	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
	}

	public void setUiMode(int uiMode) {
		this.uiMode = uiMode;
	}

	public void setClickable(boolean clickable) {
		this.clickable = clickable;

	}

	public void setPlayerStatus(int playerStatus) {
		this.playerStatus = playerStatus;

	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setSoundOn(boolean soundOn) {
		this.soundOn = soundOn;
	}

	public void setPlayMode(int play_mode) {
		this.play_mode = play_mode;
	}

	public void setDuration(int duration) {
		this.duration = duration;

	}

	public void setAdType(String adType) {
		this.adType = adType;
	}


}
