/*
 * Receives the final download result, error messages and progress statistics from DownloadClient.
 */
package com.mivaro.oneplayer.download;

import com.zalnera.sdk.MediaSDK;

public interface Callback {
    void onResult(MediaSDK.Download_Result result);
    void onError(String errorCode);
    void onDownloadInfo(MediaSDK.Download_Statistic downloadStatistic);
}
