/*
 * Holds a login-page result string and the CmccLoginPageListener that got it, so
 * NativeTaskExecutor can run it later as a task. The TokenResultListener goes to the parent task.
 */
package com.mobile.auth.gatewayauth.cmcc;

import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.nativecore.NativeTaskExecutor;

final class CmccLoginPageTask extends NativeTaskExecutor.ExceptionAwareTask {

    final String loginPageResult;
    final CmccLoginPageListener loginPageListener;

    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-release_alijtca_plus");
    }

    CmccLoginPageTask(CmccLoginPageListener listener, TokenResultListener resultListener, String result) {
        super(resultListener);
        loginPageListener = listener;
        loginPageResult = result;
    }

    /**
     * The native body runs only after the constructor has set both final fields.
     */
    @Override
    protected final native void a();
}
