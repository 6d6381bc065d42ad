/* Stand-in for the cmstopcloud vendor library (com.cmstopcloud.librarys), which no registry serves: network state, the local IP, objects kept in local files, and the ids of read items. */
package com.cmstopcloud.librarys.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.drabetro.cloud.entities.NewItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class AppUtil {

    private static final String READ_PREFS = "readed_string", READ_KEY = "readed";

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /** The first IPv4 address of this device that is not a loopback address, or "" when there is none. */
    public static String getLocalIP() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /** Writes a serializable object to a file of the app named by the key. */
    public static void saveDataToLocate(Context context, String key, Object data) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(localFile(context, key)))) {
            out.writeObject(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Reads back what saveDataToLocate wrote under the key, or null. */
    public static Object loadDataFromLocate(Context context, String key) {
        File file = localFile(context, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static File localFile(Context context, String key) {
        return new File(context.getFilesDir(), "locate_" + key);
    }

    /** Adds a content id to the comma-separated list of read ids. */
    public static void addStringToReadedString(Context context, String id) {
        if (id == null || isReaded(context, id)) {
            return;
        }
        String ids = context.getSharedPreferences(READ_PREFS, Context.MODE_PRIVATE).getString(READ_KEY, "");
        context.getSharedPreferences(READ_PREFS, Context.MODE_PRIVATE).edit()
                .putString(READ_KEY, ids.isEmpty() ? id : ids + "," + id).apply();
    }

    /** Whether a content id is in the list of read ids. */
    private static boolean isReaded(Context context, String id) {
        String ids = context.getSharedPreferences(READ_PREFS, Context.MODE_PRIVATE).getString(READ_KEY, "");
        return ("," + ids + ",").contains("," + id + ",");
    }

    /** Marks each item read (1) or not (0) by whether its content id is in the list of read ids. */
    public static <T extends NewItem> List<T> setReadedProperty(Context context, List<T> items) {
        if (items != null) {
            for (NewItem item : items) {
                item.setIsReaded(item.getContentid() != null && isReaded(context, item.getContentid()) ? 1 : 0);
            }
        }
        return items;
    }

    /** The same for the items of an official account's list. */
    public static void setPlatformReadedProperty(Context context, List<? extends NewItem> items) {
        setReadedProperty(context, items);
    }
}
