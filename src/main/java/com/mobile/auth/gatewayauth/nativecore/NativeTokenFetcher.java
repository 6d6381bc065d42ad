/*
 * Declares a private native call taking an endpoint, parameters and a listener, and a public
 * native entry taking a Context and listener that returns a boolean.
 */
package com.mobile.auth.gatewayauth.nativecore;

import android.content.Context;

import com.mobile.auth.gatewayauth.TokenResultListener;

public final class NativeTokenFetcher {

    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-release_alijtca_plus");
    }

    private static native void a(
            String endpoint,
            String params,
            TokenResultListener listener
    );

    public static native boolean a(Context context, TokenResultListener listener);
}
