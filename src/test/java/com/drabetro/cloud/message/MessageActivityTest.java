package com.drabetro.cloud.message;

import com.drabetro.ctmediacloud.CmsTestServer;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Test
    public void messageScreenHoldsPushAndSystemNotices() throws Exception {
        HttpServer server = CmsTestServer.startSample();
        try {
            AccountEntity account = new AccountEntity();
            account.setMemberid("1");
            AccountUtils.setAccountEntity(RuntimeEnvironment.getApplication(), account);
            MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
            ViewPager pager = messages.findViewById(R.id.view_pager);
            assertEquals(2, pager.getAdapter().getCount());
            assertEquals(messages.getString(R.string.system_message), pager.getAdapter().getPageTitle(1));

            pager.setCurrentItem(1);
            WebView[] web = new WebView[1];
            await(() -> (web[0] = messages.findViewById(R.id.web_view)) != null
                    && shadowOf(web[0]).getLastLoadDataWithBaseURL() != null);
            assertTrue(shadowOf(web[0]).getLastLoadDataWithBaseURL().data.contains("服务升级已完成"));
        } finally {
            server.stop(0);
        }
    }
}
