/*
 * Singleton that runs file downloads through the player's DownloadClient and tracks the active
 * ones. download turns a ReadyInfo into a VOD or URL request, creates a Call whose target file is
 * the configured directory plus the task's file name, and starts it with the stored application
 * context. Active calls are kept in a map keyed by the task's value. A repeat download of the same
 * value is refused. Completion, error and cancel remove the entry, while pause and resume leave it
 * in place. Call init before downloading so that the context and target directory are set, and set
 * one DownloadCallback to receive progress and completion.
 */
package com.zalnera.sdk.pplibrary.mobile.download;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.zalnera.sdk.MediaSDK;
import com.zalnera.sdk.pplibrary.utils.TLog;
import com.zalnera.sdk.pplibrary.utils.TimeTools;
import com.mivaro.oneplayer.control.bridge.model.BaseRequest;
import com.mivaro.oneplayer.control.bridge.model.UrlPlayRequest;
import com.mivaro.oneplayer.control.bridge.model.VodRequest;
import com.mivaro.oneplayer.download.Call;
import com.mivaro.oneplayer.download.Callback;
import com.mivaro.oneplayer.download.DownloadClient;
import com.mivaro.oneplayer.download.DownloadRequest;

import java.util.HashMap;

public class DownloadManager {
    /**
     * Ends in a slash because createCall appends the file name directly to the directory.
     */
    private static final String DEFAULT_PATH = (Environment.getExternalStorageDirectory() + "/oneplayercache/");
    private static final String TAG = "Demo-DownloadManager";
    /**
     * Static and set only once, from the first non-null context that init receives; the
     * application context is stored, not the caller's context.
     */
    private static Context sContext;
    /**
     * volatile so that the double-checked locking in getInstance never hands out an instance that
     * is only partly built.
     */
    private static volatile DownloadManager sInstance = null;
    private DownloadCallback downloadCallback;
    /**
     * Keyed by ReadyInfo.getValue(), so two tasks with the same video id or URL but different ft
     * values count as one download.
     */
    private HashMap<String, Call> downloadMap = new HashMap<>();
    private String path = DEFAULT_PATH;

    private DownloadManager() {
    }

    private void cancelAll() {
        for (Call call : this.downloadMap.values()) {
            realCancel(call);
        }
        this.downloadMap.clear();
    }

    /**
     * When the task has no file name, one is generated and written back to readyInfo. For value
     * "abc" the name is the string from TimeTools.getDateByHm() followed by 96354 (the hash code
     * of "abc") and ".mp4". With the default directory, that file goes under oneplayercache on
     * external storage.
     */
    private Call createCall(BaseRequest request, final ReadyInfo readyInfo) {
        String fileName = readyInfo.getFileName();
        if (TextUtils.isEmpty(fileName)) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(TimeTools.getDateByHm());
            stringBuilder.append(readyInfo.getValue().hashCode());
            stringBuilder.append(".mp4");
            fileName = stringBuilder.toString();
            readyInfo.setFileName(fileName);
        }
        DownloadClient downloadClient = new DownloadClient();
        DownloadRequest.Builder builder = new DownloadRequest.Builder();
        StringBuilder filePath = new StringBuilder();
        filePath.append(this.path);
        filePath.append(fileName);
        builder.setFilePath(filePath.toString());
        builder.setRequest(request);
        builder.setUserModel(readyInfo.getUserModel());
        return downloadClient.createCall(builder.build());
    }

    /**
     * Returns null for a null task or for any type other than 0 or 1. Type 0 puts value into vid,
     * and type 1 puts value into url; both copy ft and set isAudio to false.
     */
    private BaseRequest createRequest(ReadyInfo readyInfo) {
        if (readyInfo == null) {
            return null;
        }
        int type = readyInfo.getType();
        int ft = readyInfo.getFt();
        String value = readyInfo.getValue();
        if (type != 0) {
            if (type == 1) {
                UrlPlayRequest urlPlayRequest = new UrlPlayRequest();
                urlPlayRequest.url = value;
                urlPlayRequest.isAudio = false;
                urlPlayRequest.ft = ft;
                return urlPlayRequest;
            }
            return null;
        }
        VodRequest vodRequest = new VodRequest();
        vodRequest.vid = value;
        vodRequest.isAudio = false;
        vodRequest.ft = ft;
        return vodRequest;
    }

    /**
     * Double-checked locking: the synchronized block is entered only while no instance exists, and
     * the second check keeps two racing threads from each creating one.
     */
    public static DownloadManager getInstance() {
        if (sInstance == null) {
            synchronized (DownloadManager.class) {
                if (sInstance == null) {
                    sInstance = new DownloadManager();
                }
            }
        }
        return sInstance;
    }

    private void pauseAll() {
        for (Call call : this.downloadMap.values()) {
            realPause(call);
        }
    }

    private void realCancel(Call call) {
        call.cancel();
    }

    /**
     * createCall runs first so that a generated file name is already stored on readyInfo when it
     * is logged and captured by the callback.
     */
    private void realDownload(BaseRequest baseRequest, final ReadyInfo readyInfo) {
        Call call = createCall(baseRequest, readyInfo);
        final String fileName = readyInfo.getFileName();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("开始下载");
        stringBuilder.append(fileName);
        TLog.d(TAG, stringBuilder.toString());
        // If a call for the same value is already tracked, nothing is started and the existing
        // call is kept.
        if (this.downloadMap.get(readyInfo.getValue()) != null) {
            StringBuilder message = new StringBuilder();
            message.append("该任务已在下载列表中");
            message.append(fileName);
            TLog.e(TAG, message.toString());
            return;
        }
        this.downloadMap.put(readyInfo.getValue(), call);
        // The anonymous callback captures readyInfo and fileName, so each download reports against
        // its own task.
        call.download(sContext, new Callback() {
            public void onDownloadInfo(MediaSDK.Download_Statistic result) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("onDownloadInfo: statistic=");
                stringBuilder.append(result);
                stringBuilder.append(fileName);
                TLog.d(DownloadManager.TAG, stringBuilder.toString());
                if (DownloadManager.this.downloadCallback != null) {
                    DownloadManager.this.downloadCallback.onProgress(readyInfo, result);
                }
            }

            // Errors are only logged and the entry is removed so the same value can be queued
            // again; the DownloadCallback is not told.
            public void onError(String errorCode) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("onError: errorCode=");
                stringBuilder.append(errorCode);
                stringBuilder.append(fileName);
                TLog.e(DownloadManager.TAG, stringBuilder.toString());
                DownloadManager.this.downloadMap.remove(readyInfo.getValue());
            }

            // The entry is removed before onCompleted runs, so a listener that starts the same
            // task again from onCompleted is not rejected as a duplicate.
            public void onResult(MediaSDK.Download_Result result) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("onResult: result=");
                stringBuilder.append(result);
                stringBuilder.append(fileName);
                TLog.d(DownloadManager.TAG, stringBuilder.toString());
                DownloadManager.this.downloadMap.remove(readyInfo.getValue());
                if (DownloadManager.this.downloadCallback != null) {
                    DownloadManager.this.downloadCallback.onCompleted(readyInfo);
                }
            }
        });
    }

    private void realPause(Call call) {
        call.pause();
    }

    private void realResume(Call call) {
        call.resume(sContext);
    }

    private void resumeAll() {
        for (Call call : this.downloadMap.values()) {
            realResume(call);
        }
    }

    /**
     * Cancelling also drops the map entry, which makes the value free to download again; an
     * untracked task only gets the log line.
     */
    public void cancel(ReadyInfo readyInfo) {
        if (readyInfo == null) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("取消下载-");
        stringBuilder.append(readyInfo.getFileName());
        TLog.d(TAG, stringBuilder.toString());
        String value = readyInfo.getValue();
        Call call = this.downloadMap.get(value);
        if (call != null) {
            realCancel(call);
            this.downloadMap.remove(value);
        }
    }

    /**
     * Passes the request from createRequest straight on; init must have run first so that
     * Call.download receives an application context rather than null.
     */
    public void download(ReadyInfo readyInfo) {
        realDownload(createRequest(readyInfo), readyInfo);
    }

    /**
     * A later init never replaces the stored context, but a non-empty path always replaces the
     * directory and applies to calls created afterwards.
     */
    public void init(Context context, String path) {
        if (sContext == null && context != null) {
            sContext = context.getApplicationContext();
        }
        if (!TextUtils.isEmpty(path)) {
            this.path = path;
        }
    }

    /**
     * Pausing keeps the entry in the map, so resume can find the call and a new download of the
     * same value is still refused.
     */
    public void pause(ReadyInfo readyInfo) {
        if (readyInfo == null) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("暂停下载-");
        stringBuilder.append(readyInfo.getFileName());
        TLog.d(TAG, stringBuilder.toString());
        String value = readyInfo.getValue();
        Call call = this.downloadMap.get(value);
        if (call != null) {
            realPause(call);
        }
    }

    public void resume(ReadyInfo readyInfo) {
        if (readyInfo == null) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("恢复下载-");
        stringBuilder.append(readyInfo.getFileName());
        TLog.d(TAG, stringBuilder.toString());
        String value = readyInfo.getValue();
        Call call = this.downloadMap.get(value);
        if (call != null) {
            realResume(call);
        }
    }

    /**
     * Holds a single listener; a new one replaces the old, and null stops notifications because
     * both call sites check for null first.
     */
    public void setDownloadCallback(DownloadCallback downloadCallback) {
        this.downloadCallback = downloadCallback;
    }
}
