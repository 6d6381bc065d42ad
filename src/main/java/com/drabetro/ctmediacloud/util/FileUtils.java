package com.drabetro.ctmediacloud.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /** 把 from 改名为 to，to 已存在时先删除 */
    public static boolean rename(String from, String to) {
        File src = new File(from);
        File dest = new File(to);
        if (!src.exists()) {
            return false;
        }
        if (dest.exists()) {
            dest.delete();
        }
        return src.renameTo(dest);
    }

    public static void writeFile(InputStream in, String path) throws IOException {
        File file = new File(path);
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            out.close();
            in.close();
        }
    }
}
