/*
 * Carries one token result JSON and the CmccTokenListener that got it, so the result can be
 * handled later as a NativeTaskExecutor task. The TokenResultListener is passed to the parent
 * task.
 */
package com.mobile.auth.gatewayauth.cmcc;

import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.nativecore.NativeTaskExecutor;

import org.json.JSONObject;

final class CmccTokenTask extends NativeTaskExecutor.ExceptionAwareTask {

    final JSONObject tokenJson;
    final CmccTokenListener tokenListener;

    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-release_alijtca_plus");
    }

    CmccTokenTask(CmccTokenListener listener, TokenResultListener resultListener, JSONObject json) {
        super(resultListener);
        tokenListener = listener;
        tokenJson = json;
    }

    /**
     * Both fields are final and set in the constructor, so the native body always sees them
     * filled.
     */
    @Override
    protected final native void a();
}
