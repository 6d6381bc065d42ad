/*
 * Static helpers that always return the single SharedInstance and always report the app as not
 * debuggable.
 */
package app.compat;

import android.app.Application;
import android.content.Context;

public final class CompatHelper {
    public static SharedInstance getSharedInstance(Application context) {
        return SharedInstance.INSTANCE;
    }

    public static boolean isDebuggable(Context context) {
        return false;
    }
}
