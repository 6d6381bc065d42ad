/*
 * Declares only native device queries that return strings, booleans or ints from a Context, plus a
 * no-argument string and an int computed from an IMSI string. Nothing is computed in Java.
 */
package com.mobile.auth.gatewayauth.nativecore;

import android.content.Context;

public final class NativeDeviceInfo {

    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-release_alijtca_plus");
    }

    public static native String a();

    public static native String b(Context context);

    public static native String c(Context context);

    public static native boolean f(Context context);

    public static native boolean g(Context context);

    public static native int a(Context context);

    public static native String d(Context context);

    public static native String e(Context context);

    public static native int a(String imsi);
}
