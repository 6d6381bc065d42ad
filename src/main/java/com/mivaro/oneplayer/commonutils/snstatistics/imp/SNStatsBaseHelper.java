/*
 * Public entry point: the constructor runs initData, and the getters expose the callback
 * implementations to be registered with the player, its controls and the ad slots, along with the
 * shared parameter objects.
 */
package com.mivaro.oneplayer.commonutils.snstatistics.imp;

import android.content.Context;

import com.mivaro.oneplayer.commonutils.control.callback.IAdCallBack;
import com.mivaro.oneplayer.commonutils.control.callback.IPlayerCallBack;
import com.mivaro.oneplayer.commonutils.control.callback.IPlayerControlCallBack;
import com.mivaro.oneplayer.commonutils.snstatistics.SNStatsPlayParams;
import com.mivaro.oneplayer.commonutils.snstatistics.SNStatsStartPlayParams;
import com.mivaro.oneplayer.utils.log.LogUtils;

public class SNStatsBaseHelper extends SNStatsBase {
	public SNStatsBaseHelper(Context context, boolean isDebug) {
		initData(context, isDebug);
	}

	public IPlayerCallBack getPlayerCallBack() {
		return iPlayerImp;
	}

	public IPlayerControlCallBack getPlayerControlCallBack() {
		return playerControlImp;
	}

	public IAdCallBack getPreAdCallBack() {
		return preAdImp;
	}

	public IAdCallBack getSNStatsEndAdImp() {
		return endAdImp;
	}

	public IAdCallBack getSNStatsMidAdImp() {
		return midAdImp;
	}

	/**
	 * Creates a record only if none exists; a record created here is not wired into the callbacks.
	 */
	public SNStatsPlayParams getSNStatsPlayParams() {
		if (playParams == null) {
			playParams = new SNStatsPlayParams();
		}
		return playParams;
	}

	public SNStatsStartPlayParams getStartPlayParams() {
		if (startPlayParams == null) {
			startPlayParams = new SNStatsStartPlayParams();
		}
		// Refreshed from the ad info on every call; the log line is written only once per session,
		// because resetData clears startLogged.
		setStartPlayInfo();
		if(!startLogged) {
			startLogged = true;
			LogUtils.error("透传给体育APP的起播日志：" + startPlayParams.toString());
		}
		return startPlayParams;
	}

	public SNStatsPlayParams getPlayParams() {
		return getSNStatsPlayParams();
	}
}
