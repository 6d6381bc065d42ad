/* Stand-in for the ad SDK's click tracker (AdTracker.ClickTracker, not in the tree and not served): there is
 * no ad reporting service, so each showing (0), image tap (1) and close (2) of an ad is kept in this
 * process, in order, and read back with clicks(). */
package com.nortato.utils;

import java.util.ArrayList;
import java.util.List;

public class AdTracker {

    public static class ClickTracker {
        private static final ClickTracker INSTANCE = new ClickTracker();
        private final List<String> clicks = new ArrayList<>();

        public static ClickTracker getInstance() {
            return INSTANCE;
        }

        public synchronized void trackClick(String adName, String key, int type) {
            clicks.add(adName + "|" + key + "|" + type);
        }

        public synchronized List<String> clicks() {
            return new ArrayList<>(clicks);
        }
    }
}
