/*
 * Values for ReadyInfo's type field; DownloadManager.createRequest builds a VOD request for 0 and
 * a URL request for 1.
 */
package com.zalnera.sdk.pplibrary.mobile.download;

public abstract class DownloadConstants {
    public static final int TYPE_URL = 1;
    public static final int TYPE_VOD = 0;
}
