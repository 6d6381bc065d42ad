package app.common;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.entities.MenuListEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.ctmediacloud.CmsTestServer;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContentRequestHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> results = new ArrayList<>();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = CmsTestServer.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private final ContentRequestHelper.NewsCallback news = new ContentRequestHelper.NewsCallback() {
        @Override
        public void onNewsLoaded(NewsDetailEntity entity) {
            results.add(entity);
        }

        @Override
        public void onNewsFailure(String error) {
            results.add("failed: " + error);
        }
    };

    private Object next() throws Exception {
        await(() -> !results.isEmpty());
        return results.remove(0);
    }

    @Test
    public void menuListComesPaged() throws Exception {
        MenuChildEntity menu = new MenuChildEntity();
        menu.setMenuid(7);
        ContentRequestHelper.getInstance().loadMenuList(context, menu, 2, 2, new ContentRequestHelper.ListCallback<MenuListEntity>() {
            @Override
            public void onSuccess(MenuListEntity entity) {
                results.add(entity);
            }

            @Override
            public void onListFailure(String error) {
                results.add(error);
            }
        });
        MenuListEntity list = (MenuListEntity) next();
        assertEquals("Third", list.getList().getLists().get(0).getTitle());
        assertEquals(false, list.getList().isNextpage());
        assertEquals(3, list.getSlide().getQtime(), 0f);
    }

    @Test
    public void articleLoadsAfterItsContentIdIsResolved() throws Exception {
        NewItem item = new NewItem(null, 1);
        ContentRequestHelper.getInstance().loadNewsContent(context, item, news);
        assertEquals("<p>Body</p>", ((NewsDetailEntity) next()).getContent());
        assertEquals("101", item.getContentid());

        NewItem linked = new NewItem(null, 1);
        linked.setUrl("http://127.0.0.1/a/105.html");
        ContentRequestHelper.getInstance().loadNewsContent(context, linked, news);
        assertEquals("<p>Found by its link</p>", ((NewsDetailEntity) next()).getContent());
        assertEquals("105", linked.getContentid());
    }

    @Test
    public void missingContentAndUnreachableServerReachTheFailurePath() throws Exception {
        ContentRequestHelper.getInstance().loadNewsContent(context, new NewItem("999", 1), news);
        assertEquals("failed: 内容不存在", next());

        server.stop(0);
        ContentRequestHelper.getInstance().loadNewsContent(context, new NewItem("101", 1), news);
        assertEquals("failed: " + CmsSubscriber.LOAD_FAILED, next());
    }

    @Test
    public void cancelledRequestDeliversNothing() throws Exception {
        OpenCmsClient client = ContentRequestHelper.getInstance().loadNewsContent(context, new NewItem("101", 1), news);
        client.cancelRequests();
        ContentRequestHelper.getInstance().loadNewsContent(context, new NewItem("999", 1), news);
        assertEquals("failed: 内容不存在", next());
        assertTrue(results.isEmpty());
    }
}
