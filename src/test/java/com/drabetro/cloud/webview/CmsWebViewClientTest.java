package com.drabetro.cloud.webview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.nortato.widget.webview.CloudJsBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CmsWebViewClientTest {

    @Test
    public void aPagesCloudJsCallIsAnsweredInThePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CmsWebView webView = new CmsWebView(activity);
        CmsWebViewClient client = new CmsWebViewClient(activity, new CloudJsBridge(activity, webView), null);
        webView.setWebViewClient(client);

        assertTrue(client.shouldOverrideUrlLoading((WebView) webView, "cloudjs://deviceGetInfo"));
        shadowOf(Looper.getMainLooper()).idle();
        String answer = shadowOf(webView).getLastLoadedUrl();
        assertTrue(answer, answer.startsWith("javascript:mediaCloudCallback({"));
        assertTrue(answer, answer.contains("\"method\":\"deviceGetInfo\""));

        assertFalse(client.shouldOverrideUrlLoading((WebView) webView, "http://127.0.0.1/page.html"));
    }
}
