package com.drabetro.cloud.activities;

import com.drabetro.ctmediacloud.CmsTestServer;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.SharePreferenceHelper;
import com.drabetro.cloud.entities.LoginAccountEntity;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import de.greenrobot.event.EventBus;
import server.CmsServer;
import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class LoginCloudActivityTest {

    private HttpServer server;
    private LoginAccountEntity heard;
    private HomeAppFiveActivity home;

    @Before
    public void setUp() throws Exception {
        server = CmsTestServer.startSample();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop(0);
    }

    public void onEvent(LoginAccountEntity event) {
        heard = event;
    }

    /** From the app's start (the splash keeps the start data): Mine's comments (fourth in the top grid) need a member. */
    private LoginCloudActivity open() throws Exception {
        SharePreferenceHelper.setShowGuide(RuntimeEnvironment.getApplication());
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        home = Robolectric.buildActivity(HomeAppFiveActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        LinearLayout bar = home.findViewById(R.id.home_tab_bar);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        RecyclerView list = home.getSupportFragmentManager().findFragmentByTag("tab" + (bar.getChildCount() - 1)).getView().findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() > 10);
        list.measure(0, 0);
        list.layout(0, 0, 480, 8000);
        GridView top = list.findViewById(R.id.top_grid_view);
        top.performItemClick(null, 3, 3);
        return Robolectric.buildActivity(LoginCloudActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static void fill(LoginCloudActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.login_account)).setText(account);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
    }

    @Test
    public void oneKeyLoginWithoutAnOperatorOpensTheLoginScreen() throws Exception {
        LoginCloudActivity login = open();
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait instanceof ProgressDialog);
        assertFalse(wait.isShowing());
        assertEquals(LoginType.MYCOMMENT, login.getIntent().getSerializableExtra("LoginType"));
    }

    @Test
    public void signsInAndGoesBackToTheScreenThatAsked() throws Exception {
        LoginCloudActivity login = open();
        fill(login, "13800000000", "");
        assertTrue(CmsServer.received.stream().noneMatch(r -> "member/login".equals(r.get("path"))));

        fill(login, "13800000000", "secret");
        await(login::isFinishing);
        assertEquals("1", AccountUtils.getMemberId(login));
        assertEquals(LoginType.MYCOMMENT, heard.getLoginType());
        assertEquals(MyCommentListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnknownAccountStaysSignedOut() throws Exception {
        LoginCloudActivity login = open();
        fill(login, "13900000000", "secret");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(login.isFinishing());
        assertFalse(AccountUtils.isLogin(login));
    }
}
