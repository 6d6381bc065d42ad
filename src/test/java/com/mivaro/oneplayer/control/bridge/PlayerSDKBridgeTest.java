package com.mivaro.oneplayer.control.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.mivaro.oneplayer.commonutils.localconfig.AppInfo;
import com.mivaro.oneplayer.commonutils.setting.SettingConfig;
import com.mivaro.oneplayer.utils.http.ServerHost;
import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.CmsServer;
import server.OnePlayerHandlers;

@RunWith(RobolectricTestRunner.class)
public class PlayerSDKBridgeTest {

    private HttpServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = CmsServer.start(0, "{}");
        System.setProperty(ServerHost.SETTING, "http://127.0.0.1:" + server.getAddress().getPort());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty(ServerHost.SETTING);
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.call());
    }

    private void initSdk() {
        AppInfo appInfo = new AppInfo();
        appInfo.setAppId("app1");
        appInfo.setAppVerName("1.0");
        appInfo.setAppPlatform("android");
        new PlayerSDK.Builder(app).setUuid("uuid-1").setAppInfo(appInfo).build().init2();
    }

    @Test
    public void initFetchesTheRemoteSettingsAndSavesThem() throws Exception {
        OnePlayerHandlers.settings = "{\"code\":200,\"data\":{\"adenabled\":false,\"playreqtimeout\":7000}}";
        assertTrue(SettingConfig.AdInfo.isAdEnabled(app));

        initSdk();

        waitFor(() -> SettingConfig.PlayInfo.getPlayReqTimeout(app) == 7000);
        assertFalse(SettingConfig.AdInfo.isAdEnabled(app));
        assertTrue(OnePlayerHandlers.requests.get(0).startsWith("/supcm-web/setting/default.do?"));
        assertTrue(OnePlayerHandlers.requests.get(0).contains("appid=app1"));
    }
}
