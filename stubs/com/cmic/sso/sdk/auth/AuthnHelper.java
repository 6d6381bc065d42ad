/* Stand-in for the China Mobile gateway login SDK (com.cmic.sso, not served):  its helper; no operator network here. */
package com.cmic.sso.sdk.auth;

import android.content.Context;

public class AuthnHelper {
    private static AuthnHelper instance;
    private int overTime;

    public static AuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AuthnHelper();
        }
        return instance;
    }

    public void setOverTime(int overTime) {
        this.overTime = overTime;
    }
}
