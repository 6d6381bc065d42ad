/* Stand-in for the China Mobile gateway login SDK (com.cmic.sso, not served):  its token callback. */
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
    void onGetTokenComplete(int requestCode, JSONObject result);
}
