/*
 * Collects device identifiers and properties for the SDK: MAC addresses, serial, IMEI, Android ID,
 * model and manufacturer strings, screen size and app version. Several methods read the shared
 * PpSdkConfig.application context, so it must be set before they are called; generateUUID,
 * getVersionCode, getVersionName and getSubscriberId take a Context instead. There are two MAC
 * paths. MacAddress walks local helpers over the eth0 and wlan0 sysfs files and network
 * interfaces, while getMacAddress delegates to MACUtils and can also fall back to Bluetooth.
 * System properties are read by reflection on older releases and otherwise by running getprop.
 */
package com.zalnera.sdk.pplibrary.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.zalnera.sdk.pplibrary.common.PpSdkConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

/**
 * 各种设备信息。
 *
 *   MAC 获取方式优先级：
 *   1 有线网卡
 *   2 Wifi
 *   3 蓝牙MAC
 */
public final class DeviceUtils {

    /**
     * 获取mac 地址 返回mac 地址
     */
    public static String MacAddress() {
        // The wired address is tried first. getWiredAddress returns "" rather than null when it
        // finds nothing, so the isEmpty checks below hold either way.
        String address = getWiredAddress();
        if (TextUtils.isEmpty(address)) {
            // Reads the wlan0 sysfs file, which gives null when the file is missing or unreadable
            // or holds only zeros.
            address = getMacAddrInFile("/sys/class/net/wlan0/address");
        }
        if (TextUtils.isEmpty(address)) {
            address = getWirelessAddress();

        }
        // The string "02:00:00:00:00:00" is handled like an empty result, so the wlan0 interface
        // is read directly. The result can still be null when no wlan0 interface exists.
        if (TextUtils.isEmpty(address) || "02:00:00:00:00:00".equals(address)) {
            address = getNewMac("wlan0");

        }
        // Letter case depends on the source: sysfs values keep the file's case, while interface
        // values are uppercase hex.
        return address;

    }

    /**
     * Builds an id as the lowercase hex SHA-1 of androidId, serial and Wi-Fi MAC joined with no
     * separator, so a missing part only shortens the input. If hashing throws, "" is returned.
     */
    public final static String generateUUID(Context context) {
		/*** 1. Retrieving the value of "android.provider.Settings.Secure.ANDROID_ID". An unique device id */
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            androidId = "";
        }
        String serialNumberValue = "";
        // From Gingerbread on, Build.SERIAL is used. Older releases go through getDeviceSerial,
        // which can return null; a null serial is concatenated as the text "null".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            serialNumberValue = Build.SERIAL;
            if (serialNumberValue == null) {
                serialNumberValue = "";
            }
        } else {
			/*** 2. Retrieving the value of "ro.serialno" property. The unique device serial number */
            serialNumberValue = getDeviceSerial();
        }
        String macAddressValue = "";
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		/*** 3. Retrieving the value of "android.net.wifi.WifiInfo.getMacAddress()" method. The adapter’s built-in MAC address */
        if (wifiInfo != null) {
            String wifiMacAddress = wifiInfo.getMacAddress();
            if (wifiMacAddress != null) {
                macAddressValue = wifiMacAddress;
            }
        }
        String uuidValue = "";
        try {
            // Example: androidId "abc" with an empty serial and an empty MAC hashes just "abc".
            uuidValue = getMD5String(androidId + serialNumberValue + macAddressValue);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return uuidValue;
    }

    /**
     * Reads the setting through the shared application context and returns null when the setting
     * is absent.
     */
    public static String getAndroidId() {
        ContentResolver resolver = PpSdkConfig.application.getContentResolver();
        return Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID);
    }

    public static String getBluetoothMac() {
        return MACUtils.getBluetoothMac();
    }

    /**
     * Returns the IMEI when there is one. Otherwise it returns the MAC from getMacAddress with
     * colons removed and letters uppercased, so "aa:bb:cc:dd:ee:ff" becomes "AABBCCDDEEFF"; when
     * there is no MAC either, the result is "".
     */
    public static String getDeviceId() {
        String imeiStr = getImei();
        return !TextUtils.isEmpty(imeiStr) ? imeiStr : getMacAddress().replace(":", "").toUpperCase();
    }

    /**
     * Joins the manufacturer, the persist.sys.Model property and the device codename with pipes,
     * e.g. "maker|model|device". The middle field is "" when the property is empty.
     */
    public static String getDeviceName() {
        StringBuilder builder = new StringBuilder();
        builder.append(Build.MANUFACTURER).append("|");
        builder.append(getSystemPropty("persist.sys.Model")).append("|");
        builder.append(Build.DEVICE);
        return builder.toString();
    }

    /**
     * Reads serial properties by reflecting on Build's private static getString, trying
     * persist.sys.sn before ro.serialno. It returns the value, or null when the value starts with
     * "123456", or "" when reflection fails.
     */
    public final static String getDeviceSerial() {
        String serial = null;
        try {
            Class<?> c = Class.forName("android.os.Build");
            Method get = c.getDeclaredMethod("getString", Class.forName("java.lang.String"));
            if (!get.isAccessible()) {
                get.setAccessible(true);
            }
            // getString is static, so the new Build instance passed as receiver is ignored.
            serial = (String) get.invoke(new Build(), "persist.sys.sn");
            if (TextUtils.isEmpty(serial)) {
                serial = (String) get.invoke(new Build(), "ro.serialno");
            }
            // Values beginning with "123456" are dropped to null, so callers must handle a null
            // result.
            if (!TextUtils.isEmpty(serial) && serial.startsWith("123456")) {
                serial = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            serial = "";
        }
        return serial;
    }

    /**
     * Any exception, such as a SecurityException when the phone-state permission is missing,
     * yields "". TelephonyManager can still return null, which the isEmpty check in getDeviceId
     * covers.
     */
    private static String getImei() {
        String imeiStr = "";
        try {
            imeiStr = ((TelephonyManager) PpSdkConfig.application.
                    getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            imeiStr = "";
        }
        return imeiStr;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Computes a SHA-1 digest of the UTF-8 bytes and writes each byte as two lowercase hex digits,
     * giving 40 characters; a digest byte 0x0f becomes "0f".
     */
    private static String getMD5String(String input) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest digest = MessageDigest.getInstance("SHA-1");
        byte[] byteArray = digest.digest(input.getBytes("utf-8"));
        Formatter formatter = new Formatter();
        try {
            byte[] bytes = byteArray;
            int length = bytes.length;
            int index = 0;
            while (index < length) {
                byte byteValue = Byte.valueOf(bytes[index]).byteValue();
                formatter.format("%02x", Byte.valueOf(byteValue));
                index ++;
            }
            String result = formatter.toString();
            return result;
        } finally {
            // Closing in finally releases the Formatter even when formatting throws.
            formatter.close();
        }
    }

    /**
     * Reads the first line of a sysfs address file and strips its spaces. It returns null when the
     * file can't be read, when it is empty (readLine gives null and the resulting exception is
     * caught), or when it holds only zeros and separators such as "00-00-00-00-00-00".
     */
    private static String getMacAddrInFile(String path) {
        File file = new File(path);// "/sys/class/net/eth0/address"
        FileInputStream inputStream = null;
        BufferedReader bufferedReader = null;
        String value = null;
        try {
            inputStream = new FileInputStream(file);
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
            String val = bufferedReader.readLine();
            value = val.replaceAll(" ", "");
            // "0*" also matches the empty string, so a blank line is rejected too.
            if (value.replaceAll("-", "").replaceAll(":", "").matches("0*")) {
                value = null;
            }

        } catch (Exception e) {
            value = null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                    bufferedReader.close();
                } catch (IOException e) {
                }
            }
        }
        return value;
    }

    /**
     * Delegates to MACUtils in the order wired, Wi-Fi, Bluetooth and returns the first value that
     * is not empty. It returns "" when every source gives null or empty.
     */
    public static String getMacAddress() {
        String macAddress = getWriedMac();
        if (!TextUtils.isEmpty(macAddress)) {
            return macAddress;
        }
        macAddress = getWiFiMac();
        if (!TextUtils.isEmpty(macAddress)) {
            return macAddress;
        }
        macAddress = getBluetoothMac();
        if (!TextUtils.isEmpty(macAddress)) {
            return macAddress;
        }
        return "";
    }

    /**
     * Returns the manufacturer URL-encoded, so spaces become "+", or "" when encoding throws.
     */
    public static String getManufacturer() {
        try {
            return URLEncoder.encode(Build.MANUFACTURER, "UTF-8");
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * URL-encodes Build.MODEL. When that is empty or "unknown" it falls back to the
     * persist.sys.Model property and then to ro.product.model, and fallback values are returned
     * unencoded.
     */
    public static String getModel() {
        String model = "";
        try {
            model = URLEncoder.encode(Build.MODEL, "UTF-8");
        } catch (Exception e) {
            model = "";
        }
        if (TextUtils.isEmpty(model) || "unknown".equals(model)) {
            model = getSystemPropty("persist.sys.Model");
        }
        if (TextUtils.isEmpty(model) || "unknown".equals(model)) {
            model = getSystemPropty("ro.product.model");
        }
        return model;
    }

    /**
     * Takes the first interface whose name matches, ignoring case, and formats its hardware
     * address as uppercase colon-separated hex; bytes 0x0A 0x1B give "0A:1B". Returns null when
     * nothing matches, the interface has no hardware address, or enumeration throws.
     */
    private static String getNewMac(String interfaceName) {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase(interfaceName)) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return null;
                }

                StringBuilder mac = new StringBuilder();
                for (byte b : macBytes) {
                    mac.append(String.format("%02X:",b));
                }

                // Removes the trailing colon left by the "%02X:" pattern. The length check covers
                // an empty byte array, which yields "".
                if (mac.length() > 0) {
                    mac.deleteCharAt(mac.length() - 1);
                }
                return mac.toString();

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Runs getprop for one key and returns the last line it prints. It returns defaultVal when
     * getprop prints nothing or the process can't start.
     */
    private static String getPropFromBuildProp(String key, String defaultVal) {
        java.lang.Process process = null;
        BufferedReader reader = null;
        try {
            process = new ProcessBuilder("/system/bin/getprop", key).redirectErrorStream(true).start();
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = "";
            while ((line = reader.readLine()) != null) {
                defaultVal = line;// 返回的只有一行
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                try {
                    // Destroying the process in finally frees it even when reading fails.
                    process.destroy();
                } catch (Exception e) {
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return defaultVal;
    }

    /**
     * Reports the current pixel size as width then height, so 1920 by 1080 gives "1920x1080".
     */
    public static String getScreenScale() {
        DisplayMetrics displayMetrics = PpSdkConfig.application.getResources().getDisplayMetrics();
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        return width + "x" + height;
    }

    /**
     * Returns the version code of the caller's own package, or 0 when the lookup fails.
     */
    public static synchronized int getVersionCode(Context context) {
        int version = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            version = 0;
        }
        return version;
    }

    /**
     * Returns "" when the lookup fails, but a package that declares no versionName can still yield
     * null.
     */
    public static synchronized String getVersionName(Context context) {
        String version = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            version = "";
        }
        return version;
    }

    public static String getWiFiMac() {
        return MACUtils.getWiFiMac();
    }

    /**
     * 返回当前连接的mac
     */
    private static String getWifiMacAddress() {
        String address = "";
        Context context = PpSdkConfig.application;
        try {
            WifiManager wifiManagerTwo = (WifiManager) context.getApplicationContext().
                    getSystemService(Context.WIFI_SERVICE);
            address = wifiManagerTwo.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
        }
        return address;
    }

    /**
     * Reads eth0 from sysfs and falls back to the eth0 interface when the file gives nothing or
     * "02:00:00:00:00:00". A null result becomes "" before it is logged.
     */
    public static String getWiredAddress() {
        String filename = "/sys/class/net/eth0/address";
        String address = getMacAddrInFile(filename);
        if (TextUtils.isEmpty(address) || "02:00:00:00:00:00".equals(address)) {
            address = getNewMac("eth0");
        }

        if (TextUtils.isEmpty(address)) {
            address = "";
        }
        TLog.d("InfoUtils", "[getWiredAddress] addr:" + address);
        return address;
    }

    /**
     * Tries the wlan0 file, then WifiManager, then the wlan0 interface. Unlike getWiredAddress,
     * this can return null.
     */
    public static String getWirelessAddress() {
        String filename = "/sys/class/net/wlan0/address";
        String address = getMacAddrInFile(filename);// 无线网卡才有
        if (TextUtils.isEmpty(address)) {
            address = getWifiMacAddress();// 需要WIFI_STATE权限
        }
        // The placeholder check applies to both earlier sources, so a WifiManager answer of
        // "02:00:00:00:00:00" still leads to the interface lookup.
        if (TextUtils.isEmpty(address) || "02:00:00:00:00:00".equals(address)) {
            address = getNewMac("wlan0");
        }

        TLog.d("InfoUtils", "[getWirelessAddress] address:" + address);

        return address;
    }

    public static String getWriedMac() {
        return MACUtils.getWriedMac();
    }

    public static String getSystemPropty(String property) {
        return getSystemPropty(property, "");
    }

    /**
     * Returns "" without calling TelephonyManager unless READ_PHONE_STATE is granted. Any
     * exception or a null id also becomes "".
     */
    public static String getSubscriberId(Context context) throws SecurityException {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        String subscriberId = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            subscriberId = tm.getSubscriberId();
        } catch (Exception e) {
            e.printStackTrace();
            subscriberId = "";
        } finally {
            if (TextUtils.isEmpty(subscriberId)) {
                subscriberId = "";
            }
            return subscriberId;
        }
    }

    /**
     * On KitKat and older, the property is read by reflection on android.os.SystemProperties.
     * Newer releases, or an empty or "unknown" result, fall through to running getprop, which
     * returns defaultVal when it prints nothing.
     */
    @SuppressLint("PrivateApi")
    public static String getSystemPropty(String property, String defaultVal) {
        String result = defaultVal;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            try {
                Class<?> spClz = Class.forName("android.os.SystemProperties");
                Method method = spClz.getMethod("get", String.class);
                result = (String) method.invoke(null, property);// 隐藏属性
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // If reflection failed, result still holds defaultVal, so an empty default still leads to
        // the getprop path.
        if (TextUtils.isEmpty(result) || "unknown".equals(result)) {
            result = getPropFromBuildProp(property, defaultVal);
        }
        return result;
    }
}
