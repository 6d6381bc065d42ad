package com.drabetro.cloud.activities;

import com.drabetro.ctmediacloud.CmsTestServer;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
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

    @Test
    public void nicknameSavedThroughCmsAndKept() throws Exception {
        server = CmsTestServer.startSample();
        AccountEntity account = new AccountEntity();
        account.setMemberid("1");
        account.setNickname("旧昵称");
        AccountUtils.setAccountEntity(RuntimeEnvironment.getApplication(), account);

        EditAccountActivity edit = Robolectric.buildActivity(EditAccountActivity.class).setup().get();
        EditText text = edit.findViewById(R.id.nickname_edit);
        assertEquals("旧昵称", text.getText().toString());
        text.setText("新昵称");
        edit.findViewById(R.id.edit_btn).performClick();
        await(edit::isFinishing);
        Map<String, String> saved = CmsServer.received.get(CmsServer.received.size() - 1);
        assertEquals("member/edit", saved.get("path"));
        assertEquals("nickname", saved.get("field"));
        assertEquals("新昵称", AccountUtils.getAccountEntity(edit).getNickname());
    }
}
