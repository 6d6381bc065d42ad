/*
 * Reads MAC addresses for the wired, Wi-Fi and Bluetooth adapters, each through an ordered chain
 * of sources where the next source is tried only when the previous one gives nothing. The wired
 * and Wi-Fi chains read the eth0 and wlan0 sysfs address files and then the matching network
 * interface. The Wi-Fi chain first asks WifiManager through the shared PpSdkConfig.application
 * context. The three getters are package-private and are called from DeviceUtils.
 */
package com.zalnera.sdk.pplibrary.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import com.zalnera.sdk.pplibrary.common.PpSdkConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * 获取mac地址的工具
 */
public class MACUtils {

    private static final String TAG = "MACUtils";

    private static final String PORT_WIRED = "eth0";

    private static final String FILE_WRIED = "/sys/class/net/eth0/address";

    private static final String PORT_WIFI = "wlan0";

    private static final String FILE_WIFI = "/sys/class/net/wlan0/address";


    /**
     * 获取蓝牙MAC地址
     */
    static String getBluetoothMac() {

        // The reflective read from the adapter's internal service is tried first. The public
        // BluetoothAdapter call is used only when that read gives "".
        String btMac = readBtMacAddressForM();
        if (TextUtils.isEmpty(btMac)) {
            btMac = readBtMacAddress();
        }
        return btMac;
    }

    /**
     * 获取WIFI MAC地址
     */
    static String getWiFiMac() {

        String wiFiMac = readWifiMacAddress();
        // "02:00:00:00:00:00" from WifiManager counts as no answer, so the sysfs file is read
        // next. Results from the file and the interface are not checked against that string.
        if (TextUtils.isEmpty(wiFiMac) || "02:00:00:00:00:00".equals(wiFiMac)) {
            wiFiMac = readMacFromFile(FILE_WIFI);
        }
        if (TextUtils.isEmpty(wiFiMac)) {
            wiFiMac = readMacFromPort(PORT_WIFI);
        }
        return wiFiMac;
    }

    /**
     * 获取有线网MAC
     */
    static String getWriedMac() {
        // Tries the sysfs file first, then the eth0 interface, and can return null when neither
        // yields an address.
        String writeMac = readMacFromFile(FILE_WRIED);
        if (TextUtils.isEmpty(writeMac)) {
            writeMac = readMacFromPort(PORT_WIRED);
        }
        return writeMac;
    }

    /**
     *   获取蓝牙mac 6.0以下
     */
    private static String readBtMacAddress() {
        try {
            BluetoothAdapter btAd = BluetoothAdapter.getDefaultAdapter();
            if (btAd != null) {
                if (!btAd.isEnabled()) {
                    Log.d("BlueTooth", "Bluetooth is closed!");
                }
                // The address is returned even when Bluetooth is off, which is only logged. A
                // device with no adapter gives "".
                return btAd.getAddress();
            } else {
                Log.d("BlueTooth", "No Bluetooth Device!");
            }
        } catch (Exception e) {
            Log.e("BlueTooth", "readBtMacAddress  Exception!", e);
        }
        return "";
    }


    /**
     * 获取蓝牙mac 6.0
     * @return mac 地址 android 6.0以上限制
     */
    private static String readBtMacAddressForM() {

        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        try {
            // Reads the adapter's private mService field and calls getAddress on it by reflection.
            // A null default adapter or any missing member throws, which is caught and gives "".
            Field mServiceField = bluetoothAdapter.getClass().getDeclaredField("mService");
            mServiceField.setAccessible(true);

            Method getAddressMethod = mServiceField.getType().getDeclaredMethod("getAddress");
            getAddressMethod.setAccessible(true);

            Object btManagerService = mServiceField.get(bluetoothAdapter);
            return (String) getAddressMethod.invoke(btManagerService);
        } catch (Exception e) {
            Log.e(TAG, "Failed to get bluetooth mac address for above android 6.0.");
        }
        return "";
    }


    /**
     * 从网卡文件中装载mac
     */
    private static String readMacFromFile(String filePath){

            File macFile = new File(filePath);// "/sys/class/net/eth0/address"
            FileInputStream inputStream = null;
            BufferedReader bufferedReader = null;
            String macValue = null;
            try {
                inputStream = new FileInputStream(macFile);
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream,"utf-8"));
                // Returns "" rather than null on a read failure, an empty file, or an all-zero
                // value such as "00:00:00:00:00:00". The DeviceUtils reader returns null in these
                // cases.
                macValue = bufferedReader.readLine();
                macValue = macValue.replaceAll(" ","");
                if(macValue.replaceAll("-","").replaceAll(":","").matches("0*")){
                    macValue = "";
                }
            }  catch (Exception e) {
                macValue ="";
            }finally {
                if (inputStream != null){
                    try {
                        inputStream.close();
                        bufferedReader.close();
                    } catch (IOException e) {
                    }
                }

            }
            return macValue;

    }

    /**
     * 装载mac从网络端口
     */
    private static String readMacFromPort(String name) {

        try {
            List<NetworkInterface> nis = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : nis) {
                // Formats the first interface matching the name, ignoring case, as uppercase
                // colon-separated hex such as "0A:1B:2C:3D:4E:5F". Returns null when nothing
                // matches, there is no hardware address, or an exception occurs.
                if (nif.getName().equalsIgnoreCase(name)) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        return null;
                    }
                    StringBuilder buffer = new StringBuilder();
                    for (byte sigByte : macBytes) {
                        buffer.append(String.format("%02X:",sigByte));
                    }
                    if (buffer.length() > 0) {
                        buffer.deleteCharAt(buffer.length() - 1);
                    }
                    return buffer.toString();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取wifi mac 即连接名mac
     */
    private static String readWifiMacAddress() {
        // Starts at "" so that a thrown exception yields "", though getMacAddress itself can still
        // return null.
        String wifiMac = "";
        Context context = PpSdkConfig.application;
        try {
            WifiManager wifiManagerTwo = (WifiManager) context.
                    getSystemService(Context.WIFI_SERVICE);
            wifiMac = wifiManagerTwo.getConnectionInfo().getMacAddress();
        } catch (Exception e) {

        }
        return wifiMac;
    }

}
