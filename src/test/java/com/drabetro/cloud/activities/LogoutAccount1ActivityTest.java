package com.drabetro.cloud.activities;

import com.drabetro.ctmediacloud.CmsTestServer;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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


import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class LogoutAccount1ActivityTest {

    @Test
    public void theAppsMapperBindsTheAgreementAndItsCheckBoxEnablesTheNextStep() throws Exception {
        HttpServer server = CmsTestServer.startSample();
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

    /** The agreement did not load: ticking it and tapping next stays here, as the next step shows that agreement's text. */
    @Test
    public void nextWaitsForTheAgreement() throws Exception {
        CmsTestServer.startSample().stop(0);
        LogoutAccount1Activity screen = Robolectric.buildActivity(LogoutAccount1Activity.class).setup().get();
        AgreementBinding binding = ReflectionHelpers.getField(screen, "binding");
        await(() -> !binding.loadingView.isLoading());
        ((CheckBox) screen.findViewById(R.id.cb_logout)).setChecked(true);
        binding.nextButton.performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }
}
