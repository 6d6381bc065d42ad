package com.zalnera.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.intertrust.wasabi.ErrorCodeException;
import com.zalnera.sdk.base.model.ErrorSourceEnum;
import com.zalnera.streamingsdk.PPStreamingSDK;
import com.zalnera.unionsdk.ChangFtCallBack;
import com.zalnera.unionsdk.interfaces.UnionSdkListenter;
import com.zalnera.unionsdk.streaming.StreamingSDKResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PPTVSdkHelperTest.Engine.class, PPTVSdkHelperTest.P2P.class})
public class PPTVSdkHelperTest {
    static final String REQ = "pptv://player/?vid=100&ppType=phone.android.vip";
    static final String JSON = "{\"resource\":{\"item\":[{\"ft\":2,\"drm\":{\"token\":\"tk\",\"contentId\":\"c1\"}}]}}";

    /** The streaming engine: answers every request with {@link #code} and {@link #url}. */
    @Implements(PPStreamingSDK.class)
    public static class Engine {
        static int code;
        static String url;
        static PPStreamingSDK.NextStreamingInfo next;

        @Implementation
        protected static int GetUrlFromJson(String r, String j, PPStreamingSDK.NextStreamingInfo n, PPStreamingSDK.UrlInfo info) {
            next = n;
            info.url = url;
            return code;
        }
    }

    /** The P2P engine: records the play info and answers a switch with {@link #result}. */
    @Implements(MediaSDK.class)
    public static class P2P {
        static List<String> playInfo = new ArrayList<>();
        static String result;

        @Implementation
        protected static void setPlayInfo(String url, String type, String info) {
            playInfo.add(url + "|" + type + "|" + info);
        }

        @Implementation
        protected static void switchstream(String local, String start, String info, Object u, CallBack cb) {
            HashMap<String, String> m = new HashMap<>();
            m.put("result", result);
            m.put("play_info", "new-info");
            cb.getCallResult(m);
        }
    }

    @Before
    public void reset() {
        P2P.playInfo.clear();
        Engine.code = 0;
    }

    @Test
    public void resolvesPlayUrlAndHandsPlayInfoToP2P() {
        Engine.url = "http://127.0.0.1:9000/record.m3u8?ft=2";
        StreamingSDKResult r = new PPTVSdkHelper().getPlayUrl(RuntimeEnvironment.getApplication(), REQ, JSON);
        assertEquals(0, r.getErrorCode());
        assertEquals(Engine.url, r.getUrl());
        assertEquals(Engine.url + "|phone.android.vip|" + JSON, P2P.playInfo.get(0));
    }

    @Test
    public void engineErrorIsReportedWithItsCode() {
        Engine.code = 403;
        Engine.url = null;
        StreamingSDKResult r = new PPTVSdkHelper().getPlayUrl(RuntimeEnvironment.getApplication(), REQ, JSON);
        assertEquals(403, r.getErrorCode());
        assertNull(r.getUrl());
        assertTrue(P2P.playInfo.isEmpty());
    }

    @Test
    public void drmTitleIsRefusedByTheLicenceCheck() throws Exception {
        Engine.url = "http://127.0.0.1:9000/record.m3u8?ft=2&drmid=7";
        final List<String> events = new ArrayList<>();
        PPTVSdkHelper helper = new PPTVSdkHelper();
        helper.setListenter(new UnionSdkListenter() {
            public void onDrmStatisticsResponse(String c, int key, int value, int ok, long t, String id, String dev) {
                synchronized (events) { events.add(c + key + ":" + value + ":" + ok + ":" + id); events.notify(); }
            }
            public void onDrmError(String error) {
                synchronized (events) { events.add("error"); events.notify(); }
            }
        });
        StreamingSDKResult r = helper.getPlayUrl(RuntimeEnvironment.getApplication(), REQ, JSON);
        assertTrue(r.isDrmVideo());
        assertNull(r.getUrl());
        synchronized (events) {
            long end = System.currentTimeMillis() + 5000;
            while (events.size() < 3 && System.currentTimeMillis() < end) events.wait(500);
        }
        assertTrue(events.toString(), events.contains("marlin2:" + ErrorCodeException.ERROR_NO_LICENSE + ":0:c1"));
        assertTrue(P2P.playInfo.isEmpty());
    }

    @Test
    public void drmTitleListedByMtFallsBackToItsVod2Entry() throws Exception {
        Engine.url = "http://127.0.0.1:9000/record.m3u8?ft=2&mt=5&drmid=7";
        String json = "{\"resource\":{\"vod2\":{\"item\":[{\"mt\":\"5\",\"drm\":{\"token\":\"tk\",\"contentId\":\"c5\"}}]}}}";
        final List<String> events = new ArrayList<>();
        PPTVSdkHelper helper = new PPTVSdkHelper();
        helper.setListenter(new UnionSdkListenter() {
            public void onDrmStatisticsResponse(String c, int key, int value, int ok, long t, String id, String dev) {
                synchronized (events) { events.add(id); events.notify(); }
            }
            public void onDrmError(String error) {
                synchronized (events) { events.add("error"); events.notify(); }
            }
        });
        StreamingSDKResult r = helper.getPlayUrl(RuntimeEnvironment.getApplication(), REQ, json);
        assertTrue(r.isDrmVideo());
        synchronized (events) {
            long end = System.currentTimeMillis() + 5000;
            while (!events.contains("c5") && System.currentTimeMillis() < end) events.wait(500);
        }
        assertTrue(events.toString(), events.contains("c5"));
    }

    @Test
    public void seamlessBitRateSwitch() {
        Engine.url = "http://127.0.0.1:9000/record.m3u8?ft=3";
        final List<String> got = new ArrayList<>();
        ChangFtCallBack cb = new ChangFtCallBack() {
            public void onChangFtSeamlessSuccess(String ft) { got.add("ok" + ft); }
            public void onChangFtSeamlessFail(String ft, int code, ErrorSourceEnum src) { got.add(ft + ":" + code + ":" + src); }
        };
        PPTVSdkHelper helper = new PPTVSdkHelper();
        P2P.result = "0";
        helper.changeFtSeamless(REQ, JSON, "3", "http://127.0.0.1:9000/a", null, cb);
        assertEquals("3", Engine.next.param);
        P2P.result = "5";
        helper.changeFtSeamless(REQ, JSON, "3", "http://127.0.0.1:9000/a", null, cb);
        Engine.code = 2;
        helper.changeFtSeamless(REQ, JSON, "3", "http://127.0.0.1:9000/a", null, cb);
        assertEquals("[ok3, 3:5:P2P_ERROR, 3:2:STREAMSDK_ERROR]", got.toString());
        assertEquals("null|phone.android.vip|new-info", P2P.playInfo.get(0));
    }
}
