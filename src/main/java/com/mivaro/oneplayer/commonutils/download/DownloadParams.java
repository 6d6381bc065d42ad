package com.mivaro.oneplayer.commonutils.download;

public class DownloadParams {

    public String url;
    public String savePath;
    public String fileName;
    public boolean limitSpeed;
    public int speedLimitKb;

    public DownloadParams(String url, String savePath, String fileName) {
        this.url = url;
        this.savePath = savePath;
        this.fileName = fileName;
    }
}
