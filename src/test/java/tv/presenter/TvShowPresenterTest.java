package tv.presenter;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.drabetro.cloud.entities.TvBroadcastItemEntity;
import com.drabetro.cloud.entities.TvLivesDetailEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.CmsServer;
import server.TvHandlers;
import tv.view.TvLibraryView;
import tv.view.TvShowView;

@RunWith(RobolectricTestRunner.class)
public class TvShowPresenterTest {

    private HttpServer server;
    private final Map<String, Object[]> shown = new HashMap<>();
    private final TvShowPresenter presenter = new TvShowPresenter();

    @Before
    public void setUp() throws Exception {
        server = CmsServer.start(0, new String(Files.readAllBytes(Paths.get("stubs/server/cms-content.json")), StandardCharsets.UTF_8));
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty(CTMediaCloudRequest.BASE_URL_PROPERTY, host + "/v2/");
        RuntimeEnvironment.getApplication().getSharedPreferences("app_data", Context.MODE_PRIVATE).edit()
                .putString("SplashStartEntity", "{\"config\":{\"live_auth_url\":\"" + host + "/tv/liveauth\"}}").commit();
        presenter.attachView(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{TvShowView.class},
                (proxy, method, args) -> shown.put(method.getName(), args)), null);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void channelsShowWhatIsOnNow() throws Exception {
        presenter.loadStreamList();
        await(() -> shown.containsKey("showStreamList"));
        List<TvBroadcastItemEntity> channels = (List<TvBroadcastItemEntity>) shown.get("showStreamList")[0];
        assertEquals("综合频道", channels.get(0).getName());
        assertEquals("晚间新闻", channels.get(0).getPlaybill().getName());
    }

    @Test
    public void liveAuthTokenIsAppendedToTheStream() throws Exception {
        presenter.loadAuthToken("http://127.0.0.1/live/1.m3u8?q=hd", 1);
        await(() -> shown.containsKey("showAuthUrl"));
        String auth = (String) shown.get("showAuthUrl")[0];
        assertEquals("&token=" + TvHandlers.issued.get("1"), auth.substring(0, auth.indexOf("&t=")));
    }

    @Test
    public void programGuideListsTheChannelsPrograms() throws Exception {
        presenter.loadProgramList(1);
        await(() -> shown.containsKey("showProgramList"));
        List<TvLivesDetailEntity.ContentItem> programs = (List<TvLivesDetailEntity.ContentItem>) shown.get("showProgramList")[0];
        assertEquals("早间新闻", programs.get(0).getName());
        assertEquals(2, programs.size());
    }

    @Test
    public void programLibraryListsItsCategories() throws Exception {
        TvLibraryPresenter library = new TvLibraryPresenter();
        library.attachView(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{TvLibraryView.class},
                (proxy, method, args) -> shown.put(method.getName(), args)), null);
        library.loadTvLibrary();
        await(() -> shown.containsKey("showTvBroadcasts"));
        List<TvBroadcastItemEntity> categories = (List<TvBroadcastItemEntity>) shown.get("showTvBroadcasts")[0];
        assertEquals("新闻栏目", categories.get(0).getName());
        assertEquals(12, categories.get(1).getId());
    }
}
