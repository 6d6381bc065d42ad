/* Stand-in for the China Mobile gateway login SDK (com.cmic.sso, not served):  its login-page callback. */
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface LoginPageInListener {
    void onLoginPageInComplete(String code, JSONObject result);
}
