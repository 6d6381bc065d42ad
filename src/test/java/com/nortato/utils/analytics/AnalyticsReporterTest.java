package com.nortato.utils.analytics;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cmstopcloud.librarys.utils.MD5;
import com.drabetro.cloud.activities.HomeAppFiveActivity;
import com.drabetro.cloud.activities.SplashActivity;
import com.drabetro.cloud.activities.StartTest;
import com.drabetro.cloud.base.CmsCloudApplication;
import com.drabetro.cloud.gservice.db.CollectDataManager;
import com.drabetro.cloud.fragments.NewsTabTest;
import com.drabetro.ctmediacloud.CmsTestServer;
import com.galnetra.analytics.report.ReportState;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.concurrent.Callable;

import server.StatsHandlers;
import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsReporterTest {

    /** The batch that carries the visit of item 101, once one came. */
    private static Map<String, String> batchWith101() {
        for (Map<String, String> batch : StatsHandlers.analysisBatches) {
            for (Map<?, ?> event : JSON.parseArray(batch.get("data"), Map.class)) {
                if ("101".equals(event.get("contentId"))) {
                    return batch;
                }
            }
        }
        return null;
    }

    @Test
    public void anOpenedItemIsUploadedSignedWithTheShippedTokenAndTheLaunchDataReportsAndShowsTheVrSplash() throws Exception {
        // a fresh process: no launch data yet, images load on any network
        ReflectionHelpers.setStaticField(AnalyticsReporter.class, "instance", null);
        CmsCloudApplication.isOnlyWifiLoadImage = false;
        HttpServer server = CmsTestServer.start();
        String standIn = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("analytics.launch.url", standIn + "/index.php?action=launch");
        System.setProperty("report.url", standIn + "/");
        try {
            StatsHandlers.analysisBatches.clear();
            StatsHandlers.reports.clear();
            // the report state and the server's rate limit as a fresh process and server have them
            StatsHandlers.reportRemain = 100;
            ReportState.getInstance().setState(ReportState.State.IDLE);
            HomeAppFiveActivity home = StartTest.next(StartTest.launch());
            RecyclerView list = home.findViewById(R.id.recycler_view);
            await(() -> list.getAdapter().getItemCount() == 3);
            NewsTabTest.title(list, 0);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent detail = shadowOf(home).getNextStartedActivity();
            Robolectric.buildActivity(Class.forName(detail.getComponent().getClassName()).asSubclass(Activity.class), detail).setup();
            // the stored events go up every 30 s
            Callable<Boolean> uploaded = () -> batchWith101() != null;
            for (int i = 0; i < 5 && !uploaded.call(); i++) {
                await(uploaded);
            }
            Map<String, String> batch = batchWith101();
            assertNotNull(batch);
            assertEquals(MD5.md5(batch.get("key") + "_c7f3a91e5b2d4e8f"), batch.get("sign"));
            // once taken, the uploaded events are dropped from the store
            Callable<Boolean> dropped = () -> CollectDataManager.getInstance().loadAll().stream().noneMatch(e -> e.getContent().contains("\"101\""));
            await(dropped);
            assertTrue(dropped.call());
            // the next process's launch answer says reportable: the events of this one go up
            AnalyticsReporter.getInstance().release();
            ReflectionHelpers.setStaticField(AnalyticsReporter.class, "instance", null);
            StartTest.next(StartTest.launch());
            await(() -> !StatsHandlers.reports.isEmpty());
            assertTrue(StatsHandlers.reports.get(0).contains("101"));
            // and names a VR background, which the next start's splash shows
            SplashActivity splash = StartTest.launch();
            View vr = splash.findViewById(R.id.splash_vr_view);
            await(() -> vr.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, vr.getVisibility());
            assertNull(shadowOf(splash).peekNextStartedActivity());
        } finally {
            AnalyticsReporter.getInstance().release();
            ReflectionHelpers.setStaticField(AnalyticsReporter.class, "instance", null);
            server.stop(0);
        }
    }
}
