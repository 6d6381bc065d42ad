/*
 * Implements the helper's b_2 callback for a UnicomAuthImpl. Both a overloads, one of which also
 * takes a Throwable, run in native code from the shared library.
 */
package com.mobile.auth.gatewayauth.unicom;

final class UnicomAuthCallback implements com.unicom.xiaowo.login.b_2 {

    final UnicomAuthImpl authImpl;

    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-release_alijtca_plus");
    }

    UnicomAuthCallback(UnicomAuthImpl impl) {
        authImpl = impl;
    }

    @Override
    public final native void a(String message, Throwable throwable);

    @Override
    public final native void a(String message);
}
