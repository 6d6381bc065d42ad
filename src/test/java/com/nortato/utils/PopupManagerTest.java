package com.nortato.utils;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import app.statistics.network.NetworkService;

import com.drabetro.cloud.activities.HomeAppFiveActivity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.mivaro.newstatistics.tools.PreferenceUtils;
import com.mivaro.newstatistics.tools.StatisticsService;
import com.zalnera.sdk.pplibrary.common.PpSdkConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import server.CmsServer;
import server.StatsHandlers;
import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class PopupManagerTest {

    private static void startData(String json) {
        RuntimeEnvironment.getApplication().getSharedPreferences("app_data", Context.MODE_PRIVATE).edit()
                .putString("SplashStartEntity", json).commit();
    }

    @Test
    public void aMenusAdShowsUpToItsDisplayTimesAndCloses() throws Exception {
        HttpServer server = CmsServer.start(0, "{\"ad/poplist\":{\"popup_list\":[{\"id\":5,\"menuid\":7,\"name\":\"spring\","
                + "\"display_times\":1,\"thumb\":\"\",\"redirect_type\":2}]}}");
        System.setProperty(CTMediaCloudRequest.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/v2/");
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            PopupManager.getInstance().requestPopupList();
            boolean[] shown = new boolean[1];
            await(() -> shown[0] = PopupManager.getInstance().showPopupForMenu(activity, 7, "home"));
            assertTrue(shown[0]);
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.close).performClick();
            assertFalse(dialog.isShowing());
            assertFalse(PopupManager.getInstance().showPopupForMenu(activity, 7, "home"));
            assertFalse(PopupManager.getInstance().showPopupForMenu(activity, 8, "other"));
        } finally {
            ReflectionHelpers.setField(PopupManager.getInstance(), "popupData", null);
            server.stop(0);
        }
    }

    @Test
    public void homeOffersANewerVersion() {
        startData("{\"version\":{\"appversion\":\"3.07.00\",\"minversion\":\"1.0.0\",\"force\":0,\"summary\":\"修复\"}}");
        Robolectric.buildActivity(HomeAppFiveActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("V3.07.00", ((TextView) dialog.findViewById(R.id.update_version)).getText().toString());
        assertEquals("修复", ((TextView) dialog.findViewById(R.id.update_content)).getText().toString());
        dialog.findViewById(R.id.btn_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void agreeingToTheNewerProtocolStartsTheStatisticsAndThePpSdk() throws Exception {
        HttpServer server = CmsServer.start(0, "{}");
        System.setProperty("stats.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        System.setProperty("pplibrary.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        for (Class<?> c : new Class<?>[]{StatisticsService.class, PreferenceUtils.class, NetworkService.class}) {
            ReflectionHelpers.setStaticField(c, "instance", null);
        }
        StatsHandlers.configRequests.clear();
        try {
            startData("{\"start\":{\"about\":{\"userprotocalVersion\":\"2\",\"userprotocalMini\":\"<p>协议</p>\"}}}");
            Robolectric.buildActivity(HomeAppFiveActivity.class).setup().pause().stop();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("协议", ((TextView) dialog.findViewById(R.id.tv_protocol_content)).getText().toString().trim());
            dialog.findViewById(R.id.tv_agree).performClick();
            assertFalse(dialog.isShowing());
            assertEquals(2, SpUtils.getDefault().getInt("protocol_version", 0));
            Robolectric.buildActivity(Activity.class).setup().pause().stop();
            await(() -> !StatsHandlers.configRequests.isEmpty());
            assertTrue(StatsHandlers.configRequests.get(0).contains("xunwu.jxtvcn.nortato"));
            assertEquals(RuntimeEnvironment.getApplication(), PpSdkConfig.application);
        } finally {
            server.stop(0);
        }
    }
}
