/*
 * Implements the helper's a_2 callback for a UnicomAuthImpl. It keeps the owner, and a(String)
 * runs natively in the shared library.
 */
package com.mobile.auth.gatewayauth.unicom;

final class UnicomLoginListener implements com.unicom.xiaowo.login.a_2 {

    final UnicomAuthImpl authImpl;

    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-release_alijtca_plus");
    }

    UnicomLoginListener(UnicomAuthImpl impl) {
        authImpl = impl;
    }

    @Override
    public final native void a(String result);
}
