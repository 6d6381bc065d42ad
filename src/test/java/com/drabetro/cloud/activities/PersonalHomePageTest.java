package com.drabetro.cloud.activities;

import com.drabetro.ctmediacloud.CmsTestServer;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.fragments.PersonalHomePageFragment;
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
public class PersonalHomePageTest {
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

    @Test
    public void memberPageListsPostsAndFollowingChangesTheFansCount() throws Exception {
        PersonalHomePageActivity page = Robolectric.buildActivity(PersonalHomePageActivity.class,
                new Intent().putExtra("to_memberid", "2")).setup().get();
        TextView fans = page.findViewById(R.id.txt_fans_num);
        await(() -> "1".contentEquals(fans.getText()));
        RecyclerView[] posts = new RecyclerView[1];
        await(() -> {
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f instanceof PersonalHomePageFragment && f.getView() != null) {
                    posts[0] = f.getView().findViewById(R.id.scroll);
                }
            }
            return posts[0] != null && posts[0].getAdapter().getItemCount() > 0;
        });
        assertEquals(1, posts[0].getAdapter().getItemCount());

        page.findViewById(R.id.txt_attention).performClick();
        await(() -> "2".contentEquals(fans.getText()));
        assertEquals(page.getString(R.string.attentioned_label), ((TextView) page.findViewById(R.id.txt_attention)).getText().toString());
        page.findViewById(R.id.txt_attention).performClick();
        await(() -> "1".contentEquals(fans.getText()));
        assertEquals(page.getString(R.string.attention), ((TextView) page.findViewById(R.id.txt_attention)).getText().toString());
    }

    @Test
    public void aPostsCommentAreaOpensTheCommentsOfItsContent() throws Exception {
        PersonalHomePageActivity page = Robolectric.buildActivity(PersonalHomePageActivity.class,
                new Intent().putExtra("to_memberid", "2")).setup().get();
        RecyclerView[] posts = new RecyclerView[1];
        await(() -> {
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f instanceof PersonalHomePageFragment && f.getView() != null) {
                    posts[0] = f.getView().findViewById(R.id.scroll);
                }
            }
            return posts[0] != null && posts[0].getAdapter().getItemCount() > 0;
        });
        posts[0].measure(0, 0);
        posts[0].layout(0, 0, 480, 2000);
        posts[0].getChildAt(0).findViewById(R.id.rl_comment_layout).performClick();
        Intent comments = shadowOf(page).getNextStartedActivity();
        assertEquals(CommentFloorListFourActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("1001", comments.getStringExtra("topicSourceId"));
        assertEquals(1, comments.getIntExtra("app_id", 0));
    }

    @Test
    public void fansListShowsAndFollowsTheMemberOfTheRow() throws Exception {
        FansActivity fans = Robolectric.buildActivity(FansActivity.class,
                new Intent().putExtra("type", 1).putExtra("toMemberId", "1")).setup().get();
        RecyclerView list = fans.findViewById(R.id.rv_fans);
        await(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        TextView name = list.getChildAt(0).findViewById(R.id.txt_fans_name);
        assertEquals("邻居", name.getText().toString());

        list.getChildAt(0).findViewById(R.id.txt_attention).performClick();
        await(() -> !CmsServer.received.isEmpty());
        Map<String, String> follow = CmsServer.received.get(CmsServer.received.size() - 1);
        assertEquals("member/attention", follow.get("path"));
        assertEquals("2", follow.get("tomemberid"));
        assertEquals("1", follow.get("status"));
    }
}
