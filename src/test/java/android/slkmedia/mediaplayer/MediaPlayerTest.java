package android.slkmedia.mediaplayer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerTest {
    private static final String URL = "http://127.0.0.1:8080/video/1.mp4";
    private final List<String> events = new ArrayList<>();

    private MediaPlayer player(MediaPlayer.MediaPlayerOptions options) {
        MediaPlayer player = new MediaPlayer(options, null, null, 0, RuntimeEnvironment.getApplication());
        player.setOnPreparedListener(mp -> events.add("prepared"));
        player.setOnCompletionListener(mp -> events.add("completion"));
        player.setOnSeekCompleteListener(mp -> events.add("seek"));
        player.setOnErrorListener((mp, what, extra) -> events.add("error " + what + " " + extra));
        player.setOnInfoListener((mp, what, extra) -> events.add("info " + what));
        return player;
    }

    private static MediaPlayer.MediaPlayerOptions systemMode() {
        MediaPlayer.MediaPlayerOptions options = new MediaPlayer.MediaPlayerOptions();
        options.mediaPlayerMode = MediaPlayer.SYSTEM_MEDIAPLAYER_MODE;
        return options;
    }

    // Delivers an event as the native engine does, through the player's postEventFromNative.
    public static void postFromNative(MediaPlayer player, int what, int arg1, int arg2) {
        Object core = ReflectionHelpers.getField(player, "mPlayer");
        ReflectionHelpers.callStaticMethod(core.getClass(), "postEventFromNative",
                ClassParameter.from(Object.class, new WeakReference<>(core)), ClassParameter.from(int.class, what),
                ClassParameter.from(int.class, arg1), ClassParameter.from(int.class, arg2), ClassParameter.from(Object.class, null));
        shadowOf(((Handler) ReflectionHelpers.getField(core, "mediaPlayerCallbackHandler")).getLooper()).idle();
    }

    private static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void systemModePlaysUrlWithSeekPauseAndRate() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(10000, 100));
        MediaPlayer player = player(systemMode());
        player.setDataSource(URL, MediaPlayer.VOD_HIGH_CACHE);
        player.prepareAsync();
        idle(100);
        assertEquals("[prepared]", events.toString());

        player.start();
        player.setPlayRate(1.5f);
        idle(1000);
        assertTrue(player.isPlaying());
        assertEquals(1000, player.getCurrentPosition());
        player.seekTo(9000);
        idle(0);
        player.pause();
        idle(500);
        assertFalse(player.isPlaying());
        assertEquals(9000, player.getCurrentPosition());
        player.start();
        idle(1000);
        assertEquals("[prepared, seek, completion]", events.toString());
        player.release();
    }

    @Test
    public void systemModeReportsErrorsAndMapsBufferingInfo() throws Exception {
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(10000, 0);
        info.scheduleBufferUnderrunAtOffset(1000, 200);
        info.scheduleErrorAtOffset(3000, 1, -1004);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), info);
        MediaPlayer player = player(systemMode());
        player.setDataSource(URL, MediaPlayer.VOD_HIGH_CACHE);
        player.prepareAsync();
        idle(0);
        player.start();
        idle(4000);
        assertEquals("[prepared, info 401, info 402, error 1 -1004]", events.toString());
    }

    @Test
    public void nativeModesRunThroughToTheNativeStandIn() throws Exception {
        for (boolean newCore : new boolean[]{false, true}) {
            MediaPlayer.MediaPlayerOptions options = new MediaPlayer.MediaPlayerOptions();
            options.isUseNewPrivateMediaPlayerCore = newCore;
            MediaPlayer player = player(options);
            player.setDataSource(URL, MediaPlayer.VOD_HIGH_CACHE);
            player.prepareAsync();
            postFromNative(player, 1, 0, 0); // prepared
            player.start();
            player.seekTo(3000);
            player.setPlayRate(2f);
            player.pause();
            assertFalse(player.isPlaying());
            assertEquals(0, player.getDuration());
            player.stop(true);
            player.release();
        }
        assertEquals("[prepared, prepared]", events.toString());
    }
}
