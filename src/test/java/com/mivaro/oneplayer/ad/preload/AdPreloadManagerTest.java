package com.mivaro.oneplayer.ad.preload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.mivaro.oneplayer.ad.common.AdUtils;
import com.mivaro.oneplayer.commonutils.localconfig.AppInfo;
import com.mivaro.oneplayer.commonutils.setting.SettingConfig;
import com.mivaro.oneplayer.control.bridge.PlayerSDK;
import com.mivaro.oneplayer.control.bridge.PlayerSDKBridgeTest;
import com.mivaro.oneplayer.utils.http.ServerHost;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import server.CmsServer;
import server.OnePlayerHandlers;

@RunWith(RobolectricTestRunner.class)
public class AdPreloadManagerTest {

    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty(ServerHost.SETTING);
    }

    private void startSdk(Application app, boolean preload) {
        ReflectionHelpers.setStaticField(PlayerSDK.class, "instance", null);
        ReflectionHelpers.setStaticField(SettingConfig.class, "lastGetSettingTime", 0L);
        AppInfo appInfo = new AppInfo();
        appInfo.setAppId("app1");
        appInfo.setAppVerName("1.0");
        appInfo.setAppPlatform("android");
        appInfo.setAdPreloadEnable(preload);
        new PlayerSDK.Builder(app).setUuid("uuid-1").setAppInfo(appInfo).build().init();
    }

    @Test
    public void preloadListIsFetchedAndItsCreativeStoredInTheAdFolder() throws Exception {
        server = CmsServer.start(0, "{}");
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty(ServerHost.SETTING, host);
        Application app = RuntimeEnvironment.getApplication();
        byte[] creative = "mp4 creative".getBytes("UTF-8");
        OnePlayerHandlers.files.put("ad.mp4", creative);
        OnePlayerHandlers.preload = "{\"data\":[{\"materialUrl\":\"" + host
                + "/media/ad.mp4\",\"priority\":\"1\",\"fileName\":\"ad.mp4\"}]}";
        // a first start saves the remote settings; the next one preloads without waiting
        OnePlayerHandlers.settings = "{\"code\":200,\"data\":{\"preloadtimeintervalafterlaunch\":0}}";
        startSdk(app, false);
        PlayerSDKBridgeTest.waitFor(() -> SettingConfig.AdInfo.getPreloadTimeIntervalAfterLaunch(app) == 0);
        ReflectionHelpers.setStaticField(AdPreloadManager.class, "instance", null);

        startSdk(app, true);

        // under the name the player looks the creative up by, not the list's fileName
        File stored = new File(AdUtils.getLocalFilePath(AdUtils.buildCacheFileName(host + "/media/ad.mp4", "video/mp4")));
        PlayerSDKBridgeTest.waitFor(() -> stored.length() == creative.length);
        assertArrayEquals(creative, Files.readAllBytes(stored.toPath()));
        assertTrue(PlayerSDKBridgeTest.hit("/delivery/preload/getMaterialUrl"));
    }
}
