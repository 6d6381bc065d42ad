package app.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.mivaro.newstatistics.tools.StatisticConstant;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.StatsHandlers;

@RunWith(RobolectricTestRunner.class)
public class StatisticsFacadeTest {

    @Test
    public void appEventsAreBufferedAndUploadedAfterTheConfigFetch() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        StatsHandlers.register(server);
        server.start();
        try {
            System.setProperty("stats.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            Application app = RuntimeEnvironment.getApplication();
            StatisticsFacade.getBuilder().setAppKey("key42").start(app);

            ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
            StatisticsFacade.setUserId("user7");
            StatisticsFacade.trackEvent("buy", "home", null);
            Map<String, String> curl = new HashMap<>();
            curl.put("curl", "home");
            StatisticsFacade.trackCustomEvent(app, StatisticConstant.DataType.ONRESUME, null, new HashMap<>(curl), null);
            StatisticsFacade.trackCustomEvent(app, StatisticConstant.DataType.CUSTOMEEVENT, "share", curl, null);
            StatisticsFacade.trackCustomEvent(app, StatisticConstant.DataType.ONPAUSE, null, new HashMap<>(curl), null);
            page.pause().stop();

            Set<String> types = new HashSet<>();
            for (int i = 0; i < 100 && types.size() < 6; i++) {
                Thread.sleep(100);
                types.clear();
                for (Map<String, String> log : StatsHandlers.statsLogs) {
                    types.add(log.get("t"));
                }
            }
            assertEquals("[i=key42]", StatsHandlers.configRequests.toString());
            // app start time, app end time, click, custom event, page in, page out
            for (StatisticConstant.DataType t : new StatisticConstant.DataType[]{StatisticConstant.DataType.APPSTARTTIME,
                    StatisticConstant.DataType.APPENDTIME, StatisticConstant.DataType.CLICK, StatisticConstant.DataType.CUSTOMEEVENT,
                    StatisticConstant.DataType.PAGEIN, StatisticConstant.DataType.ONPAUSE}) {
                assertTrue(t + " in " + types, types.contains(String.valueOf(t.ordinal())));
            }
            JSONObject sys = new JSONObject(StatsHandlers.statsLogs.get(0).get("sys"));
            assertEquals("key42", sys.getString("i"));
            assertEquals("user7", sys.getJSONObject("ext").getString("ppuid"));
        } finally {
            server.stop(0);
        }
    }
}
