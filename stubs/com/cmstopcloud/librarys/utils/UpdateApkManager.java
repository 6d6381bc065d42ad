/* Stand-in for the cmstopcloud vendor library (com.cmstopcloud.librarys), which no registry serves: the download of a new app version. */
package com.cmstopcloud.librarys.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

public class UpdateApkManager {

    private final Context context;
    private final String url;

    public UpdateApkManager(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    /** Whether the app may install packages (always before Android 8). */
    public static boolean canPackageInstall(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.getPackageManager().canRequestPackageInstalls();
    }

    /** Hands the apk's download to the system download manager; returns its download id. */
    public long startUpadateApk() {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "update.apk");
        return ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
