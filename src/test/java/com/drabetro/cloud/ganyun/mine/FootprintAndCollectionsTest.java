package com.drabetro.cloud.ganyun.mine;

import com.drabetro.ctmediacloud.CmsTestServer;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cmstopcloud.librarys.views.refresh.PullToRefreshRecyclerView;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;


import server.CmsServer;
import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class FootprintAndCollectionsTest {
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = CmsTestServer.startSample();
        AccountEntity account = new AccountEntity();
        account.setMemberid("1");
        AccountUtils.setAccountEntity(RuntimeEnvironment.getApplication(), account);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static void deleteAll(android.app.Activity screen, int deleteButton) {
        screen.findViewById(R.id.title_right).performClick();
        screen.findViewById(R.id.select_all_view).performClick();
        screen.findViewById(deleteButton).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void footprintListsUnderItsDayAndDeletesTheSelected() throws Exception {
        MyFootprintActivity footprint = Robolectric.buildActivity(MyFootprintActivity.class).setup().get();
        RecyclerView list = footprint.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());

        deleteAll(footprint, R.id.delete_view);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("footprint/delete", CmsServer.received.get(CmsServer.received.size() - 1).get("path"));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** Select-all checks the read items, not the day titles above them: the count and the ids sent name the read items only. */
    @Test
    public void selectAllChecksTheReadItemsOnly() throws Exception {
        CmsServer.received.clear();
        MyFootprintActivity footprint = Robolectric.buildActivity(MyFootprintActivity.class).setup().get();
        RecyclerView list = footprint.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 2);

        footprint.findViewById(R.id.title_right).performClick();
        footprint.findViewById(R.id.select_all_view).performClick();
        assertEquals(footprint.getString(R.string.delete) + "(1)",
                ((TextView) footprint.findViewById(R.id.delete_view)).getText().toString());
        footprint.findViewById(R.id.delete_view).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> CmsServer.received.stream().anyMatch(r -> "footprint/delete".equals(r.get("path"))));
        assertEquals("1", CmsServer.received.stream().filter(r -> "footprint/delete".equals(r.get("path")))
                .findFirst().get().get("ids"));
    }

    @Test
    public void collectionsListAndUncollectTheSelected() throws Exception {
        CmsServer.received.clear();
        // a collected article, as the detail screen sends it
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(System.getProperty(CTMediaCloudRequest.BASE_URL_PROPERTY) + "collect/add")
                .post(new okhttp3.FormBody.Builder().add("memberid", "1")
                        .add("data", "[{\"contentid\":\"1001\",\"appid\":1,\"title\":\"城市新闻：新的公园今天开放\"}]").build())
                .build()).execute().close();
        FiveCollectsNewsActivity collects = Robolectric.buildActivity(FiveCollectsNewsActivity.class).setup().get();
        RecyclerView list = ((PullToRefreshRecyclerView) collects.findViewById(R.id.newslistview)).getRefreshableView();
        await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());

        deleteAll(collects, R.id.cancel_collect_view);
        await(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(CmsServer.received.stream().anyMatch(r -> "collect/cancelids".equals(r.get("path"))));
    }
}
