/*
 * Downloads one HTTP URL to a local file, with up to three attempts. download checks the
 * parameters on the caller's thread, builds the target path and queues the work through
 * ThreadPool.add. downloadWithRetry runs doDownload, and onDownloadFailed either starts another
 * attempt or reports the last error. doDownload streams the response into the file in 2048-byte
 * reads, calling the listener's onStart, throttled onProgress and onSuccess, and can pace the
 * reads to a per-second byte budget. Every callback checks the listener for null first.
 */
package com.mivaro.oneplayer.commonutils.download;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.oneplayer.utils.FileUtils;
import com.mivaro.oneplayer.utils.executor.ThreadPool;
import com.mivaro.oneplayer.utils.log.LogUtils;
import com.mivaro.oneplayer.utils.network.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.conn.ConnectTimeoutException;

class BaseDownload {

    //检查参数
    private static boolean checkParams(Context context, DownloadParams params, OnDownloadListener onDownloadListener) {
        // Each failed check reports through onError with an empty url and returns false, so
        // download never queues any work. Code 5 is used for missing fields, 2 for the
        // storage-permission rule and 3 for no network.
        if (params == null) {
            if (onDownloadListener != null) {
                onDownloadListener.onError("", "\u53c2\u6570\u4e3a\u7a7a", 5);
            }
            return false;
        }
        if (TextUtils.isEmpty(params.url)) {
            if (onDownloadListener != null) {
                onDownloadListener.onError("", "\u4e0b\u8f7d\u94fe\u63a5\u4e3a\u7a7a", 5);
            }
            return false;
        }
        if (TextUtils.isEmpty(params.savePath)) {
            if (onDownloadListener != null) {
                onDownloadListener.onError("", "\u4fdd\u5b58\u6587\u4ef6\u7684\u8def\u5f84\u4e3a\u7a7a", 5);
            }
            return false;
        }
        if (TextUtils.isEmpty(params.fileName)) {
            if (onDownloadListener != null) {
                onDownloadListener.onError("", "\u6587\u4ef6\u540d\u4e3a\u7a7a", 5);
            }
            return false;
        }
        //没有sd卡权限时，只允许保存到应用自己的外部文件目录
        if (!FileUtils.checkSdCardPermission(context) && (context == null || context.getExternalFilesDir(null) == null
                || !params.savePath.startsWith(context.getExternalFilesDir(null).getAbsolutePath()))) {
            // Without the SD card permission, the save path must start with the app's own external
            // files directory. A null context, or a null directory from getExternalFilesDir, also
            // fails this check.
            if (onDownloadListener != null) {
                onDownloadListener.onError("", "\u6ca1\u6709sd\u5361\u7684\u8bfb\u5199\u6743\u9650", 2);
            }
            return false;
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            if (onDownloadListener != null) {
                onDownloadListener.onError("", "\u7f51\u7edc\u6ca1\u6709\u8fde\u63a5", 3);
            }
            return false;
        }
        return true;
    }

    private void downloadWithRetry(final DownloadParams params, final String name, final OnDownloadListener listener,
                                   final int composeInt) {
        // Exceptions are mapped to listener codes: ConnectTimeoutException gives 1, other
        // IOException gives 4, and RuntimeException or anything else gives 5. A non-200 response
        // is thrown as a RuntimeException, so it ends up as code 5.
        try {
            //进行下载
            doDownload(params, name, listener);
        } catch (ConnectTimeoutException e) {
            onDownloadFailed(params, name, listener, composeInt, e.getMessage(), 1);
            e.printStackTrace();
        } catch (IOException e) {
            onDownloadFailed(params, name, listener, composeInt, e.getMessage(), 4);
            e.printStackTrace();
        } catch (RuntimeException e) {
            onDownloadFailed(params, name, listener, composeInt, e.getMessage(), 5);
            e.printStackTrace();
        } catch (Exception e) {
            onDownloadFailed(params, name, listener, composeInt, e.getMessage(), 5);
            e.printStackTrace();
        }
    }

    /**
     * 下载失败，未超过重试次数时重新下载
     */
    private void onDownloadFailed(final DownloadParams params, final String name, final OnDownloadListener listener,
                                  final int composeInt, String msg, int errCode) {
        // composeInt is the number of the attempt that just failed. Attempts 1 and 2 each start
        // another attempt, and a failure on attempt 3 sends onError with that attempt's message
        // and code, so there are at most three attempts.
        LogUtils.error("HttpDownloadManager" + params.url + "\u4e0b\u8f7d\u5931\u8d25\uff0c\u91cd\u8bd5\u7b2c\uff1a" + composeInt + "\u6b21");
        if (composeInt < 3) {
            downloadWithRetry(params, name, listener, composeInt + 1);
        } else if (listener != null) {
            listener.onError("", msg, errCode);
        }
    }

    /**
     * 设置连接状态
     */
    private void setupConnection(HttpURLConnection conn, String url) throws IOException {
        // Only the connect timeout is set, to 30 seconds. connect() opens the connection before
        // doDownload reads the response code.
        conn.setConnectTimeout(30000);
        conn.setRequestMethod("GET");
        conn.setRequestProperty("Accept-Language", "zh-CN");
        conn.setRequestProperty("Referer", url);
        conn.setRequestProperty("Charset", "UTF-8");
        conn.setRequestProperty("Connection", "Keep-Alive");
        conn.connect();
    }

    /**
     * 下载文件到本地
     */
    private void doDownload(final DownloadParams params, String path, OnDownloadListener listener) throws IOException {
        InputStream is = null;
        OutputStream os = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(params.url);
            conn = (HttpURLConnection) url.openConnection();
            //设置链接参数值
            setupConnection(conn, params.url);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                LogUtils.error("HttpDownloadManager Server Response Code is" + conn.getResponseCode());
                throw new RuntimeException(" Server Response Code is " + conn.getResponseCode());
            }
            String contentType = conn.getHeaderField("Content-Type");
            // An unknown or zero length becomes 1, so the percentage division below never divides
            // by zero.
            long totalContentLength = conn.getContentLength();//总大小
            if (totalContentLength <= 0) {
                totalContentLength = 1;
            }
            if (listener != null) {
                listener.onStart(params.url, totalContentLength, contentType);
            }
            DownloadUtils.prepareFile(path);
            File localFile = new File(path);
            long localFileLength = localFile.length();
            // If a non-empty local file already has exactly the server's length, success is
            // reported without reading the body. The return still runs the finally block, which
            // disconnects, and skips the onSuccess at the end.
            if (localFileLength != 0 && localFileLength == totalContentLength) {
                if (listener != null) {
                    listener.onSuccess(params.url, path);//可以直接返回
                }
                return;
            }
            is = conn.getInputStream();
            final File file = DownloadUtils.createFile(path);
            os = new FileOutputStream(file);
            byte[] b = new byte[2048];
            int len;//读取到的字节数
            long downloaded = 0L;
            long lastUpTime = 0;
            boolean sleep = params.limitSpeed;
            // speedLimitKb is the budget in KB per second. For example, 100 gives a block of
            // 102400 bytes; if that block took 400 ms to arrive, the loop sleeps 600 ms before
            // counting the next block.
            long sleepBlockSize = params.speedLimitKb * 1024;
            long blockDownloadBytes = 0;
            long blockStartTime = System.currentTimeMillis();
            while ((len = is.read(b, 0, b.length)) != -1) {
                //回调下载进度
                downloaded += len;
                // Progress is sent at most once every 2 seconds. The first read always reports,
                // because lastUpTime starts at 0. Size is in KB and the percent is
                // downloaded/total, so 512000 of 1024000 bytes reports 500 KB and 50.
                if (System.currentTimeMillis() - lastUpTime > 2000L) {
                    lastUpTime = System.currentTimeMillis();
                    if (listener != null) {
                        listener.onProgress("", downloaded / 1024, conn.getContentLength() > 0
                                ? (int) ((double) downloaded / totalContentLength * 100.0) : 0);
                    }
                }
                os.write(b, 0, len);
                if (sleep) {
                    blockDownloadBytes += len;
                    if (blockDownloadBytes >= sleepBlockSize) {
                        long blockTime = System.currentTimeMillis() - blockStartTime;
                        if (blockTime < 1000) {
                            try {
                                Thread.sleep(1000 - blockTime);
                            } catch (InterruptedException ignored) {
                            }
                        }
                        blockStartTime = System.currentTimeMillis();
                        blockDownloadBytes = 0;
                    }
                }
            }
        } finally {
            // Close errors are only printed, so a completed transfer still reaches onSuccess. An
            // exception thrown by the transfer itself still propagates to downloadWithRetry.
            try {
                if (os != null) {
                    os.flush();
                    os.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        // Reached only when the read loop ends normally.
        if (listener != null) {
            listener.onSuccess(params.url, path);
        }
    }

    public void download(Context context, final DownloadParams params, final OnDownloadListener listener) {
        if (!checkParams(context, params, listener)) {
            return;
        }
        String directory = params.savePath;
        // Exactly one separator joins directory and name: for example, "/data/dl" or "/data/dl/"
        // with "a.mp4" both give "/data/dl/a.mp4".
        final String path = (directory.endsWith("/") ? directory : directory + File.separator) + params.fileName;
        ThreadPool.add(new Runnable() {
            @Override
            public void run() {
                downloadWithRetry(params, path, listener, 1);
            }
        });
    }
}
