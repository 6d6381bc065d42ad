package app.upload;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.ctmediacloud.CmsTestServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.CmsServer;

@RunWith(RobolectricTestRunner.class)
public class ActionLoggerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = CmsTestServer.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void logsReachTheLogServer() throws Exception {
        new ActionLogger().logAction(context, "search", "park", "10027", "", "", 308, false);
        await(() -> !CmsServer.received.isEmpty());
        assertEquals("log", CmsServer.received.get(0).get("path"));
        JSONObject record = JSON.parseObject(CmsServer.received.get(0).get("content"));
        assertEquals("park", record.getString("key_word"));
        assertEquals("platform", record.getString("module"));
        assertTrue(record.getString("base_url").startsWith("http://127.0.0.1:"));
    }
}
