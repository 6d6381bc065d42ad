/*
 * Holds a channel id, name, two links and a status; status has no getter and is exposed only
 * through isValidChannel.
 */
package com.zalnera.unionsdk.bean;

public class SdkChannelInfo {
    private int channelId;
    private String channelName;
    private String apklink; //H5链接
    private String apkDownloadUrl; //apk链接
    private int status;

    public String getApkDownloadUrl() {
        return apkDownloadUrl;
    }

    public String getApklink() {
        return apklink;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    /**
     * Any nonzero status counts as valid; a fresh instance has status 0 and so reports invalid
     * until setStatus is called with, say, 1.
     */
    public boolean isValidChannel() {
        return status != 0;
    }

    public void setApkDownloadUrl(String apkDownloadUrl) {
        this.apkDownloadUrl = apkDownloadUrl;
    }

    public void setApklink(String apklink) {
        this.apklink = apklink;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
