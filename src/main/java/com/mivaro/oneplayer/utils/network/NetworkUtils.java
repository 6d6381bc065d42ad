package com.mivaro.oneplayer.utils.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NetworkUtils {

    public static final String USER_AGENT = "OnePlayer/1.9.60 (Android " + android.os.Build.VERSION.RELEASE + ")";

    private static NetworkInfo activeInfo(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    /** ConnectivityManager.TYPE_* of the active network, -1 when none. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    public static boolean isNetAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetAvailable(context);
    }

    public static boolean isWifiNetwork(Context context) {
        return getNetworkType(context) == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileNetwork(Context context) {
        return getNetworkType(context) == ConnectivityManager.TYPE_MOBILE;
    }

    /** "wifi", "2g", "3g", "4g", "5g", "mobile" or "none". */
    public static String getNetworkState(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            default:
                return "mobile";
        }
    }

    /** Connection type for ad requests: 0 unknown, 1 wifi, 2 mobile. */
    public static int getConnectionType(Context context) {
        int type = getNetworkType(context);
        return type == ConnectivityManager.TYPE_WIFI ? 1 : type == ConnectivityManager.TYPE_MOBILE ? 2 : 0;
    }

    public static String getMacAddress(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName()) || nif.getHardwareAddress() == null) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : nif.getHardwareAddress()) {
                    sb.append(String.format("%02X:", b));
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public static String getMacAddressPure(Context context) {
        return getMacAddress(context).replace(":", "");
    }

    public static String getIPAddress(boolean useIPv4) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(nif.getInetAddresses())) {
                    if (addr.isLoopbackAddress()) {
                        continue;
                    }
                    String host = addr.getHostAddress();
                    boolean isIPv4 = host.indexOf(':') < 0;
                    if (useIPv4 == isIPv4) {
                        int zone = host.indexOf('%');
                        return zone < 0 ? host : host.substring(0, zone);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public static List<WifiInfoDetail> getWiFiDetailList(Context context) {
        List<WifiInfoDetail> list = new ArrayList<>();
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo current = wm.getConnectionInfo();
            for (ScanResult result : wm.getScanResults()) {
                WifiInfoDetail detail = new WifiInfoDetail();
                detail.ssid = result.SSID;
                detail.macAddress = result.BSSID;
                detail.signalStrength = result.level;
                detail.frequency = result.frequency;
                detail.channel = (result.frequency - 2407) / 5;
                detail.connected = current != null && result.BSSID != null && result.BSSID.equals(current.getBSSID());
                list.add(detail);
            }
        } catch (Exception ignored) {
        }
        return list;
    }

    public static List<TowerInfoDetail> getTowerInfoDetailList(Context context) {
        List<TowerInfoDetail> list = new ArrayList<>();
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            List<CellInfo> cells = tm.getAllCellInfo();
            if (cells == null) {
                return list;
            }
            for (CellInfo cell : cells) {
                TowerInfoDetail detail = new TowerInfoDetail();
                detail.connected = cell.isRegistered();
                if (cell instanceof CellInfoGsm) {
                    detail.radioType = "gsm";
                    detail.cellId = ((CellInfoGsm) cell).getCellIdentity().getCid();
                    detail.locationAreaCode = ((CellInfoGsm) cell).getCellIdentity().getLac();
                } else if (cell instanceof CellInfoLte) {
                    detail.radioType = "lte";
                    detail.cellId = ((CellInfoLte) cell).getCellIdentity().getCi();
                    detail.locationAreaCode = ((CellInfoLte) cell).getCellIdentity().getTac();
                } else {
                    continue;
                }
                list.add(detail);
            }
        } catch (Exception ignored) {
        }
        return list;
    }
}
