/*
 * Builds file-system paths for the app: getFileDir chooses a base directory, and join glues a
 * parent and child after stripping separators at the seam with trimSuffix and trim. All methods
 * are static and the private constructor keeps the class from being instantiated.
 */
package com.zalnera.sdk.base.utils;

import android.content.Context;

import java.io.File;

public class FileUtil {

    private FileUtil() {
        // No Construct.
    }

    /**
     * Prefers the parent of the external cache directory when it exists, otherwise the parent of
     * the internal cache directory, then appends "file". Trace: parent "/x" gives "/x/file". The
     * directory is not created here.
     */
    public static String getFileDir(Context context) {
        File rootFile;
        File extFile = context.getExternalCacheDir();
        if (extFile != null && extFile.exists()) {
            rootFile = extFile.getParentFile();
        } else {
            rootFile = context.getCacheDir().getParentFile();
        }
        return rootFile + File.separator + "file";
    }

    /**
     * Joins a parent path and a child path with the file separator.
     */
    public static String join(final String file, final String child) {
        // Trace on Android, where the separator is '/': join("a/", "b") gives "a" from trimSuffix,
        // "b" from trim, then "a/b".
        String tmpFile = trimSuffix(file);
        String tmpChild = trim(child);
        return tmpFile + File.separatorChar + tmpChild;
    }

    /**
     * Strips a leading or trailing separator; each check works on the original string.
     */
    public static String trim(final String str) {
        // A null input returns null.
        String tmp = null;
        if (str != null) {
            tmp = str.startsWith("/") ? str.substring(1, str.length()) : str;
            tmp = str.startsWith("\\") ? str.substring(1, str.length()) : tmp;
            tmp = str.endsWith("/") ? str.substring(0, str.length() - 1) : tmp;

            tmp = str.endsWith("\\") ? str.substring(0, str.length() - 1) : tmp;
        }
        return tmp;
    }

    /**
     * Strips one trailing separator.
     */
    public static String trimSuffix(final String str) {
        String tmp = str;
        if (tmp != null) {
            if (tmp.endsWith("/")) {
                tmp = tmp.substring(0, str.length() - 1);
            } else if (tmp.endsWith("\\")) {
                tmp = tmp.substring(0, str.length() - 1);
            }
        }
        return tmp;
    }
}
