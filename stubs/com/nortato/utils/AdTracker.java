/* Stand-in for the ad SDK's click tracker (AdTracker.ClickTracker, not in the tree and not served): there is
 * no ad reporting service, so a showing (0), image tap (1) or close (2) of an ad is reported nowhere. */
package com.nortato.utils;

public class AdTracker {

    public static class ClickTracker {
        private static final ClickTracker INSTANCE = new ClickTracker();

        public static ClickTracker getInstance() {
            return INSTANCE;
        }

        public void trackClick(String adName, String key, int type) {
        }
    }
}
