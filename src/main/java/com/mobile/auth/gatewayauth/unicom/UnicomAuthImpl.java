/*
 * Adapts UniAuthHelper to the BaseVendorAuth contract and keeps one shared object. getInstance
 * builds it on the first call. The constructor stores the context, listener, credentials and
 * timeout, tags the vendor key and carrier name, and calls a(). Later calls only refresh the
 * timeout, re-run the helper's init and replace the app credentials. Most operations are native
 * methods from the library loaded in the static block.
 */
package com.mobile.auth.gatewayauth.unicom;

import android.content.Context;

import com.mobile.auth.gatewayauth.BaseVendorAuth;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.unicom.xiaowo.login.UniAuthHelper;

public class UnicomAuthImpl extends BaseVendorAuth {

    private static volatile UnicomAuthImpl instance = null;
    private UniAuthHelper uniAuthHelper;
    private com.unicom.xiaowo.login.b_2 logListener;
    private com.unicom.xiaowo.login.a_2 loginListener;

    // The method bodies marked native are provided by this library.
    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-release_alijtca_plus");
    }

    private UnicomAuthImpl(Context context, TokenResultListener tokenResultListener, String appId, String appKey, int timeout) {
        this.context = context;
        this.tokenResultListener = tokenResultListener;
        this.appId = appId;
        this.appKey = appKey;
        // Unlike the CMCC variant, the context passed in is used as it is.
        this.uniAuthHelper = UniAuthHelper.getInstance(context);
        this.timeout = timeout;
        this.vendorKey = "cu_xw";
        this.carrierName = "CUCC";
        a();
    }

    public static UnicomAuthImpl getInstance(Context context, TokenResultListener tokenResultListener, String appId, String appKey, int timeout) {
        // The outer check skips locking once the object exists. The inner check stops two threads
        // that both saw null from each building one.
        if (instance == null) {
            synchronized (UnicomAuthImpl.class) {
                if (instance == null) {
                    // On this first path the timeout is stored as passed, with no 5000 ms default,
                    // and init is not called from Java.
                    instance = new UnicomAuthImpl(context, tokenResultListener, appId, appKey, timeout);
                }
            }
        } else {
            // Reuse the singleton: apply the new timeout (5000 ms when not positive) and re-init the helper.
            instance.timeout = timeout;
            if (instance.timeout <= 0) {
                instance.timeout = 5000;
            }
            // All three init arguments get the same value; for example, a timeout of 3000 gives
            // init(3000, 3000, 3000, logListener).
            instance.uniAuthHelper.init(instance.timeout, instance.timeout, instance.timeout, instance.logListener);
        }
        // This runs on both paths, so later calls replace appId and appKey but keep the first
        // call's context and TokenResultListener.
        instance.setAppInfo(appId, appKey);
        return instance;
    }

    @Override
    public final native void a(Context context, String value);

    @Override
    public final native void c();

    @Override
    public final native void a();

    @Override
    public final native void a(String value);

    @Override
    public final native void a(String value, int timeout, PreLoginResultListener preLoginResultListener);

    @Override
    public final native void b(String value);
}
