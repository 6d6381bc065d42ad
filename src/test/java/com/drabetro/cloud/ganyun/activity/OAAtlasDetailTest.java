package com.drabetro.cloud.ganyun.activity;

import com.drabetro.ctmediacloud.CmsTestServer;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import server.CmsServer;
import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class OAAtlasDetailTest {

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = CmsTestServer.startSample();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private OAAtlasDetailActivity open() throws Exception {
        NewItem item = new NewItem();
        item.setContentid("5001");
        OAAtlasDetailActivity atlas = Robolectric.buildActivity(OAAtlasDetailActivity.class,
                new Intent().putExtra("newItem", item)).setup().get();
        TextView page = atlas.findViewById(R.id.pic_page_info);
        await(() -> page.length() > 0);
        return atlas;
    }

    private static String text(OAAtlasDetailActivity atlas, int id) {
        return ((TextView) atlas.findViewById(id)).getText().toString();
    }

    private static boolean sent(String path) {
        for (Map<String, String> request : CmsServer.received) {
            if (path.equals(request.get("path")) && "7".equals(request.get("memberid")) && "21".equals(request.get("accountid"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void atlasShowsPicturesAndSubscribesOnlySignedIn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        OAAtlasDetailActivity atlas = open();
        assertEquals("1/2 步道入口", text(atlas, R.id.pic_page_info));
        assertEquals("政务号图集：河边的步道", text(atlas, R.id.detail_top_title));
        assertEquals("本地政务号", text(atlas, R.id.detail_top_account_name));
        assertEquals(context.getString(R.string.attention_label), text(atlas, R.id.detail_top_subscribe));

        // nobody signed in: nothing goes to the server
        atlas.findViewById(R.id.detail_top_subscribe).performClick();
        assertTrue(CmsServer.received.isEmpty());

        AccountEntity account = new AccountEntity();
        account.setMemberid("7");
        AccountUtils.setAccountEntity(context, account);
        atlas.findViewById(R.id.detail_top_subscribe).performClick();
        await(() -> text(atlas, R.id.detail_top_subscribe).equals(context.getString(R.string.attentioned_label)));
        assertTrue(sent("oa/subscribe"));

        atlas.findViewById(R.id.detail_top_subscribe).performClick();
        await(() -> text(atlas, R.id.detail_top_subscribe).equals(context.getString(R.string.attention_label)));
        assertTrue(sent("oa/unsubscribe"));
    }
}
