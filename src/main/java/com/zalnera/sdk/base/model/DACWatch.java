/*
 * Pausable stopwatch built on SystemClock.elapsedRealtime. start records a start time, pause folds
 * the elapsed span into mBaseDuration and clears the start time, and stop folds everything into
 * mDuration and clears both. A start time of 0 means it is not counting. For example, start at
 * 1000 ms, pause at 3000 (base 2000), start at 5000 and stop at 6000 gives mDuration 3000.
 */
package com.zalnera.sdk.base.model;

import android.os.SystemClock;

import com.zalnera.sdk.base.utils.LogUtils;

public class DACWatch {

	long mBaseDuration = 0;
	long mStartTime = 0;
	long mDuration = 0;
	boolean mSucceed = false;
	
	boolean mRunning = false;

	public int num = 0;

	public DACWatch() {
		mStartTime = 0;
	}

	public DACWatch(long startTime) {
		mStartTime = startTime;
		mRunning = true;
	}
	
	public long getBase() {
		return mBaseDuration;
	}

	public long getDuration() {
		if (mRunning) {
			stop(false);
		}
		LogUtils.error("mDuration =" + mDuration);
		return mDuration;
	}

	public long getDurationNoStop() {
		LogUtils.error("getDurationNoStop mDuration = " + mDuration + " ,mStartTime =" + mStartTime + " ,mBaseDuration =" + mBaseDuration);
		long duration = 0;
		if (mDuration > 0) {
			duration = mDuration;
			LogUtils.error("getDurationNoStop1 d = " + duration);
		} else if (mStartTime > 0) {
			duration = SystemClock.elapsedRealtime() - mStartTime + mBaseDuration;
			LogUtils.error("getDurationNoStop: d=" + duration + ", mBaseDuration=" + mBaseDuration + ", mStartTime=" + mStartTime);
		} else {
			duration = mBaseDuration;
			LogUtils.error("getDurationNoStop2 d = " + duration);
		}
		return duration;
	}
	
	public boolean isSucceed() {
		return mSucceed;
	}

	public void pause() {
		if (mStartTime > 0) {
			mBaseDuration = SystemClock.elapsedRealtime() - mStartTime + mBaseDuration;
			LogUtils.error("mStartTime =" + mStartTime + ", mBaseDuration=" + mBaseDuration);
		}
		mStartTime = 0;
	}
	
	public void setSucceed(boolean succeed) {
		mSucceed = succeed;
	}
	
	public void start() {
		mRunning = true;
		if (mStartTime > 0) {
			return;
		}
		mStartTime = SystemClock.elapsedRealtime();
		LogUtils.error("start() : mStartTime =" + mStartTime);
		// num counts only starts that actually begin a span; a repeated start while counting
		// returns above, and the timed constructor does not count.
		num++;
	}

	public void stop(boolean succeed) {
		mRunning = false;
		// With nothing timed, stop returns here and leaves mDuration and mSucceed as they were.
		if (mStartTime <= 0 && mBaseDuration <= 0) {
			return;
		}
		mSucceed = succeed;
		mDuration = mStartTime <= 0 ? mBaseDuration : SystemClock.elapsedRealtime() - mStartTime + mBaseDuration;
		mStartTime = 0;
		mBaseDuration = 0;
	}
}
