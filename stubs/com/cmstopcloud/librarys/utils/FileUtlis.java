/* Stand-in for the cmstopcloud vendor library (com.cmstopcloud.librarys), which no registry serves: the size of a file or folder in a chosen unit. */
package com.cmstopcloud.librarys.utils;

import java.io.File;

public class FileUtlis {

    /** Size of the file or folder at path in bytes (unit 1), KB (2), MB (3) or GB (4). */
    public static double getFileOrFilesSize(String path, int unit) {
        double size = ClearDataUtils.getFolderSize(new File(path));
        for (int n = 1; n < unit && n < 4; n++) {
            size /= 1024;
        }
        return size;
    }
}
