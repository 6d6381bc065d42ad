/* Stand-in for the cmstopcloud vendor library (com.cmstopcloud.librarys), which no registry serves: files removed with all they hold. */
package com.cmstopcloud.librarys.utils;

import java.io.File;

public class WebViewTool {

    /** Deletes a file, or a folder with all it holds. */
    public static void deleteFile(File file) {
        if (file.exists()) {
            ClearDataUtils.deleteDir(file);
        }
    }
}
