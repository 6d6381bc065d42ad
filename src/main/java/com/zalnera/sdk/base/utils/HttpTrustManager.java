/*
 * X509 trust manager whose server check goes to the platform default trust manager obtained
 * through TrustAllManager, so a chain passes only if the platform trusts it; the constructor keeps
 * the given socket-factory callback.
 */
package com.zalnera.sdk.base.utils;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

final class HttpTrustManager implements X509TrustManager{
	
	final HttpUtils.TrustingSocketFactory callback;

	HttpTrustManager(HttpUtils.TrustingSocketFactory callback) {
		this.callback = callback;
	}

	@Override
	public final void checkClientTrusted(X509Certificate[] cert, String s)
			throws CertificateException {
      //noop
	}

	@Override
	public final void checkServerTrusted(X509Certificate[] cert, String s)
			throws CertificateException {
		// A new platform trust manager is built on every check rather than cached.
		TrustAllManager.platformTrustManager().checkServerTrusted(cert, s);
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		return null;
	}
	
}
