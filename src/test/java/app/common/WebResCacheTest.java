package app.common;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.webkit.WebResourceResponse;

import com.drabetro.cloud.webview.CmsWebViewClient;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.CmsTestServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class WebResCacheTest {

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
    public void cachesTheArticleResourcesAndServesThemToTheWebView() throws Exception {
        WebResCache.initWebResCache(context); // as CmsCloudApplication does at start, now that the server is up
        final File css = new File(context.getFilesDir(), "WebRes/article_v5.min.css");
        await(() -> css.exists());
        String root = CTMediaCloudRequest.getBaseUrl().replace("/v2/", "");
        CmsWebViewClient client = new CmsWebViewClient(context, null, null);
        WebResourceResponse response = client.shouldInterceptRequest(null, root + "/assets/v2/js/jquery.js?v=1");
        assertEquals("text/javascript", response.getMimeType());
        assertEquals("jq", new Scanner(response.getData(), "UTF-8").next());
        assertEquals("css", new Scanner(client.shouldInterceptRequest(null, root + "/assets/v2/output/article_v5.min.css").getData(), "UTF-8").next());
    }
}
