package com.mivaro.oneplayer.utils.http;

import android.text.TextUtils;

/**
 * Where the SDK's servers (settings, play, ads, ad preload and monitor, time) are: the setting
 * oneplayer.server.url (a system property, scheme://host[:port]) takes the place of the scheme and
 * host of each built-in address; unset, the built-in address stands.
 */
public class ServerHost {

    public static final String SETTING = "oneplayer.server.url";

    public static String of(String url) {
        String base = System.getProperty(SETTING);
        if (TextUtils.isEmpty(base) || url == null) {
            return url;
        }
        int hostStart = url.indexOf("://");
        if (hostStart < 0) {
            return url;
        }
        int pathStart = url.indexOf('/', hostStart + 3);
        return base + (pathStart < 0 ? "" : url.substring(pathStart));
    }
}
