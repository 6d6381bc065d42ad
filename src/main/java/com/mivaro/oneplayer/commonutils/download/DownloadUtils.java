package com.mivaro.oneplayer.commonutils.download;

import android.net.Uri;

import java.io.File;
import java.io.IOException;

public class DownloadUtils {

    /** Makes sure the parent directory of path exists. */
    public static void prepareFile(String path) {
        File parent = new File(path).getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
    }

    /** An empty file at path, replacing what was there. */
    public static File createFile(String path) throws IOException {
        prepareFile(path);
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        file.createNewFile();
        return file;
    }

    public static String getFileNameFromUrl(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        return name == null || name.length() == 0 ? String.valueOf(url.hashCode()) : name;
    }
}
