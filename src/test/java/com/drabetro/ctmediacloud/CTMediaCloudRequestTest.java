package com.drabetro.ctmediacloud;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.drabetro.cloud.entities.Collection;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.cloud.entities.ReplySensitive;
import com.drabetro.ctmediacloud.base.CmsException;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.ctmediacloud.base.ErrorInfoSubscriber;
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
public class CTMediaCloudRequestTest {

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

    private <T> CmsSubscriber<T> collect() {
        return new CmsSubscriber<T>(context) {
            @Override
            public void onSuccess(T t) {
                results.add(t);
            }

            @Override
            public void onFailure(String msg) {
                results.add("failed: " + msg);
            }
        };
    }

    private Object next() throws Exception {
        await(() -> !results.isEmpty());
        return results.remove(0);
    }

    @Test
    public void collectionsAreKept() throws Exception {
        CTMediaCloudRequest request = CTMediaCloudRequest.getInstance();
        request.addCollectData("[{\"contentid\":\"101\",\"title\":\"First\"}]", "m1", collect());
        assertEquals("ok", next());
        request.isCollected("m1", "10027", 1, "101", "", Collection.class, this.<Collection>collect());
        assertTrue(((Collection) next()).is_collected());
        request.myCollections("m1", 1, 20, NewsItemEntity.class, this.<NewsItemEntity>collect());
        assertEquals("First", ((NewsItemEntity) next()).getLists().get(0).getTitle());

        request.cancelCollected("m1", "10027", 1, "101", "", collect());
        next();
        request.isCollected("m1", "10027", 1, "101", "", Collection.class, this.<Collection>collect());
        assertFalse(((Collection) next()).is_collected());
    }

    private ErrorInfoSubscriber<ReplySensitive> errorInfo() {
        return new ErrorInfoSubscriber<ReplySensitive>(context) {
            @Override
            public void onSuccess(ReplySensitive replySensitive) {
                results.add(replySensitive);
            }

            @Override
            public void onFailure(Throwable throwable) {
                results.add(throwable);
            }
        };
    }

    @Test
    public void sentCommentIsReadBackAndSensitiveWordsComeAsInfo() throws Exception {
        CTMediaCloudRequest request = CTMediaCloudRequest.getInstance();
        request.sendComment("Nick", "101", 1, 0, "10027", "hello", ReplySensitive.class, errorInfo());
        assertEquals(0, ((ReplySensitive) next()).getHasSensitive());
        request.sendComment("Nick", "101", 1, 0, "10027", "a badword here", ReplySensitive.class, errorInfo());
        CmsException e = (CmsException) next();
        assertEquals("{\"info\":[\"badword\"]}", e.getInfo());
        assertEquals("评论含有敏感词", e.getThrowable().getMessage());

        request.requestTopicComments("m1", "101", 0, 1, 20, 1, String.class, this.<String>collect());
        String topic = (String) next();
        assertTrue(topic, topic.indexOf("hello") < topic.indexOf("earlier"));
        assertFalse(topic.contains("badword"));
    }
}
