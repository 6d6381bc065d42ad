/*
 * Wraps one native String-to-String method, backed by the library that the static block loads.
 */
package com.mobile.auth.gatewayauth.nativecore;

public final class NativeTextUtil {

    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-release_alijtca_plus");
    }

    public static native String a(String input);
}
