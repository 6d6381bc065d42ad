package com.drabetro.cloud.activities;

import com.drabetro.ctmediacloud.CmsTestServer;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.entities.AccountEntity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import server.CmsServer;
import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class EditAccountActivityTest {
    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Mine's name opens the account screen; a nickname saved through the CMS shows in Mine on return. */
    @Test
    public void nicknameSavedThroughCmsShowsInMine() throws Exception {
        server = CmsTestServer.startSample();
        AccountEntity account = new AccountEntity();
        account.setMemberid("1");
        account.setNickname("旧昵称");
        AccountUtils.setAccountEntity(RuntimeEnvironment.getApplication(), account);
        HomeAppFiveActivity home = Robolectric.buildActivity(HomeAppFiveActivity.class).setup().get();
        LinearLayout bar = home.findViewById(R.id.home_tab_bar);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        await(() -> home.findViewById(R.id.my_user_name) != null);
        TextView name = home.findViewById(R.id.my_user_name);
        assertEquals("旧昵称", name.getText().toString());
        name.performClick();

        EditAccountActivity edit = Robolectric.buildActivity(EditAccountActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        EditText text = edit.findViewById(R.id.nickname_edit);
        assertEquals("旧昵称", text.getText().toString());
        text.setText("新昵称");
        edit.findViewById(R.id.edit_btn).performClick();
        await(edit::isFinishing);
        Map<String, String> saved = CmsServer.received.get(CmsServer.received.size() - 1);
        assertEquals("member/edit", saved.get("path"));
        assertEquals("nickname", saved.get("field"));
        assertEquals("新昵称", name.getText().toString());
    }
}
