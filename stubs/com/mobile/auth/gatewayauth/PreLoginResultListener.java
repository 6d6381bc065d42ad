/* Stand-in for the Aliyun one-key phone-number auth SDK (not served):  the pre-login (number prefetch) callback. */
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
