/*
 * The analytics SDK's track call as the app calls it: l.u(event, params, prioritized).
 */
package com.galnetra.analytics;

import java.util.Map;

public final class l {
    private l() {
    }

    public static void u(String event, Map<String, ?> params, boolean prioritized) {
        Analytics.track(event, params, prioritized);
    }
}
