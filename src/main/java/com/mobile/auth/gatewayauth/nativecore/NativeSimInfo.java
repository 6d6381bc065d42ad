/*
 * Declares native SIM queries keyed by a Context, plus a four-argument string call, and keeps one
 * plain public static string that both Java and native code can reach.
 */
package com.mobile.auth.gatewayauth.nativecore;

import android.annotation.SuppressLint;
import android.content.Context;

public final class NativeSimInfo {

    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-release_alijtca_plus");
    }

    public static native String a(Context context);

    @SuppressLint("MissingPermission")
    private static native String b(Context context);

    @SuppressLint("MissingPermission")
    private static native String d(Context context);

    private static native boolean c(Context context);

    public static native String a();

    /**
     * A public mutable static that is null until something assigns it, and any class can read or
     * overwrite it.
     */
    public static String cachedPhoneNumber;

    public static native String a(Context context, String key, String remoteHost, String base64Param);

    public static native String b();
}
