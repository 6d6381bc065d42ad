package com.drabetro.cloud.activities;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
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
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import de.greenrobot.event.EventBus;
import server.CmsServer;
import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class LoginCloudActivityTest {

    private HttpServer server;
    private LoginAccountEntity heard;

    @Before
    public void setUp() throws Exception {
        server = CmsServer.start(0, new String(Files.readAllBytes(Paths.get("stubs/server/cms-content.json")), StandardCharsets.UTF_8));
        System.setProperty(CTMediaCloudRequest.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/v2/");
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

    private LoginCloudActivity open() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.startLoginActivity(from, LoginType.REPLYCOMMENT);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(LoginCloudActivity.class, intent).setup().get();
    }

    private static void fill(LoginCloudActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.login_account)).setText(account);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
    }

    @Test
    public void signsInAndTellsTheScreenThatAsked() throws Exception {
        LoginCloudActivity login = open();
        fill(login, "13800000000", "");
        assertTrue(CmsServer.received.isEmpty());

        fill(login, "13800000000", "secret");
        await(login::isFinishing);
        assertTrue(login.isFinishing());
        assertEquals("1", AccountUtils.getMemberId(login));
        assertEquals(LoginType.REPLYCOMMENT, heard.getLoginType());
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
