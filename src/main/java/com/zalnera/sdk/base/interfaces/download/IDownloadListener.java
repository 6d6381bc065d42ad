/*
 * Declares per-task download callbacks keyed by an int task id, plus int event codes. It also
 * nests an alert hook that takes positive and negative dialog button listeners, a hook for when
 * all tasks resume, and SimpleOnDownloadListener, an adapter with empty bodies. Callers can
 * subclass the adapter and override only the events they need. onTaskAdd receives an untyped
 * Object, so receivers must cast it.
 */
package com.zalnera.sdk.base.interfaces.download;

import android.content.Context;
import android.content.DialogInterface;

/**
 * 
 * 下载监听接口
 *
 */
public interface IDownloadListener {

	/**
	 * The codes run consecutively from 100 to 111. Several of them (space full, state change,
	 * exit, add error) have no callback method of their own in this interface.
	 */
	public static final int DELETE = 100;
	public static final int FAILURE = 101;
	public static final int PAUSE = 102;
	public static final int PROGRESS = 103;
	public static final int START = 104;
	public static final int SUCESS = 105;
	public static final int TASK_ADD = 106;
	public static final int SPACE_FULL=107;
	public static final int SPACE_FULL_NO_TOAST=108;
	public static final int STATE_CHANGE=109;
	public static final int IS_EXIT=110;
	public static final int ERROR_ADD=111;
	
	/**
	 * percent and speed are floats, and the interface fixes neither their scale nor their unit.
	 */
	public void onProgress(int taskId, float percent, float speed);
	
	public void onStart(int taskId);
	
	public void onPause(int taskId);
	
	public void onFailure(int taskId, int code);
	
	public void onDelete(int taskId);
	
	public void onSuccess(int taskId);
	
	public void onTaskAdd(Object result);
	
	public interface IDownloadAlertListener {
		public void onAlert(Context context, DialogInterface.OnClickListener positiveButtonListener, DialogInterface.OnClickListener neggativeButtonListener, boolean isRetry);
	}
	
	public interface IAllResumedListener {
		public void onAllResumed();
	}
	
	/**
	 * Overrides every IDownloadListener method with an empty body. It does not implement the
	 * nested alert or all-resumed listeners.
	 */
	public class SimpleOnDownloadListener implements IDownloadListener {

		@Override
		public void onDelete(int taskId) {
		}

		@Override
		public void onFailure(int taskId, int code) {
		}

		@Override
		public void onPause(int taskId) {
		}

		@Override
		public void onProgress(int taskId, float percent, float speed) {
		}

		@Override
		public void onStart(int taskId) {
		}

		@Override
		public void onSuccess(int taskId) {
		}

		@Override
		public void onTaskAdd(Object result) {
		}
		
	};
	
}
