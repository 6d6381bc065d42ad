package com.drabetro.cloud.activities;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.ctmediacloud.CmsTestServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.CmsServer;
import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class CommentFloorListFourActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private CommentFloorListFourActivity list;
    private ListView listView;

    @Before
    public void setUp() throws Exception {
        server = CmsTestServer.start();
        AccountEntity me = new AccountEntity();
        me.setMemberid("42");
        me.setNickname("me");
        AccountUtils.setAccountEntity(context, me);
        Intent intent = new Intent(context, CommentFloorListFourActivity.class).putExtra("content_id", "101")
                .putExtra("app_id", 1).putExtra("share_site_id", "0");
        list = Robolectric.buildActivity(CommentFloorListFourActivity.class, intent).setup().get();
        listView = list.findViewById(R.id.comment_list);
        await(() -> listView.getCount() == 1);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Writes in the screen the intent opens; true when it was sent and the screen closed. */
    private boolean write(Intent intent, String text) throws Exception {
        ReplyCommentActivity reply = Robolectric.buildActivity(ReplyCommentActivity.class, intent).setup().get();
        ((EditText) reply.findViewById(R.id.reply_comment_content)).setText(text);
        Dialog before = ShadowDialog.getLatestDialog();
        reply.findViewById(R.id.reply_comment_send).performClick();
        if (!text.trim().isEmpty()) await(() -> reply.isFinishing() || ShadowDialog.getLatestDialog() != before);
        if (reply.isFinishing()) shadowOf(list).receiveResult(intent, Activity.RESULT_OK, null);
        return reply.isFinishing();
    }

    private String row(int i) {
        return (String) listView.getItemAtPosition(i);
    }

    private AlertDialog menuOf(int i) {
        listView.performItemClick(null, i, 0);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private boolean post(String text) throws Exception {
        list.findViewById(R.id.comment_write).performClick();
        return write(shadowOf(list).getNextStartedActivity(), text);
    }

    @Test
    public void postAComment_emptyOrSensitiveRefused_thenListed_deleteOwn() throws Exception {
        assertFalse(post("   "));
        assertEquals(context.getString(R.string.input_comment_content), ShadowToast.getTextOfLatestToast());
        assertFalse(post("a badword here"));
        TextView notice = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(notice.getText().toString().contains("\"badword\""));
        assertTrue(post("hello"));
        await(() -> listView.getCount() == 2);
        assertEquals("42: hello  0", row(0));
        MyCommentListActivity mine = Robolectric.buildActivity(MyCommentListActivity.class).setup().get();
        ListView myList = (ListView) ((ViewGroup) mine.findViewById(android.R.id.content)).getChildAt(0);
        await(() -> myList.getCount() == 1);
        assertEquals("hello", myList.getItemAtPosition(0));

        shadowOf(menuOf(0)).clickOnItem(1);
        await(() -> listView.getCount() == 1);
        assertEquals("earlier  0", row(0));
    }

    @Test
    public void likeReportAndReplyToAComment() throws Exception {
        CmsServer.received.clear();
        assertTrue(post("first"));
        await(() -> listView.getCount() == 2);
        AccountEntity other = new AccountEntity();
        other.setMemberid("7");
        AccountUtils.setAccountEntity(context, other);

        listView.getOnItemLongClickListener().onItemLongClick(listView, null, 0, 0);
        assertEquals("42: first  1", row(0));
        listView.getOnItemLongClickListener().onItemLongClick(listView, null, 0, 0);
        assertEquals(context.getString(R.string.zan_over), ShadowToast.getTextOfLatestToast());
        await(() -> CmsServer.received.stream().anyMatch(p -> "comment/support".equals(p.get("path"))));

        shadowOf(menuOf(0)).clickOnItem(1);
        await(() -> context.getString(R.string.thank_you_for_your_report).equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(menuOf(0)).clickOnItem(1);
        assertEquals(context.getString(R.string.reported_comment), ShadowToast.getTextOfLatestToast());

        shadowOf(menuOf(0)).clickOnItem(0);
        Intent reply = shadowOf(list).getNextStartedActivity();
        assertTrue(write(reply, "answer"));
        Map<String, String> sent = CmsServer.received.get(CmsServer.received.size() - 1);
        assertEquals("answer", sent.get("source"));
        assertEquals("7", sent.get("nickname"));
        assertEquals(String.valueOf(reply.getLongExtra("reply_id", 0)), sent.get("commentid"));
    }
}
