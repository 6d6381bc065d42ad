package android.slkmedia.mediaplayerwidget;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.slkmedia.mediaplayer.MediaPlayer;
import android.slkmedia.mediaplayer.MediaPlayerTest;
import android.slkmedia.mediaplayer.VideoViewListener;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class VideoViewsTest {
    private static final String URL = "http://127.0.0.1:8080/video/2.mp4";
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    private final VideoViewListener listener = new VideoViewListener() {
        @Override public void onPrepared() { events.add("prepared"); }
        @Override public void onError(int what, int extra) { events.add("error " + what); }
        @Override public void onInfo(int what, int extra) { events.add("info " + what); }
        @Override public void onCompletion() { events.add("completion"); }
        @Override public void onVideoSizeChanged(int width, int height) { events.add("size " + width + "x" + height); }
        @Override public void onBufferingUpdate(int percent) { events.add("buffering " + percent); }
        @Override public void OnSeekComplete() { events.add("seek"); }
    };

    @Test
    public void slkVideoViewPlaysUrlInSystemMode() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(2000, 50));
        SLKVideoView view = new SLKVideoView(RuntimeEnvironment.getApplication());
        MediaPlayer.MediaPlayerOptions options = new MediaPlayer.MediaPlayerOptions();
        options.mediaPlayerMode = MediaPlayer.SYSTEM_MEDIAPLAYER_MODE;
        view.initialize(options, SLKVideoView.TEXTUREVIEW_CONTAINER);
        view.setListener(listener);
        view.setDataSource(URL, MediaPlayer.VOD_HIGH_CACHE);
        view.prepareAsync();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        view.start();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("[prepared, completion]", events.toString());
        view.release();
    }

    @Test
    public void glVideoViewReportsNativeEventsAndDrawsTheFrame() {
        GLVideoView view = new GLVideoView(RuntimeEnvironment.getApplication());
        view.initialize(new MediaPlayer.MediaPlayerOptions());
        view.setListener(listener);
        view.setDataSource(URL, MediaPlayer.LIVE_LOW_DELAY);
        view.prepareAsync();
        MediaPlayer player = ReflectionHelpers.getField(view, "mMediaPlayer");
        MediaPlayerTest.postFromNative(player, 1, 0, 0);
        MediaPlayerTest.postFromNative(player, 7, 640, 360);
        // the GL thread's calls, made here against Robolectric's GLES
        view.onSurfaceCreated(null, null);
        view.onSurfaceChanged(null, 320, 180);
        view.onDrawFrame(null);
        assertEquals("[prepared, size 640x360]", events.toString());
        view.release();
    }

    @Test
    public void videoTextureViewRendersThroughJavaGLFilter() throws Exception {
        List<Throwable> renderErrors = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> renderErrors.add(e));
        VideoTextureView view = new VideoTextureView(RuntimeEnvironment.getApplication());
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        MediaPlayer.MediaPlayerOptions options = new MediaPlayer.MediaPlayerOptions();
        options.externalRenderMode = 1;
        view.initialize(options);
        view.setListener(listener);
        view.setFilter(MediaPlayer.FILTER_AMARO, RuntimeEnvironment.getApplication().getFilesDir().getPath());
        view.setDataSource(URL, MediaPlayer.VOD_LOW_CACHE);
        view.prepareAsync();
        Object core = ReflectionHelpers.getField(view, "mVideoTextureViewCore");
        MediaPlayer player = ReflectionHelpers.getField(core, "mMediaPlayer");
        MediaPlayerTest.postFromNative(player, 1, 0, 0);
        MediaPlayerTest.postFromNative(player, 7, 640, 360);
        // the render thread has drawn a 640x360 frame through the filter once this is set
        for (int i = 0; i < 300 && (int) ReflectionHelpers.getField(core, "outputWidth") != 640; i++) {
            Thread.sleep(10);
        }
        assertEquals(640, (int) ReflectionHelpers.getField(core, "outputWidth"));
        view.release();
        Thread.setDefaultUncaughtExceptionHandler(handler);
        assertEquals("[prepared, size 640x360]", events.toString());
        assertEquals("[]", renderErrors.toString());
    }
}
