package app.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.mivaro.newstatistics.tools.StatisticConstant;
import com.mivaro.oneplayer.snstatistics.SaStatisticManager;
import com.mivaro.oneplayer.utils.sastatistic.sdk.InitParam;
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
            // the player SDK's statistics wrapper starts the facade, as the app's player does
            SaStatisticManager sa = new SaStatisticManager();
            InitParam param = new InitParam();
            param.setContext(app);
            param.setAppName("key42");
            sa.init(param);

            ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
            StatisticsFacade.setUserId("user7");
            sa.setCustomEvent("buy", "home", null);
            Map<String, String> curl = new HashMap<>();
            curl.put("curl", "home");
            sa.setTypeParams(app, 1, null, new HashMap<>(curl), null); // ONRESUME
            sa.setTypeParams(app, 14, "share", curl, null); // CUSTOMEEVENT
            sa.setTypeParams(app, 2, null, new HashMap<>(curl), null); // ONPAUSE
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
            assertEquals("androidphone", sys.getString("ter"));
        } finally {
            server.stop(0);
        }
    }
}
