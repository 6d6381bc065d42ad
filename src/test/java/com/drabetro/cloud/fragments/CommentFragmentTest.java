package com.drabetro.cloud.fragments;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drabetro.cloud.entities.CommentListEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.CmsTestServer;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshListView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;
import rx.Subscriber;
import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class CommentFragmentTest {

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
    public void commentPageListsTheContentsCommentsAndLikesOnceOnly() throws Exception {
        boolean[] sent = new boolean[1];
        CTMediaCloudRequest.getInstance().sendComment("7", "303", 1, 0, "0", "nice", Object.class, new Subscriber<Object>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
            }

            public void onNext(Object o) {
                sent[0] = true;
            }
        });
        await(() -> sent[0]);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommentFragment fragment = CommentFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        EventBus.getDefault().post(new CommentListEntity("0", "303", 1));
        ListView list = ((PullToRefreshListView) fragment.getView().findViewById(R.id.comment_floor_listview)).getRefreshableView();
        await(() -> row(list, "nice") != null);
        View row = row(list, "nice");
        assertEquals("nice", ((TextView) row.findViewById(R.id.comment_floor_item_content)).getText().toString());

        row.findViewById(R.id.ll_comment_floor_item_like).performClick();
        await(() -> activity.getString(R.string.zan_success).equals(ShadowToast.getTextOfLatestToast()));
        row = row(list, "nice");
        assertEquals("1", ((TextView) row.findViewById(R.id.comment_floor_item_like)).getText().toString());
        row.findViewById(R.id.ll_comment_floor_item_like).performClick();
        assertEquals(activity.getString(R.string.zan_over), ShadowToast.getTextOfLatestToast());
        EventBus.getDefault().unregister(fragment);
    }

    /** The list's row whose comment reads text (the page may list others' comments too). */
    private static View row(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View item = list.getAdapter().getView(i, null, list);
            TextView content = item.findViewById(R.id.comment_floor_item_content);
            if (content != null && text.equals(content.getText().toString())) {
                return item;
            }
        }
        return null;
    }
}
