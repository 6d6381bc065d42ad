/*
 * Declares the operations a player offers: source setup, preparation, transport control, render
 * targets, recording, stats and listener registration, with listener types nested in MediaPlayer.
 * The setDataSource overloads and setMultiDataSource can throw IOException,
 * IllegalArgumentException and SecurityException besides IllegalStateException. prepare adds
 * IOException, and transport calls declare IllegalStateException. DeprecatedVideoTextureView in
 * this package uses a subset through a MediaPlayer.
 */
package android.slkmedia.mediaplayer;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.Map;

public interface MediaPlayerInterface {
    void accurateRecordInputVideoFrame(byte[] frameData, int width, int height, int rotation, int format);

    void accurateRecordStart(String publishUrl);

    /**
     * Unlike the one-argument form, this overload fixes the tracks, video size, bitrate in kbps,
     * frame rate and key frame interval in milliseconds.
     */
    void accurateRecordStart(String publishUrl, boolean hasVideo, boolean hasAudio, int videoWidth, int videoHeight, int bitrateKbps, int fps, int keyFrameIntervalMs);

    void accurateRecordStop(boolean isCancel);

    void backWardForWardRecordEndAsync(String url) throws IllegalStateException;

    void backWardForWardRecordStart() throws IllegalStateException;

    void backWardRecordAsync(String backwardUrl) throws IllegalStateException;

    /**
     * Turns rendering on or off without changing the source.
     */
    void enableRender(boolean enable) throws IllegalStateException;

    int getCurrentPosition();

    long getDownLoadSize();

    int getDuration();

    String getSourceRemoteAddr();

    long getTcpSpeed(int timeMs);

    int getVideoHeight();

    int getVideoWidth();

    void grabDisplayShot(String shotPath);

    boolean isPlaying() throws IllegalStateException;

    void pause() throws IllegalStateException;

    void preLoadDataSource(String url, int startTime);

    void preSeek(int from, int to);

    void prepare() throws IOException, IllegalStateException;

    void prepareAsync() throws IllegalStateException;

    /**
     * Takes the start position in milliseconds; the second overload adds an accurate-seek flag, as
     * seekTo does.
     */
    void prepareAsyncWithStartPos(int startPosMs) throws IllegalStateException;

    void prepareAsyncWithStartPos(int startPosMs, boolean isAccurateSeek) throws IllegalStateException;

    void release();

    void reset();

    /**
     * Render targets come in two forms, SurfaceHolder and Surface, each with a set and a resize
     * method.
     */
    void resizeDisplay(SurfaceHolder surfaceHolder);

    void resizeSurface(Surface surface);

    void seamlessSwitchStream(String url);

    void seekTo(int msec) throws IllegalStateException;

    void seekTo(int msec, boolean isAccurateSeek) throws IllegalStateException;

    void seekToSource(int sourceIndex) throws IllegalStateException;

    void setConcatClip(int startMs, int endMs);

    void setDataCacheTimeMs(int cacheTimeMs);

    /**
     * Only this overload takes a Context, besides a cache time in milliseconds and request
     * headers.
     */
    void setDataSource(Context context, String path, int type, int dataCacheTimeMs, Map<String, String> headers) throws IllegalStateException, IOException, IllegalArgumentException, SecurityException;

    void setDataSource(String path, int type, int dataCacheTimeMs, int bufferingEndTimeMs) throws IllegalStateException, IOException, IllegalArgumentException, SecurityException;

    /**
     * The widest overload sets everything in one call, including a backup path, reconnect count,
     * rate, start position, audio delay, decode mode and headers.
     */
    void setDataSource(String path, String backupPath, int type, int dataCacheTimeMs, int bufferingEndTimeMs, int reconnectCount, float rate, int startPosMs, int audioDelayMs, int decodeMode, Map<String, String> headers) throws IllegalStateException, IOException, IllegalArgumentException, SecurityException;

    void setDisplay(SurfaceHolder surfaceHolder);

    void setGPUImageFilter(int type, String params);

    void setLooping(boolean looping);

    void setMultiDataSource(MediaSource[] sources, int sourceType) throws IllegalStateException, IOException, IllegalArgumentException, SecurityException;

    void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener);

    void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener);

    void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener);

    void setOnInfoListener(MediaPlayer.OnInfoListener onInfoListener);

    void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener);

    void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener onSeekCompleteListener);

    /**
     * The only listener setter whose type DeprecatedVideoTextureView does not wire.
     */
    void setOnTimedTextListener(MediaPlayer.OnTimedTextListener onTimedTextListener);

    void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener);

    void setPlayRate(float rate);

    void setScreenOnWhilePlaying(boolean screenOn);

    void setSurface(Surface surface);

    void setVariablePlayRateOn(boolean on);

    void setVideoRotationMode(int mode);

    void setVideoScaleRate(float scaleRate);

    void setVideoScalingMode(int mode);

    void setVolume(float volume);

    /**
     * Takes a Context like setDataSource's first overload, together with an int mode.
     */
    void setWakeMode(Context context, int mode);

    void start() throws IllegalStateException;

    /**
     * Stop takes a flushDisplay flag, which the view passes through unchanged.
     */
    void stop(boolean flushDisplay) throws IllegalStateException;
}
