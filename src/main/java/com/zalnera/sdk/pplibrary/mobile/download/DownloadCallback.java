/*
 * Listener that DownloadManager calls with progress statistics while a download runs and with the
 * task once its result arrives.
 */
package com.zalnera.sdk.pplibrary.mobile.download;

import com.zalnera.sdk.MediaSDK;

public interface DownloadCallback {
    void onCompleted(ReadyInfo readyInfo);

    void onProgress(ReadyInfo readyInfo, MediaSDK.Download_Statistic statistic);
}
