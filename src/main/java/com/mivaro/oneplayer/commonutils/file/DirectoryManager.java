/*
 * Holds the player's storage paths as mutable static strings, all derived from rootDir, and
 * creates folders only when asked. The defaults point at shared external storage. When
 * initDirectories is called with a Context, it can move every path under the app-specific external
 * files directory, and it sets innerLogDir to the internal cache directory. getMonitorDir,
 * getOfflineDir and getPreloadDir each run mkdirs before returning, so callers that need an
 * existing folder should use them rather than read the fields.
 */
package com.mivaro.oneplayer.commonutils.file;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.mivaro.oneplayer.commonutils.localconfig.GlobalConfig;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.io.File;

/**
 * 文件管理类.<br>
 */
public class DirectoryManager {

    /**
     * Evaluated once when the class loads. The fields below concatenate it at that moment, so
     * reassigning rootDir alone would not move them.
     */
    public static String rootDir = Environment.getExternalStorageDirectory() + "/oneplayer/";
    //广告缓存目录
    public static String vastAdDir = rootDir + ".vast_ad/";
    public static String logoDir = rootDir + ".logo/";

    //广告监测数据
    public static String monitorDir = vastAdDir + "monitor/";

    //广告预加载
    public static String preloadDir = vastAdDir + "preload/";

    //离线日志存储路径
    public static String offlineDir = vastAdDir + "offline/";
    /**
     * A hidden file named ".log" inside offlineDir. getLogFile creates only its parent folder,
     * never the file itself.
     */
    public static String logFile = offlineDir + ".log";

    /* 这些是内部文件写入位置.不需要sd卡 */
    public static String innerLogDir;                 // log日志文件根目录地址

    //dac失败信息文件路径
    public static String dacFailFile = rootDir + "statistics/one_player_dac_fail_info_file.txt";

    private static Context appContext;

    /***
     * 获得监测数据缓存文件夹
     */
    public static final String getMonitorDir() {
        File dir = new File(monitorDir);
        if (!dir.exists()) {
            // The result of mkdirs is not checked, so the path is returned even if the folder
            // could not be created.
            dir.mkdirs();
        }
        // The absolute path drops the trailing slash the field keeps: monitorDir
        // "R/.vast_ad/monitor/" comes back as "R/.vast_ad/monitor".
        return dir.getAbsolutePath();
    }

    /***
     * 获得log文件路径
     */
    public static final String getLogFile() {
        File dir = new File(offlineDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return logFile;
    }

    /***
     * 获得离线数据缓存文件夹
     */
    public static final String getOfflineDir() {
        File dir = new File(offlineDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * innerLogDir is null until initDirectories has run, so a call made earlier with no partner id
     * yields null.
     */
    public static String getLogDir(Context context) {
        boolean isWriteExternalStorage = TextUtils.isEmpty(GlobalConfig.getPartnerId(context));
        return isWriteExternalStorage ? DirectoryManager.innerLogDir : GlobalConfig.getPartnerId(context);
    }

    /***
     * 获得广告预缓存文件夹
     */
    public static final String getPreloadDir() {
        File dir = new File(preloadDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String getLogDirFor(Context context) {
        return getLogDir(context);
    }

    public static void initDirectories(Context context) {

        appContext = context;

        File dir = null;
        // A null context skips the external-files lookup, leaving the class-load defaults in
        // place.
        if(context != null){
            dir = context.getExternalFilesDir(null);
        }
        // getExternalFilesDir can return null when shared storage is unavailable; the defaults
        // then stay as they are.
        if (dir != null && dir.exists()) {
            rootDir = dir.getAbsolutePath() + "/oneplayer/";
            // Each derived path is rebuilt in declaration order because each was concatenated from
            // the old rootDir. A files dir F gives rootDir "F/oneplayer/" and monitorDir
            // "F/oneplayer/.vast_ad/monitor/".
            vastAdDir = rootDir + ".vast_ad/";
            logoDir = rootDir + ".logo/";

            monitorDir = vastAdDir + "monitor/";
            preloadDir = vastAdDir + "preload/";

            offlineDir = vastAdDir + "offline/";
            logFile = offlineDir + ".log";

            //dac失败信息文件路径
            dacFailFile = rootDir + "statistics/one_player_dac_fail_info_file.txt";
        }

        final Context appContext = DirectoryManager.appContext;
        // innerLogDir is set on both branches and comes from internal cache storage, which needs
        // no SD card.
        innerLogDir = appContext.getCacheDir().getAbsolutePath();
        LogUtils.error("external root dir: " + rootDir + " ad: " + vastAdDir);
        LogUtils.error("inner playerLogDir: " + innerLogDir);
    }
}
