// Stand-in for xUtils3 (org.xutils), which no registry serves: only the entry the code calls.
package org.xutils;

import android.app.Application;

public final class x {

    public static class Ext {
        private static Application app;

        public static void init(Application application) {
            app = application;
        }
    }
}
