package com.drabetro.cloud.base;

import android.os.Environment;

public class AppConfig {

    /** Statistics kinds sent with requestTj: read, share. */
    public static final String[] TJs = {"view", "share"};

    public static final String IMAGE_FLODER_PATH =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/xunwu.jxtvcn.nortato/images/";
}
