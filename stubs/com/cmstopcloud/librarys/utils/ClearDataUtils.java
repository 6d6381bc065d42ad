/* Stand-in for the cmstopcloud vendor library (com.cmstopcloud.librarys), which no registry serves: cache sizes and clearing. */
package com.cmstopcloud.librarys.utils;

import android.content.Context;

import java.io.File;

public class ClearDataUtils {

    public static void clearInternalCache(Context context) {
        deleteDir(context.getCacheDir());
    }

    public static void clearExternalCache(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir != null) {
            deleteDir(dir);
        }
    }

    /** Deletes a file or a folder with all it holds. */
    public static boolean deleteDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return dir.delete();
    }

    /** Bytes held by a file or a folder. */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }
}
