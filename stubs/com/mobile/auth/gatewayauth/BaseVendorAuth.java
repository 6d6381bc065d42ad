/* Stand-in for the Aliyun one-key phone-number auth SDK (not served):  the base of the operators' adapters; the adapters' native bodies fill it in. */
package com.mobile.auth.gatewayauth;

import android.content.Context;

import com.mobile.auth.gatewayauth.model.UStruct;

import java.util.HashMap;

public abstract class BaseVendorAuth {
    protected Context context;
    protected TokenResultListener tokenResultListener;
    protected PreLoginResultListener preLoginResultListener;
    protected String appId;
    protected String appKey;
    protected String appSecret;
    protected int timeout;
    protected String vendorKey;
    protected String carrierName;
    protected String vendorName;
    protected String cachedResult;
    protected HashMap responseMap;
    protected String authCode;
    protected String requestId;
    protected int operatorType;
    protected UStruct uStruct;

    public abstract void a();

    public abstract void a(Context context, String value);

    public abstract void a(String value);

    public abstract void a(String value, int timeout, PreLoginResultListener listener);

    public abstract void b(String value);

    public abstract void c();

    public void b() {
    }

    protected void a(String code, String message, String detail) {
    }

    public void a(boolean success, String code, String message) {
    }

    public void setAppInfo(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    protected void onPreLoginDone() {
        preLoginResultListener = null;
    }

    protected void handleResult(String result) {
        cachedResult = result;
    }

    protected void logEvent(String event, String code, String message) {
    }
}
