package com.drabetro.cloud.contribute;

import com.drabetro.ctmediacloud.CmsTestServer;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import org.robolectric.shadows.ShadowToast;


import server.CmsServer;
import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class ContributeTest {
    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void contributionWithoutTextRefusedOtherwiseSentAndListed() throws Exception {
        server = CmsTestServer.startSample();
        AccountEntity account = new AccountEntity();
        account.setMemberid("7");
        AccountUtils.setAccountEntity(RuntimeEnvironment.getApplication(), account);

        ContributeActivity contribute = Robolectric.buildActivity(ContributeActivity.class).setup().get();
        contribute.findViewById(R.id.contribute_new).performClick();
        Intent next = shadowOf(contribute).getNextStartedActivity();
        ContributeEditActivity edit = Robolectric.buildActivity(ContributeEditActivity.class, next).setup().get();
        ((EditText) edit.findViewById(R.id.contribute_title)).setText("河边新建了步道");
        edit.findViewById(R.id.contribute_submit).performClick();
        assertEquals(edit.getString(R.string.contribute_input_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(CmsServer.received.isEmpty());

        ((EditText) edit.findViewById(R.id.contribute_content)).setText("周末去走了一圈。");
        edit.findViewById(R.id.contribute_submit).performClick();
        await(edit::isFinishing);

        contribute.findViewById(R.id.contribute_mine).performClick();
        MyContributionActivity mine = Robolectric.buildActivity(MyContributionActivity.class, shadowOf(contribute).getNextStartedActivity()).setup().get();
        ListView list = mine.findViewById(R.id.list_view);
        await(() -> list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("河边新建了步道\n周末去走了一圈。", list.getAdapter().getItem(0));
    }
}
