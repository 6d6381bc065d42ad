package com.zalnera.unionsdk;

import android.content.Context;
import android.content.pm.PackageManager;

final class Version {

    static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
