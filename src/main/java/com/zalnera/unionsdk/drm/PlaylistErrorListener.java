/*
 * Receives error notifications from the Wasabi playlist proxy, logs the numeric code, and forwards
 * it as a string through DRMManager.reportDrmError with the manager and listener it was built
 * with.
 */
package com.zalnera.unionsdk.drm;

import com.intertrust.wasabi.media.PlaylistProxyListener;
import com.zalnera.sdk.base.utils.LogUtils;
import com.zalnera.unionsdk.interfaces.UnionSdkListenter;

final class PlaylistErrorListener implements PlaylistProxyListener {
	
	final UnionSdkListenter listener;
	
	final DRMManager manager;

	PlaylistErrorListener(DRMManager manager, UnionSdkListenter listener) {
		this.manager = manager;
		this.listener = listener;
	}

	@Override
	public void onErrorNotification(int code, String message) {
		reportError(code);
	}

	private void reportError(int code) {
		LogUtils.error("wasabi: new PlaylistProxy onErrorNotification ="+ code);
		// The code is turned into its decimal text, so 42 is reported as "42"; the proxy's message
		// text is not forwarded.
		DRMManager.reportDrmError(manager, listener, String.valueOf(code));
	}
}
