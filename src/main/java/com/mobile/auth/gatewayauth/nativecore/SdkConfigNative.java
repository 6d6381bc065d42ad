/*
 * Native string producers keyed by nothing, a resource id, an endpoint with parameters, or an app
 * key with parameters and a timestamp. The public enabled flag starts true and any caller can
 * change it.
 */
package com.mobile.auth.gatewayauth.nativecore;

public final class SdkConfigNative {

    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-release_alijtca_plus");
    }

    public static boolean enabled = true;

    public static native String a();

    public static native String a(int resId);

    public static native String a(String apiEndpoint, String params);

    public static native String a(String appKey, String params, String timestamp);
}
