package com.zalnera.sdk.pplibrary.initdata;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkReceiverTest {

    @Test
    public void tellsListenersOfConnectAndDisconnect() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final List<String> heard = new ArrayList<>();
        NetworkReceiver receiver = new NetworkReceiver();
        receiver.addNetworkListener(new NetworkReceiver.NetworkListener() {
            public void onNetworkConnected() { heard.add("up"); }
            public void onNetworkDisconnected() { heard.add("down"); }
        });
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        receiver.onReceive(context, change);
        receiver.onReceive(context, change); // within 3 s of the first: not told again
        shadowOf(cm).setActiveNetworkInfo(null);
        receiver.onReceive(context, change);
        assertEquals("[up, down]", heard.toString());
    }
}
