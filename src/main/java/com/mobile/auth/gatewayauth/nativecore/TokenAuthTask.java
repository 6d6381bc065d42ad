/*
 * A task carrying an endpoint, a parameter string and a listener for its native body. The
 * exception handler built by the superclass uses a separate listener, so failures and results can
 * go to different listeners.
 */
package com.mobile.auth.gatewayauth.nativecore;

import com.mobile.auth.gatewayauth.TokenResultListener;

final class TokenAuthTask extends NativeTaskExecutor.ExceptionAwareTask {

    final TokenResultListener listener;

    final String endpoint;

    final String params;

    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-release_alijtca_plus");
    }

    TokenAuthTask(TokenResultListener superListener,
                               TokenResultListener nativeListener,
                               String apiUrl,
                               String tokenParams) {
        // super must run first, so superListener goes to the exception handler before listener,
        // endpoint and params are assigned below.
        super(superListener);
        listener = nativeListener;
        endpoint = apiUrl;
        params = tokenParams;
    }

    /**
     * The task body is native and reads the three final fields set in the constructor.
     */
    @Override
    protected final native void a();
}
