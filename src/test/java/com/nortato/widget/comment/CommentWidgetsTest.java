package com.nortato.widget.comment;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.comment.Comment;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CmsTestServer;
import com.nortato.utils.DialogUtils2;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.CmsServer;
import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class CommentWidgetsTest {

    private HttpServer server;
    private FragmentActivity activity;
    private final NewItem item = new NewItem();
    private CommentInputBottomView bar;
    private CommentRecyclerViewNew list;
    private CommentListAdapterNew adapter;

    @Before
    public void setUp() throws Exception {
        server = CmsTestServer.start();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AccountEntity me = new AccountEntity();
        me.setMemberid("42");
        AccountUtils.setAccountEntity(activity, me);
        item.setContentid("404");
        item.setAppid(1);
        LinearLayout root = new LinearLayout(activity);
        list = new CommentRecyclerViewNew(activity, null);
        bar = new CommentInputBottomView(activity, null);
        root.addView(list, 480, 1500);
        root.addView(bar);
        activity.setContentView(root);
        list.setupCommentList(item, null, null, null, null);
        bar.setNewsData(item, null, null, list::refresh);
        adapter = (CommentListAdapterNew) ((RecyclerView) list.findViewById(R.id.comment_list)).getAdapter();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Sends text in the input dialog the click opened; true when it was sent and the dialog closed. */
    private boolean send(Runnable open, String text) throws Exception {
        open.run();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.reply_comment_content)).setText(text);
        dialog.findViewById(R.id.reply_comment_send).performClick();
        if (!text.isEmpty()) await(() -> !dialog.isShowing());
        return !dialog.isShowing();
    }

    @Test
    public void postAComment_emptyRefused_thenListed_deleteOwn() throws Exception {
        assertEquals(false, send(bar::clickSend, ""));
        assertEquals(activity.getString(R.string.input_comment_content), ShadowToast.getTextOfLatestToast());
        assertTrue(send(bar::clickSend, "hello"));
        await(() -> adapter.getData().size() == 1);
        assertEquals("hello", adapter.getData().get(0).content);

        RecyclerView recycler = list.findViewById(R.id.comment_list);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 480, 1500);
        recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.comment_more_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        await(() -> adapter.getData().isEmpty());
        assertTrue(CmsServer.received.stream().anyMatch(p -> "comment/delete".equals(p.get("path"))));
    }

    @Test
    public void likeAComment_thenReplyAndOpenItsFloor() throws Exception {
        assertTrue(send(bar::clickSend, "first"));
        await(() -> adapter.getData().size() == 1);
        Comment first = adapter.getData().get(0);
        CmsServer.received.clear();
        adapter.likeComment(0);
        assertEquals(1, first.support_count);
        await(() -> CmsServer.received.stream().anyMatch(p -> "comment/support".equals(p.get("path"))));
        adapter.likeComment(0);
        assertEquals(activity.getString(R.string.zan_over), ShadowToast.getTextOfLatestToast());

        assertTrue(send(() -> adapter.replyComment(0), "answer"));
        Map<String, String> sent = CmsServer.received.stream().filter(p -> "comment/send".equals(p.get("path"))).findFirst().get();
        assertEquals(String.valueOf(first.comment_id), sent.get("commentid"));
        assertEquals(1, first.reply_count);

        Dialog floor = DialogUtils2.showCommentDetailDialog(activity, item, first, null, null, c -> { });
        CommentRecyclerViewNew replies = floor.findViewById(R.id.recyclerView);
        CommentListAdapterNew floorAdapter = (CommentListAdapterNew) ((RecyclerView) replies.findViewById(R.id.comment_list)).getAdapter();
        await(() -> floorAdapter.getData().size() == 2);
        assertEquals(Comment.COMMENT_HEAD, floorAdapter.getData().get(0).itemType);
        assertEquals("answer", floorAdapter.getData().get(1).content);
    }

    @Test
    public void videoCommentSheetPostsAndLists() throws Exception {
        com.nortato.utils.CommentDialog sheet = new com.nortato.utils.CommentDialog(activity, item, 300);
        boolean[] told = new boolean[1];
        sheet.setListener(new com.nortato.utils.CommentDialog.CommentDialogListener() {
            public void dismiss() {
            }

            public void success() {
                told[0] = true;
            }
        });
        sheet.show();
        Dialog shown = ShadowDialog.getLatestDialog();
        CommentInputBottomView sheetBar = shown.findViewById(R.id.comment_bottom_view);
        assertTrue(send(sheetBar::clickSend, "from the sheet"));
        assertTrue(told[0]);
        RecyclerView rows = shown.findViewById(R.id.comment_list);
        await(() -> ((com.nortato.view.tvlive.adapter.CommentListAdapter) rows.getAdapter()).getData().size() == 2);
        assertEquals("from the sheet", ((com.nortato.view.tvlive.adapter.CommentListAdapter) rows.getAdapter()).getData().get(1).content);
    }

    @Test
    public void theListShowsItsLoadingUntilTheFirstPageArrives() throws Exception {
        LoadingView loading = list.findViewById(R.id.loading_view);
        assertTrue(loading.isLoading());
        assertEquals(View.VISIBLE, loading.getVisibility());
        await(() -> !loading.isLoading());
    }

    @Test
    public void aDraftIsShownAndGivenBackAsTyped() throws Exception {
        bar.clickSend();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.reply_comment_content)).setText("x<y && y>z");
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.comment_draft) + "x<y && y>z",
                ((TextView) bar.findViewById(R.id.comment_desc)).getText().toString());
        bar.clickSend();
        assertEquals("x<y && y>z", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.reply_comment_content)).getText().toString());
    }
}
