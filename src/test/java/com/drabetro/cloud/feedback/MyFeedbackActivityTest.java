package com.drabetro.cloud.feedback;

import com.drabetro.ctmediacloud.CmsTestServer;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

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


import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class MyFeedbackActivityTest {
    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void sentFeedbackListedOnTheMembersFeedbackScreen() throws Exception {
        server = CmsTestServer.startSample();
        AccountEntity account = new AccountEntity();
        account.setMemberid("7");
        AccountUtils.setAccountEntity(RuntimeEnvironment.getApplication(), account);

        FeedBackHomeActivity feedback = Robolectric.buildActivity(FeedBackHomeActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("字太小");
        feedback.findViewById(R.id.feedback_submit).performClick();
        await(feedback::isFinishing);

        feedback.findViewById(R.id.title_right).performClick();
        MyFeedbackActivity mine = Robolectric.buildActivity(MyFeedbackActivity.class, shadowOf(feedback).getNextStartedActivity()).setup().get();
        ListView list = mine.findViewById(R.id.list_view);
        await(() -> list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("字太小", list.getAdapter().getItem(0));
    }
}
