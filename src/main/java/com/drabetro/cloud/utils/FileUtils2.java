package com.drabetro.cloud.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Files that the app carries in its assets. */
public class FileUtils2 {

    /** The whole of the app's asset {@code fileName}, decoded with {@code charset}. */
    public static String readString(Context context, String fileName, String charset) throws IOException {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString(charset);
        }
    }
}
