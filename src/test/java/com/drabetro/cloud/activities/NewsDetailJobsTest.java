package com.drabetro.cloud.activities;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.cmstopcloud.librarys.views.refresh.PullToRefreshRecyclerView;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.fragments.NewsTabTest;
import com.drabetro.cloud.ganyun.mine.FiveCollectsNewsActivity;
import com.drabetro.cloud.service.VoiceReadService;
import com.drabetro.cloud.views.FiveNewsDetailVideoView;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CmsTestServer;
import com.sun.net.httpserver.HttpServer;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import server.CmsServer;
import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailJobsTest {
    private HttpServer server;
    private HomeAppFiveActivity home;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        server = CmsTestServer.start();
        AccountEntity account = new AccountEntity();
        account.setMemberid("7");
        AccountUtils.setAccountEntity(RuntimeEnvironment.getApplication(), account);
        home = StartTest.next(StartTest.launch());
        list = home.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 3);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private DetailNewsItemFiveActivity open(int row) throws Exception {
        NewsTabTest.title(list, row);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        return opened();
    }

    /** The detail screen that home started, once it shows its title. */
    private DetailNewsItemFiveActivity opened() throws Exception {
        Intent intent = shadowOf(home).getNextStartedActivity();
        DetailNewsItemFiveActivity detail = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(DetailNewsItemFiveActivity.class), intent).setup().get();
        TextView title = detail.findViewById(R.id.detail_title);
        await(() -> title.length() > 0);
        return detail;
    }

    /** A link of the page tapped; returns the script the screen then runs on the page once it ran one. */
    private static String tap(WebView page, String link, String script) throws Exception {
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link);
        await(() -> script == null || script.equals(shadowOf(page).getLastLoadedUrl()));
        return shadowOf(page).getLastLoadedUrl();
    }

    private static int collections() throws Exception {
        FiveCollectsNewsActivity screen = Robolectric.buildActivity(FiveCollectsNewsActivity.class).setup().get();
        LoadingView loading = screen.findViewById(R.id.loading_view);
        await(() -> !loading.isLoading());
        return ((PullToRefreshRecyclerView) screen.findViewById(R.id.newslistview)).getRefreshableView().getAdapter().getItemCount();
    }

    @Test
    public void anArticlesPageLikesCollectsCommentsSharesAndReadsItAloud() throws Exception {
        DetailNewsItemFiveActivity article = open(0);
        WebView page = article.findViewById(R.id.webview);
        assertEquals("2 评论", ((TextView) article.findViewById(R.id.detail_comment_count)).getText().toString());

        assertEquals("javascript:praised()", tap(page, "cmscloudpraise://", "javascript:praised()"));
        await(() -> CmsServer.received.stream().anyMatch(r -> "content/digg".equals(r.get("path")) && "101".equals(r.get("contentid"))));
        assertTrue(CmsServer.received.stream().anyMatch(r -> "content/digg".equals(r.get("path")) && "101".equals(r.get("contentid"))));

        assertEquals("javascript:collected()", tap(page, "cmscloudcollect://", "javascript:collected()"));
        assertEquals(1, collections());
        assertEquals("javascript:uncollect()", tap(page, "cmscloudcollect://", "javascript:uncollect()"));
        assertEquals(0, collections());

        tap(page, "cmscloudcomments://", null);
        Intent comment = shadowOf(article).getNextStartedActivity();
        assertEquals(ReplyCommentActivity.class.getName(), comment.getComponent().getClassName());
        assertEquals("101", comment.getStringExtra("content_id"));

        // the screen on top, as a phone reports it
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = article.getComponentName();
        shadowOf((ActivityManager) article.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        tap(page, "cmscloudshare://", null);
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.share_gridview)).performItemClick(null, 0, 0);
        await(() -> article.getString(R.string.share_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(article.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());

        // the page's read button asks for its text, which its script hands back
        tap(page, "cloudjs://readContentController?params=%7B%22op%22%3A1%7D", null);
        ((DetailNewsItemFiveActivity) shadowOf(page).getJavascriptInterface("MediaClient")).getContent("<p>Body</p>");
        List<Intent> started = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices();
        Intent read = started.get(started.size() - 1);
        assertEquals(VoiceReadService.class.getName(), read.getComponent().getClassName());
        assertEquals("Body", read.getStringExtra("content"));
        // the speech engine speaks it through; the service stops and the page shows the reading ended
        ServiceController<VoiceReadService> reading = Robolectric.buildService(VoiceReadService.class, read).create().startCommand(0, 1);
        assertTrue(shadowOf(reading.get()).isStoppedBySelf());
        assertEquals("javascript:stopReading()", shadowOf(page).getLastLoadedUrl());
        reading.destroy();
    }

    @Test
    public void anArticlesVideoLinkPlaysTheVideoItemOverItsPage() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/video/103.mp4"), new ShadowMediaPlayer.MediaInfo(2000, 0));
        DetailNewsItemFiveActivity article = open(0);
        WebView page = article.findViewById(R.id.webview);
        FiveNewsDetailVideoView player = article.findViewById(R.id.detail_video_view);
        tap(page, "cmscloudvideo://", null);
        assertEquals("<p>Body</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
        tap(page, "cmscloudvideo://103", null);
        await(player::isPlaying);
        assertTrue(player.isPlaying());
        assertEquals("<p>Clip</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
        assertEquals("103", article.getNewItem().getContentid());
    }

    @Test
    public void theOfficialAccountsArticleAndQuestionDetailsShowTheirText() throws Exception {
        ActivityUtils.startNewsDetailActivity(home, new NewItem("201", 308));
        assertEquals("<p>Notice</p>", shadowOf((WebView) opened().findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);
        ActivityUtils.startNewsDetailActivity(home, new NewItem("202", 3089));
        assertEquals("<p>Answer</p>", shadowOf((WebView) opened().findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);
    }
}
