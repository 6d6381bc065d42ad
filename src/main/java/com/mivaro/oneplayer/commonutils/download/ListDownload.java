/*
 * Runs a list of DownloadParams with at most maxThreads BaseDownload jobs in flight.
 * startDownloads walks the list from nextIndex. It counts null or URL-less entries as failures at
 * once, and starts the others until activeCount reaches the limit. Each job's wrapped listener
 * updates the counters and calls checkComplete. That either sends onComplete and resets, or starts
 * more jobs unless paused. pause and resume only toggle whether finished jobs are replaced, and
 * resume reuses the context and listener stored by start.
 */
package com.mivaro.oneplayer.commonutils.download;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

class ListDownload {
    /**
     * start replaces this only when maxTask is between 2 and 9. Otherwise the current value is
     * kept: 2 by default, or the value from an earlier start.
     */
    private int maxThreads = 2; //最大下载线程数
    private int activeCount = 0; //正在下载的个数
    /**
     * The caller's list itself is held, and total is fixed when start runs.
     */
    private List<DownloadParams> paramList;
    private int nextIndex = 0; //指向下一个要开始下载的任务
    private int total; //下载的链接总数
    private int successCount; //完成的
    private int failCount;
    private boolean paused = false;
    private Context context;
    private OnDownloadListener listener;

    //是否全结束了
    private void checkComplete(Context context, OnDownloadListener listener) {
        if (failCount + successCount >= total) {
            if (listener != null) {
                listener.onComplete(successCount, failCount);
            }
            reset();
        } else if (!paused) { //暂停了就不再进行了 但是已经开启的不会停止
            startDownloads(context, listener);
        }
    }

    //开启下载
    private synchronized void startDownloads(final Context context, final OnDownloadListener listener) {
        // After reset clears the list, a resume or a late callback starts nothing.
        if (paramList == null || paramList.size() <= 0) {
            return;
        }
        DownloadParams params;
        while (nextIndex < total && paramList != null && paramList.size() > 0) {
            //要不要考虑上线程同步问题？
            params = paramList.get(nextIndex++);
            final String url;
            if (params == null) {
                failCount++;
                if (listener != null) {
                    listener.onError("", "\u4e0b\u8f7d\u94fe\u63a5\u4e3a\u7a7a", 5);
                }
                // A bad entry that is the last outstanding item ends the whole run here, because
                // no job callback will arrive to call checkComplete.
                if (failCount + successCount < total) {
                    continue;
                }
                //所有的下载完成，回调、重置参数
                if (listener != null) {
                    listener.onComplete(successCount, failCount);
                }
                reset();
                return;
            } else {
                url = params.url;
            }

            if (TextUtils.isEmpty(url)) {
                failCount++;
                if (listener != null) {
                    listener.onError(url, "\u4e0b\u8f7d\u94fe\u63a5\u4e3a\u7a7a", 5);
                }
                if (failCount + successCount < total) {
                    continue;
                }
                //所有的下载完成，回调、重置参数
                if (listener != null) {
                    listener.onComplete(successCount, failCount);
                }
                reset();
                return;
            }
            if (TextUtils.isEmpty(params.fileName)) {
                // An empty file name is filled in from the URL by changing the caller's
                // DownloadParams object.
                params.fileName = DownloadUtils.getFileNameFromUrl(url);
            }
            BaseDownload download = new BaseDownload();
            download.download(context, params, new OnDownloadListener() {
                @Override
                public void onSuccess(String url, String filePath) {
                    activeCount--;
                    successCount++;
                    if (listener != null) {
                        listener.onSuccess(url, filePath);
                    }
                    checkComplete(context, listener);
                }

                @Override
                public void onError(String url, String message, int code) {
                    // Failures counted here include the ones BaseDownload reports after its own
                    // retries, and its parameter-check failures.
                    activeCount--;
                    failCount++;
                    if (listener != null) {
                        listener.onError(url, message, code);
                    }
                    checkComplete(context, listener);
                }

                @Override
                public void onComplete(int successCount, int failCount) {
                    // 单个下载不需要Complete
                }

                @Override
                public void onProgress(String url, long downloadSize, int percent) {
                    if (listener != null) {
                        listener.onProgress(url, downloadSize, percent);
                    }
                }

                @Override
                public void onStart(String url, long totalSize, String mimeTYpe) {
                    if (listener != null) {
                        listener.onStart(url, totalSize, mimeTYpe);
                    }
                }
            });
            // A parameter-check failure calls onError synchronously inside download and decrements
            // activeCount first, so this increment balances it.
            activeCount++;
            // Any remaining entries are started later, from checkComplete, as running jobs finish.
            if (activeCount >= maxThreads) {
                break;
            }
        }
    }

    //重置
    private void reset() {
        // paused is left as it is, and start sets it again itself.
        if (paramList != null) {
            paramList = null;
        }
        nextIndex = 0;
        total = 0;
        successCount = 0;
        failCount = 0;
        activeCount = 0;
    }

    public void start(final Context context, List<DownloadParams> list, int maxTask,
                      final OnDownloadListener listener) {
        this.context = context;
        this.listener = listener;
        // An empty list finishes at once with onComplete(0, 0) and leaves the earlier state
        // untouched.
        if (list.size() <= 0) {
            if (listener != null) {
                listener.onComplete(0, 0);
            }
            return;
        }
        if (1 < maxTask && maxTask < 10) {
            maxThreads = maxTask;
        }
        // Clears the counts from any earlier run before the new list is installed.
        reset();
        paused = false;
        paramList = list;
        total = list.size(); //要取一个版本快照啊
        //遍历开启maxTask个线程
        startDownloads(context, listener);
    }

    public void resume() {
        // Continues from nextIndex, adding jobs up to the limit.
        paused = false;
        startDownloads(context, listener);
    }

    public void pause() {
        // Downloads already running keep going, and their callbacks still count toward completion.
        paused = true;
    }
}
