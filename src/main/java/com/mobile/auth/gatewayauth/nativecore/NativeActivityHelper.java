/*
 * Declares only native Activity and View operations, which need the library loaded in the static
 * block. Several overloads share the name a and differ only by parameter types, so callers must
 * match the signature exactly.
 */
package com.mobile.auth.gatewayauth.nativecore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

/**
 * Activity 辅助工具
 */
public final class NativeActivityHelper {

    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-release_alijtca_plus");
    }

    public static native void a(Activity activity);

    public static native boolean a(View view);

    public static native boolean a(int androidSDK);

    private static native int a(View view, ViewGroup parent);

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static native void a(final Activity activity, final int color);

    public static native void a(Activity activity, final boolean isLightFont);

    public static native void b(Activity activity, int value);
}
