/*
 * Stores and reads small text files under an SDK folder named pptv_atv. The folder sits on
 * external storage when that is mounted and writable, and otherwise beside the app's internal
 * files directory. getStoragePath builds the folder path, and isFileExit checks a name relative to
 * it through the shared PpSdkConfig.application context. The read and save methods work on any
 * path they are given.
 */
package com.zalnera.sdk.pplibrary.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.zalnera.sdk.pplibrary.common.PpSdkConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtils {

    private static final String TAG = "FileUtils";

    /**
     * get sdcard or system path by target
     * @return root path followed by the pptv_atv folder
     */
    public static String getStoragePath(Context context) {
        File rootDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            rootDir = Environment.getExternalStorageDirectory(); // 代码获取SD卡路径（/storage/emulated/0）
        }
        String rootPath = null;
        // Falls back to the parent of getFilesDir, the app's private data directory, when external
        // storage is unmounted or not writable. The pptv_atv folder itself is not created here.
        if (rootDir == null || !rootDir.canWrite()) {
            rootPath = context.getFilesDir().getParent();
        } else {
            rootPath = rootDir.getPath(); // 该目录下 /storage/emulated/0/pptv_atv
        }
        Log.d("UrlHost", "get RootDirectory ="+rootPath);
        // The result ends with a separator, e.g. "/storage/emulated/0/pptv_atv/", so callers can
        // append a file name directly.
        return  rootPath+ File.separator + "pptv_atv"+File.separator;  //  /storage/emulated/0/pptv_atv
    }

    public static boolean isFileExit(String paraName) {
        File file = new File(getStoragePath(PpSdkConfig.application),paraName);
        // True only for an existing regular file under the storage folder, not for a directory.
        return file.exists() && file.isFile();
    }

    /**
     * @desc 从指定文件中读取String
     * @param path 文件路径
     * @return 文件中的String
     */
    public static String readStringFromPath(String path) {
        File file_read = new File(path);
        byte[] buffer = new byte[2048];
        int length = 0;
        String str_saved = null;
        try {
            FileInputStream inputStream = new FileInputStream(file_read);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 2048-byte chunks until end of stream, then decodes with the platform
            // default charset. Any failure returns null, not only a missing file.
            while ((length = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            inputStream.close();
            str_saved = new String(out.toByteArray());
        } catch (Exception e) {
            Log.d(TAG, "文件不存在");
            return null;
        }
        return str_saved;
    }


    /**
     * @desc 保存需要的String到指定path
     * @param value 需要保存的String
     * @param path 必要保存的文件路径
     */
    public static void saveStringToPath(String value, String path) {
        Log.d(TAG, "要保存的String->" + value);
        // FileOutputStream without append truncates, so the whole file is replaced. The parent
        // directory must already exist, otherwise the error is only printed. Bytes use the
        // platform default charset.
        File file_save = new File(path);
        try {
            FileOutputStream outputStream = new FileOutputStream(file_save);
            outputStream.write(value.getBytes());
            outputStream.flush();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
