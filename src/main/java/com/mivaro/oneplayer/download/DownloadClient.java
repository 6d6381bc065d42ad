/*
 * Runs a download in two stages. startPlay saves its arguments, builds a PlayRequest and opens a
 * stream through StreamSdkTool. A valid response starts a worker thread running downloadFile,
 * which opens a MediaSDK download to the target file, reports statistics about once a second and
 * delivers the final result. The status field records progress: 1 while the stream opens, 2 after
 * a valid response, 3 once the file download is open, 5 when finished, 6 on error, 4 after pause
 * and 7 after cancel. Call.download reads it to refuse overlapping starts. The volatile cancelled
 * flag and downloadHandle are shared between the caller's thread and the worker, so pause and
 * cancel can stop the loop and close the native handle.
 */
package com.mivaro.oneplayer.download;

import android.content.Context;
import android.text.TextUtils;

import com.zalnera.sdk.MediaSDK;
import com.zalnera.sdk.base.utils.LogUtils;
import com.mivaro.oneplayer.commonutils.control.model.PlayInfo;
import com.mivaro.oneplayer.control.bridge.model.UserModel;
import com.mivaro.oneplayer.ppstreaming.StreamSdkManager;
import com.zalnera.streamingsdk.PPStreamingSDK;

import java.io.File;

public class DownloadClient {
    private int status = 0;
    /**
     * Zero means no download is open. Pause, cancel and the worker each close only a nonzero
     * handle and then set it back to zero.
     */
    private volatile long downloadHandle = 0;
    private PlayInfo playInfo;
    private UserModel userModel;
    private String filePath;
    private Callback callback;
    /**
     * Set by pause and cancel and cleared by startPlay. The stream response and several points in
     * the worker check it and stop quietly when it is true.
     */
    volatile boolean cancelled;

    /**
     * Changes the param in place by filling in the download ppType when it is missing. Returns
     * false for a null param or for any empty playInfo, playUrl or target path.
     */
    private boolean checkParam(DownloadParam param) {
        if (param == null) {
            return false;
        }
        if (TextUtils.isEmpty(param.playInfo)
                || TextUtils.isEmpty(param.playUrl)
                || TextUtils.isEmpty(param.fullPathFileName)) {
            return false;
        }
        if (TextUtils.isEmpty(param.ppType)) {
            param.ppType = "phone.android.download";
        }
        return true;
    }

    private void reset() {
        this.status = 0;
    }

    /**
     * Once the status is 7, which cancel sets, every later value is ignored. Only reset, called
     * from startPlay, returns it to 0.
     */
    final void setStatus(int status) {
        if (this.status == 7) {
        	return;
        }
        this.status = status;
        
    }

    public int getStatus() {
        return status;
    }
    
    public Call createCall(DownloadRequest request) {
        if (request == null) {
            LogUtils.error("DownloadClient request == null");
            return null;
        }
        // Each call receives this client itself, not a copy, so every call made here shares its
        // state.
        Call call = new Call();
        call.setRequest(request);
        call.setClient(this);
        return call;
    }

    void pause() {
        cancelled = true;
        // Closing the handle and setting the flag makes the worker's loop exit. Status 4 is
        // recorded only when a handle was open, so a pause during the stream request leaves the
        // status as it was.
        if (downloadHandle != 0) {
            MediaSDK.downloadClose(downloadHandle);
            setStatus(4);
            downloadHandle = 0;
        }
    }

    void resume(Context context) {
        if (context == null) {
            if (callback != null) {
                callback.onError("context == null");
            }
            return;
        }
        // Only a client in status 7 or 4 can resume. Resuming restarts from the saved
        // stream-request arguments and opens a new stream instead of reusing the old handle.
        if (status != 7 && status != 4) {
            if (callback != null) {
                callback.onError("now status is not pause, cannot resume, status:" + status);
            }
            return;
        }
        // After cancel these fields are null, so resuming from status 7 ends here with a log line
        // and no callback.
        if (playInfo == null || TextUtils.isEmpty(filePath)) {
            LogUtils.error("DownloadClient param error");
        } else {
            startPlay(context, playInfo, userModel, filePath, callback);
        }
    }

    void cancel() {
        cancelled = true;
        if (downloadHandle != 0) {
            MediaSDK.downloadClose(downloadHandle);
            setStatus(7);
            downloadHandle = 0;
        }
        // Clearing the saved callback affects only later resume errors. The stream callback and
        // the worker hold their own reference, passed into startPlay.
        this.playInfo = null;
        this.userModel = null;
        this.filePath = null;
        this.callback = null;
    }
    
    public void startPlay(Context context, PlayInfo playInfo, UserModel userModel, final String filePath, final Callback callback) {
    	cancelled = false;
        reset();
        this.playInfo = playInfo;
        this.userModel = userModel;
        this.filePath = filePath;
        this.callback = callback;
    	// cancelled is volatile, so a cancel from another thread after the flag was cleared above
    	// ends the start here with status 7.
    	if (cancelled) {
    		setStatus(7);
    		return;
    	}
        PlayRequest.Builder plyBuilder = PlayRequest.createBuilder(context, playInfo, userModel);
        // createBuilder returns null only for a null playInfo. The start then ends with status 0
        // and no callback.
        if (plyBuilder == null) {
            return;
        }
        plyBuilder.setCallback(new PlayRequest.playCallback() {
            @Override
            public void onResponse(PPStreamingSDK.ResponseInfo responseInfo) {
                // A pause or cancel that arrives while the stream request is outstanding causes
                // its response to be ignored.
                if (cancelled) {
                    return;
                }
                if (responseInfo != null) {
                    if (!TextUtils.isEmpty(responseInfo.playUrl)
                            && !TextUtils.isEmpty(responseInfo.playInfo)) {
                        setStatus(2);

                        final DownloadParam param = new DownloadParam();
                        param.playUrl = responseInfo.playUrl;
                        param.playInfo = responseInfo.playInfo;
                        param.fullPathFileName = filePath;

                        // The download runs on its own thread because downloadFile blocks in its
                        // polling loop until the file finishes or the flag is set.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                downloadFile(param, callback);
                            }
                        }).start();
                    } else {
                        if (callback != null) {
                            callback.onError("error responseInfo invalid");
                        }
                        setStatus(6);
                    }
                } else {
                    if (callback != null) {
                        callback.onError("error responseInfo == null");
                    }
                    setStatus(6);
                }
            }

            @Override
            public void onError(String errStr) {
                if (callback != null) {
                    callback.onError(errStr);
                }
                setStatus(6);
            }
        });
        PlayRequest playRequest = plyBuilder.build();
        StreamSdkManager.getInstance().configStreamSdk(context);
        // Status becomes 1 before the stream is opened, so from here on Call.download refuses a
        // second start.
        setStatus(1);
        StreamSdkTool.openStream(playRequest);
    }

    public void downloadFile(DownloadParam param, final Callback callback) {
        try {
            if (!checkParam(param)) {
                if (callback != null) {
                    callback.onError("DownloadClient error param invalid");
                }
                LogUtils.error("DownloadClient param error");
                setStatus(6);
                return;
            }
            LogUtils.info("DownloadClient param >> " + param);

            File file = new File(param.fullPathFileName);
            // Missing parent directories are created. If that fails, the download is reported as
            // an error with status 6 before MediaSDK is called.
            if (!file.exists()) {
                File parentFile = file.getParentFile();
                if (parentFile != null && !parentFile.exists()) {
                    if (parentFile.mkdirs()) {
                        LogUtils.error("DownloadClient create file parent dir success");
                    } else {
                        if (callback != null) {
                            callback.onError("DownloadClient create file parent dir fail");
                        }
                        LogUtils.error("DownloadClient create file parent dir fail");
                        setStatus(6);
                        return;
                    }
                }
            }

            MediaSDK.setPlayInfo(param.playUrl, param.ppType, param.playInfo);

            long openResult = MediaSDK.downloadOpen(param.playUrl, "mp4", param.fullPathFileName, new MediaSDK.Download_Callback() {
                @Override
                public void invoke(long errorcode) {
                    LogUtils.error("DownloadClient download callback errorCode:" + errorcode);
                }
            });

            // MediaSDK.downloadOpen results of 0 and -1 are treated as failure; any other value is
            // kept as the handle.
            if (openResult == 0 || openResult == -1) {
                LogUtils.error("DownloadClient sdk open error " + openResult);
                if (callback != null) {
                    callback.onError("DownloadClient error open fail");
                }
                setStatus(6);
                return;
            }

            setStatus(3);
            downloadHandle = openResult;
            LogUtils.error("DownloadClient sdk open downloadHandle:" + openResult);
            // A pause or cancel may have run before downloadHandle was assigned, when it had
            // nothing to close. This check closes the new handle in that case.
            if (cancelled) {
                MediaSDK.downloadClose(openResult);
                downloadHandle = 0;
                return;
            }

            // A lastQueryTime of 0 makes the first pass query at once. Later passes continue
            // without querying until 1000 ms have passed, so a query at 5000 ms allows the next
            // one at 6000 ms or later.
            long lastQueryTime = 0;
            while (!cancelled) {
                if (lastQueryTime == 0) {
                    lastQueryTime = System.currentTimeMillis();
                } else {
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastQueryTime < 1000) {
                        continue;
                    } else {
                        lastQueryTime = System.currentTimeMillis();
                    }
                }

                MediaSDK.Download_Statistic downloadStatistic = new MediaSDK.Download_Statistic();
                long statistic = MediaSDK.getDownloadInfo(openResult, downloadStatistic);
                // A nonzero code from getDownloadInfo ends the worker after reporting an error and
                // closing the handle.
                if (statistic != 0) {
                    if (callback != null) {
                        callback.onError("DownloadClient error get info");
                    }
                    LogUtils.error("DownloadClient sdk get download info error " + statistic + " result:" + downloadStatistic);
                    if (downloadHandle != 0) {
                        MediaSDK.downloadClose(downloadHandle);
                        downloadHandle = 0;
                    }
                    return;
                } else {
                    LogUtils.error("DownloadClient sdk get download info code:" + statistic + " result:" + downloadStatistic);
                    if (callback != null) {
                        callback.onDownloadInfo(downloadStatistic);
                    }
                    // The download counts as finished when total_size is non-negative and
                    // finish_size equals it, so a total of 0 with nothing written also counts as
                    // finished.
                    if (downloadStatistic.total_size >= 0) {
                        if (downloadStatistic.finish_size == downloadStatistic.total_size) {
                            LogUtils.error("DownloadClient download finish");
                            setStatus(5);
                            break;
                        }
                    }
                }
            }

            // A paused or cancelled download leaves here without fetching a result, because the
            // thread that set the flag closes the handle.
            if (cancelled) {
                return;
            }
            MediaSDK.Download_Result downloadResult = new MediaSDK.Download_Result();
            long code = MediaSDK.getDownloadResult(openResult, downloadResult);
            LogUtils.error("DownloadClient getDownload code:" + code);
            // cancelled is checked again because a pause or cancel can arrive while the result is
            // being fetched.
            if (code == 0 && !cancelled) {
                if (callback != null) {
                    callback.onResult(downloadResult);
                }
            }
            if (downloadHandle != 0) {
                MediaSDK.downloadClose(downloadHandle);
                downloadHandle = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("DownloadClient exception");
            if (downloadHandle != 0) {
                MediaSDK.downloadClose(downloadHandle);
                downloadHandle = 0;
            }
            if (callback != null) {
                callback.onError("DownloadClient error other");
            }
        }

    }

    /**
     * Arguments for one MediaSDK download, filled from the stream response and the target path.
     * checkParam supplies ppType when it is empty.
     */
    public static class DownloadParam {
        public String ppType;
        public String playInfo;
        public String playUrl;
        public String fullPathFileName;

        @Override
        public String toString() {
            return "ppType:" + ppType +
                    "  playInfo:" + playInfo +
                    "  playUrl:" + playUrl +
                    "  fullPathFileName:" + fullPathFileName;
        }
    }

}
