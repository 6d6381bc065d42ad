package com.mivaro.oneplayer.control.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;

import com.mivaro.oneplayer.ad.R;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo;
import com.mivaro.oneplayer.ad.offline.XmlInfoManager;
import com.mivaro.oneplayer.commonutils.control.model.ErrMsg;
import com.mivaro.oneplayer.commonutils.localconfig.AppInfo;
import com.mivaro.oneplayer.commonutils.setting.SettingConfig;
import com.mivaro.oneplayer.control.bridge.adModel.AdClickMsg;
import com.mivaro.oneplayer.control.bridge.adModel.AdCountDownMsg;
import com.mivaro.oneplayer.control.bridge.model.LiveRequest;
import com.mivaro.oneplayer.control.bridge.model.PlayCallBackInfo;
import com.mivaro.oneplayer.control.bridge.model.VodRequest;
import com.mivaro.oneplayer.commonutils.snstatistics.SNStatisticsManager;
import com.mivaro.oneplayer.utils.http.OkHttpUtils;
import com.mivaro.oneplayer.utils.http.ServerHost;
import com.mivaro.oneplayer.utils.sastatistic.sdk.SaStatisticWrapper;
import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import server.CmsServer;
import server.OnePlayerHandlers;

@RunWith(RobolectricTestRunner.class)
public class PlayerSDKBridgeTest {

    private HttpServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = CmsServer.start(0, "{}");
        System.setProperty(ServerHost.SETTING, "http://127.0.0.1:" + server.getAddress().getPort());
        app = RuntimeEnvironment.getApplication();
        // the SDK is set up once per process: each test starts it anew on its own application
        ReflectionHelpers.setStaticField(PlayerSDK.class, "instance", null);
        ReflectionHelpers.setStaticField(SettingConfig.class, "lastGetSettingTime", 0L);
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty(ServerHost.SETTING);
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(150);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.call());
    }

    public static boolean hit(String prefix) {
        for (String request : OnePlayerHandlers.requests) {
            if (request.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    private void initSdk() {
        AppInfo appInfo = new AppInfo();
        appInfo.setAppId("app1");
        appInfo.setAppVerName("1.0");
        appInfo.setAppPlatform("android");
        appInfo.setChannel("c1");
        new PlayerSDK.Builder(app).setUuid("uuid-1").setAppInfo(appInfo).build().init();
    }

    @Test
    public void initFetchesTheRemoteSettingsAndSavesThem() throws Exception {
        OnePlayerHandlers.settings = "{\"code\":200,\"data\":{\"adenabled\":false,\"playreqtimeout\":7000}}";
        assertTrue(SettingConfig.AdInfo.isAdEnabled(app));

        initSdk();

        waitFor(() -> SettingConfig.PlayInfo.getPlayReqTimeout(app) == 7000);
        assertFalse(SettingConfig.AdInfo.isAdEnabled(app));
        assertTrue(OnePlayerHandlers.requests.get(0).startsWith("/supcm-web/setting/default.do?"));
        assertTrue(OnePlayerHandlers.requests.get(0).contains("appid=app1"));
    }

    @Test
    public void settingsRequestSendsTheCookiesKeptForItsHost() throws Exception {
        List<String> cookies = new CopyOnWriteArrayList<>();
        server.removeContext("/supcm-web/setting/");
        server.createContext("/supcm-web/setting/", ex -> {
            cookies.add(String.valueOf(ex.getRequestHeaders().getFirst("Cookie")));
            ex.sendResponseHeaders(404, -1);
            ex.close();
        });
        OkHttpUtils.getInstance().init(app);
        HttpUrl url = HttpUrl.get("http://127.0.0.1/");
        OkHttpUtils.getInstance().getCookieStore().add(url, Collections.singletonList(Cookie.parse(url, "sid=s1")));

        initSdk();

        waitFor(() -> !cookies.isEmpty());
        assertEquals("sid=s1", cookies.get(0));
    }

    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGP4z8AARwzEcQCukw/x0F8jngAAAABJRU5ErkJggg==";

    static final String VOD_PLAY_INFO = "{\"code\":0,\"data\":{\"respType\":1,\"program\":{\"vt\":3},"
            + "\"vodInfo\":[{\"ft\":1,\"playUrl\":\"http://127.0.0.1/media/v1.mp4\"},"
            + "{\"ft\":2,\"playUrl\":\"http://127.0.0.1/media/v2.mp4\"}]}}";

    /** The app's side: an info provider that lets the video play, and a callback that notes what it hears. */
    static class Events extends AbsPlayingCallback {
        final List<String> heard = new CopyOnWriteArrayList<>();

        @Override
        public void onStartPlay(PlayCallBackInfo info) {
            heard.add("start " + info.getUrl());
        }

        @Override
        public void onCompletion(PlayCallBackInfo info) {
            heard.add("complete");
        }

        @Override
        public void onError(ArrayList<ErrMsg> errMsgList) {
            heard.add("error " + errMsgList.get(0).getWhat());
        }
    }

    private PlayerSDKBridge newBridge(Events events, final boolean preAd) {
        PlayerParam param = new PlayerParam.Builder().setAppId("app1").playerType(1).playingCallback(events)
                .outerInfoProvider(new AbsAppInfoProvider() {
                    @Override
                    public boolean videoCanPlay() {
                        return true;
                    }

                    @Override
                    public boolean preAdEnable() {
                        return preAd;
                    }
                }).build();
        return new PlayerSDKBridge(new FrameLayout(app), param);
    }

    @Test
    public void vodPlayFetchesThePlayInfoAndHandsTheUrlToThePlayer() throws Exception {
        initSdk();
        OnePlayerHandlers.playInfo = VOD_PLAY_INFO;
        Events events = new Events();
        PlayerSDKBridge bridge = newBridge(events, false);
        VodRequest request = new VodRequest();
        request.vid = "1001";
        request.ft = 1;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/media/v1.mp4"),
                new ShadowMediaPlayer.MediaInfo(3000, 10));
        bridge.play(request);

        waitFor(() -> "http://127.0.0.1/media/v1.mp4".equals(bridge.getPlayerStr()));
        waitFor(() -> events.heard.contains("start http://127.0.0.1/media/v1.mp4"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> events.heard.contains("complete"));
        assertTrue(OnePlayerHandlers.requests.toString(), OnePlayerHandlers.requests.toString().contains("/ups-service/play"));
    }

    private PlayerSDKBridge playVod(Events events, int durationMs) throws Exception {
        initSdk();
        OnePlayerHandlers.playInfo = VOD_PLAY_INFO;
        for (String name : new String[]{"v1.mp4", "v2.mp4"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/media/" + name),
                    new ShadowMediaPlayer.MediaInfo(durationMs, 10));
        }
        PlayerSDKBridge bridge = newBridge(events, false);
        VodRequest request = new VodRequest();
        request.vid = "1001";
        request.ft = 1;
        bridge.play(request);
        waitFor(() -> events.heard.contains("start http://127.0.0.1/media/v1.mp4"));
        return bridge;
    }

    @Test
    public void pauseResumeSeekAndSwitchQuality() throws Exception {
        Events events = new Events();
        PlayerSDKBridge bridge = playVod(events, 60000);
        assertTrue(bridge.isPlaying());

        bridge.pause(false);
        waitFor(() -> !bridge.isPlaying());
        bridge.resume();
        waitFor(bridge::isPlaying);

        bridge.vodSeek(30000);
        waitFor(() -> bridge.getCurrentPosition() >= 30000);

        bridge.changeFt(2);
        waitFor(() -> "http://127.0.0.1/media/v2.mp4".equals(bridge.getPlayerStr()));
        waitFor(() -> bridge.getCurrentFt() == 2 && bridge.isPlaying());
    }

    @Test
    public void scaleModeIsTheFitTypeSetDuringThePlay() throws Exception {
        PlayerSDKBridge bridge = playVod(new Events(), 60000);
        bridge.changeFitType(2);
        waitFor(() -> bridge.getScaleMode() == 2);
    }

    /** A VAST answer with one image ad of 5 s whose events and click go back to the server. */
    static String vast(String base) {
        return "<VAST version=\"3.0\"><Ad id=\"a1\" sequence=\"1\"><InLine><AdSystem>t</AdSystem><AdTitle>t</AdTitle>"
                + "<Impression><![CDATA[" + base + "/track?e=impression]]></Impression><Creatives><Creative sequence=\"1\">"
                + "<Linear><Duration>00:00:05</Duration><TrackingEvents>"
                + "<Tracking event=\"start\"><![CDATA[" + base + "/track?e=start]]></Tracking>"
                + "<Tracking event=\"complete\"><![CDATA[" + base + "/track?e=complete]]></Tracking></TrackingEvents>"
                + "<VideoClicks><ClickThrough><![CDATA[" + base + "/landing]]></ClickThrough>"
                + "<ClickTracking><![CDATA[" + base + "/track?e=click]]></ClickTracking></VideoClicks>"
                + "<MediaFiles><MediaFile delivery=\"progressive\" type=\"image/png\" width=\"4\" height=\"4\">"
                + "<![CDATA[" + base + "/media/ad.png]]></MediaFile></MediaFiles>"
                + "<CreativeExtensions><CreativeExtension><EndDate>2099-12-31</EndDate><Mute>false</Mute><ThirdPartyCreative>false</ThirdPartyCreative>"
                + "<IsTencent>0</IsTencent><IgnoreDuration>false</IgnoreDuration><Owner>0</Owner><Ui>1</Ui>"
                + "</CreativeExtension></CreativeExtensions></Linear></Creative></Creatives></InLine></Ad></VAST>";
    }

    static class AdEvents extends AbsAdStatusCallback {
        final List<String> heard = new CopyOnWriteArrayList<>();

        @Override
        public void onCountDown(AdCountDownMsg msg) {
            heard.add("count " + msg.getLeftTime());
        }

        @Override
        public void onClickAd(AdClickMsg msg) {
            heard.add("click " + msg.getUrl());
        }

        @Override
        public void onStop() {
            heard.add("stop");
        }
    }

    private PlayerSDKBridge playWithPreAd(String vast, FrameLayout container, AdEvents adEvents, Events events) throws Exception {
        OnePlayerHandlers.vast = vast;
        OnePlayerHandlers.files.put("ad.png", Base64.decode(PNG, 0));
        initSdk();
        OnePlayerHandlers.playInfo = VOD_PLAY_INFO;
        for (String name : new String[]{"v1.mp4", "v2.mp4"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/media/" + name),
                    new ShadowMediaPlayer.MediaInfo(60000, 10));
        }
        PlayerParam param = new PlayerParam.Builder().setAppId("app1").playerType(1).playingCallback(events).preAd(adEvents)
                .outerInfoProvider(new AbsAppInfoProvider() {
                    @Override
                    public boolean videoCanPlay() {
                        return true;
                    }

                    @Override
                    public boolean preAdEnable() {
                        return true;
                    }
                }).build();
        PlayerSDKBridge bridge = new PlayerSDKBridge(container, param);
        VodRequest request = new VodRequest();
        request.vid = "1001";
        request.ft = 1;
        bridge.play(request);
        return bridge;
    }

    @Test
    public void preRollAdFromVastCountsDownAndReportsItsClick() throws Exception {
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        AdEvents adEvents = new AdEvents();
        Events events = new Events();
        FrameLayout container = new FrameLayout(app);
        playWithPreAd(vast(base), container, adEvents, events);

        waitFor(() -> adEvents.heard.contains("count 5"));
        waitFor(() -> hit("/track?e=start"));
        View ad = container.findViewById(R.id.image_ad);
        ((View) ad.getParent()).performClick();
        waitFor(() -> hit("/track?e=click"));
        waitFor(() -> events.heard.contains("start http://127.0.0.1/media/v1.mp4"));
        assertTrue(adEvents.heard.toString(), adEvents.heard.contains("click " + base + "/landing")
                && adEvents.heard.contains("count 3"));
    }

    @Test
    public void preRollAdShowsWhenItsCreativeExtensionLeavesOutTheOptionalFlags() throws Exception {
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        AdEvents adEvents = new AdEvents();
        // no Mute, ThirdPartyCreative, IsTencent or IgnoreDuration: each is read as false
        playWithPreAd(vast(base).replaceAll("<(Mute|ThirdPartyCreative|IsTencent|IgnoreDuration)>[^<]*</\\1>", ""),
                new FrameLayout(app), adEvents, new Events());

        waitFor(() -> hit("/delivery/vast/3.0draft/?pos=300001"));
        waitFor(() -> adEvents.heard.contains("count 5"));
        waitFor(() -> hit("/track?e=start"));
    }

    @Test
    public void qualitySwitchDuringThePreRollAdLeavesTheAdAndThePlayAlone() throws Exception {
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        AdEvents adEvents = new AdEvents();
        Events events = new Events();
        PlayerSDKBridge bridge = playWithPreAd(vast(base), new FrameLayout(app), adEvents, events);
        waitFor(() -> adEvents.heard.contains("count 5"));

        // the ad refuses the switch: it counts on, and the play starts after it in the first quality
        bridge.changeFt(2);
        waitFor(() -> events.heard.contains("start http://127.0.0.1/media/v1.mp4"));
        assertTrue(adEvents.heard.toString(), adEvents.heard.contains("count 3"));
        assertFalse(events.heard.toString(), events.heard.contains("start http://127.0.0.1/media/v2.mp4"));
        assertTrue(bridge.getCurrentFt() == 1);
    }

    @Test
    public void playStatisticsAreSentWhenThePlayEnds() throws Exception {
        // the statistics module's side: what the SDK hands it
        final List<String> sent = new CopyOnWriteArrayList<>();
        ReflectionHelpers.setField(SNStatisticsManager.getInstance(), "saWrapper", new SaStatisticWrapper() {
            @Override
            public void setTypeParams(Context context, int type, String index, Map<String, String> param, Map<String, String> paramClz) {
                sent.add(type + " " + param);
            }
        });
        Events events = new Events();
        playVod(events, 3000);
        waitFor(() -> events.heard.contains("complete"));
        waitFor(() -> {
            for (String record : sent) {
                // 15: the play record, with the video's id
                if (record.startsWith("15 ") && record.contains("=1001")) {
                    return true;
                }
            }
            return false;
        });
        // 16: the online record, with the drag count and the drag time each under its own key
        assertTrue(sent.toString(), sent.stream().anyMatch(r -> r.startsWith("16 ") && r.contains("dgbc=") && r.contains("dgbt=")));
    }

    @Test
    public void playStatisticsGiveAnHttpsLinkTheHttpProtocol() throws Exception {
        final List<String> sent = new CopyOnWriteArrayList<>();
        ReflectionHelpers.setField(SNStatisticsManager.getInstance(), "saWrapper", new SaStatisticWrapper() {
            @Override
            public void setTypeParams(Context context, int type, String index, Map<String, String> param, Map<String, String> paramClz) {
                sent.add(type + " " + paramClz);
            }
        });
        initSdk();
        OnePlayerHandlers.playInfo = VOD_PLAY_INFO.replace("http://127.0.0.1/media/v1.mp4", "https://127.0.0.1/media/v1.mp4");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://127.0.0.1/media/v1.mp4"),
                new ShadowMediaPlayer.MediaInfo(3000, 10));
        Events events = new Events();
        VodRequest request = new VodRequest();
        request.vid = "1001";
        request.ft = 1;
        newBridge(events, false).play(request);
        waitFor(() -> events.heard.contains("complete"));
        // 15: the play record, whose extra fields carry the protocol; 0 is http, which takes https too
        waitFor(() -> sent.stream().anyMatch(r -> r.startsWith("15 ") && r.contains("playprotocol=0")));
    }

    @Test
    public void livePlayFetchesThePlayInfoAndStartsTheStream() throws Exception {
        initSdk();
        OnePlayerHandlers.playInfo = "{\"code\":0,\"data\":{\"respType\":1,\"program\":{\"vt\":4},"
                + "\"vodInfo\":[{\"ft\":1,\"playUrl\":\"http://127.0.0.1/media/live.m3u8\"}]}}";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/media/live.m3u8"),
                new ShadowMediaPlayer.MediaInfo(600000, 10));
        Events events = new Events();
        PlayerSDKBridge bridge = newBridge(events, false);
        LiveRequest request = new LiveRequest();
        request.sectionId = "2002";
        bridge.play(request);

        waitFor(() -> events.heard.contains("start http://127.0.0.1/media/live.m3u8"));
        assertTrue(OnePlayerHandlers.requests.toString(), hit("/ups-service/play?") && OnePlayerHandlers.requests.toString().contains("sid=2002"));
        assertTrue(bridge.isPlaying());
    }

    @Test
    public void pauseAdFromVastShowsWhenThePlayPauses() throws Exception {
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        AdEvents adEvents = new AdEvents();
        Events events = new Events();
        initSdk();
        OnePlayerHandlers.playInfo = VOD_PLAY_INFO;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/media/v1.mp4"),
                new ShadowMediaPlayer.MediaInfo(60000, 10));
        final FrameLayout container = new FrameLayout(app);
        PlayerParam param = new PlayerParam.Builder().setAppId("app1").playerType(1).playingCallback(events).pauseAd(adEvents)
                .outerInfoProvider(new AbsAppInfoProvider() {
                    @Override
                    public boolean videoCanPlay() {
                        return true;
                    }

                    @Override
                    public boolean pauseAdEnable() {
                        return true;
                    }

                    @Override
                    public android.view.ViewGroup getPauseAdParent() {
                        return container;
                    }
                }).build();
        PlayerSDKBridge bridge = new PlayerSDKBridge(container, param);
        VodRequest request = new VodRequest();
        request.vid = "1001";
        bridge.play(request);
        waitFor(() -> events.heard.contains("start http://127.0.0.1/media/v1.mp4"));

        OnePlayerHandlers.vast = vast(base);
        OnePlayerHandlers.files.put("ad.png", Base64.decode(PNG, 0));
        bridge.pause(true);
        waitFor(() -> hit("/delivery/vast/3.0draft/?pos=300003"));
        waitFor(() -> hit("/media/ad.png"));
        waitFor(() -> hit("/track?e=impression"));
        // the pause ad counts down while the play stays paused
        waitFor(() -> adEvents.heard.contains("count 4"));
        assertFalse(bridge.isPlaying());
        bridge.stop();
    }

    @Test
    public void offlineAdsAreFetchedAndStoredOnTheDownloadBroadcast() throws Exception {
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Events events = new Events();
        playVod(events, 60000);
        OnePlayerHandlers.vast = vast(base);
        OnePlayerHandlers.files.put("ad.png", Base64.decode(PNG, 0));

        // the app's download of a video tells the SDK to fetch the ads it will show offline
        app.sendBroadcast(new Intent("action.com.suning.oneplayer.dlvideo.start")
                .putExtra("vid", 1001L).putExtra("filename", "v1.mp4").putExtra("duration", 60));
        waitFor(() -> hit("/delivery/vast/3.0draft/?pos=300001"));
        waitFor(() -> hit("/media/ad.png"));
        waitFor(() -> {
            ArrayList<VastAdInfo> stored = new XmlInfoManager().getUsefulAdInfo(app, "v1.mp4", false);
            return stored != null && stored.size() == 1 && "a1".equals(stored.get(0).getId());
        });
    }

    @Test
    public void midRollAdFromThePolicyAndVastShowsAtItsTime() throws Exception {
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        OnePlayerHandlers.midrollPolicy = "{\"count\":1,\"playtime\":[{\"time\":12,\"index\":1,\"replay\":0,\"countDownFlag\":1}]}";
        OnePlayerHandlers.vast = vast(base);
        OnePlayerHandlers.files.put("ad.png", Base64.decode(PNG, 0));
        initSdk();
        OnePlayerHandlers.playInfo = VOD_PLAY_INFO;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/media/v1.mp4"),
                new ShadowMediaPlayer.MediaInfo(600000, 10));
        AdEvents adEvents = new AdEvents();
        Events events = new Events();
        final FrameLayout container = new FrameLayout(app);
        PlayerParam param = new PlayerParam.Builder().setAppId("app1").playerType(1).playingCallback(events).midAd(adEvents)
                .outerInfoProvider(new AbsAppInfoProvider() {
                    @Override
                    public boolean videoCanPlay() {
                        return true;
                    }

                    @Override
                    public boolean midAdEnable() {
                        return true;
                    }

                    @Override
                    public android.view.ViewGroup getMidAdParent() {
                        return container;
                    }
                }).build();
        PlayerSDKBridge bridge = new PlayerSDKBridge(container, param);
        VodRequest request = new VodRequest();
        request.vid = "1001";
        bridge.play(request);

        waitFor(() -> hit("/policy/v1.0/midroll"));
        waitFor(() -> hit("/delivery/vast/3.0draft/?pos=300008"));
        waitFor(() -> hit("/track?e=start"));
        assertFalse(adEvents.heard.isEmpty());
    }

    @Test
    public void endAdFromVastStartsInTheLastSecondsOfThePlay() throws Exception {
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        OnePlayerHandlers.vast = vast(base);
        OnePlayerHandlers.files.put("ad.png", Base64.decode(PNG, 0));
        initSdk();
        OnePlayerHandlers.playInfo = "{\"code\":0,\"data\":{\"respType\":1,\"program\":{\"vt\":3,\"media\":{\"duration\":11}},"
                + "\"vodInfo\":[{\"ft\":1,\"playUrl\":\"http://127.0.0.1/media/v1.mp4\"}]}}";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/media/v1.mp4"),
                new ShadowMediaPlayer.MediaInfo(11000, 10));
        AdEvents adEvents = new AdEvents();
        Events events = new Events();
        PlayerParam param = new PlayerParam.Builder().setAppId("app1").playerType(1).playingCallback(events).endAd(adEvents)
                .outerInfoProvider(new AbsAppInfoProvider() {
                    @Override
                    public boolean videoCanPlay() {
                        return true;
                    }

                    @Override
                    public boolean endAdEnable() {
                        return true;
                    }
                }).build();
        PlayerSDKBridge bridge = new PlayerSDKBridge(new FrameLayout(app), param);
        VodRequest request = new VodRequest();
        request.vid = "1001";
        bridge.play(request);

        waitFor(() -> events.heard.contains("start http://127.0.0.1/media/v1.mp4"));
        assertFalse(hit("/delivery/vast/3.0draft/?pos=300002"));
        waitFor(() -> hit("/delivery/vast/3.0draft/?pos=300002"));
    }
}
