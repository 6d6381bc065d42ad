/*
 * Session ids and the page-in switch of the statistics service.
 */
package com.mivaro.newstatistics.tools;

import java.util.UUID;

final class StatisticsUtils {
    /** A new session id: the visitor id, the time and a random part, so two sessions never share one. */
    static String createSessionId(String visitorId) {
        return visitorId + "_" + System.currentTimeMillis() + "_"
                + UUID.randomUUID().toString().replace("-", "").substring(0, 8);
    }

    /** Page-in records are kept for every configured app. */
    static boolean isPageInEnabled(String appKey) {
        return appKey != null && appKey.length() > 0;
    }
}
