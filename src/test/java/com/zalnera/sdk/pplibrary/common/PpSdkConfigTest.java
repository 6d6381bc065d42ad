package com.zalnera.sdk.pplibrary.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zalnera.sdk.pplibrary.account.UserInfoManager;
import com.zalnera.sdk.pplibrary.callback.CompleteListener;
import com.zalnera.sdk.pplibrary.request.PpSdk;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.PpHandlers;

@RunWith(RobolectricTestRunner.class)
public class PpSdkConfigTest {

    @Test
    public void channelCheckRefusesAndLoginAndVipThenFail() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        PpHandlers.register(server);
        server.start();
        try {
            System.setProperty("pplibrary.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            Application app = RuntimeEnvironment.getApplication();
            final List<String> got = new ArrayList<>();
            PpSdkConfig.init(app, "key7", "secret", "30.5", "114.3", "10", new CompleteListener() {
                public void initComplete(boolean prohibit, String msg) { got.add(prohibit + ":" + msg); }
            });
            for (long end = System.currentTimeMillis() + 10000; got.isEmpty() && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals("[true:channel not allowed]", got.toString());
            assertTrue(PpSdkConfig.getProhibit());
            String channel = PpHandlers.received.toString();
            assertTrue(channel, channel.contains("method=pptv.channel.status.get") && channel.contains("appKey=key7"));
            PpSdk.GetLoginInterface login = new PpSdk.GetLoginInterface() {
                public void onSuccess(boolean ok) { got.add("login ok"); }
                public void onFail(String msg) { got.add("login " + msg); }
            };
            UserInfoManager.getInstance(app).login(login, "user", "pass");
            PpSdk.getVipInfo(new PpSdk.GetVipInterface() {
                public void onSuccess(boolean vip) { got.add("vip ok"); }
                public void onFail(String msg) { got.add("vip " + msg); }
            });
            assertEquals("[true:channel not allowed, login 渠道被禁用!, vip 渠道被禁用!]", got.toString());
        } finally {
            server.stop(0);
        }
    }
}
