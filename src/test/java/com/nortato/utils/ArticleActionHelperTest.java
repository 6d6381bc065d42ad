package com.nortato.utils;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cmstopcloud.librarys.views.refresh.PullToRefreshRecyclerView;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.ganyun.mine.FiveCollectsNewsActivity;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CmsTestServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class ArticleActionHelperTest {
    private HttpServer server;
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    public void setUp() throws Exception {
        server = CmsTestServer.start();
        AccountEntity account = new AccountEntity();
        account.setMemberid("7");
        AccountUtils.setAccountEntity(RuntimeEnvironment.getApplication(), account);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** The news item's collect button, as its bar binds it; it shows once the member's state is read. */
    private TextView collectButton(NewItem item, int state) throws Exception {
        TextView collect = new TextView(activity);
        new ArticleActionHelper().bind(item, null, activity, collect, new TextView(activity), new TextView(activity), 0);
        await(() -> activity.getString(state).contentEquals(collect.getText()));
        return collect;
    }

    private int collections() throws Exception {
        FiveCollectsNewsActivity screen = Robolectric.buildActivity(FiveCollectsNewsActivity.class).setup().get();
        RecyclerView list = ((PullToRefreshRecyclerView) screen.findViewById(R.id.newslistview)).getRefreshableView();
        LoadingView loading = screen.findViewById(R.id.loading_view);
        await(() -> !loading.isLoading());
        return list.getAdapter().getItemCount();
    }

    @Test
    public void aCollectedNewsItemIsListedUntilItsCollectionIsCancelled() throws Exception {
        NewItem item = new NewItem();
        item.setContentid("1001");
        item.setAppid(1);
        item.setSiteid("10027");
        item.setTitle("城市新闻：新的公园今天开放");

        collectButton(item, R.string.text_icon_five_uncollected).performClick();
        await(() -> activity.getString(R.string.collectsuccess).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, collections());

        collectButton(item, R.string.text_icon_five_collected).performClick();
        await(() -> activity.getString(R.string.uncollectsuccess).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(activity.getString(R.string.uncollectsuccess), ShadowToast.getTextOfLatestToast());
        assertEquals(0, collections());
    }
}
