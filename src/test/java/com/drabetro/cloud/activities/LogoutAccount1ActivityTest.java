package com.drabetro.cloud.activities;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;

import com.calnolor.cj_yun.binding.AgreementBinding;
import com.calnolor.cj_yun.binding.AgreementBindingImpl;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import server.CmsServer;
import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class LogoutAccount1ActivityTest {

    @Test
    public void theAppsMapperBindsTheAgreementAndItsCheckBoxEnablesTheNextStep() throws Exception {
        HttpServer server = CmsServer.start(0, new String(Files.readAllBytes(Paths.get("stubs/server/cms-content.json")), StandardCharsets.UTF_8));
        System.setProperty(CTMediaCloudRequest.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/v2/");
        try {
            LogoutAccount1Activity screen = Robolectric.buildActivity(LogoutAccount1Activity.class).setup().get();
            AgreementBinding binding = ReflectionHelpers.getField(screen, "binding");
            assertTrue(binding instanceof AgreementBindingImpl);
            await(() -> shadowOf(binding.webView).getLastLoadDataWithBaseURL() != null);
            assertFalse(binding.nextButton.isEnabled());
            ((CheckBox) screen.findViewById(R.id.cb_logout)).setChecked(true);
            assertTrue(binding.nextButton.isEnabled());
        } finally {
            server.stop(0);
        }
    }
}
