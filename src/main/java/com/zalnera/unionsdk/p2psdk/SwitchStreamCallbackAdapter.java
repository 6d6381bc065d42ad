/*
 * Adapts MediaSDK's switch-stream callback to SwitchStreamCallback, dropping the engine's userData
 * object.
 */
package com.zalnera.unionsdk.p2psdk;

import com.zalnera.sdk.MediaSDK;
import com.zalnera.unionsdk.interfaces.SwitchStreamCallback;

final class SwitchStreamCallbackAdapter implements
		MediaSDK.SwitchStream_Callback {

	final P2PSDKImpl impl;

	final SwitchStreamCallback callback;

	SwitchStreamCallbackAdapter(P2PSDKImpl impl, SwitchStreamCallback callback) {
		this.impl = impl;
		this.callback = callback;
	}

	public final void invoke(String url, long errorCode, Object userData) {
		// A null callback is allowed: the engine's notification is then simply dropped.
		if (callback != null) {
			callback.invoke(url, errorCode);
		}
	}
}
