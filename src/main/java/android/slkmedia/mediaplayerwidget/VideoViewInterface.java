/*
 * Declares the operations a video view offers its callers: choosing one or several sources,
 * preparing, playback and seek control, display and rate settings, recording and snapshots, and
 * reading position, duration and network figures. CloudyTraceInfoCollector reads
 * getCurrentPosition and isPlaying through this type.
 */
package android.slkmedia.mediaplayerwidget;

import android.slkmedia.mediaplayer.MediaPlayer;
import android.slkmedia.mediaplayer.MediaSource;
import android.slkmedia.mediaplayer.VideoViewListener;
import android.view.View;

import java.util.Map;

public interface VideoViewInterface {
    public void initialize();

    public void initialize(MediaPlayer.MediaPlayerOptions mediaPlayerOptions);

    /**
     * Each overload takes a path and an int type; the longer ones add option flags, an extra
     * string, a header map or strategy options.
     */
    public void setDataSource(String path, int type);

    public void setDataSource(String path, int type, int option);

    public void setDataSource(String path, int type, int option, int extraOption);

    public void setDataSource(String path, int type, int option, Map<String, String> headers);

    public void setDataSource(String path, int type, MediaPlayer.StrategyOptions strategyOptions);

    public void setDataSource(String path, int type, String extra, int option);

    public void setDataSource(String path, int type, String extra, int option, Map<String, String> headers);

    public void setDataSource(String path, int type, String extra, MediaPlayer.StrategyOptions strategyOptions);

    /**
     * Read by the trace collector just before each record it writes, and stored there as the pos
     * value.
     */
    public int getCurrentPosition();

    public int getDuration();

    public void setMultiDataSource(MediaSource[] mediaSources, int type);

    public void prepareAsync();

    public void prepare();

    public void prepareAsyncWithStartPos(int startPos, boolean accurate);

    public void prepareAsyncWithStartPos(int startPos);

    public void pause();

    /**
     * The trace collector maps this to status 2 when true and 3 when false, after a seek completes
     * and on info 402.
     */
    public boolean isPlaying();

    public void release();

    public void setVolume(float volume);

    public String getSourceRemoteAddr();

    public void start();

    public void stop(boolean flag);

    public void seekTo(int position);

    public void seekTo(int position, boolean accurate);

    public void setConcatClip(int start, int end);

    public void setLooping(boolean looping);

    public void seekToSource(int sourceIndex);

    public void setVideoRotationMode(int mode);

    public void setVideoScaleRate(float rate);

    public void setVideoScalingMode(int mode);

    public void setVariablePlayRateOn(boolean on);

    public void setPlayRate(float rate);

    public void setDataCacheTimeMs(int cacheTimeMs);

    public void setFilter(int type, String filterDir);

    public void accurateRecordStart(MediaPlayer.AccurateRecorderOptions accurateRecorderOptions);

    public void accurateRecordStart(String path);

    public void accurateRecordStop(boolean flag);

    public void grabDisplayShot(String shotPath);

    public void preLoadDataSource(String url);

    public void preLoadDataSource(String url, int startPos);

    public void backWardForWardRecordEndAsync(String path);

    public void backWardForWardRecordStart();

    public void backWardRecordAsync(String path);

    public void setListener(VideoViewListener listener);

    public View getView();

    public long getDownLoadSize();

    public long getTcpSpeed(int type);
}
