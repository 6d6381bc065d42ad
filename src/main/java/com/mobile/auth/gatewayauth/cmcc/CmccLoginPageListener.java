/*
 * Receives the helper's login-page callback for a given CmccAuthImpl. It stores the owner, and
 * onLoginPageInComplete runs in native code from the shared library.
 */
package com.mobile.auth.gatewayauth.cmcc;

import com.cmic.sso.sdk.auth.LoginPageInListener;

import org.json.JSONObject;

final class CmccLoginPageListener implements LoginPageInListener {

    final CmccAuthImpl authImpl;

    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-release_alijtca_plus");
    }

    CmccLoginPageListener(CmccAuthImpl impl) {
        authImpl = impl;
    }

    @Override
    public final native void onLoginPageInComplete(String code, JSONObject obj);
}
