/*
 * Adapts the AuthnHelper SDK to the BaseVendorAuth contract. The private constructor copies the
 * caller's context, result listener, app credentials and timeout into inherited fields. It gets
 * the helper from the application context, sets the helper's timeout, tags the object with its
 * vendor key and carrier name, and then calls a(). Every other operation, including the static
 * factory, is a native method whose body comes from the library loaded in the static block, so
 * that block must run before any of them is called.
 */
package com.mobile.auth.gatewayauth.cmcc;

import android.content.Context;

import com.cmic.sso.sdk.AuthThemeConfig;
import com.cmic.sso.sdk.activity.LoginAuthActivity;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.mobile.auth.gatewayauth.BaseVendorAuth;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;

public class CmccAuthImpl extends BaseVendorAuth {

    private static CmccAuthImpl instance = null;
    private AuthnHelper authnHelper;
    private LoginAuthActivity loginAuthActivity;
    private TokenListener tokenListener;
    private String token;
    private String authCode;

    // The method bodies marked native are provided by this library.
    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-release_alijtca_plus");
    }

    private CmccAuthImpl(Context context, TokenResultListener tokenResultListener, String appId, String appKey, int timeout) {
        this.context = context;
        this.tokenResultListener = tokenResultListener;
        this.appId = appId;
        this.appKey = appKey;
        // The timeout goes to the helper unchanged, so this constructor gives no default for zero
        // or negative values.
        this.authnHelper = AuthnHelper.getInstance(context.getApplicationContext());
        this.authnHelper.setOverTime(timeout);
        this.timeout = timeout;
        this.vendorKey = "cm_zyhl";
        this.carrierName = "CMCC";
        // a() runs only after every field is assigned, so anything it reads is already in place.
        a();
    }

    /**
     * The constructor is private, so new objects come only from code inside this class, such as
     * this native factory.
     */
    public static native CmccAuthImpl a(Context context, TokenResultListener tokenResultListener, String appId, String appKey, int timeout);

    @Override
    public final native void a(Context context, String value);

    @Override
    public final native void c();

    public final native void a(LoginAuthActivity loginAuthActivity);

    public final native void a(AuthThemeConfig authThemeConfig);

    @Override
    public final native void a();

    @Override
    public final native void a(String value);

    @Override
    public final native void a(String value, int timeout, PreLoginResultListener preLoginResultListener);

    @Override
    public final native void b();

    @Override
    public final native void b(String value);

    @Override
    protected final native void a(String code, String message, String detail);

    @Override
    public final native void a(boolean success, String code, String message);
}
