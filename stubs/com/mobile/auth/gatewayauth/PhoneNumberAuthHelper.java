/* Stand-in for the Aliyun one-key phone-number auth SDK (not served):  its facade. There is no operator network or SIM here: the environment check answers unavailable,
 * and a prefetch or token request fails, so the app goes on to its own login screen. */
package com.mobile.auth.gatewayauth;

import android.content.Context;

public class PhoneNumberAuthHelper {
    private static PhoneNumberAuthHelper instance;
    private TokenResultListener tokenListener;
    private AuthUIControlClickListener clickListener;

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.tokenListener = listener;
        return instance;
    }

    public void setAuthSDKInfo(String info) {
    }

    public void setDebugMode(boolean debug) {
    }

    public boolean checkEnvAvailable() {
        return false;
    }

    public void setAuthListener(TokenResultListener listener) {
        tokenListener = listener;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        clickListener = listener;
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener listener) {
        listener.onTokenFailed("", "{\"code\":\"600008\"}");
    }

    public void getLoginToken(Context context, int timeout) {
        if (tokenListener != null) {
            tokenListener.onTokenFailed("{\"code\":\"600008\"}");
        }
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void addAuthRegistViewConfig(String id, AuthRegisterViewConfig config) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }
}
