package com.drabetro.cloud.views;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.activities.HomeAppFiveActivity;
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

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import server.CmsServer;
import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class VideoListBottomViewTest {

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = CmsServer.start(0, new String(Files.readAllBytes(Paths.get("stubs/server/cms-content.json")), StandardCharsets.UTF_8));
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty(CTMediaCloudRequest.BASE_URL_PROPERTY, host + "/v2/");
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("app_data", Context.MODE_PRIVATE).edit()
                .putString("SplashStartEntity", "{\"config\":{\"live_auth_url\":\"" + host + "/tv/liveauth\"}}").commit();
        AccountEntity account = new AccountEntity();
        account.setMemberid("7");
        AccountUtils.setAccountEntity(context, account);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void theTvTabsVideoListSubscribesAndUnsubscribesTheVideosAccount() throws Exception {
        HomeAppFiveActivity home = Robolectric.buildActivity(HomeAppFiveActivity.class).setup().get();
        LinearLayout bar = home.findViewById(R.id.home_tab_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (home.getString(R.string.home_tab_tv).equals(((TextView) bar.getChildAt(i)).getText().toString())) {
                bar.getChildAt(i).performClick();
            }
        }
        await(() -> home.findViewById(R.id.recyclerView_video) != null);
        RecyclerView list = home.findViewById(R.id.recyclerView_video);
        await(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 480, 6000);
        FiveNewsItemVideoListBottomView bottom = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.news_item_video_list_bottom);
        assertEquals("交通广播号", ((TextView) bottom.findViewById(R.id.tv_account_name)).getText().toString());
        assertEquals("3", ((TextView) bottom.findViewById(R.id.tv_comment_num)).getText().toString());
        TextView attention = bottom.findViewById(R.id.tv_attention);
        attention.performClick();
        await(() -> "已关注".equals(attention.getText().toString()));
        attention.performClick();
        await(() -> "关注".equals(attention.getText().toString()));
        assertTrue(CmsServer.received.stream().anyMatch(r -> "oa/subscribe".equals(r.get("path")) && "502".equals(r.get("accountid"))));
        assertTrue(CmsServer.received.stream().anyMatch(r -> "oa/unsubscribe".equals(r.get("path")) && "502".equals(r.get("accountid"))));
    }
}
