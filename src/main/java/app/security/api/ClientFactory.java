/*
 * Static entry points that return null for a null context and otherwise delegate to the client and
 * service getInstance methods.
 */
package app.security.api;

import android.content.Context;

import app.security.client.SecurityClient;
import app.security.client.SecurityClientImpl;

public class ClientFactory {
    public ClientFactory() {
    }

    public static SecurityClient createClient(Context context, String key) {
        return context == null ? null : SecurityClientImpl.getInstance(context, key);
    }

    public static SecurityService createService(Context context, String key) {
        return context == null ? null : SecurityServiceImpl.getInstance(context, key);
    }

    public static String getDefaultKey() {
        // Always null, so callers that use it pass a null key.
        return null;
    }
}
