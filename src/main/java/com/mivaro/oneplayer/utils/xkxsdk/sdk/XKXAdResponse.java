/*
 * Carries one ad returned to OnXKXResponseListener: its kind (VIDEO or IMG), the video or image
 * address, a duration and whether it is a download-app ad. It is a plain mutable bean whose
 * setters do no checks, so sourceType may hold any int, and both URLs stay null until set.
 */
package com.mivaro.oneplayer.utils.xkxsdk.sdk;

public class XKXAdResponse {

    /**
     * Values expected in sourceType; 0 is also the default, so an unset response reads as VIDEO.
     */
    public static final int VIDEO = 0;
    public static final int IMG = 1;

    // 返回广告类型
    private int sourceType;
    // 返回视频广告文件地址
    private String videoUrl;
    // 返回图片广告地址
    private String imageUrl;
    // 广告时长，视频广告以返回时长为主
    private int duration;
    // 返回是否下载的应用
    private boolean isDownloadApp;

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isDownloadApp() {
        return this.isDownloadApp;
    }

    public void setDownloadApp(boolean downloadApp) {
        isDownloadApp = downloadApp;
    }
}
