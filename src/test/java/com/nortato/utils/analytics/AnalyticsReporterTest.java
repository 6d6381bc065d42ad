package com.nortato.utils.analytics;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.cmstopcloud.librarys.utils.MD5;
import com.drabetro.cloud.gservice.db.CollectDataManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.util.Map;

import server.CmsServer;
import server.StatsHandlers;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsReporterTest {

    @Test
    public void eventsAreStoredThenUploadedSignedToTheFetchedAddressAndDropped() throws Exception {
        // the reporter keeps the upload address an earlier test's app fetched: this app starts afresh
        ReflectionHelpers.setStaticField(AnalyticsReporter.class, "instance", null);
        HttpServer server = CmsServer.start(0, "{}");
        System.setProperty("analytics.launch.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/index.php?action=launch");
        try (OutputStream out = RuntimeEnvironment.getApplication().openFileOutput("use_data_collect_token", Context.MODE_PRIVATE)) {
            out.write("{\"10027\":\"secret-of-test\"}".getBytes("UTF-8"));
        }
        try {
            StatsHandlers.analysisBatches.clear();
            AnalyticsReporter.getInstance().reportClick("播放", "视频");
            await(() -> !StatsHandlers.analysisBatches.isEmpty() && CollectDataManager.getInstance().loadAll().isEmpty());
            Map<String, String> batch = StatsHandlers.analysisBatches.get(0);
            assertEquals(MD5.md5(batch.get("key") + "_secret-of-test"), batch.get("sign"));
            // the app's own page visits go in the same batch as the click
            Map<?, ?> click = null;
            for (Map<?, ?> event : JSON.parseArray(batch.get("data"), Map.class)) {
                click = "click".equals(event.get("action")) ? event : click;
            }
            assertEquals("视频/播放", click.get("path"));
            assertTrue(CollectDataManager.getInstance().loadAll().isEmpty());
        } finally {
            AnalyticsReporter.getInstance().release();
            ReflectionHelpers.setStaticField(AnalyticsReporter.class, "instance", null);
            server.stop(0);
        }
    }
}
