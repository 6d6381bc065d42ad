package app.jssdk;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.cloud.broken.activities.BrokeAudioRecordActivity;
import com.drabetro.cloud.webview.CmsWebView;
import com.drabetro.cloud.webview.CmsWebViewClient;
import com.drabetro.ctmediacloud.CmsTestServer;
import com.nortato.widget.webview.CloudJsBridge;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.CmsServer;
import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeAnswersTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Message> answers = new ArrayList<>();
    private final Handler page = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            answers.add(Message.obtain(msg));
        }
    };

    private JSONObject answer() {
        shadowOf(Looper.getMainLooper()).idle();
        Message msg = answers.remove(0);
        assertEquals(200, msg.what);
        return JSON.parseObject((String) msg.obj);
    }

    @Test
    public void deviceNetworkAndLocationCallsAnswerThePage() {
        new DeviceInfoBridge(activity, page).sendDeviceInfo();
        JSONObject device = answer();
        assertEquals("deviceGetInfo", device.getString("method"));
        assertEquals("android", device.getJSONObject("data").getString("os"));

        new NetworkBridge(activity, page).sendNetworkInfo();
        assertEquals("networkGetInfo", answer().getString("method"));

        new LocationBridge(activity, page).sendLocationInfo();
        JSONObject location = answer();
        assertEquals("locationGetInfo", location.getString("method"));
        assertEquals(false, location.getJSONObject("data").getBoolean("state"));
    }

    @Test
    public void aShareReachesThePlatformAndItsAnswerIsShown() {
        new ShareSender(activity).shareToWechat("http://127.0.0.1/n/1001", "http://127.0.0.1/i.png", "公园开放", "免费开放");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aClipRecordedForThePageIsUploadedAndItsAddressAnswersIt() throws Exception {
        HttpServer server = CmsTestServer.start();
        CmsWebView webView = new CmsWebView(activity);
        CmsWebViewClient client = new CmsWebViewClient(activity, new CloudJsBridge(activity, webView), null);
        webView.setWebViewClient(client);
        client.shouldOverrideUrlLoading((WebView) webView, "cloudjs://audioRecord");
        Intent record = shadowOf(activity).getNextStartedActivity();
        BrokeAudioRecordActivity recorder = Robolectric.buildActivity(BrokeAudioRecordActivity.class, record).setup().get();
        recorder.findViewById(R.id.audio_record_button).performClick();
        // what the microphone gave
        Files.write(new File(recorder.getCacheDir(), "broke_audio.aac").toPath(), new byte[]{1, 2, 3});
        recorder.findViewById(R.id.audio_record_button).performClick();
        await(() -> String.valueOf(shadowOf(webView).getLastLoadedUrl()).contains("audioRecord"));
        server.stop(0);

        String answer = shadowOf(webView).getLastLoadedUrl();
        assertTrue(answer, answer.startsWith("javascript:mediaCloudCallback({"));
        JSONObject clip = JSON.parseObject(answer.substring(answer.indexOf('(') + 1, answer.length() - 1)).getJSONObject("data");
        assertEquals("complete", clip.getString("status"));
        assertEquals(3, CmsServer.uploads.get(clip.getString("audioId")).length);
        assertTrue(recorder.isFinishing());
    }

    @Test
    public void aLinkWithAPercentSignIsLeftToTheView() {
        CloudJsBridge bridge = new CloudJsBridge(activity, new WebView(activity));
        assertFalse(bridge.handleCloudJs("http://127.0.0.1/search?q=100%"));
    }
}
