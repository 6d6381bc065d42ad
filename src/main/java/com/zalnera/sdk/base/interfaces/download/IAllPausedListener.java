/*
 * Callback passed to pauseAllTasks, so the caller hears when every task has paused.
 */
package com.zalnera.sdk.base.interfaces.download;

public interface IAllPausedListener {
	public void onAllPaused();
}
