/*
 * Ties one DownloadRequest to the DownloadClient that created it and forwards cancel, pause,
 * resume and status queries to that client. Only code in this package can construct it, through
 * DownloadClient.createCall. All calls made by one client share that client's single status and
 * download handle.
 */
package com.mivaro.oneplayer.download;

import android.content.Context;

import com.zalnera.sdk.base.utils.LogUtils;
import com.mivaro.oneplayer.commonutils.control.model.PlayInfo;

public class Call {
    private DownloadClient client;
    private DownloadRequest request;

    Call() {

    }

    void setClient(DownloadClient client) {
        this.client = client;
    }

    void setRequest(DownloadRequest request) {
        this.request = request;
    }

    public void cancel() {
        LogUtils.error("Download Call cancel");
        client.cancel();
    }
    
    public void download(Context context, Callback callback) {
        LogUtils.error("Download Call download");
        // Status values 1 to 4 are the ones the client sets between starting a stream and pausing.
        // A paused download is therefore refused here as well and has to go through resume.
        if (getStatus() > 0 && getStatus() < 5) {
            callback.onError("Download Call  now is downloading");
        } else {
            PlayInfo playInfo = DownloadRequest.toPlayInfo(request.getRequest());
            client.startPlay(context, playInfo, request.getUserModel(), request.getFilePath(), callback);
        }
    }

    public int getStatus() {
        return client.getStatus();
    }

    public void pause() {
        LogUtils.error("Download Call pause");
        client.pause();

    }

    public void resume(Context context) {
        LogUtils.error("Download Call resume");
        client.resume(context);
    }
}
