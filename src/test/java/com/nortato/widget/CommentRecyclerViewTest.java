package com.nortato.widget;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.common.CommentHelper;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.comment.CommentException;
import com.drabetro.cloud.entities.comment.CommentRequestListener;
import com.drabetro.cloud.entities.comment.SubmitResp;
import com.drabetro.ctmediacloud.CmsTestServer;
import com.nortato.view.tvlive.adapter.CommentListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.CmsServer;
import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class CommentRecyclerViewTest {

    private HttpServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = CmsTestServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AccountEntity me = new AccountEntity();
        me.setMemberid("42");
        AccountUtils.setAccountEntity(activity, me);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void post(String text) throws Exception {
        boolean[] sent = new boolean[1];
        CommentHelper.sendReply(activity, "202", 0, text, 0, "42", 1, "0", new CommentRequestListener<SubmitResp>() {
            @Override
            public void onRequestSucceeded(SubmitResp result) {
                sent[0] = true;
            }

            @Override
            public void onRequestFailed(CommentException e) {
            }
        });
        await(() -> sent[0]);
    }

    @Test
    public void videoCommentSheetListsTheCommentsAndLikesOne() throws Exception {
        post("first");
        post("second");
        CommentRecyclerView view = new CommentRecyclerView(activity, null);
        activity.setContentView(view);
        view.setup(1, "202", 0, view.findViewById(R.id.smart_layout));
        RecyclerView list = view.findViewById(R.id.comment_list);
        await(() -> ((CommentListAdapter) list.getAdapter()).getData().size() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        RecyclerView.ViewHolder newest = list.findViewHolderForAdapterPosition(1);
        assertEquals(activity.getString(R.string.new_comments),
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.comments_tag_tv)).getText().toString());
        assertEquals("second", ((TextView) newest.itemView.findViewById(R.id.comment_floor_item_content)).getText().toString());

        CmsServer.received.clear();
        newest.itemView.findViewById(R.id.ll_comment_floor_item_like).performClick();
        await(() -> activity.getString(R.string.zan_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(CmsServer.received.stream().anyMatch(p -> "comment/support".equals(p.get("path"))));
        list.layout(0, 0, 480, 2000);
        newest = list.findViewHolderForAdapterPosition(1);
        assertEquals("1", ((TextView) newest.itemView.findViewById(R.id.comment_floor_item_like)).getText().toString());
        newest.itemView.findViewById(R.id.ll_comment_floor_item_like).performClick();
        assertEquals(activity.getString(R.string.zan_over), ShadowToast.getTextOfLatestToast());
    }
}
