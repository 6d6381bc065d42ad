/*
 * All behaviour is native. The Java side holds only two static flags that exist before the library
 * runs: debug defaults to false and verbose defaults to true.
 */
package com.mobile.auth.gatewayauth.nativecore;

public final class NativeDebugLog {

    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-release_alijtca_plus");
    }

    private static boolean debugEnabled = false;

    private static boolean verbose = true;

    public static native void a(boolean enable);

    public static native boolean a();

    public static native void b(boolean verboseLevel);

    public static native boolean b();

    public static native void a(String message);

    public static native void b(String message);

    public static native void c(String message);

    public static native void a(Exception exception);
}
