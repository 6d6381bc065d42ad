package com.zalnera.unionsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalnera.sdk.base.enums.PlayType;
import com.zalnera.sdk.base.model.playinfo.ChannelItem;
import com.zalnera.streamingsdk.PPStreamingSDK;
import com.zalnera.unionsdk.bean.ChangeFtInfo;
import com.zalnera.unionsdk.streaming.Response;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = UnionSdkTest.Engine.class)
public class UnionSdkTest {

    /** The streaming engine: opens stream 7 on a live channel, records what it closes. */
    @Implements(PPStreamingSDK.class)
    public static class Engine {
        static String request;
        static long closed;

        @Implementation
        protected static long openStreaming(String req, PPStreamingSDK.Streaming_Callback cb, Object u) {
            request = req;
            PPStreamingSDK.ResponseInfo info = new PPStreamingSDK.ResponseInfo();
            info.playUrl = "http://127.0.0.1:9000/record.m3u8?mt=2&serialnum=500009";
            info.playInfo = "{\"resourceType\":4,\"stream\":{\"live2\":{\"item\":[{\"mt\":\"2\",\"bitrate\":\"1000\"}]}}}";
            cb.invoke(7, 0, info, u);
            return 7;
        }

        @Implementation
        protected static void closeStreaming(long handle, PPStreamingSDK.CloseInfo info) {
            closed = handle;
        }
    }

    @Test
    public void liveSessionOpensAndCloses() {
        unionsdk.init(RuntimeEnvironment.getApplication(), "/lib", null, new HashMap<String, String>());
        final PlaybackSession[] got = new PlaybackSession[1];
        Map<String, String> play = new HashMap<>();
        play.put("vid", "300");
        play.put("mt", "2");
        long handle = unionsdk.requestUri(play, new OnPlayInfoListener() {
            public void onSuccess(String url, Response response, PlaybackSession session) { got[0] = session; }
            public void onError(int errorCode, String message, PlaybackSession session) { }
        });
        assertEquals(7, handle);
        assertEquals(PlayType.LIVE, got[0].playType);
        assertEquals("1000", unionsdk.play().getCurrentFt(handle).getBitrate());
        assertEquals(500009, got[0].serialnum);
        assertTrue(Engine.request, Engine.request.contains("vid=300") && Engine.request.contains("ppType=phone.android.cloudplay"));
        unionsdk.play().uninit(handle);
        assertEquals(7, Engine.closed);
        assertNull(unionsdk.play().getCurrentFt(handle));
    }

    /** A resolution picked after the play was closed changes nothing and answers nothing. */
    @Test
    public void resolutionChangeAfterCloseIsIgnored() {
        unionsdk.init(RuntimeEnvironment.getApplication(), "/lib", null, new HashMap<String, String>());
        final int[] answers = {0};
        OnPlayInfoListener listener = new OnPlayInfoListener() {
            public void onSuccess(String url, Response response, PlaybackSession session) { answers[0]++; }
            public void onError(int errorCode, String message, PlaybackSession session) { answers[0]++; }
        };
        Map<String, String> play = new HashMap<>();
        play.put("vid", "300");
        play.put("mt", "2");
        long handle = unionsdk.requestUri(play, listener);
        ChangeFtInfo info = new ChangeFtInfo(unionsdk.play().getCurrentFt(handle));
        info.handle = handle;
        unionsdk.play().uninit(handle);
        answers[0] = 0;

        unionsdk.changeFt(info, listener);
        assertEquals(0, answers[0]);
    }
}
