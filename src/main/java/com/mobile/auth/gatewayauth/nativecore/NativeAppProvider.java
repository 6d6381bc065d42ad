/*
 * Exposes one native accessor returning an Application, backed by the library that the static
 * block loads.
 */
package com.mobile.auth.gatewayauth.nativecore;

import android.app.Application;

/**
 * 应用上下文提供
 */
public final class NativeAppProvider {

    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-release_alijtca_plus");
    }

    /**
     * 获取应用的 Application 对象
     */
    public static native Application a();
}
