/*
 * Keeps ad monitor URLs on disk, one small file per URL, so they can be sent again later.
 * saveMonitorUrl wraps the URL and today's date in JSON, passes it through ThreeDESUtil.Encode and
 * Uri.encode, and writes it into the monitor directory under a name taken from the URL's hashCode.
 * sendSavedMonitors reverses those steps for every file. It sends the URLs dated today and removes
 * the files of older ones. All file work runs as ThreadPool tasks, so each public method
 * returns at once and the tasks may finish in any order.
 */
package com.mivaro.oneplayer.ad.monitor;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.mivaro.oneplayer.ad.common.AdUtils;
import com.mivaro.oneplayer.ad.common.vast.SendMonitorRequest;
import com.mivaro.oneplayer.commonutils.file.DirectoryManager;
import com.mivaro.oneplayer.utils.encryptutils.ThreeDESUtil;
import com.mivaro.oneplayer.utils.executor.ThreadPool;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.io.File;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class AdMonitorManager {

    private Context context;

    private static final Object FILE_LOCK = new Object();

    public AdMonitorManager(Context context) {
        this.context = context;
    }

    /**
     * A later save of the same URL replaces the earlier entry, because the file name depends only
     * on url.hashCode(). A null url throws inside the task and is only logged.
     */
    public void saveMonitorUrl(final String url) {

        ThreadPool.add(new Runnable() {
            public void run() {
                try {
                    String jsonString = buildMonitorJson(url);
                    String filePathString = getMonitorFilePath(url);
                    if (TextUtils.isEmpty(filePathString)) {
                        LogUtils.error("adlog monitor save filePathString "+filePathString);
                        return;
                    }
                    synchronized (FILE_LOCK) {
                        File writenFile = new File(filePathString);

                        //每次清空
                        if (writenFile.exists()) {
                            // Together with the false append flag below, this leaves only the latest
                            // entry for the hash. An entry that cannot be created or written is logged
                            // and skipped by the check that follows.
                            writenFile.delete();
                        }
                        writenFile.createNewFile();

                        if (!writenFile.exists() || !writenFile.canWrite()) {
                            LogUtils.error("adlog monitor save writenFile.exists(): "+writenFile.exists() +" writenFile.canWrite(): "+writenFile.canWrite());
                            return;
                        }
                        LogUtils.info("adlog monitor save jsonString: "+jsonString);
                        // Mode 5 must match the Decode call in sendSavedMonitors. An empty result
                        // leaves the freshly emptied file as it is.
                        String encodeString = ThreeDESUtil.Encode(jsonString, 5);
                        if (TextUtils.isEmpty(encodeString)) {
                            return;
                        }
                        encodeString = Uri.encode(encodeString, "utf-8");
                        if (TextUtils.isEmpty(encodeString)) {
                            return;
                        }
                        AdUtils.writeStringToFile(encodeString, writenFile, false);
                    }

                } catch (Exception e) {
                    LogUtils.error("adlog monitor save info error: "+e);
                }
            }
        });
    }

    /**
     * Finds the file by the same hashCode naming as saveMonitorUrl, so it needs the exact URL
     * string that was saved. A missing file only produces a log line.
     */
    public void deleteMonitorFile(final String url) {

        ThreadPool.add(new Runnable() {
            public void run() {
                try {
                    String filePathString = getMonitorFilePath(url);
                    if (TextUtils.isEmpty(filePathString)) {
                        LogUtils.error("adlog monitor delete filePathString "+filePathString);
                        return;
                    }
                    File readFile = new File(filePathString);

                    if (!readFile.exists() || !readFile.canRead()) {
                        LogUtils.error("adlog monitor delete readFile.exists(): "+readFile.exists() +" readFile.canRead(): "+readFile.canRead());
                        return;
                    }

                    if (readFile.exists()) {
                        LogUtils.info("adlog monitor delete file "+filePathString);
                        readFile.delete();
                    }

                } catch (Exception e) {
                    LogUtils.error("adlog monitor delete info error: "+e);
                }
            }
        });
    }

    /**
     * Entries dated today are sent but stay on disk. A file is removed through
     * deleteMonitorFile, or by a run that finds its date out of date or cannot read it.
     */
    public void sendSavedMonitors() {

        ThreadPool.add(new Runnable() {
            public void run() {
                try {
                    String filePathString = DirectoryManager.getMonitorDir();
                    if (TextUtils.isEmpty(filePathString)) {
                        LogUtils.error("adlog monitor send filePathString "+filePathString);
                        return;
                    }
                    File readDir = new File(filePathString);

                    if (!readDir.exists() || !readDir.canRead()) {
                        LogUtils.error("adlog monitor send readFile.exists(): "+readDir.exists() +" readFile.canRead(): "+readDir.canRead());
                        return;
                    }

                    File[] readFiles = readDir.listFiles();
                    // Each file is read in its own try, so an exception on one file only
                    // skips and removes that file.
                    for (File readFile : readFiles) {
                        if (readFile.isDirectory()) {
                            continue;
                        }
                        String monitorUrl;
                        synchronized (FILE_LOCK) {
                            try {
                                String jsonString = AdUtils.readFileToString(readFile);
                                if (TextUtils.isEmpty(jsonString)) {
                                    continue;
                                }
                                jsonString = URLDecoder.decode(jsonString, "utf-8");
                                if (TextUtils.isEmpty(jsonString)) {
                                    continue;
                                }
                                jsonString = ThreeDESUtil.Decode(jsonString, 5);

                                LogUtils.info("adlog monitor send jsonString: "+jsonString);

                                monitorUrl = parseMonitorUrl(jsonString);
                                if (TextUtils.isEmpty(monitorUrl)) {
                                    readFile.delete();
                                    continue;
                                }
                            } catch (Exception e) {
                                LogUtils.error("adlog monitor send file error: "+e);
                                readFile.delete();
                                continue;
                            }
                        }
                        SendMonitorRequest.sendMonitor(context, monitorUrl, true);
                    }

                } catch (Exception e) {
                    LogUtils.error("adlog monitor send info error: "+e);
                }
            }
        });
    }

    /**
     * Returns the URL only when the stored time equals today's yyyyMMdd string in the device's
     * time zone. A missing time, unreadable JSON or an older day all give "". For an older day,
     * such as yesterday's string, the caller removes the file.
     */
    private String parseMonitorUrl(String jsonString) {
        String url = "";
        try {
            JSONObject object = new JSONObject(jsonString);
            String time = object.optString("time");
            url = object.optString("url");
            if (time.equals(formatToday())) {
                return url;
            }
        } catch (Exception e) {
            LogUtils.error("adlog monitor parse info error: "+e);
        }
        return "";
    }

    /**
     * The URL is inserted without JSON escaping. It must therefore contain no double quote or
     * backslash, or parseMonitorUrl cannot read it back.
     */
    private String buildMonitorJson(String url) {
        String jsonString = "{";
        jsonString += "\"time\":\"" + formatToday() + "\",";
        jsonString += "\"url\":\"" + url + "\"";
        jsonString += "}";
        return jsonString;
    }

    private String formatToday() {
        Date today = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        String todayStr = simpleDateFormat.format(today);
        return todayStr;
    }

    /**
     * The name is the decimal hashCode, which can be negative, such as "-42". Two URLs with the
     * same hash share one file.
     */
    private String getMonitorFilePath(String url) {
        String monitorFilePath;
        String fileName = url.hashCode() + "";

        monitorFilePath = DirectoryManager.getMonitorDir() + "/"
                + fileName;

        return monitorFilePath;
    }
}
