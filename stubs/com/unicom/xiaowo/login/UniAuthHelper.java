/* Stand-in for the China Unicom gateway login SDK (com.unicom.xiaowo.login, not served):  its helper; no operator network here. */
package com.unicom.xiaowo.login;

import android.content.Context;

public class UniAuthHelper {
    private static UniAuthHelper instance;
    private b_2 logListener;

    public static UniAuthHelper getInstance(Context context) {
        if (instance == null) {
            instance = new UniAuthHelper();
        }
        return instance;
    }

    public void init(int connectTimeout, int readTimeout, int totalTimeout, b_2 logListener) {
        this.logListener = logListener;
    }
}
