/*
 * Produces a per-device identifier and reports display and navigation-bar sizes. getDeviceId
 * checks a static in-memory value, then a file on external storage. Only then does it build a new
 * ID from the Android ID, the build serial and a UUID derived from build fields, hash it with
 * SHA-1 and write it back to that file. loadDeviceIdFromFile and saveDeviceIdFile build the same
 * path, which keeps that round trip working. The navigation bar height is the gap between real and
 * usable display height, reported only when a bar exists and the vendor setting does not mark it
 * hidden.
 */
package com.nortato.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

public class DeviceUtils2 {

    private static String deviceId;

    /**
     * Masking with 255 turns each signed byte into 0 to 255, and single digits get a leading zero:
     * -1 becomes "FF" and 10 becomes "0A". A 20-byte SHA-1 digest therefore yields 40 characters.
     */
    private static String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < bytes.length; ++i) {
            String hex = Integer.toHexString(bytes[i] & 255);
            if (hex.length() == 1) {
                builder.append("0");
            }

            builder.append(hex);
        }

        return builder.toString().toUpperCase(Locale.CHINA);
    }

    /**
     * Any exception yields the empty string; the caller also checks the result for null and empty.
     */
    private static String getAndroidId(Context context) {
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return androidId;
    }

    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {
        String androidID;
        // The static value short-circuits repeated calls within the process.
        if (!StringUtils2.isEmpty(deviceId)) {
            return deviceId;
        }
        // An ID saved by an earlier run is reused before anything is recomputed.
        deviceId = loadDeviceIdFromFile(context);
        if (!StringUtils2.isEmpty(deviceId)) {
            return deviceId;
        }
        StringBuilder sb = new StringBuilder();
        androidID = getAndroidId(context);
        String serial = getSerial();
        String uuid = getHardwareId().replace("-", "");
        // The parts that are present are joined with "|" in a fixed order (Android ID, serial,
        // hardware UUID), so the same inputs always hash to the same ID.
        if (androidID != null && androidID.length() > 0) {
            sb.append(androidID).append("|");
        }

        if (serial != null && serial.length() > 0) {
            sb.append(serial).append("|");
        }

        if (uuid != null && uuid.length() > 0) {
            sb.append(uuid);
        }

        if (sb.length() > 0) {
            try {
                byte[] sha1 = sha1(sb.toString());
                String hashedId = bytesToHex(sha1);
                // sha1 returns an empty array on failure, which converts to "", so deviceId stays
                // unset and the random fallback below applies.
                if (hashedId != null && hashedId.length() > 0) {
                    deviceId = hashedId;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (StringUtils2.isEmpty(deviceId)) {
            // A random UUID without dashes, 32 hex characters, is the last resort. Unlike the hash
            // it differs on every computation, so it persists only through the saved file.
            deviceId = UUID.randomUUID().toString().replace("-", "");
        }
        // Writing every newly computed ID lets the next process start find it through
        // loadDeviceIdFromFile.
        saveDeviceIdFile(context, deviceId);

        return deviceId;
    }


    /**
     * 获取导航栏隐藏状态对应的系统设置键
     */
    public static String getNavBarSettingKey() {
        String brand = Build.BRAND;

        // The first matching vendor check picks the key; with no match, the default is the same
        // key as the first check.
        if (PushPlatformUtils.isNavBarMin()) {
            return "navigationbar_is_min";
        }
        if (PushPlatformUtils.isForceFsgNavBar()) {
            return "force_fsg_nav_bar";
        }
        if (PushPlatformUtils.isGestureNavOn()) {
            return "navigation_gesture_on";
        }
        return "navigationbar_is_min";
    }


    /**
     * 获取硬件ID
     */
    private static String getHardwareId() {
        String uuid = "";
        try {
            // After a fixed prefix, appends the last decimal digit of the length of each of eight
            // Build fields; for example, a BOARD of 13 characters contributes "3".
            String hardwareInfo = "4519741" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.DEVICE.length() % 10 + Build.HARDWARE.length() % 10 + Build.ID.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10 + Build.SERIAL.length() % 10;
            // The two string hash codes are widened to long with sign extension and become the
            // UUID's high and low 64 bits. Any exception returns "".
            hardwareInfo = (new UUID((long) hardwareInfo.hashCode(), (long) Build.SERIAL.hashCode())).toString();
            return hardwareInfo;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return uuid;
    }


    /**
     * load deviceId from hard disk
     */
    public static String loadDeviceIdFromFile(Context context) {
        // The path is the external storage root, then the package name with dots removed, then
        // deviceId: package a.b.c gives <root>/abc/deviceId. Returns the file's first line, or
        // null when there is no file.
        String id = null;
        String path_root = "/";
        String packageName = context.getPackageName();
        packageName = packageName.replace(".", "");
        String deviceStoreFullPath = Environment.getExternalStorageDirectory().getPath() + path_root + packageName + "/deviceId";
        File file = new File(deviceStoreFullPath);
        if (!file.isFile())
            return id;
        if (!file.exists())
            return id;
        InputStreamReader read = null;
        try {
            read = new InputStreamReader(new FileInputStream(file));
            BufferedReader bufferedReader = new BufferedReader(read);
            id = bufferedReader.readLine();
            bufferedReader.close();
            read.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                read.close();
            } catch (Exception e) {
            }
        }
        return id;
    }

    /**
     * On any failure returns an empty array, which getDeviceId treats as no hash.
     */
    private static byte[] sha1(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            digest.reset();
            digest.update(text.getBytes("UTF-8"));
            return digest.digest();
        } catch (Exception e) {
            return "".getBytes();
        }
    }

    @SuppressLint("HardwareIds")
    private static String getSerial() {
        String serial = "";

        try {
            serial = Build.SERIAL;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return serial;
    }


    /**
     * 获取设备高度（px）
     */
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getRealMetrics includes the areas taken by system bars on API 17 and up; older versions
        // fall back to getMetrics, which reports only the app's usable area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(displayMetrics);
        } else {
            display.getMetrics(displayMetrics);
        }
        return displayMetrics.heightPixels;
    }

    /**
     * 获取设备宽度（px）
     */
    public static int getScreenWidth(Context context) {
        // Uses getMetrics, so this is the usable width, not the real size that getScreenHeight
        // measures.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Real height, obtained through reflection, minus usable height: 2340 real and 2200 usable
     * give 140. The value is returned only when hasNavigationBar is true and the hidden setting is
     * off; a reflection failure leaves 0.
     */
    @TargetApi(value = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static int getNavigationBarHeight(Context context) {
        int navBarHeight = 0;
        DisplayMetrics realMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        try {
            Method getRealMetrics = Class.forName("android.view.Display").getMethod("getRealMetrics", new Class[]{DisplayMetrics.class});
            getRealMetrics.invoke(windowManager.getDefaultDisplay(), new Object[]{realMetrics});
            Point size = new Point();
            windowManager.getDefaultDisplay().getSize(size);
            navBarHeight = realMetrics.heightPixels - size.y;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (!isNavigationBarHidden(context) && hasNavigationBar(context)) {
            return navBarHeight;
        } else {
            return 0;
        }
    }

    @TargetApi(value = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean hasNavigationBar(Context context) {
        // From API 17 a bar is assumed when real and usable heights differ. Earlier devices are
        // assumed to have one when they lack both a hardware menu key and a back key.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            Point realSize = new Point();
            display.getSize(size);
            display.getRealSize(realSize);
            return realSize.y != size.y;
        } else {
            boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            return !hasMenuKey && !hasBackKey;
        }
    }

    public static boolean isNavigationBarHidden(Context context) {
        // Looks up the vendor key as a global setting, treating a missing value as 0; any non-zero
        // value means hidden.
        return Settings.Global.getInt(context.getContentResolver(), getNavBarSettingKey(), 0) != 0;
    }



    /**
     * save deviceId to hard disk
     */
    private static void saveDeviceIdFile(Context context, String deviceId) {
        String path = "/";
        String packageName = context.getPackageName();
        packageName = packageName.replace(".", "");
        String deviceStoreFullPath = Environment.getExternalStorageDirectory().getPath() + path + packageName + "/deviceId";

        FileWriter writer = null;
        try {
            // Creates the package folder first. Any failure is swallowed, so the ID lives only in
            // memory and the next run recomputes it, getting a different value if the random
            // fallback was used.
            new File(deviceStoreFullPath).getParentFile().mkdirs();
            writer = new FileWriter(deviceStoreFullPath);
            writer.write(deviceId);
        } catch (Exception e) {
        } finally {
            try {
                if (writer != null)
                    writer.close();
            } catch (Exception e) {
            }
        }
    }



}
