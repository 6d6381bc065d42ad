package com.drabetro.cloud.ganyun.mine;

import com.drabetro.ctmediacloud.CmsTestServer;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.activities.HomeAppFiveActivity;
import com.drabetro.cloud.activities.TextSizeActivity;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.CmsCloudApplication;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;


import server.CmsServer;
import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    private HttpServer server;
    private HomeAppFiveActivity home;
    private MineFragment mine;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        server = CmsTestServer.startSample();
        AccountEntity account = new AccountEntity();
        account.setMemberid("1");
        account.setNickname("读者");
        AccountUtils.setAccountEntity(RuntimeEnvironment.getApplication(), account);
        home = Robolectric.buildActivity(HomeAppFiveActivity.class).setup().get();
        LinearLayout bar = home.findViewById(R.id.home_tab_bar);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        mine = (MineFragment) home.getSupportFragmentManager().findFragmentByTag("tab" + (bar.getChildCount() - 1));
        list = mine.getView().findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() > 10);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private View row(String name) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 8000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            TextView text = item.findViewById(R.id.text);
            if (text != null && name.equals(text.getText().toString())) {
                return item;
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void memberSeesNamePointsAndSettingsAndTogglesThem() throws Exception {
        TextView integral = mine.getView().findViewById(R.id.my_integral);
        await(() -> integral.getVisibility() == View.VISIBLE);
        assertEquals("读者", ((TextView) mine.getView().findViewById(R.id.my_user_name)).getText().toString());
        assertEquals("积分：10", integral.getText().toString());

        row("仅WiFi下加载图片").findViewById(R.id.my_wifi_slideswitch).performClick();
        assertTrue(CmsCloudApplication.isOnlyWifiLoadImage);

        row("字体大小").performClick();
        assertEquals(TextSizeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        row("新闻推送").findViewById(R.id.my_wifi_slideswitch).performClick();
        AlertDialog close = ShadowAlertDialog.getLatestAlertDialog();
        assertNull(shadowOf(home).getNextStartedActivity());
        close.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void logoutAsksThenSignsTheMemberOut() throws Exception {
        row("消息");
        list.findViewById(R.id.my_logout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !AccountUtils.isLogin(home));
        assertEquals("member/loginout", CmsServer.received.get(CmsServer.received.size() - 1).get("path"));
        assertEquals(home.getString(R.string.click_to_login), ((TextView) mine.getView().findViewById(R.id.my_user_name)).getText().toString());
    }
}
