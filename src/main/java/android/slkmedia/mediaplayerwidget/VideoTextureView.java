/*
 * Hosts video playback inside a TextureView. It records the SurfaceTexture the view system
 * provides and hands it to a playback core picked in initialize. It then forwards almost every
 * playback, recording and query call to that core, doing nothing or returning a default while no
 * core exists. The core reports events to an internal relay listener, which passes them to the
 * caller's listener. Seek-complete and info events also go to an info collector, created when a
 * data source is set with a label. Surface fields are cached, so the core gets the surface whether
 * it appears before or after initialize.
 */
package android.slkmedia.mediaplayerwidget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.slkmedia.mediaplayer.JavaGLVideoTextureView;
import android.slkmedia.mediaplayer.MediaPlayer;
import android.slkmedia.mediaplayer.MediaSource;
import android.slkmedia.mediaplayer.NativeGLVideoTextureView;
import android.slkmedia.mediaplayer.VideoTextureViewInterface;
import android.slkmedia.mediaplayer.VideoViewListener;
import android.slkmedia.mediaplayer.nativehandler.OnNativeCrashListener;
import android.slkmedia.mediaplayerwidget.infocollection.CloudyTraceInfoCollector;
import android.slkmedia.mediaplayerwidget.infocollection.InfoCollectorInterface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;
import android.view.View;

import java.util.Map;

public class VideoTextureView extends TextureView implements VideoViewInterface {
    private static final String TAG = "VideoTextureView";
    /**
     * The only collector type defined here; infoCollectorType starts at this value and nothing in
     * this class changes it, so the label checks in setDataSource decide alone whether a collector
     * is created.
     */
    private static final int CLOUDYTRACE = 0;

    private int infoCollectorType = CLOUDYTRACE;
    /**
     * Null until a setDataSource overload receives a non-null label; each such call replaces it
     * with a new collector, and release() leaves it in place.
     */
    private InfoCollectorInterface infoCollector = null;
    /**
     * Static, so shared by every instance; it is read only inside initialize(), so changing it
     * affects only views initialized afterwards.
     */
    private static String externalLibraryDirectory = null;
    private static OnNativeCrashListener mNativeCrashListener = null;

    /**
     * Each constructor registers the surface listener; instance field initializers run after
     * super() returns and before this body, so mSurfaceTextureListener is already non-null here
     * even though it is declared further down.
     */
    public VideoTextureView(Context context) {
        super(context);
        setSurfaceTextureListener(mSurfaceTextureListener);
    }

    public VideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(mSurfaceTextureListener);
    }

    public VideoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(mSurfaceTextureListener);
    }

    public VideoTextureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setSurfaceTextureListener(mSurfaceTextureListener);
    }

    /**
     * Cached surface and size, null and 0 while no surface exists; initialize() passes these to a
     * new core, covering a surface that became available before the core was created.
     */
    private int mOutputSurfaceTextureWidth = 0;
    private int mOutputSurfaceTextureHeight = 0;
    private SurfaceTexture mOutputSurfaceTexture = null;

    private SurfaceTextureListener mSurfaceTextureListener = new SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            Log.i(TAG, "onSurfaceTextureAvailable");
            // Stored before forwarding so that a core created later by initialize() still receives
            // this surface.
            mOutputSurfaceTexture = surface;
            mOutputSurfaceTextureWidth = width;
            mOutputSurfaceTextureHeight = height;
            // The core is null if the surface arrives before initialize() or after release(); the
            // cached values then cover it.
            if (mVideoTextureViewCore != null) {
                mVideoTextureViewCore.setSurfaceTexture(mOutputSurfaceTexture, mOutputSurfaceTextureWidth, mOutputSurfaceTextureHeight);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            Log.i(TAG, "onSurfaceTextureSizeChanged");
            mOutputSurfaceTextureWidth = width;
            mOutputSurfaceTextureHeight = height;
            if (mVideoTextureViewCore != null) {
                // Passes the cached texture rather than the callback argument, together with the
                // new size.
                mVideoTextureViewCore.resizeSurfaceTexture(mOutputSurfaceTexture, mOutputSurfaceTextureWidth, mOutputSurfaceTextureHeight);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            Log.i(TAG, "onSurfaceTextureDestroyed");
            // Clearing the cache and forwarding null with 0×0 tells the core the output is gone;
            // returning true lets the TextureView release the SurfaceTexture itself.
            mOutputSurfaceTexture = null;
            mOutputSurfaceTextureWidth = 0;
            mOutputSurfaceTextureHeight = 0;
            if (mVideoTextureViewCore != null) {
                mVideoTextureViewCore.setSurfaceTexture(mOutputSurfaceTexture, mOutputSurfaceTextureWidth, mOutputSurfaceTextureHeight);
            }
            return true;
        }

        // Called once per frame; nothing is needed here.
        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    };

    /**
     * Null or empty input is ignored, so an earlier directory stays in effect; an equal value
     * returns early; otherwise a copy of the string is stored.
     */
    public static void setExternalLibraryDirectory(String m_externalLibraryDirectory) {
        if (m_externalLibraryDirectory == null || m_externalLibraryDirectory.isEmpty()) {
            return;
        }
        if (externalLibraryDirectory != null && externalLibraryDirectory.equals(m_externalLibraryDirectory)) {
            return;
        }
        externalLibraryDirectory = new String(m_externalLibraryDirectory);
    }

    private VideoTextureViewInterface mVideoTextureViewCore = null;
    private VideoViewListener mVideoTextureViewListener = null;
    /**
     * Relay installed on every core; it reads mVideoTextureViewListener at each event, so
     * setListener() can change or clear the target at any time, and a null target simply drops the
     * event.
     */
    private VideoViewListener mVideoTextureViewCoreListener = new VideoViewListener() {
        @Override
        public void OnSeekComplete() {
            if (mVideoTextureViewListener != null) {
                mVideoTextureViewListener.OnSeekComplete();
            }
            // Only seek-complete and info events reach the collector; buffering, completion,
            // error, prepared and size events go to the caller's listener alone.
            if (infoCollector != null) {
                infoCollector.OnSeekComplete(VideoTextureView.this);
            }
        }

        @Override
        public void onBufferingUpdate(int percent) {
            if (mVideoTextureViewListener != null) {
                mVideoTextureViewListener.onBufferingUpdate(percent);
            }
        }

        @Override
        public void onCompletion() {
            if (mVideoTextureViewListener != null) {
                mVideoTextureViewListener.onCompletion();
            }
        }

        @Override
        public void onError(int what, int extra) {
            if (mVideoTextureViewListener != null) {
                mVideoTextureViewListener.onError(what, extra);
            }
        }

        @Override
        public void onInfo(int what, int extra) {
            if (mVideoTextureViewListener != null) {
                mVideoTextureViewListener.onInfo(what, extra);
            }
            if (infoCollector != null) {
                infoCollector.onInfo(VideoTextureView.this, what, extra);
            }
        }

        @Override
        public void onPrepared() {
            if (mVideoTextureViewListener != null) {
                mVideoTextureViewListener.onPrepared();
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            if (mVideoTextureViewListener != null) {
                mVideoTextureViewListener.onVideoSizeChanged(width, height);
            }
        }
    };

    /**
     * Static like the library directory; it takes effect at the next initialize() call of any
     * instance.
     */
    public static void setOnNativeCrashListener(OnNativeCrashListener nativeCrashListener) {
        mNativeCrashListener = nativeCrashListener;
    }

    @Override
    public void setFilter(int m_filter, String m_text) {
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.setFilter(m_filter, m_text);
        }
    }

    /**
     * Always builds the native core. The order is Setup, then the cached surface (possibly null
     * and 0×0), then initialize with the static directory and crash listener, then the relay
     * listener.
     */
    @Override
    public void initialize() {
        mVideoTextureViewCore = new NativeGLVideoTextureView();
        mVideoTextureViewCore.Setup();
        mVideoTextureViewCore.setSurfaceTexture(mOutputSurfaceTexture, mOutputSurfaceTextureWidth, mOutputSurfaceTextureHeight);
        mVideoTextureViewCore.initialize(externalLibraryDirectory, mNativeCrashListener, getContext());
        mVideoTextureViewCore.setListener(mVideoTextureViewCoreListener);
    }

    @Override
    public void initialize(MediaPlayer.MediaPlayerOptions options) {
        // The Java GL core is chosen only when externalRenderMode is 1 and the API level is at
        // least JELLY_BEAN (16). For example, mode 1 on API 15, or mode 0 on any level, gets the
        // native core. options must be non-null because it is dereferenced here.
        mVideoTextureViewCore = (options.externalRenderMode == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) ? new JavaGLVideoTextureView() : new NativeGLVideoTextureView();
        mVideoTextureViewCore.Setup();
        mVideoTextureViewCore.setSurfaceTexture(mOutputSurfaceTexture, mOutputSurfaceTextureWidth, mOutputSurfaceTextureHeight);
        mVideoTextureViewCore.initialize(options, externalLibraryDirectory, mNativeCrashListener, getContext());
        mVideoTextureViewCore.setListener(mVideoTextureViewCoreListener);
    }

    @Override
    public void accurateRecordStart(MediaPlayer.AccurateRecorderOptions m_options) {
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.accurateRecordStart(m_options);
        }
    }

    @Override
    public void accurateRecordStart(String m_filename) {
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.accurateRecordStart(m_filename);
        }
    }

    @Override
    public void accurateRecordStop(boolean m_nowait) {
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.accurateRecordStop(m_nowait);
        }
    }

    @Override
    public void backWardForWardRecordEndAsync(String m_filename) {
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.backWardForWardRecordEndAsync(m_filename);
        }
    }

    @Override
    public void backWardForWardRecordStart() {
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.backWardForWardRecordStart();
        }
    }

    @Override
    public void backWardRecordAsync(String m_filename) {
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.backWardRecordAsync(m_filename);
        }
    }

    @Override
    public int getCurrentPosition() {
        // Without a core the getters return 0, 0L, null or false, so callers cannot tell an empty
        // position from no player.
        return (mVideoTextureViewCore != null) ? mVideoTextureViewCore.getCurrentPosition() : 0;
    }

    @Override
    public long getDownLoadSize() {
        return (mVideoTextureViewCore != null) ? mVideoTextureViewCore.getDownLoadSize() : 0;
    }

    @Override
    public int getDuration() {
        return (mVideoTextureViewCore != null) ? mVideoTextureViewCore.getDuration() : 0;
    }

    @Override
    public String getSourceRemoteAddr() {
        return (mVideoTextureViewCore != null) ? mVideoTextureViewCore.getSourceRemoteAddr() : null;
    }

    /**
     * With a core: a slot of 0 or less returns -1 without calling the core, and a slot above 60 is
     * clamped. For example, 90 becomes 60 and 30 passes unchanged. Without a core it returns 0
     * before the slot is checked, so even -5 yields 0.
     */
    @Override
    public long getTcpSpeed(int m_timeSlot) {
        if (mVideoTextureViewCore != null) {
            if (m_timeSlot <= 0) {
                return -1;
            }
            m_timeSlot = (m_timeSlot >= 60) ? 60 : m_timeSlot;
            return mVideoTextureViewCore.getTcpSpeed(m_timeSlot);
        } else {
            return 0;
        }
    }

    /**
     * The view itself is the display surface, so callers add this object to their layout.
     */
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void grabDisplayShot(String m_filepath) {
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.grabDisplayShot(m_filepath);
        }
    }

    @Override
    public boolean isPlaying() {
        return (mVideoTextureViewCore != null) ? mVideoTextureViewCore.isPlaying() : false;
    }

    @Override
    public void pause() {
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.pause();
        }
    }

    @Override
    public void preLoadDataSource(String m_path) {
        if (mVideoTextureViewCore != null) {
            // The single-argument form passes 0 as the time to the two-argument core call.
            mVideoTextureViewCore.preLoadDataSource(m_path, 0);
        }
    }

    @Override
    public void preLoadDataSource(String m_path, int m_time) {
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.preLoadDataSource(m_path, m_time);
        }
    }

    @Override
    public void prepare() {
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.prepare();
        }
    }

    @Override
    public void prepareAsync() {
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.prepareAsync();
        }
    }

    @Override
    public void prepareAsyncWithStartPos(int m_startPositionMS) {
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.prepareAsyncWithStartPos(m_startPositionMS);
        }
    }

    @Override
    public void prepareAsyncWithStartPos(int m_startPositionMS, boolean m_startImmediately) {
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.prepareAsyncWithStartPos(m_startPositionMS, m_startImmediately);
        }
    }

    /**
     * Calls release and then Finalize on the core and drops it, after which every forwarding
     * method is a no-op and the getters return defaults until initialize() is called again. The
     * caller's listener and info collector are kept.
     */
    @Override
    public void release() {
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.release();
            mVideoTextureViewCore.Finalize();
            mVideoTextureViewCore = null;
        }
    }

    @Override
    public void seekTo(int m_msec) {
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.seekTo(m_msec);
        }
    }

    @Override
    public void seekTo(int m_msec, boolean m_bSeekToKeyFrame) {
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.seekTo(m_msec, m_bSeekToKeyFrame);
        }
    }

    @Override
    public void seekToSource(int m_msec) {
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.seekToSource(m_msec);
        }
    }

    @Override
    public void setConcatClip(int m_clipIndex, int m_seekTime) {
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.setConcatClip(m_clipIndex, m_seekTime);
        }
    }

    @Override
    public void setDataCacheTimeMs(int timeMs) {
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.setDataCacheTimeMs(timeMs);
        }
    }

    @Override
    public void setDataSource(String m_path, int m_flag) {
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.setDataSource(m_path, m_flag);
        }
    }

    @Override
    public void setDataSource(String m_bufferPath, int m_flag, int m_resetPlayer) {
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.setDataSource(m_bufferPath, m_flag, m_resetPlayer);
        }
    }

    @Override
    public void setDataSource(String m_path, int m_flag, int m_resetPlayer, int mType) {
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.setDataSource(m_path, m_flag, m_resetPlayer, mType);
        }
    }

    @Override
    public void setDataSource(String m_url, int m_flag, int m_resetPlayer, Map<String, String> headers) {
        if (mVideoTextureViewCore != null) {
            // Only this overload passes the view's Context to the core, together with the headers.
            mVideoTextureViewCore.setDataSource(this.getContext(), m_url, m_flag, m_resetPlayer, headers);
        }
    }

    @Override
    public void setDataSource(String m_path, int m_flag, MediaPlayer.StrategyOptions options) {
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.setDataSource(m_path, m_flag, options);
        }
    }

    /**
     * The collector is created before delegating, so it exists even when no core is present and
     * the delegated call does nothing. The constructor receives 2,097,152 (1024 × 1024 × 2) as its
     * second argument.
     */
    @Override
    public void setDataSource(String m_path, int m_flag, String m_statLabel, int m_resetPlayer) {
        if (infoCollectorType == CLOUDYTRACE && m_statLabel != null) {
            infoCollector = new CloudyTraceInfoCollector(m_statLabel, 1024 * 1024 * 2L);
        }
        // Delegates to the three-argument overload, which forwards only when a core exists.
        setDataSource(m_path, m_flag, m_resetPlayer);
    }

    @Override
    public void setDataSource(String m_path, int m_flag, String m_statLabel, int m_resetPlayer, Map<String, String> headers) {
        // Same collector rule as the previous overload; the headers travel on through the overload
        // that adds the view's Context.
        if (infoCollectorType == CLOUDYTRACE && m_statLabel != null) {
            infoCollector = new CloudyTraceInfoCollector(m_statLabel, 1024 * 1024 * 2L);
        }
        setDataSource(m_path, m_flag, m_resetPlayer, headers);
    }

    @Override
    public void setDataSource(String m_path, int m_flag, String m_bufferPath, MediaPlayer.StrategyOptions options) {
        // Here the buffer path doubles as the collector label, so a non-null buffer path is what
        // creates the collector.
        if (infoCollectorType == CLOUDYTRACE && m_bufferPath != null) {
            infoCollector = new CloudyTraceInfoCollector(m_bufferPath, 1024 * 1024 * 2L);
        }
        setDataSource(m_path, m_flag, options);
    }

    @Override
    public void setListener(VideoViewListener mListener) {
        // Stored only; the relay reads it at each event, so passing null stops forwarding to the
        // caller without affecting the collector.
        mVideoTextureViewListener = mListener;
    }

    @Override
    public void setLooping(boolean m_looping) {
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.setLooping(m_looping);
        }
    }

    @Override
    public void setMultiDataSource(MediaSource[] m_array, int m_instantSeekTime) {
        if (mVideoTextureViewCore != null) {
            // The array and instant seek time go to the core as given; nothing is checked here.
            mVideoTextureViewCore.setMultiDataSource(m_array, m_instantSeekTime);
        }
    }

    @Override
    public void setPlayRate(float m_playRatio) {
        if (mVideoTextureViewCore != null) {
            // The ratio is forwarded unchecked; any limits are the core's to enforce.
            mVideoTextureViewCore.setPlayRate(m_playRatio);
        }
    }

    @Override
    public void setVariablePlayRateOn(boolean m_on) {
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.setVariablePlayRateOn(m_on);
        }
    }

    @Override
    public void setVideoRotationMode(int m_rotationMode) {
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.setVideoRotationMode(m_rotationMode);
        }
    }

    @Override
    public void setVideoScaleRate(float m_scaleRate) {
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.setVideoScaleRate(m_scaleRate);
        }
    }

    @Override
    public void setVideoScalingMode(int m_scalingMode) {
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.setVideoScalingMode(m_scalingMode);
        }
    }

    /**
     * A single volume value is forwarded to the core's one-argument setVolume.
     */
    @Override
    public void setVolume(float m_leftVolume) {
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.setVolume(m_leftVolume);
        }
    }

    @Override
    public void start() {
        // Like the other controls, this does nothing before initialize() or after release().
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.start();
        }
    }

    @Override
    public void stop(boolean m_nowait) {
        // The no-wait flag is forwarded as given; the core is kept, so a new data source can
        // follow without initialize().
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.stop(m_nowait);
        }
    }
}
