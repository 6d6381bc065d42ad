/*
 * Bridges MediaSDK's download callback to a DownloadOpenCallback, passing the engine's error code
 * straight through.
 */
package com.zalnera.unionsdk.p2psdk;

import com.zalnera.sdk.MediaSDK;
import com.zalnera.unionsdk.interfaces.DownloadOpenCallback;

final class DownloadCallbackAdapter implements MediaSDK.Download_Callback {
	final P2PSDKImpl impl;

	final DownloadOpenCallback callback;

	DownloadCallbackAdapter(P2PSDKImpl impl, DownloadOpenCallback callback) {
		this.impl = impl;
		this.callback = callback;
	}

	@Override
	public final void invoke(long errorCode) {
		// There is no null check here, unlike SwitchStreamCallbackAdapter, so callback must be
		// non-null when the engine calls back.
		callback.invoke(errorCode);
	}
}
