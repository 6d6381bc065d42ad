/*
 * Receives the helper's token callback for a given CmccAuthImpl. It keeps the owning object, and
 * onGetTokenComplete runs in native code from the shared library.
 */
package com.mobile.auth.gatewayauth.cmcc;

import com.cmic.sso.sdk.auth.TokenListener;

import org.json.JSONObject;

final class CmccTokenListener implements TokenListener {

    final CmccAuthImpl authImpl;

    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-release_alijtca_plus");
    }

    CmccTokenListener(CmccAuthImpl impl) {
        authImpl = impl;
    }

    @Override
    public final native void onGetTokenComplete(int result, JSONObject obj);
}
