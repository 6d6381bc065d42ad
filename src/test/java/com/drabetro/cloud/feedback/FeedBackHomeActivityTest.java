package com.drabetro.cloud.feedback;

import com.drabetro.ctmediacloud.CmsTestServer;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.CmsServer;
import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class FeedBackHomeActivityTest {
    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void emptyFeedbackRefusedOtherwiseSentWithMember() throws Exception {
        server = CmsTestServer.startSample();
        AccountEntity account = new AccountEntity();
        account.setMemberid("7");
        AccountUtils.setAccountEntity(RuntimeEnvironment.getApplication(), account);

        FeedBackHomeActivity feedback = Robolectric.buildActivity(FeedBackHomeActivity.class).setup().get();
        feedback.findViewById(R.id.feedback_submit).performClick();
        assertEquals(feedback.getString(R.string.input_feedback), ShadowToast.getTextOfLatestToast());
        assertTrue(CmsServer.received.isEmpty());

        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("播放卡顿");
        feedback.findViewById(R.id.feedback_submit).performClick();
        await(feedback::isFinishing);
        Map<String, String> sent = CmsServer.received.get(CmsServer.received.size() - 1);
        assertEquals("feedback", sent.get("path"));
        assertEquals("播放卡顿", sent.get("content"));
        assertEquals("7", sent.get("memberid"));
    }
}
