package com.galnetra.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.galnetra.analytics.report.ReportManager;
import com.galnetra.analytics.report.ReportState;
import com.nortato.utils.analytics.AnalyticsDispatcher;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StatsHandlers;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private HttpServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        StatsHandlers.register(server);
        server.start();
        System.setProperty("report.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        StatsHandlers.reports.clear();
        StatsHandlers.reportRemain = 100;
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // the app's analytics dispatcher starts the analytics core
        AnalyticsDispatcher.getInstance().init();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static void uploadAndWait() throws InterruptedException {
        ReportState.getInstance().setState(ReportState.State.IDLE);
        AnalyticsDispatcher.getInstance().upload();
        for (int i = 0; i < 100 && ReportState.getInstance().getState() != ReportState.State.UPLOAD_FINISHED; i++) {
            Thread.sleep(50);
        }
    }

    private static int queued() {
        int n = 0;
        for (SinkProtocols.FileQueue queue : SinkProtocols.getQueues().values()) {
            n += queue.getFiles().size();
        }
        return n;
    }

    @Test
    public void reportsAreUploadedAfterTheKeyFetchAndServerRefusalsAreHandled() throws Exception {
        // a stale key: the server refuses the first file (202), the key is fetched anew and the
        // next file goes through; the refused one stays queued
        app.getSharedPreferences("zyanalytics", Context.MODE_PRIVATE).edit().putString("key", "stale").apply();
        AnalyticsDispatcher.getInstance().sendPraise("1", "http://news/1");
        AnalyticsDispatcher.getInstance().sendEnterOrLeave("2", "http://news/2", false);
        uploadAndWait();
        assertEquals(1, StatsHandlers.reports.size());
        JSONObject report = new JSONObject(StatsHandlers.reports.get(0));
        assertEquals("comeIn", report.getString("event"));
        assertEquals("2", report.getJSONObject("properties").getString("targetId"));
        assertEquals(1, queued());

        // the rate limit is spent (102): nothing is taken, reporting pauses until the reset
        StatsHandlers.reportRemain = 0;
        uploadAndWait();
        assertEquals(1, queued());
        assertTrue(ReportManager.isReportingPaused(app));
        ReportState.getInstance().setState(ReportState.State.IDLE);
        AnalyticsDispatcher.getInstance().upload();
        assertEquals(ReportState.State.IDLE, ReportState.getInstance().getState());
    }

    @Test
    public void locationUpdatesFeedTheEvents() throws Exception {
        Location fix = new Location(LocationManager.PASSIVE_PROVIDER);
        fix.setLatitude(28.68);
        fix.setLongitude(115.86);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        AnalyticsDispatcher.getInstance().sendPlayVideo("3", "http://news/3", "http://video/3.m3u8");
        uploadAndWait();
        JSONObject event = new JSONObject(StatsHandlers.reports.get(0));
        assertEquals(28.68, event.getDouble("lat"), 1e-9);
        assertEquals(115.86, event.getDouble("lng"), 1e-9);
    }
}
