package com.zalnera.sdk.base.utils;

import java.io.File;

/**
 * Holds the directory the SDK's engines write their logs to.
 */
public class ApplogManager {
    private static final ApplogManager INSTANCE = new ApplogManager();

    public static ApplogManager getInstance() {
        return INSTANCE;
    }

    public void init(String dir) {
        File logDir = new File(dir);
        if (!logDir.exists() && !logDir.mkdirs()) {
            LogUtils.error("ApplogManager: can't create " + dir);
        }
    }
}
