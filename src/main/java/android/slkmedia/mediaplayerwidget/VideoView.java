/*
 * A SurfaceView that owns one native-backed MediaPlayer, forwards its public calls to it, and
 * relays the player's events to a single VideoViewListener and, when configured, an info
 * collector. The player does not exist until initialize() runs, and release() drops it again;
 * while it is absent, nearly every player call silently does nothing and every getter returns a
 * neutral value. The surface holder is tracked independently through SurfaceHolder callbacks and
 * is handed to the player on each prepare call, so the surface and the player may come into being
 * in either order. The expected sequence is initialize, setDataSource, a prepare variant, start,
 * and finally release. The static library directory and crash listener are shared by every
 * instance and are read only at the moment a player is constructed.
 */
package android.slkmedia.mediaplayerwidget;

import android.content.Context;
import android.slkmedia.mediaplayer.MediaPlayer;
import android.slkmedia.mediaplayer.MediaSource;
import android.slkmedia.mediaplayer.VideoViewListener;
import android.slkmedia.mediaplayer.nativehandler.OnNativeCrashListener;
import android.slkmedia.mediaplayerwidget.infocollection.CloudyTraceInfoCollector;
import android.slkmedia.mediaplayerwidget.infocollection.InfoCollectorInterface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.IOException;
import java.util.Map;

public class VideoView extends SurfaceView implements VideoViewInterface {

    private static final String TAG = "VideoView";
    /**
     * The only collector type value. infoCollectorType is initialised to it and never reassigned
     * in this class, so the type test in the cloudyTraceKey overloads depends only on the key
     * being non-null.
     */
    private static final int CLOUDYTRACE = 0;

    private int infoCollectorType = CLOUDYTRACE;

    /**
     * Stays null unless a cloudyTraceKey overload receives a non-null key, and each such call
     * replaces it. The info and seek callbacks skip it while it is null.
     */
    private InfoCollectorInterface infoCollector = null;
    /**
     * Null before initialize() and after release(). Every wrapper method checks it, so calls made
     * outside that window are dropped without an error.
     */
    private MediaPlayer mMediaPlayer = null;
    private VideoViewListener mVideoViewListener = null;
    /**
     * Latest holder reported by the surface callbacks, or null before surfaceCreated and after
     * surfaceDestroyed. The prepare methods pass it to setDisplay, so preparing without a surface
     * hands the player a null display until surfaceCreated supplies one.
     */
    private SurfaceHolder mCurrentSurfaceHolder = null;
    /**
     * Static, so one value serves all VideoView instances. Changing it affects only players
     * created by later initialize() calls, never an existing player.
     */
    private static String externalLibraryDirectory = null;
    private static OnNativeCrashListener mNativeCrashListener = null;

    public VideoView(Context context) {
        super(context);
        // The callback field is an instance initializer, so it is already assigned when the
        // constructor body runs. Registering it here lets mCurrentSurfaceHolder track the surface
        // even before initialize() has created a player.
        getHolder().addCallback(mSHCallback);
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(mSHCallback);
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getHolder().addCallback(mSHCallback);
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * Null or empty input is ignored, so an earlier directory stays in force. An equal value is
     * skipped; any other value replaces the stored copy.
     */
    public static void setExternalLibraryDirectory(String libDir) {
        if (null == libDir || libDir.isEmpty()) {
            return;
        }

        if (null != externalLibraryDirectory && externalLibraryDirectory.equals(libDir)) {
            return;
        } else {
            externalLibraryDirectory = new String(libDir);
        }
    }

    /**
     * Static and unchecked: passing null clears it. Like the library directory, it reaches a
     * player only when initialize() constructs one.
     */
    public static void setOnNativeCrashListener(OnNativeCrashListener listener) {
        mNativeCrashListener = listener;
    }

    /**
     * Unpacks every field of the options object into the player's positional record call; the call
     * is skipped when no player exists.
     */
    public void accurateRecordStart(MediaPlayer.AccurateRecorderOptions options) {
        if (mMediaPlayer != null) {
            mMediaPlayer.accurateRecordStart(options.publishUrl, options.hasVideo, options.hasAudio, options.publishVideoWidth, options.publishVideoHeight,
                    options.publishBitrateKbps, options.publishFps, options.publishMaxKeyFrameIntervalMs);
        }
    }

    public void accurateRecordStart(String filePath) {
        if (mMediaPlayer != null)
            mMediaPlayer.accurateRecordStart(filePath);
    }

    public void accurateRecordStop(boolean saveFile) {
        if (mMediaPlayer != null)
            mMediaPlayer.accurateRecordStop(saveFile);
    }

    /**
     * An IllegalStateException from the player is printed and swallowed here, as in the other
     * try-wrapped controls, so the caller receives no signal that the request failed.
     */
    public void backWardForWardRecordEndAsync(String filePath) {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.backWardForWardRecordEndAsync(filePath);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void backWardForWardRecordStart() {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.backWardForWardRecordStart();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void backWardRecordAsync(String filePath) {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.backWardRecordAsync(filePath);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 when there is no player, which callers cannot tell apart from a real position of
     * zero.
     */
    public int getCurrentPosition() {
        if (null != mMediaPlayer)
            return mMediaPlayer.getCurrentPosition();
        else
            return 0;
    }

    public long getDownLoadSize() {
        if (null != mMediaPlayer)
            return mMediaPlayer.getDownLoadSize();
        else
            return 0;
    }

    public int getDuration() {
        if (null != mMediaPlayer)
            return mMediaPlayer.getDuration();
        else
            return 0;
    }

    public String getSourceRemoteAddr() {
        if (null != mMediaPlayer)
            return mMediaPlayer.getSourceRemoteAddr();
        else
            return null;
    }

    /**
     * Validates the window before touching the player. For example, 0 or -5 returns -1, 90 is
     * clamped to 60, and 30 passes through unchanged. With a valid window but no player the result
     * is 0, so -1 marks a bad argument and 0 marks a missing player.
     */
    public long getTcpSpeed(int seconds) {
        if (seconds <= 0) {
            return -1;
        }

        if (seconds >= 60) {
            seconds = 60;
        }

        if (null != mMediaPlayer)
            return mMediaPlayer.getTcpSpeed(seconds);
        else
            return 0;
    }

    /**
     * Returns the view itself, so code holding only the interface can add it to a layout.
     */
    public View getView() {
        return this;
    }

    public void grabDisplayShot(String filePath) {
        if (mMediaPlayer != null)
            mMediaPlayer.grabDisplayShot(filePath);
    }

    /**
     * Builds a new player from the static directory and crash listener, then attaches the seven
     * callback fields below. These fields are the only route by which player events reach
     * mVideoViewListener and infoCollector.
     */
    public void initialize() {
        mMediaPlayer = new MediaPlayer(externalLibraryDirectory, mNativeCrashListener);
        mMediaPlayer.setScreenOnWhilePlaying(true);
        mMediaPlayer.setOnPreparedListener(mOnMediaPlayerPreparedListener);
        mMediaPlayer.setOnErrorListener(mOnMediaPlayerOnErrorListener);
        mMediaPlayer.setOnInfoListener(mOnMediaPlayerOnInfoListener);
        mMediaPlayer.setOnCompletionListener(mOnMediaPlayerCompletionListener);
        mMediaPlayer.setOnVideoSizeChangedListener(mOnMediaPlayerVideoSizeChangedListener);
        mMediaPlayer.setOnBufferingUpdateListener(mOnMediaPlayerBufferingUpdateListener);
        mMediaPlayer.setOnSeekCompleteListener(mOnMediaPlayerSeekCompleteListener);
    }

    /**
     * Same wiring as initialize(), but the player is also given the options, the view's Context,
     * and an extra 0 argument.
     */
    public void initialize(MediaPlayer.MediaPlayerOptions playerOptions) {
        mMediaPlayer = new MediaPlayer(playerOptions, externalLibraryDirectory, mNativeCrashListener, 0, getContext());
        mMediaPlayer.setScreenOnWhilePlaying(true);
        mMediaPlayer.setOnPreparedListener(mOnMediaPlayerPreparedListener);
        mMediaPlayer.setOnErrorListener(mOnMediaPlayerOnErrorListener);
        mMediaPlayer.setOnInfoListener(mOnMediaPlayerOnInfoListener);
        mMediaPlayer.setOnCompletionListener(mOnMediaPlayerCompletionListener);
        mMediaPlayer.setOnVideoSizeChangedListener(mOnMediaPlayerVideoSizeChangedListener);
        mMediaPlayer.setOnBufferingUpdateListener(mOnMediaPlayerBufferingUpdateListener);
        mMediaPlayer.setOnSeekCompleteListener(mOnMediaPlayerSeekCompleteListener);
    }

    public boolean isPlaying() {
        // False when no player exists, rather than throwing.
        return null != mMediaPlayer && mMediaPlayer.isPlaying();
    }

    public void pause() {
        try {
            if (null != mMediaPlayer)
                mMediaPlayer.pause();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void preLoadDataSource(String url) {
        if (null != mMediaPlayer)
            mMediaPlayer.preLoadDataSource(url, 0);
    }

    public void preLoadDataSource(String url, int startPos) {
        if (null != mMediaPlayer)
            mMediaPlayer.preLoadDataSource(url, startPos);
    }

    /**
     * The display is set immediately before preparing so the player uses whatever surface is
     * current. An IOException is turned into a call to the error callback with
     * ERROR_DEMUXER_PREPARE_FAIL and extra 0, so the listener's onError sees a synchronous prepare
     * failure. An IllegalStateException is only printed.
     */
    public void prepare() {
        try {
            if (null != mMediaPlayer) {
                mMediaPlayer.setDisplay(mCurrentSurfaceHolder);
                mMediaPlayer.prepare();
            }
        } catch (IOException e) {
            e.printStackTrace();
            mOnMediaPlayerOnErrorListener.onError(mMediaPlayer, MediaPlayer.ERROR_DEMUXER_PREPARE_FAIL, 0);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * The asynchronous variant has no IOException path; success arrives later through onPrepared.
     */
    @Override
    public void prepareAsync() {
        try {
            if (null != mMediaPlayer) {
                mMediaPlayer.setDisplay(mCurrentSurfaceHolder);
                mMediaPlayer.prepareAsync();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void prepareAsyncWithStartPos(int startPosMs) {
        try {
            if (null != mMediaPlayer) {
                mMediaPlayer.setDisplay(mCurrentSurfaceHolder);
                mMediaPlayer.prepareAsyncWithStartPos(startPosMs);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void prepareAsyncWithStartPos(int startPosMs, boolean autoSwitchToNextSourceWhileError) {
        try {
            if (null != mMediaPlayer) {
                mMediaPlayer.setDisplay(mCurrentSurfaceHolder);
                mMediaPlayer.prepareAsyncWithStartPos(startPosMs, autoSwitchToNextSourceWhileError);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing the field after release makes a second release harmless and turns all later calls
     * into no-ops until initialize() runs again.
     */
    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public void seekTo(int msec) {
        try {
            if (null != mMediaPlayer)
                mMediaPlayer.seekTo(msec);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void seekTo(int msec, boolean accurate) {
        try {
            if (null != mMediaPlayer)
                mMediaPlayer.seekTo(msec, accurate);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void seekToSource(int index) {
        try {
            if (null != mMediaPlayer) {
                mMediaPlayer.seekToSource(index);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void setConcatClip(int id, int timeMs) {
        try {
            if (null != mMediaPlayer)
                mMediaPlayer.setConcatClip(id, timeMs);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void setDataCacheTimeMs(int timeMs) {
        try {
            if (null != mMediaPlayer)
                mMediaPlayer.setDataCacheTimeMs(timeMs);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * All four exceptions the player may throw are printed and swallowed, so a rejected source is
     * reported neither to the caller nor to the listener. The other setDataSource overloads follow
     * the same pattern.
     */
    public void setDataSource(String path, int format) {
        if (null != mMediaPlayer)
            try {
                mMediaPlayer.setDataSource(path, format);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
    }

    public void setDataSource(String path, int format, int maxBufferTimeMs) {
        if (null != mMediaPlayer)
            try {
                mMediaPlayer.setDataSource(path, format, maxBufferTimeMs);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
    }

    public void setDataSource(String path, int format, int type, int maxDataTimeMs) {
        if (null != mMediaPlayer) {
            try {
                mMediaPlayer.setDataSource(path, format, type, maxDataTimeMs);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The only plain overload that passes the view's Context, together with the request headers
     * map.
     */
    public void setDataSource(String path, int format, int maxBufferTimeMs, Map<String, String> headers) {
        if (null != mMediaPlayer)
            try {
                mMediaPlayer.setDataSource(getContext(), path, format, maxBufferTimeMs, headers);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
    }

    /**
     * Normalises the strategy before handing it to the player. A null options object is replaced
     * by a fresh StrategyOptions, and each negative field falls back to a default: 2000, 500,
     * 20000 and 30000 ms for the standard, buffering-end, maximum and iteration times. A play rate
     * below 1.0 becomes 1.1, and negative reconnect or tolerance values become 0.
     */
    public void setDataSource(String path, int format, MediaPlayer.StrategyOptions strategyOptions) {
        if (mMediaPlayer != null) {
            try {
                if (null == strategyOptions) {
                    strategyOptions = new MediaPlayer.StrategyOptions();
                }

                int standardCacheMs = strategyOptions.standardDataCacheTimeMs;
                if (strategyOptions.standardDataCacheTimeMs < 0)
                    standardCacheMs = 2000;

                int bufferingEndCacheMs = strategyOptions.bufferingEndCacheTimeMs;
                if (strategyOptions.bufferingEndCacheTimeMs < 0)
                    bufferingEndCacheMs = 500;

                int maxCacheMs = strategyOptions.maxDataCacheTimeMs;
                if (strategyOptions.maxDataCacheTimeMs < 0)
                    maxCacheMs = 20000;

                int interationMs = strategyOptions.iterationTimeMs;
                if (strategyOptions.iterationTimeMs < 0)
                    interationMs = 30000;

                float dynamicRate = strategyOptions.dynamicPlayRate;
                if (strategyOptions.dynamicPlayRate < 1.0f)
                    dynamicRate = 1.1f;

                int reConnectTimes = strategyOptions.reConnectTimes;
                if (strategyOptions.reConnectTimes < 0)
                    reConnectTimes = 0;

                int maxToleranceAsyncDurationMs = strategyOptions.maxToleranceAsyncDurationMs;
                if (strategyOptions.maxToleranceAsyncDurationMs < 0)
                    maxToleranceAsyncDurationMs = 0;

                // make sure cache values are valid
                int bufferingEndCacheTimeMs = standardCacheMs < bufferingEndCacheMs ?
                        standardCacheMs : bufferingEndCacheMs;
                // Together with the line above, this enforces bufferingEnd ≤ standard ≤ max. For
                // example, standard -1 becomes 2000, bufferingEnd 3000 is reduced to 2000, and max
                // 1000 is raised to 2000.
                int maxDataCacheTimeMs = maxCacheMs < standardCacheMs ? standardCacheMs : maxCacheMs;

                // identify and headerInfo pass through without checks; only the numeric fields are
                // corrected.
                mMediaPlayer.setDataSource(path, strategyOptions.identify, format,
                        standardCacheMs, bufferingEndCacheTimeMs, maxDataCacheTimeMs,
                        dynamicRate, interationMs, reConnectTimes, maxToleranceAsyncDurationMs, strategyOptions.headerInfo);

            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A non-null key replaces infoCollector, while a null key leaves any earlier collector in
     * place. The collector is created even when no player exists, because only the delegated
     * overload checks mMediaPlayer.
     */
    public void setDataSource(String path, int format, String cloudyTraceKey, int maxBufferTimeMs) {
        if (CLOUDYTRACE == infoCollectorType
                && null != cloudyTraceKey) {
            infoCollector = new CloudyTraceInfoCollector(cloudyTraceKey, 2L * 1024 * 1024);
        }

        setDataSource(path, format, maxBufferTimeMs);
    }

    /**
     * Same collector handling as the previous overload, then delegates to the headers variant.
     */
    public void setDataSource(String path, int format, String cloudyTraceKey, int maxBufferTimeMs, Map<String, String> headers) {
        if (CLOUDYTRACE == infoCollectorType
                && null != cloudyTraceKey) {
            infoCollector = new CloudyTraceInfoCollector(cloudyTraceKey, 2L * 1024 * 1024);
        }

        setDataSource(path, format, maxBufferTimeMs, headers);
    }

    /**
     * Same collector handling, then delegates to the strategy variant, which applies the cache
     * defaults and ordering.
     */
    @Override
    public void setDataSource(String path, int format, String cloudyTraceKey, MediaPlayer.StrategyOptions strategyOptions) {
        if (CLOUDYTRACE == infoCollectorType
                && null != cloudyTraceKey) {
            infoCollector = new CloudyTraceInfoCollector(cloudyTraceKey, 2L * 1024 * 1024);
        }

        setDataSource(path, format, strategyOptions);
    }


    /**
     * Forwards to the player's setGPUImageFilter with the same index and path.
     */
    public void setFilter(int index, String filePath) {
        if (null != mMediaPlayer)
            mMediaPlayer.setGPUImageFilter(index, filePath);
    }

    /**
     * The callbacks read this field when each event fires, so the listener can be set before or
     * after initialize(), and null silences events.
     */
    public void setListener(VideoViewListener listener) {
        mVideoViewListener = listener;
    }

    public void setLooping(boolean looping) {
        if (null != mMediaPlayer)
            mMediaPlayer.setLooping(looping);
    }

    /**
     * The sources array and start position go to the player as given, with the usual exceptions
     * swallowed.
     */
    public void setMultiDataSource(MediaSource sources[], int startPos) {
        if (null != mMediaPlayer) {
            try {
                mMediaPlayer.setMultiDataSource(sources, startPos);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void setPlayRate(float rate) {
        if (null != mMediaPlayer)
            mMediaPlayer.setPlayRate(rate);
    }

    public void setVariablePlayRateOn(boolean on) {
        if (null != mMediaPlayer)
            mMediaPlayer.setVariablePlayRateOn(on);
    }

    public void setVideoRotationMode(int mode) {
        if (null != mMediaPlayer)
            mMediaPlayer.setVideoRotationMode(mode);
    }

    public void setVideoScaleRate(float rate) {
        if (null != mMediaPlayer)
            mMediaPlayer.setVideoScaleRate(rate);
    }

    public void setVideoScalingMode(int mode) {
        if (null != mMediaPlayer)
            mMediaPlayer.setVideoScalingMode(mode);
    }

    public void setVolume(float volume) {
        if (null != mMediaPlayer)
            mMediaPlayer.setVolume(volume);
    }

    public void start() {
        try {
            if (null != mMediaPlayer)
                mMediaPlayer.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * resetPosition is passed straight to the player.
     */
    public void stop(boolean resetPosition) {
        try {
            if (null != mMediaPlayer)
                mMediaPlayer.stop(resetPosition);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }


    // ============================================MediaPlayerListener
    SurfaceHolder.Callback mSHCallback = new SurfaceHolder.Callback() {
       // Stores the holder and asks the player to resize its output to the new surface dimensions.
       public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {
          Log.v(TAG, "surfaceChanged: w:" + String.valueOf(width) + " h:" + String.valueOf(height));
          mCurrentSurfaceHolder = surfaceholder;
          if (null != mMediaPlayer)
             mMediaPlayer.resizeDisplay(surfaceholder);
       }

       // Attaching here covers a player that was prepared before the surface existed, in which
       // case the earlier setDisplay received null.
       public void surfaceCreated(SurfaceHolder surfaceholder) {
          Log.v(TAG, "surfaceCreated");
          mCurrentSurfaceHolder = surfaceholder;
          if (null != mMediaPlayer)
             mMediaPlayer.setDisplay(surfaceholder);
       }

       // Clearing both the field and the player's display stops a later prepare from reusing the
       // destroyed holder.
       public void surfaceDestroyed(SurfaceHolder holder) {
          Log.v(TAG, "surfaceDestroyed");
          mCurrentSurfaceHolder = null;
          if (null != mMediaPlayer)
             mMediaPlayer.setDisplay(null);
       }
    };

     /**
      * Inside each callback, the parameter named mMediaPlayer shadows the field, so that name
      * refers to the player that raised the event.
      */
     MediaPlayer.OnPreparedListener mOnMediaPlayerPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mMediaPlayer) {
           if (null != mVideoViewListener)
              mVideoViewListener.onPrepared();
        }
     };

     /**
      * Returns true whether or not a listener is set. prepare() also calls this callback directly.
      */
     MediaPlayer.OnErrorListener mOnMediaPlayerOnErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(android.slkmedia.mediaplayer.MediaPlayer mMediaPlayer, int what, int extra) {
           if (null != mVideoViewListener)
              mVideoViewListener.onError(what, extra);

           return true;
        }
     };

     /**
      * The listener is notified before the collector, and the collector receives this view along
      * with the event codes.
      */
     MediaPlayer.OnInfoListener mOnMediaPlayerOnInfoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(android.slkmedia.mediaplayer.MediaPlayer mMediaPlayer, int what, int extra) {

           if (null != mVideoViewListener)
              mVideoViewListener.onInfo(what, extra);

           if (null != infoCollector)
              infoCollector.onInfo(VideoView.this, what, extra);

           return true;
        }
     };

     /**
      * Completion is forwarded without arguments; the player parameter is unused.
      */
     MediaPlayer.OnCompletionListener mOnMediaPlayerCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mMediaPlayer) {
           if (null != mVideoViewListener)
              mVideoViewListener.onCompletion();
        }
     };

     /**
      * Forwards the new width and height unchanged.
      */
     MediaPlayer.OnVideoSizeChangedListener mOnMediaPlayerVideoSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mMediaPlayer,
              int width, int height) {
           if (null != mVideoViewListener)
              mVideoViewListener.onVideoSizeChanged(width, height);

        }
     };

     /**
      * Forwards the player's percent value unchanged.
      */
     MediaPlayer.OnBufferingUpdateListener mOnMediaPlayerBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mMediaPlayer, int percent) {
           if (null != mVideoViewListener)
              mVideoViewListener.onBufferingUpdate(percent);
        }
     };

     /**
      * The listener's callback is spelled OnSeekComplete. The collector is notified after the
      * listener, with this view as its argument.
      */
     MediaPlayer.OnSeekCompleteListener mOnMediaPlayerSeekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mMediaPlayer) {
           if (null != mVideoViewListener)
              mVideoViewListener.OnSeekComplete();

           if (null != infoCollector)
              infoCollector.OnSeekComplete(VideoView.this);
        }
     };
     // ============================================MediaPlayerListener
}
