package com.drabetro.cloud.ganyun.view;

import com.drabetro.ctmediacloud.CmsTestServer;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import server.CmsServer;
import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class ReportPopupDialogTest {
    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void reportingAnItemSendsItsReasonToTheServer() throws Exception {
        server = CmsTestServer.startSample();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AccountEntity account = new AccountEntity();
        account.setMemberid("7");
        AccountUtils.setAccountEntity(activity, account);
        NewItem item = new NewItem();
        item.setContentid("1001");
        item.setAppid(1);

        int sentBefore = CmsServer.received.size();
        ReportPopupDialog popup = new ReportPopupDialog(activity, new RecyclerView(activity));
        popup.showAt(activity, item, null, new View(activity));
        popup.findViewById(R.id.list_report_dialog_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.marketing_fraud).performClick();
        await(() -> CmsServer.received.size() > sentBefore);
        Map<String, String> sent = CmsServer.received.get(CmsServer.received.size() - 1);
        assertEquals("feedback", sent.get("path"));
        assertEquals("1001", sent.get("contentid"));
        assertEquals("7", sent.get("memberid"));
        assertEquals(activity.getString(R.string.marketing_fraud), sent.get("type"));
    }
}
