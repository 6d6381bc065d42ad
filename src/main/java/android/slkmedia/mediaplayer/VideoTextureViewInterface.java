/*
 * Declares what a texture-backed video view offers on top of a media player. It covers
 * initialization with options and a crash listener, and setDataSource forms that differ in start
 * position, duration, strategy options and headers. It also covers recording and snapshot calls,
 * plus the usual playback, seek, rate, scaling and query calls. Output goes to a SurfaceTexture
 * supplied with its width and height, and events go to a single VideoViewListener.
 */
package android.slkmedia.mediaplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.slkmedia.mediaplayer.nativehandler.OnNativeCrashListener;

import java.util.Map;

public interface VideoTextureViewInterface {
    void initialize(String path, OnNativeCrashListener onNativeCrashListener, Context context);
    void initialize(MediaPlayer.MediaPlayerOptions options, String path, OnNativeCrashListener onNativeCrashListener, Context context);
    void setDataCacheTimeMs(int ms);

    void Setup();
    void Finalize();

    void setDataSource(String path, int asyncPrepare);

    void setDataSource(String path, int asyncPrepare, int playStartPos);

    void setDataSource(String path, int asyncPrepare, int playStartPos, int playDuration);

    void setDataSource(String path, int asyncPrepare, MediaPlayer.StrategyOptions options);

    void preLoadDataSource(String url, int loopCount);
    void backWardRecordAsync(String fileName);
    void backWardForWardRecordStart();
    void backWardForWardRecordEndAsync(String fileName);
    void grabDisplayShot(String path);

    void setFilter(int type, String path);

    void accurateRecordStart(String path);
    void accurateRecordStart(MediaPlayer.AccurateRecorderOptions options);
    void accurateRecordStop(boolean asyncStop);

    void setDataSource(Context context, String path, int asyncPrepare, int playStartPos, Map<String, String> header);

    /**
     * Takes the output texture together with its width and height. resizeSurfaceTexture takes the
     * same three values for a later change.
     */
    void setSurfaceTexture(SurfaceTexture texture, int width, int height);
    void resizeSurfaceTexture(SurfaceTexture texture, int width, int height);
    void setLooping(boolean loop);
    //Set playing volume. 0.0 for mute; 1.0 for full max volume;
    void setVolume(float volume);
    //Play the loaded one.
    void start();
    //Pause the player.
    void pause();
    //release the player.
    void release();

    void prepare();
    void prepareAsync();
    void prepareAsyncWithStartPos(int startPos);
    /**
     * The second overload adds a flag for starting playback once preparation finishes.
     */
    void prepareAsyncWithStartPos(int startPos, boolean startOnPrepared);
    void stop(boolean blockingStop);
    void seekTo(int msec);
    void seekTo(int msec, boolean seekAccurate);
    void setPlayRate(float rate);
    void setVariablePlayRateOn(boolean on);
    void setVideoScalingMode(int mode);
    void setVideoScaleRate(float rate);
    /**
     * A single VideoViewListener receives the view's events.
     */
    void setListener(VideoViewListener listener);
    int getCurrentPosition();
    int getDuration();

    void setConcatClip(int startPos, int endPos);
    boolean isPlaying();
    long getTcpSpeed(int lastTime);
    long getDownLoadSize();
    void seekToSource(int sourceIndex);
    /**
     * Takes an array of sources plus a loop count, as a single call.
     */
    void setMultiDataSource(MediaSource sources[], int loopCount);
    void setVideoRotationMode(int mode);
    String getSourceRemoteAddr();
}
