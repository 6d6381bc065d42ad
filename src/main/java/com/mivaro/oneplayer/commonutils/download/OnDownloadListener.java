package com.mivaro.oneplayer.commonutils.download;

public interface OnDownloadListener {

    /**
     * 下载开始
     *
     * @param totalSize 文件总大小
     * @param mimeType 响应头中的Content-Type, 可能为空
     */
    void onStart(String url, long totalSize, String mimeType);

    /**
     * 下载进度变化
     *
     * @param downloadSize 当前已经下载了多少KB
     * @param percent 当前的下载百分比
     */
    void onProgress(String url, long downloadSize, int percent);

    /**
     * 下载完成
     */
    void onSuccess(String url, String filePath);

    /**
     * 下载错误
     */
    void onError(String url, String errorMessage, int failCode);

    /**
     * 全部下载完成
     */
    void onComplete(int successCount, int failCount);
}
