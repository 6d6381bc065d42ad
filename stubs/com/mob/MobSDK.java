/* Stands in for ShareSDK's MobSDK (not served): the application's context, as the SDK picks it up at
 * start, and the user's privacy-policy answer, which it keeps. */
package com.mob;

import android.content.Context;

public class MobSDK {

    static Boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        policyGranted = granted;
        if (callback != null) {
            callback.onComplete(null);
        }
    }

    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
