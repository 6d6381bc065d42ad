package app.api;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drabetro.cloud.entities.VideoToken;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.CmsTestServer;
import com.drabetro.ctmediacloud.base.Params;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import server.CmsServer;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private final List<Object> results = new ArrayList<>();
    private HttpServer server;
    private String root;

    @Before
    public void setUp() throws Exception {
        server = CmsTestServer.start();
        root = CTMediaCloudRequest.getBaseUrl().replace("/v2/", "");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private <T> Subscriber<T> collect() {
        return new Subscriber<T>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                results.add(e);
            }

            @Override
            public void onNext(T t) {
                results.add(t);
            }
        };
    }

    private Object next() throws Exception {
        await(() -> !results.isEmpty());
        return results.remove(0);
    }

    @Test
    public void getDataParsesTheAnswerAndAMissingPageFails() throws Exception {
        Params params = new Params();
        params.put("id", 3);
        ApiClient.getInstance().getData(root + "/auth/token.json", params, VideoToken.class, this.<VideoToken>collect());
        assertEquals("abc", ((VideoToken) next()).getToken());

        ApiClient.getInstance().getData(root + "/auth/none.json", params, VideoToken.class, this.<VideoToken>collect());
        assertTrue(next() instanceof Throwable);
    }

    @Test
    public void postDataSendsTheForm() throws Exception {
        Params params = new Params();
        params.put("content", "{\"action\":\"start\"}");
        ApiClient.getInstance().postData(root + "/log", params, String.class, this.<String>collect());
        assertEquals("ok", next());
        assertEquals("{\"action\":\"start\"}", CmsServer.received.get(0).get("content"));
    }
}
