/*
 * Keeps one process-wide text log for the player SDK in a cache directory. init must run first: it
 * creates the log file and a dedicated handler thread, and sets the inited flag that gates
 * invokeMethod and writeCacheAppLog. invokeMethod picks a tag for the action code and prefixes a
 * time tag. writeString then appends the entry on the handler thread, rotating the file into a
 * single backup once it passes 1 MB. writeCacheAppLog streams the backup and then the current file
 * to a caller's stream, and quite stops the thread.
 */
package com.mivaro.oneplayer.utils.log;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SdkLogManager {

    /**
     * Action codes are matched exactly by the switch in invokeMethod, not combined as bit flags;
     * an unmatched code writes nothing.
     */
    public static final int ACTION_HTTP_REQUEST = 0x01;

    public static final int ACTION_LOGCAT = 0x02;

    public static final int ACTION_PLAYER = 0x04;

    public static final int ACTION_DOWNLOAD_ERROR = 0x03;

    public static final int ACTION_CRASH = 0x05;


    public static final String TAG_BASE = "[BASE_INFO]";

    public static final String TAG_HTTP = "[HTTP_INFO]";

    public static final String TAG_PLAY = "[PLAY_INFO]";

    public static final String TAG_PASSPORT = "[PASSPORT_INFO]";

    public static final String TAG_DOWNLOAD = "[DOWNLOAD_INFO]";

    public static final String TAG_START = "[START_INFO]";

    public static final String TAG_LOGCAT = "[LOGCAT_ERROR]";

    public static final String TAG_CRASH = "[LOGCAT_CRASH]";

    private static final int MAX_KB = 1024;

    public static String md5;

    private static SdkLogManager instance = null;

    /**
     * Set only after init finishes without an exception; while false, invokeMethod and
     * writeCacheAppLog return at once.
     */
    private boolean inited;

    private Context context;

    private File cacheLog;

    /**
     * Backup holding the previously rotated log; only one generation is kept, and each rotation
     * replaces it.
     */
    private File cacheLogSaved;

    /**
     * Runs all file writes on handlerThread, one at a time and in posting order, off the caller's
     * thread.
     */
    private Handler logHandler;

    private HandlerThread handlerThread;

    private SimpleDateFormat format;

    private SdkLogManager() {
    }

    /**
     * Double-checked creation: the lock is taken only while no instance exists, and the inner
     * check stops two racing threads from both constructing one.
     */
    public static SdkLogManager getInstance() {
        if (instance == null) {
            synchronized (SdkLogManager.class) {
                if (instance == null) {
                    instance = new SdkLogManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context, String cachePath) {
        // A null or empty path falls back to the app's internal cache directory.
        if (TextUtils.isEmpty(cachePath)) {
            cachePath = context.getCacheDir().getAbsolutePath();
        }
        try {
            format = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.US);
            this.context = context;
            this.cacheLog = new File(cachePath + "/oneplayer.log");
            this.cacheLogSaved = new File(cachePath + "/oneplayer.tmp");
            handlerThread = new HandlerThread("oneplayer_log_thread");
            handlerThread.start();
            logHandler = new Handler(handlerThread.getLooper());
            if (!cacheLog.exists()) {
                // Parent directories are created first, since createNewFile fails when they are
                // missing.
                if (!cacheLog.getParentFile().exists()) {
                    cacheLog.getParentFile().mkdirs();
                }
                cacheLog.createNewFile();
            }
            inited = true;
        } catch (Exception e) {
            inited = false;
            LogUtils.error("init error " + e.getMessage());
        }
    }

    /**
     * Returns immediately; the write happens later on the log thread, so a caller never blocks on
     * disk I/O.
     */
    private void writeString(final String entry) {
        logHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(entry)) {
                    // rotate the log into the backup file once it exceeds 1 MB
                    if (cacheLog.length() > 1024 * 1024) {
                        // Deleting the old backup first lets renameTo take its name; if the rename
                        // still fails, cacheLog keeps existing and entries keep appending to it.
                        if (cacheLogSaved.exists()) {
                            cacheLogSaved.delete();
                        }
                        cacheLog.renameTo(cacheLogSaved);
                        if (!cacheLog.exists()) {
                            try {
                                cacheLog.createNewFile();
                            } catch (IOException e) {
                                LogUtils.error("cacheLog create error " + e.getMessage());
                            }
                        }
                    }
                    FileOutputStream fos = null;
                    BufferedWriter bw = null;
                    try {
                        // Opens in append mode; each entry is preceded by a line break, so the
                        // file starts with an empty line.
                        fos = new FileOutputStream(cacheLog, true);
                        bw = new BufferedWriter(new OutputStreamWriter(fos));
                        bw.newLine();
                        bw.write(entry);
                        bw.flush();
                    } catch (Exception e) {
                        LogUtils.error("write log error " + e.getMessage());
                    } finally {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                LogUtils.error("close fos error " + e.getMessage());
                            }
                        }
                        if (bw != null) {
                            try {
                                bw.close();
                            } catch (IOException e) {
                                LogUtils.error("close bw error " + e.getMessage());
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds [MM-dd HH:mm:ss] followed by two spaces and 1.9.60, with no separator before the tag
     * that is appended next.
     */
    private synchronized String getTimeTag() {
        String time = format.format(new Date(System.currentTimeMillis()));
        return "[" + time + "] " + " 1.9.60";
    }

    public void invokeMethod(int action, String msg) {
        if (!inited)
            return;
        switch (action) {
            case ACTION_CRASH:
                invokeCrash(msg);
                break;
            case ACTION_HTTP_REQUEST:
                invokeHttpRequest(msg);
                break;
            case ACTION_LOGCAT:
                invokeLogcat(msg);
                break;
            case ACTION_DOWNLOAD_ERROR:
                invokeDownload(msg);
                break;
            case ACTION_PLAYER:
                invokePlayer(msg);
                break;
        }
    }

    /**
     * Copies the backup and then the current log, so the oldest entries come first, in 256-byte
     * chunks. Missing files are skipped, errors are logged, and the stream is left open for the
     * caller.
     */
    public void writeCacheAppLog(OutputStream out) {
        if (!inited)
            return;
        FileInputStream fis = null;
        try {
            File[] files = new File[]{cacheLogSaved, cacheLog};
            for (File file : files) {
                if (file.exists()) {
                    fis = new FileInputStream(file);
                    byte[] buffer = new byte[256];
                    int len;
                    // read returns -1 at end of file, which ends the loop.
                    while ((len = fis.read(buffer)) > 0) {
                        out.write(buffer, 0, len);
                    }
                    out.flush();
                    closeStream(fis);
                    // Cleared so the finally block doesn't close a stream that is already closed.
                    fis = null;
                }
            }
        } catch (Exception e) {
            LogUtils.error("writeCacheAppLog error " + e.getMessage());
        } finally {
            closeStream(fis);
        }

    }

    /**
     * Stops the log thread's looper; writes posted afterwards are not run, while inited stays
     * true.
     */
    public void quite() {
        if (handlerThread != null) {
            handlerThread.quit();
        }
    }

    /**
     * Accepts null and logs close failures instead of throwing them.
     */
    private void closeStream(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            LogUtils.error("closeStream error " + e.getMessage());
        }
    }

    /**
     * Each invoke method yields one entry shaped like [time]  1.9.60[LOGCAT_ERROR]msg.
     */
    private void invokeLogcat(String msg) {
        StringBuilder builder = new StringBuilder();
        builder.append(getTimeTag());
        builder.append(TAG_LOGCAT).append(msg);
        writeString(builder.toString());
    }

    private void invokeHttpRequest(String msg) {
        StringBuilder builder = new StringBuilder();
        builder.append(getTimeTag());
        builder.append(TAG_HTTP).append(msg);
        writeString(builder.toString());
    }

    private void invokePlayer(String msg) {
        StringBuilder builder = new StringBuilder();
        builder.append(getTimeTag());
        builder.append(TAG_PLAY).append(msg);
        writeString(builder.toString());
    }

    private void invokeDownload(String msg) {
        StringBuilder builder = new StringBuilder();
        builder.append(getTimeTag());
        builder.append(TAG_DOWNLOAD).append(msg);
        writeString(builder.toString());
    }

    private void invokeCrash(String msg) {
        StringBuilder builder = new StringBuilder();
        builder.append(getTimeTag());
        builder.append(TAG_CRASH).append(msg);
        writeString(builder.toString());
    }

}
