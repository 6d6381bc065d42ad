/*
 * Device, app, SIM and network facts that the statistics service puts into its system data.
 * Every getter answers "" when the fact can't be read (no permission, no SIM, no network).
 */
package com.mivaro.newstatistics.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

final class DeviceInfo2 {
    private static DeviceInfo2 instance;
    private final Context context;

    static final class SimInfo {
        String imsi = "";
        String carrierName = "";
        String iccId = "";
    }

    private DeviceInfo2(Context context) {
        this.context = context.getApplicationContext();
    }

    static synchronized DeviceInfo2 getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfo2(context);
        }
        return instance;
    }

    String getAppVersionName() {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /** The visitor id: kept in the statistics preferences once made from the Android id. */
    String getDeviceId() {
        PreferenceUtils store = PreferenceUtils.getInstance(context);
        String id = store.getString("sa2_vid");
        if (id.length() == 0) {
            String androidId = getAndroidId();
            id = androidId.length() > 0 ? androidId : java.util.UUID.randomUUID().toString().replace("-", "");
            store.overwriteValue("sa2_vid", id);
        }
        return id;
    }

    String getAndroidId() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    static String getDeviceModel() {
        return Build.MODEL;
    }

    static String getBrand() {
        return Build.BRAND;
    }

    static String getCpuAbi() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    /** The processor name from /proc/cpuinfo, read through a shell. */
    static String getShellOutput() {
        String processor = ShellUtils.execCommand(new String[]{"cat /proc/cpuinfo"}).successMsg;
        return processor == null ? "" : processor;
    }

    /** Total memory in kB, from /proc/meminfo. */
    static String getTotalMemory() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line = reader.readLine();
            return line == null ? "" : line.replaceAll("[^0-9]", "");
        } catch (Exception e) {
            return "";
        }
    }

    static String getWlanMac() {
        try (BufferedReader reader = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address")))) {
            String mac = reader.readLine();
            return mac == null ? "" : mac.trim();
        } catch (Exception e) {
            return "";
        }
    }

    String getScreenSize() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    boolean isWifiEnabled() {
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            return wifi != null && wifi.isWifiEnabled();
        } catch (Exception e) {
            return false;
        }
    }

    @SuppressLint("MissingPermission")
    String getNetworkType() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "";
            }
            return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : info.getTypeName();
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    String getImei() {
        try {
            String imei = telephony().getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    SimInfo getSimInfo() {
        SimInfo info = new SimInfo();
        try {
            TelephonyManager tm = telephony();
            info.carrierName = nz(tm.getSimOperatorName());
            info.imsi = nz(tm.getSubscriberId());
            info.iccId = nz(tm.getSimSerialNumber());
        } catch (Exception e) {
            // no permission or no SIM: the fields not read stay empty
        }
        return info;
    }

    private static String nz(String value) {
        return value == null ? "" : value;
    }

    private TelephonyManager telephony() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
