/*
 * Small file helpers used by the trace collector; both swallow I/O errors rather than report them.
 */
package android.slkmedia.mediaplayerwidget.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtils {
    /**
     * Opens the file in append mode, creating it if absent, and closes it in finally even when the
     * write fails.
     */
    public static void appendWriteStringToFile(String path, String content) {
        try {
            FileWriter fileWriter = new FileWriter(path, true);
            try {
                fileWriter.write(content);
            } finally {
                fileWriter.close();
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Size comes from available() on a fresh stream, and 0 is returned when the file cannot be
     * opened or read, so a missing file looks empty.
     */
    public static long getFileSize(File file) {
        FileInputStream fileInputStream;
        long size = 0;
        try {
            fileInputStream = new FileInputStream(file);
        } catch (FileNotFoundException ignored) {
            return size;
        }
        try {
            size = fileInputStream.available();
            return size;
        } catch (IOException ignored) {
            return size;
        } finally {
            try {
                fileInputStream.close();
            } catch (IOException ignored) {
            }
        }
    }
}
