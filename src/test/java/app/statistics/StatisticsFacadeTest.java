package app.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import app.statistics.network.NetworkService;

import com.drabetro.cloud.entities.NewItem;
import com.mivaro.newstatistics.tools.PreferenceUtils;
import com.mivaro.newstatistics.tools.StatisticConstant;
import com.mivaro.newstatistics.tools.StatisticsService;
import com.mivaro.oneplayer.snstatistics.SaStatisticManager;
import com.mivaro.oneplayer.utils.sastatistic.sdk.InitParam;
import com.nortato.utils.analytics.ClickTracker;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import server.StatsHandlers;

@RunWith(RobolectricTestRunner.class)
public class StatisticsFacadeTest {

    /** The statistics singletons outlive a test's application: each test starts with new ones. */
    static void resetStatistics() {
        for (Class<?> c : new Class<?>[]{StatisticsService.class, PreferenceUtils.class, NetworkService.class}) {
            ReflectionHelpers.setStaticField(c, "instance", null);
        }
    }

    @Test
    public void appEventsAreBufferedAndUploadedAfterTheConfigFetch() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        StatsHandlers.register(server);
        server.start();
        resetStatistics();
        StatsHandlers.configRequests.clear();
        StatsHandlers.statsLogs.clear();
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
            Map<String, String> curl = new HashMap<>();
            curl.put("curl", "home");
            sa.setTypeParams(app, 14, "share", curl, null); // CUSTOMEEVENT
            // the screens' click tracking: a page shown and left, an item clicked, a search
            ClickTracker.getInstance().trackPath("home", false);
            ClickTracker.getInstance().trackClick(new NewItem("c55", 1), false);
            ClickTracker.getInstance().trackPath("home", true);
            ClickTracker.getInstance().recordSearch("news", true);
            // the first two uploads (page out, click) fail: they wait in the send queue and go
            // with the next send, when the app comes back and leaves again
            StatsHandlers.failLogs = 2;
            page.pause().stop();
            for (int i = 0; i < 300 && StatsHandlers.failLogs > 0; i++) {
                Thread.sleep(100);
            }
            Robolectric.buildActivity(Activity.class).setup().pause().stop();

            Set<String> types = new HashSet<>();
            String click = null;
            for (int i = 0; i < 300 && types.size() < 7; i++) {
                Thread.sleep(100);
                types.clear();
                for (Map<String, String> log : StatsHandlers.statsLogs) {
                    types.add(log.get("t"));
                    if (String.valueOf(StatisticConstant.DataType.CLICK.ordinal()).equals(log.get("t"))) {
                        click = log.get("biz");
                    }
                }
            }
            assertEquals("[i=key42]", StatsHandlers.configRequests.toString());
            // app start time, app end time, click, custom event, page in, page out, search
            for (StatisticConstant.DataType t : new StatisticConstant.DataType[]{StatisticConstant.DataType.APPSTARTTIME,
                    StatisticConstant.DataType.APPENDTIME, StatisticConstant.DataType.CLICK, StatisticConstant.DataType.CUSTOMEEVENT,
                    StatisticConstant.DataType.PAGEIN, StatisticConstant.DataType.ONPAUSE, StatisticConstant.DataType.SERACH}) {
                assertTrue(t + " in " + types, types.contains(String.valueOf(t.ordinal())));
            }
            JSONObject clicked = new JSONArray(click).getJSONObject(0).getJSONObject("evi");
            assertEquals("c55", clicked.getString("contentid"));
            JSONObject sys = new JSONObject(StatsHandlers.statsLogs.get(0).get("sys"));
            assertEquals("key42", sys.getString("i"));
            assertEquals("user7", sys.getJSONObject("ext").getString("ppuid"));
            assertEquals("androidphone", sys.getString("ter"));
        } finally {
            resetStatistics();
            System.clearProperty("stats.url");
            server.stop(0);
        }
    }
}
