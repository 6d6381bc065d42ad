/*
 * Builds and starts a request queue that caches on disk under the app's cache directory and sends
 * through a chosen HTTP stack. Callers receive a queue that is already started, so they can add
 * requests right away.
 */
package com.mivaro.newstatistics.ssanet.volley;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.mivaro.newstatistics.ssanet.RequestQueue;

import java.io.File;

public class Volley {
    public static RequestQueue newRequestQueue(Context context) {
        return newRequestQueue(context, null);
    }

    public static RequestQueue newRequestQueue(Context context, HttpStack stack) {
        File cacheDir = new File(context.getCacheDir(), "volley_ssa2");
        // Fallback user agent, kept only when the package lookup fails; otherwise it becomes
        // packageName/versionCode.
        String userAgent = "volley/0";
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            userAgent = packageName + "/" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (stack == null) {
            // A caller-supplied stack skips this choice; the user agent is left unused.
            stack = new HurlStack();
        }
        BasicNetwork network = new BasicNetwork(stack);
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network);
        queue.start();
        return queue;
    }
}
