/*
 * Static helpers that wrap MediaSDK calls for the P2P network, upload, play info and engine
 * shutdown, next to path, file, CPU and screen utilities. Most SDK wrappers catch Throwable and
 * log it, so an Error from the SDK doesn't propagate; openOrCloseP2pUpload and setPlayInfo don't
 * catch.
 */
package com.zalnera.sdk.base.utils;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;

import com.zalnera.sdk.MediaSDK;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class UtilMethod {
    private static final String X86_ARCH = "x86";
    private static final String ARM_ARCH = "arm";

    private UtilMethod() {
    }


    public static void DisableUpload(boolean disable) {
        LogUtils.error("DisableUpload: " + disable);
    }

    public static void ResumeOrPause(boolean resume) {
        LogUtils.error("ResumeOrPause: " + resume);
    }

    public static void closeP2PNetwork() {
        try {
            MediaSDK.setStatus("network", "status", "false");
        } catch (Throwable e) {
            LogUtils.error(e.toString(), e);
        }
    }

    /**
     * Any ABI string containing "arm" maps to arm, and every other non-empty one maps to x86.
     * Example: "armeabi-v7a" gives arm, while "x86_64" and "mips" both give x86; an empty value
     * gives arm.
     */
    public static String getCpuArch() {
        if (TextUtils.isEmpty(Build.CPU_ABI)) {
            return ARM_ARCH;
        }
        return Build.CPU_ABI.toLowerCase().contains(ARM_ARCH) ? ARM_ARCH : X86_ARCH;
    }

    public static String getPPBoxVersion(Context context) {
        try {
            return MediaSDK.getPPBoxVersion();
        } catch (Throwable e) {
            LogUtils.error(e.toString());
        }

        return null;
    }

    /**
     * Joins sPath and vvid_rid with exactly one slash, creates the directory if needed, and
     * returns the path whether or not mkdirs succeeds. Example: "/cache" or "/cache/" with vvid
     * "12" and rid "3" gives "/cache/12_3".
     */
    public static String getVvidRidPath(String sPath, String vvid, String rid) {

        if (TextUtils.isEmpty(sPath))
            return null;

        String rstPath = null;

        if (sPath.endsWith("/")) {
            rstPath = sPath + vvid + "_" + rid;
        } else
            rstPath = sPath + "/" + vvid + "_" + rid;

        File dir = new File(rstPath);

        if (!dir.exists())
            dir.mkdirs();

        return rstPath;
    }

    public static boolean isScreenOn(Context context) {

        // With no context, the screen is reported as on.
        if (context == null)
            return true;

        PowerManager powerManager = (PowerManager) context
                .getSystemService(Context.POWER_SERVICE);
        return powerManager.isScreenOn();
    }

    /**
     * Sets network status and upload together: true gives status "true" with disableUpload(false),
     * and false gives status "false" with disableUpload(true). SDK errors propagate here.
     */
    public static void openOrCloseP2pUpload(boolean isOpen) {

        LogUtils.error("openOrCloseP2pUpload =" + isOpen);
        if (isOpen) {
            MediaSDK.setStatus("network", "status", "true");
        } else
            MediaSDK.setStatus("network", "status", "false");

        // 开启或关闭上传
        MediaSDK.disableUpload(isOpen ? false : true);
    }

    public static void openP2PNetwork() {
        try {
            MediaSDK.setStatus("network", "status", "true");
        } catch (Throwable e) {
            LogUtils.error(e.toString(), e);
        }
    }

    /**
     * Writes data's bytes in the platform default charset and replaces any existing content, since
     * FileOutputStream truncates. The buffered bytes reach the file when close runs in finally. A
     * null data throws before the try.
     */
    public static boolean saveFile(String data, String filePath) {
        byte[] bf = data.getBytes();
        BufferedOutputStream bufos = null;
        try {
            File file = new File(filePath);
            file.createNewFile();
            FileOutputStream fOutputStream = new FileOutputStream(file);
            bufos = new BufferedOutputStream(fOutputStream);
            bufos.write(bf);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufos != null) {
                try {
                    bufos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    public static void setPlayInfo(String data, String parent, String child) {
        // Skips null or empty data; the SDK call takes data as its last argument.
        if (data != null && !data.isEmpty()) {
            MediaSDK.setPlayInfo(parent, child, data);
        }

    }

    /**
     * Returns true only when the SDK reports 0. A thrown error leaves result at -1, which is
     * logged and gives false.
     */
    public static boolean stopP2PEngine() {
        long result = -1;
        try {
            result = MediaSDK.stopP2PEngine();
        } catch (Throwable e) {
            LogUtils.error(e.toString(), e);
        }
        LogUtils.error("stopP2PEngine: " + result);
        return result == 0;
    }

}
