package android.slkmedia.mediaplayer.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;

import java.net.InetAddress;
import java.util.List;

public class DNSUtils {
    // The DNS servers of the active network, as address strings; null when none can be read.
    public static String[] readDnsServers(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return null;
        Network network = cm.getActiveNetwork();
        LinkProperties properties = network == null ? null : cm.getLinkProperties(network);
        if (properties == null) return null;
        List<InetAddress> servers = properties.getDnsServers();
        if (servers.isEmpty()) return null;
        String[] result = new String[servers.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = servers.get(i).getHostAddress();
        }
        return result;
    }
}
