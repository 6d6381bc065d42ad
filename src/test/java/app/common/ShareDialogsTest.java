package app.common;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.widget.GridView;

import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.ctmediacloud.CmsTestServer;
import com.sun.net.httpserver.HttpServer;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.CmsServer;
import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogsTest {

    @Test
    public void aNewsItemSharedToWechatIsReportedAndCounted() throws Exception {
        HttpServer server = CmsTestServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewsDetailEntity news = new NewsDetailEntity();
        news.setContentid("1001");
        news.setTitle("城市新闻：新的公园今天开放");
        news.setShare_url("http://127.0.0.1/n/1001");
        // the screen on top, as a phone reports it
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = activity.getComponentName();
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

        ShareDialogs.showShareDialogFromFive(activity, news, null);
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.share_gridview)).performItemClick(null, 0, 0);
        await(() -> CmsServer.received.stream().anyMatch(p -> "tj/content".equals(p.get("path"))));
        server.stop(0);

        assertEquals(activity.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
        assertEquals("share", CmsServer.received.stream().filter(p -> "tj/content".equals(p.get("path"))).findFirst().get().get("type"));
    }
}
