package com.drabetro.cloud.activities;

import com.drabetro.ctmediacloud.CmsTestServer;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.CmsServer;
import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class EditPersonalIntroductionTest {

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = CmsTestServer.startSample();
        AccountEntity account = new AccountEntity();
        account.setMemberid("1");
        account.setPersonalintroduction("旧的简介");
        AccountUtils.setAccountEntity(RuntimeEnvironment.getApplication(), account);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static Map<String, String> sent(String path) {
        for (Map<String, String> request : CmsServer.received) {
            if (path.equals(request.get("path"))) {
                return request;
            }
        }
        return null;
    }

    @Test
    public void introductionRefusedEmptyAndSavedOtherwise() throws Exception {
        EditAccountActivity account = Robolectric.buildActivity(EditAccountActivity.class).setup().get();
        account.findViewById(R.id.introduction_text).performClick();
        Intent intent = shadowOf(account).getNextStartedActivity();
        EditPersonalIntroductionActivity edit = Robolectric.buildActivity(EditPersonalIntroductionActivity.class, intent).setup().get();
        EditText text = edit.findViewById(R.id.edit_view);
        assertEquals("旧的简介", text.getText().toString());
        text.setText("  ");
        edit.onClick(edit.findViewById(R.id.edit_btn));
        assertEquals(edit.getString(R.string.input_personal_introduction), ShadowToast.getTextOfLatestToast());
        assertTrue(CmsServer.received.isEmpty());

        text.setText("新的简介");
        edit.findViewById(R.id.edit_btn).performClick();
        await(edit::isFinishing);
        Map<String, String> saved = sent("member/edit");
        assertEquals("personalintroduction", saved.get("field"));
        assertEquals("新的简介", saved.get("value"));
        shadowOf(account).receiveResult(intent, android.app.Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("新的简介", AccountUtils.getAccountEntity(account).getPersonalintroduction());
    }
}
