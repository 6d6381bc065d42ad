package app.jssdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.framework.Platform;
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
        Platform.shared.clear();
        new ShareSender(activity).shareToWechat("http://127.0.0.1/n/1001", "http://127.0.0.1/i.png", "公园开放", "免费开放");
        shadowOf(Looper.getMainLooper()).idle();
        Platform.ShareParams sent = Platform.shared.get(0);
        assertEquals("Wechat", sent.platform);
        assertEquals("公园开放", sent.title);
        assertEquals("http://127.0.0.1/n/1001", sent.url);
        assertEquals(activity.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());

        new ShareSender(activity).share(5, "u", "i", "t", "c", 1, "1001", "");
        assertEquals("WechatMoments", Platform.shared.get(1).platform);
    }
}
