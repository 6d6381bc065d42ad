/*
 * Wraps a native media player engine behind MediaPlayerInterface and keeps a Java-side state
 * machine in currentPlayState. That state decides which calls reach native code, which are ignored
 * and which throw IllegalStateException. The static loadMediaLibrary loads the shared libraries
 * and calls native_init, so it has to run before any instance is built; each constructor then
 * calls native_setup with a weak reference to itself. Events come back through
 * postEventFromNative, which queues them on a Handler bound to the creating thread's looper. There
 * they update the state and the cached video size, then reach the registered listeners with the
 * owning MediaPlayer as source. Recording calls derive output size and bitrate from that cached
 * size, and they are skipped unless the recording libraries were loaded.
 */
package android.slkmedia.mediaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.slkmedia.mediaplayer.nativehandler.OnNativeCrashListener;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Holds the state, listeners, surface and wake lock for one native player instance. The
 * MediaPlayer passed to the constructor is used only as the source argument of listener callbacks.
 */
public class PrivateMediaPlayer implements MediaPlayerInterface {
    private final static String TAG = "PrivateMediaPlayer";

    /**
     * Set by loadMediaLibrary to whether the anim_util and MediaStreamer libraries were loaded.
     * Each accurate-record method returns early while it is false. Being static, it applies to
     * every instance at once.
     */
    static private boolean hasLoadMediaStreamer = false;

    /**
     * Longer side, in pixels, of the output that accurateRecordStart(String) computes for non-GIF
     * paths; the shorter side is scaled to keep the aspect ratio.
     */
    private final static int ACCURATE_RECORD_MAX_VIDEO_SIDE_MP4 = 640;
    /**
     * The same longer-side limit, used when the record path ends in .gif or .GIF.
     */
    private final static int ACCURATE_RECORD_MAX_VIDEO_SIDE_ANIMATEDIMAGE = 192;

    public PrivateMediaPlayer(MediaPlayer mediaPlayer, int liveMode, int flags, int maxProbeSize, int minBufferSize,
                              String accurateRecordPath, String GIFOption, boolean openVideoToolbox , String dataPeekPlayerStartCacheDir, boolean preview,
                              String[] ports, int p2pDisableThreadNum) {
        // The state stays UNKNOWN while the handler and the native side are being set up, and
        // becomes IDLE only after native_setup returns.
        currentPlayState = UNKNOWN;
        mMediaPlayer = mediaPlayer;

        // Deliver callbacks on the calling thread's looper, or the main looper if it has none
        Looper looper = Looper.myLooper();
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        // Handler messages run on the chosen looper, so listener callbacks and the state changes
        // made here happen on that one thread, not on whichever thread posted the event.
        mediaPlayerCallbackHandler = new Handler(looper) {

            @Override
            public void handleMessage(Message msg) {

                // Once the player is ended, in error or stopped, every event is dropped except
                // info events whose arg1 is 8000 or 8001, which still reach the info listener. For
                // example, an error event handled after stop() is dropped, so the state stays
                // STOPPED and the error listener is not called.
                if (!(
                        (msg.what == CALLBACK_MEDIA_PLAYER_INFO) &&
                                (msg.arg1 == 8000 || msg.arg1 == 8001)
                )) {
                    if (currentPlayState == END || currentPlayState == ERROR || currentPlayState == STOPPED) {
                        return;
                    }
                }
                switch (msg.what) {

                    case CALLBACK_MEDIA_PLAYER_PREPARED: {
                        // PREPARED is set before the listener runs, so a start() call made from
                        // inside onPrepared passes its state check.
                        currentPlayState = PREPARED;
                        if (mOnPreparedListener != null) {
                            mOnPreparedListener.onPrepared(mMediaPlayer);
                        }
                        break;
                    }

                    case CALLBACK_MEDIA_PLAYER_ERROR: {
                        // An error moves the state to ERROR, from which prepare, setDataSource and
                        // stop are allowed again. The wake lock and the screen-on flag are dropped
                        // before the listener runs.
                        currentPlayState = ERROR;
                        stayAwake(false);
                        if (mOnErrorListener != null) {
                            mOnErrorListener.onError(mMediaPlayer, msg.arg1, msg.arg2);
                        }
                        break;
                    }

                    case CALLBACK_MEDIA_PLAYER_INFO: {
                        if (mOnInfoListener != null) {
                            mOnInfoListener.onInfo(mMediaPlayer, msg.arg1, msg.arg2);
                        }
                        break;
                    }

                    // Only arg1 is forwarded as the buffering value; arg2 and obj are ignored for
                    // this event.
                    case CALLBACK_MEDIA_PLAYER_BUFFERING_UPDATE: {
                        if (mOnBufferingUpdateListener != null) {
                            mOnBufferingUpdateListener.onBufferingUpdate(mMediaPlayer, msg.arg1);
                        }
                        break;
                    }

                    // Completion does not change currentPlayState, so the player stays STARTED
                    // afterwards and isPlaying keeps asking native code.
                    case CALLBACK_MEDIA_PLAYER_PLAYBACK_COMPLETE: {
                        if (mOnCompletionListener != null) {
                            mOnCompletionListener.onCompletion(mMediaPlayer);
                        }
                        break;
                    }

                    case CALLBACK_MEDIA_PLAYER_SEEK_COMPLETE: {
                        if (mOnSeekCompleteListener != null) {
                            mOnSeekCompleteListener.onSeekComplete(mMediaPlayer);
                        }
                        break;
                    }

                    case CALLBACK_MEDIA_PLAYER_VIDEO_SIZE_CHANGED: {
                        // The cached size feeds the scaling in accurateRecordStart(String);
                        // prepare, prepareAsync, stop, release and reset set it back to 0.
                        mVideoWidth = msg.arg1;
                        mVideoHeight = msg.arg2;
                        if (mOnVideoSizeChangedListener != null) {
                            mOnVideoSizeChangedListener.onVideoSizeChanged(mMediaPlayer, msg.arg1, msg.arg2);
                        }
                        break;
                    }

                    default: {
                    }
                }
            }
        };
        // A weak reference does not keep this object reachable, so postEventFromNative has to cope
        // with a reference that has been cleared.
        native_setup(new WeakReference<Object>(this), liveMode, flags, maxProbeSize, minBufferSize,
                accurateRecordPath, GIFOption, openVideoToolbox , dataPeekPlayerStartCacheDir, preview, ports, p2pDisableThreadNum);
        currentPlayState = IDLE;
    }

    /**
     * Loads the native libraries and then calls native_init. A null or empty directory loads each
     * library by name through System.loadLibrary. Otherwise each library is loaded from the
     * directory when the file is usable, and by name when it is not. The flag decides whether
     * anim_util and MediaStreamer are loaded, and it is stored in the static field in both
     * branches.
     */
    static public void loadMediaLibrary(String mediaLibraryHomeDir, OnNativeCrashListener mediaStreamerCrashListener,boolean hasLoadMediaStreamer) {
        if (mediaLibraryHomeDir == null || mediaLibraryHomeDir.isEmpty()) {
            System.loadLibrary("ffmpeg_pptv");
            if(hasLoadMediaStreamer){
                System.loadLibrary("anim_util");
                System.loadLibrary("MediaStreamer");
            }
            System.loadLibrary("SLKMediaPlayer");
            PrivateMediaPlayer.hasLoadMediaStreamer = hasLoadMediaStreamer;
        } else {
            String animUtilLibPath;
            String ffmpegLibPath;
            String MediaStreamerLibPath;
            String SLKMediaPlayerLibPath;
            int mediaLibraryHomeDirLength = mediaLibraryHomeDir.length();
            // A separator is added only when the directory lacks a trailing slash, so "/data/libs"
            // and "/data/libs/" both give "/data/libs/libanim_util.so".
            if (mediaLibraryHomeDir.substring(mediaLibraryHomeDirLength - 1).equals("/")) {
                animUtilLibPath = mediaLibraryHomeDir + "libanim_util.so";
                ffmpegLibPath = mediaLibraryHomeDir + "libffmpeg_pptv.so";
                MediaStreamerLibPath = mediaLibraryHomeDir + "libMediaStreamer.so";
                SLKMediaPlayerLibPath = mediaLibraryHomeDir + "libSLKMediaPlayer.so";
            } else {
                animUtilLibPath = mediaLibraryHomeDir + "/" + "libanim_util.so";
                ffmpegLibPath = mediaLibraryHomeDir + "/" + "libffmpeg_pptv.so";
                MediaStreamerLibPath = mediaLibraryHomeDir + "/" + "libMediaStreamer.so";
                SLKMediaPlayerLibPath = mediaLibraryHomeDir + "/" + "libSLKMediaPlayer.so";
            }
            if(hasLoadMediaStreamer){
                File animUtilLibPathFile = new File(animUtilLibPath);
                // A file is loaded by absolute path only if it exists, is a regular file, and is
                // already executable or can be made executable by setExecutable. Otherwise the
                // same library is loaded by name, so a file missing from the directory falls back
                // instead of failing here.
                if (animUtilLibPathFile.exists()
                        && animUtilLibPathFile.isFile()
                        && (animUtilLibPathFile.canExecute() || animUtilLibPathFile.setExecutable(true))) {
                    System.load(animUtilLibPath);
                } else {
                    System.loadLibrary("anim_util");
                }
            }

            // The ffmpeg library uses the same check-then-fallback and is loaded in both modes. In
            // this branch the load order is anim_util, ffmpeg, MediaStreamer, then the player
            // library.
            File ffmpegLibPathFile = new File(ffmpegLibPath);
            if (ffmpegLibPathFile.exists()
                    && ffmpegLibPathFile.isFile()
                    && (ffmpegLibPathFile.canExecute() || ffmpegLibPathFile.setExecutable(true))) {
                System.load(ffmpegLibPath);
            } else {
                System.loadLibrary("ffmpeg_pptv");
            }
            if(hasLoadMediaStreamer){
                File MediaStreamerLibPathFile = new File(MediaStreamerLibPath);
                if (MediaStreamerLibPathFile.exists()
                        && MediaStreamerLibPathFile.isFile()
                        && (MediaStreamerLibPathFile.canExecute() || MediaStreamerLibPathFile.setExecutable(true))) {
                    System.load(MediaStreamerLibPath);
                } else {
                    System.loadLibrary("MediaStreamer");
                }
            }

            File SLKMediaPlayerLibPathFile = new File(SLKMediaPlayerLibPath);
            if (SLKMediaPlayerLibPathFile.exists()
                    && SLKMediaPlayerLibPathFile.isFile()
                    && (SLKMediaPlayerLibPathFile.canExecute() || SLKMediaPlayerLibPathFile.setExecutable(true))) {
                System.load(SLKMediaPlayerLibPath);
            } else {
                System.loadLibrary("SLKMediaPlayer");
            }
            // The flag is stored only after all loads in this branch succeed; if any load throws,
            // the previous value remains.
            PrivateMediaPlayer.hasLoadMediaStreamer = hasLoadMediaStreamer;
            if(PrivateMediaPlayer.hasLoadMediaStreamer)
                Log.d(TAG, "Has Load MediaStreamer");
        }
        // Runs after either branch has finished loading, and is reached only if no load threw.
        native_init();
    }

    /**
     * These are the Java-side player states. Every public method that touches playback compares
     * currentPlayState against them before reaching native code.
     */
    private final static int UNKNOWN = -1;
    private final static int IDLE = 0;
    private final static int INITIALIZED = 1;
    private final static int PREPARING = 2;
    private final static int PREPARED = 3;
    private final static int STARTED = 4;
    private final static int STOPPED = 5;
    private final static int PAUSED = 6;
    private final static int END = 8;
    private final static int ERROR = 9;

    private int currentPlayState = UNKNOWN;

    private long mNativeContext;
    /**
     * Created in the constructor and never replaced. release and reset clear its pending messages.
     */
    private Handler mediaPlayerCallbackHandler = null;

    /**
     * Holds the last size reported by a size-changed event, or the defaults written by
     * accurateRecordStart(String). Zero means the size is unknown.
     */
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;
    private int mMediaSourceType = 0;

    private Surface mSurface = null;
    private SurfaceHolder mSurfaceHolder = null;
    private PowerManager.WakeLock mWakeLock = null;
    /**
     * mStayAwake is true from start until pause, stop, error, release or reset.
     * mScreenOnWhilePlaying is the caller's preference. The screen is kept on only while both are
     * true and a holder is set.
     */
    private boolean mStayAwake = false;
    private boolean mScreenOnWhilePlaying = false;

    private MediaPlayer mMediaPlayer = null;

    /**
     * Event codes carried in msg.what from postEventFromNative; the handler ignores any other
     * value.
     */
    private final static int CALLBACK_MEDIA_PLAYER_PREPARED = 1;
    private final static int CALLBACK_MEDIA_PLAYER_ERROR = 2;
    private final static int CALLBACK_MEDIA_PLAYER_INFO = 3;
    private final static int CALLBACK_MEDIA_PLAYER_BUFFERING_UPDATE = 4;
    private final static int CALLBACK_MEDIA_PLAYER_PLAYBACK_COMPLETE = 5;
    private final static int CALLBACK_MEDIA_PLAYER_SEEK_COMPLETE = 6;
    private final static int CALLBACK_MEDIA_PLAYER_VIDEO_SIZE_CHANGED = 7;

    private final static int MEDIA_PLAYER_INFO_BUFFERING_START = 401;
    private final static int MEDIA_PLAYER_INFO_BUFFERING_END = 402;

    /**
     * A single request header as a key/value pair. The setDataSource overloads build an array of
     * these from the caller's map for the native call.
     */
    public static class PrivateDataSourceUrlHeaderItem {
        String key = null;
        String value = null;
    }

    private MediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = null;
    private MediaPlayer.OnCompletionListener mOnCompletionListener = null;
    private MediaPlayer.OnErrorListener mOnErrorListener = null;
    private MediaPlayer.OnInfoListener mOnInfoListener = null;
    private MediaPlayer.OnPreparedListener mOnPreparedListener = null;
    private MediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener = null;
    private MediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener = null;
    private MediaPlayer.OnTimedTextListener mOnTimedTextListener = null;

    private native final static void native_init();

    private native final void native_setup(Object mediaPlayerWeak, int liveMode, int flags,
                                           int maxProbeSize, int minBufferSize, String GIFOption, String GIFFilePath, boolean openVideoToolbox,
                                           String dataPeekPlayerStartCacheDir , boolean preview, String[] ports,
                                           int p2pDisableThreadNum);

    private native void native_accurateRecordInputVideoFrame(byte[] yuvImage, int frameSize, int width, int height, long timestamp, int isRottate, int frameRate);

    private native void native_accurateRecordStart(String path, boolean recordVideoEnable, boolean recordAudioEnable, int compressionWidth, int compressionHeight, int videoBitrate, int videoFrameRate, int videoGopSize);

    private native void native_accurateRecordStop(boolean deleteFile);
    private native void native_backWardForWardRecordStart();
    private native void native_backWardForWardRecordEndAsync(String path);
    private native void native_backWardRecordAsync(String path);
    private native void native_enableRender(boolean enableRender);
    private native void native_grabDisplayShot(String imgPath);

    private native boolean native_isPlaying();
    private native int native_getCurrentPosition();
    private native int native_getDuration();
    private native int native_getVideoWidth();
    private native int native_getVideoHeight();
    private native long native_getDownLoadSize();

    private native String native_getSourceRemoteAddr();

    private native void native_pause();

    private native void native_preLoadDataSource(String dataSource, int loopTime);
    private native void native_preSeek(int leftPosition, int rightPosition);

    private native void native_prepare();
    private native void native_prepareAsync();
    private native void native_prepareAsyncWithStartPos(int startPos);
    private native void native_prepareAsyncWithStartPosAndSeekMethod(int startPos, boolean isAccurate);

    private native final void native_finalize();
    private native void native_reset();

    private native void native_resizeSurface();

    private native void native_seekTo(int position);
    private native void native_seekToWithSeekMethod(int position, boolean isAccurate);
    private native void native_seekToSource(int position);

    private native void native_setConcatClip(int clipIndex, int position);

    private native void native_setSurface(Surface surface);

    private native void native_setDataCacheTimeMs(int timeMs);
    private native void native_setDataSource(String pathOrUrl, int mediaSourceType, int backupSerialNum, int backupSerialCount);
    private native void native_setDataSourceWithHeaders(String pathOrUrl, int mediaSourceType, int backupSerialNum,
                                                        PrivateDataSourceUrlHeaderItem headers[]);

    private native void native_setDataSourceWithOptionWithHeaders(String pathOrUrl, String options, int mediaSourceType, int backupSerialNum,
                                                                  int maxProbeSize, int minBufferSize,
                                                                  float playRate, int startPosMs, int seekMode, int mixAudioIndexes,
                                                                  PrivateDataSourceUrlHeaderItem headers[]);
    private native void native_setDataSourceWithOptionWithoutHeaders(String pathOrUrl, String options, int mediaSourceType, int backupSerialNum,
                                                                     int maxProbeSize, int minBufferSize,
                                                                     float playRate, int startPosMs, int seekMode, int mixAudioIndexes);

    private native int native_setGPUImageFilter(int filterID, String filterParam);
    private native void native_seamlessSwitchStream(String url);
    private native void native_setLooping(boolean loop);
    private native void native_setMultiDataSource(MediaSource[] srcs, int mode);
    private native void native_setPlayRate(float playRate);

    private native void native_setVideoRotationMode(int mode);
    private native void native_setVideoScaleRate(float rateOfArea);
    private native void native_setVideoScalingMode(int mode);
    private native void native_setVariablePlayRateOn(boolean isOpen);
    private native void native_setVolume(float volume);

    private native void native_start();
    private native void native_stop(int flags);

    private native long native_getTcpSpeed(int tcpIndex);

    /**
     * Turns an event into a Handler message for the player referenced by weakThiz, which must be a
     * WeakReference to a PrivateMediaPlayer like the one given to native_setup. If the player has
     * been collected, the event is dropped. The value of what selects the handler case, and
     * arg1/arg2 carry its values, e.g. width and height for code 7. The message is queued, so
     * listeners run later on the handler's looper, not on the calling thread.
     */
    static private void postEventFromNative(Object weakThiz, int what, int arg1, int arg2,
                                            Object obj) {
        PrivateMediaPlayer thiz = (PrivateMediaPlayer) ((WeakReference<?>) weakThiz).get();
        if (thiz == null) {
            return;
        }
        final Handler eventHandler = thiz.mediaPlayerCallbackHandler;
        if (eventHandler != null) {
            Message m = eventHandler.obtainMessage(what, arg1, arg2, obj);
            eventHandler.sendMessage(m);
        }
    }


    /**
     * Keeps the wake lock and the holder's screen-on flag in step with playback. start passes
     * true; pause, stop, error, release and reset pass false.
     */
    private void stayAwake(boolean awake) {

        if (mWakeLock != null) {
            // The lock is acquired only when not held and released only when held, so repeated
            // calls with the same value change nothing.
            if (awake && !mWakeLock.isHeld()) {
                mWakeLock.acquire();
            } else if (!awake && mWakeLock.isHeld()) {
                mWakeLock.release();
            }
        }
        // The flag and the screen-on update apply even with no wake lock, so a SurfaceHolder alone
        // still follows the play state.
        mStayAwake = awake;
        updateSurfaceScreenOn();
    }

    private void updateSurfaceScreenOn() {

        if (mSurfaceHolder != null) {
            mSurfaceHolder.setKeepScreenOn(mScreenOnWhilePlaying && mStayAwake);
        }
    }

    @Override
    public boolean isPlaying() throws IllegalStateException {
        // Outside STARTED this returns false without a native call, e.g. while PAUSED or PREPARED.
        // In STARTED it returns the native answer.
        if (currentPlayState == STARTED) {
            return native_isPlaying();
        } else {
            return false;
        }
    }

    @Override
    public int getCurrentPosition() {
        // Reports 0 in any state other than PREPARED, STARTED or PAUSED instead of asking native
        // code, for example after stop() or while PREPARING.
        if (currentPlayState == PREPARED
                || currentPlayState == STARTED
                || currentPlayState == PAUSED) {
            return native_getCurrentPosition();
        } else {
            return 0;
        }
    }

    @Override
    public int getDuration() {
        // Duration follows the same state gate: it is 0 until preparation finishes and again after
        // stop or reset.
        if (currentPlayState == PREPARED
                || currentPlayState == STARTED
                || currentPlayState == PAUSED) {
            return native_getDuration();
        } else {
            return 0;
        }
    }

    @Override
    public int getVideoHeight() {
        // Reads the height from native code rather than the cached mVideoHeight; it is 0 outside
        // the three playable states.
        if (currentPlayState == PREPARED
                || currentPlayState == STARTED
                || currentPlayState == PAUSED) {
            return native_getVideoHeight();
        } else {
            return 0;
        }
    }

    @Override
    public int getVideoWidth() {
        // Width follows the same gate and also comes from native code, not from mVideoWidth.
        if (currentPlayState == PREPARED
                || currentPlayState == STARTED
                || currentPlayState == PAUSED) {
            return native_getVideoWidth();
        } else {
            return 0;
        }
    }

    @Override
    public void pause() throws IllegalStateException {
        // Pausing twice, or pausing in any state other than STARTED, returns without a native call
        // or an exception.
        if (currentPlayState == PAUSED) {
            return;
        }
        if (currentPlayState != STARTED) {
            return;
        }
        // Native playback is paused first, then the wake lock and screen-on are dropped, and then
        // the state becomes PAUSED, from which start resumes.
        native_pause();
        stayAwake(false);
        currentPlayState = PAUSED;
    }

    @Override
    public void prepare() throws IOException, IllegalStateException {
        Log.v(TAG, "prepare");
        // Allowed from INITIALIZED, STOPPED or ERROR, so a stopped or failed player can be
        // prepared again without setting a new data source.
        if (currentPlayState != INITIALIZED
                && currentPlayState != STOPPED
                && currentPlayState != ERROR) {
            throw new IllegalStateException("Error State: " + currentPlayState);
        }
        currentPlayState = PREPARING;
        mVideoWidth = 0;
        mVideoHeight = 0;
        native_prepare();
        // PREPARED is set as soon as native_prepare returns, without waiting for a prepared event.
        // If native_prepare throws, the state stays PREPARING.
        currentPlayState = PREPARED;
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        Log.v(TAG, "prepareAsync");
        if (currentPlayState != INITIALIZED
                && currentPlayState != STOPPED
                && currentPlayState != ERROR) {
            throw new IllegalStateException("Error State: " + currentPlayState);
        }
        // The state stays PREPARING here, and only the PREPARED event in the handler moves it on.
        // Until then start, seekTo and setPlayRate throw.
        currentPlayState = PREPARING;
        mVideoWidth = 0;
        mVideoHeight = 0;
        native_prepareAsync();
    }

    @Override
    public void prepareAsyncWithStartPos(int startPos) throws IllegalStateException {
        Log.v(TAG, "prepareAsyncWithStartPos");
        if (currentPlayState != INITIALIZED
                && currentPlayState != STOPPED
                && currentPlayState != ERROR) {
            throw new IllegalStateException("Error State: " + currentPlayState);
        }
        currentPlayState = PREPARING;
        native_prepareAsyncWithStartPos(startPos);
    }

    @Override
    public void prepareAsyncWithStartPos(int startPos, boolean isAccurate) throws IllegalStateException {
        Log.v(TAG, "prepareAsyncWithStartPos");
        if (currentPlayState != INITIALIZED
                && currentPlayState != STOPPED
                && currentPlayState != ERROR) {
            throw new IllegalStateException("Error State: " + currentPlayState);
        }
        currentPlayState = PREPARING;
        native_prepareAsyncWithStartPosAndSeekMethod(startPos, isAccurate);
    }

    @Override
    public void release() {
        // A second release returns at once because the state is already END.
        if (currentPlayState == END) {
            return;
        }
        stayAwake(false);
        if (currentPlayState == PREPARING
                || currentPlayState == PREPARED
                || currentPlayState == STARTED
                || currentPlayState == PAUSED
                || currentPlayState == ERROR) {
            // native_stop(0) runs without the cache flag before finalizing. It is skipped in IDLE,
            // INITIALIZED, STOPPED and UNKNOWN.
            native_stop(0);
        }
        mVideoWidth = 0;
        mVideoHeight = 0;
        native_finalize();
        // Drops events already queued so none of them reaches a listener; the listeners are
        // cleared just after.
        mediaPlayerCallbackHandler.removeCallbacksAndMessages(null);
        if (mWakeLock != null) {
            if (mWakeLock.isHeld()) mWakeLock.release();
            mWakeLock = null;
        }
        mOnPreparedListener = null;
        mOnBufferingUpdateListener = null;
        mOnCompletionListener = null;
        mOnSeekCompleteListener = null;
        mOnErrorListener = null;
        mOnInfoListener = null;
        mOnVideoSizeChangedListener = null;
        mSurface = null;
        mSurfaceHolder = null;
        // In END, most calls return early, while prepare, start, stop, seekTo and setDataSource
        // throw.
        currentPlayState = END;
    }


    @Override
    public void reset() {
        // Returns to IDLE from any state except END and IDLE. The data source must then be set
        // again. The listeners and the wake lock object are kept.
        if (currentPlayState == END
                || currentPlayState == IDLE) {
            return;
        }
        native_reset();
        // Events queued for the old source are discarded, so they cannot change state after the
        // reset.
        mediaPlayerCallbackHandler.removeCallbacksAndMessages(null);
        mVideoWidth = 0;
        mVideoHeight = 0;
        stayAwake(false);
        // Only the Java-side references are cleared, which also means screen-on no longer reaches
        // the old holder; call setDisplay or setSurface again to use a surface.
        mSurface = null;
        mSurfaceHolder = null;
        mMediaSourceType = 0;
        currentPlayState = IDLE;
    }

    @Override
    public void resizeDisplay(SurfaceHolder sh) {
        if (currentPlayState == END) {
            return;
        }
        native_resizeSurface();
    }

    @Override
    public void resizeSurface(Surface surface) {
        if (currentPlayState == END) {
            return;
        }
        native_resizeSurface();
    }

    @Override
    public void seamlessSwitchStream(String url) {
        // Allowed only in PREPARED, PAUSED or STARTED. The URL is passed as is and the state does
        // not change.
        if (currentPlayState != PREPARED
                && currentPlayState != PAUSED
                && currentPlayState != STARTED) {
            throw new IllegalStateException("Error State: " + currentPlayState);
        }
        native_seamlessSwitchStream(url);
    }

    @Override
    public void seekTo(int msec) throws IllegalStateException {
        // Throws outside PREPARED, PAUSED or STARTED, e.g. while PREPARING after prepareAsync. A
        // valid call leaves the state unchanged.
        if (currentPlayState != PREPARED
                && currentPlayState != PAUSED
                && currentPlayState != STARTED) {
            throw new IllegalStateException("Error State: " + currentPlayState);
        }
        native_seekTo(msec);
    }

    @Override
    public void seekTo(int msec, boolean isAccurate) throws IllegalStateException {
        if (currentPlayState != PREPARED
                && currentPlayState != PAUSED
                && currentPlayState != STARTED) {
            throw new IllegalStateException("Error State: " + currentPlayState);
        }
        native_seekToWithSeekMethod(msec, isAccurate);
    }

    @Override
    public void seekToSource(int index) throws IllegalStateException {
        if (currentPlayState != PREPARED
                && currentPlayState != PAUSED
                && currentPlayState != STARTED) {
            throw new IllegalStateException("Error State: " + currentPlayState);
        }
        native_seekToSource(index);
    }

    @Override
    public void setConcatClip(int clipIndex, int position) throws IllegalStateException {
        if (currentPlayState != PREPARED
                && currentPlayState != PAUSED
                && currentPlayState != STARTED) {
            throw new IllegalStateException("Error State: " + currentPlayState);
        }
        native_setConcatClip(clipIndex, position);
    }

    @Override
    public void setDataCacheTimeMs(int timeMs) {
        if (currentPlayState != PREPARED
                && currentPlayState != PAUSED
                && currentPlayState != STARTED) {
            throw new IllegalStateException("Error State: " + currentPlayState);
        }
        native_setDataCacheTimeMs(timeMs);
    }

    @Override
    public void setDataSource(Context context, String pathOrUrl, int mediaSourceType, int backupSerialNum,
                              Map<String, String> headers)
            throws IllegalStateException, IOException, IllegalArgumentException, SecurityException {
        if (currentPlayState != IDLE
                && currentPlayState != STOPPED
                && currentPlayState != ERROR) {
            throw new IllegalStateException("Error State: " + currentPlayState);
        }
        // Null or empty headers take the plain native call with a fixed backupSerialCount of 1000;
        // otherwise the header variant is used.
        if (headers == null || headers.size() <= 0) {
            native_setDataSource(pathOrUrl, mediaSourceType, backupSerialNum, 1000);
        } else {
            // The array length equals the map size and i advances once per entry, so every slot is
            // filled in the map's iteration order; e.g. a two-entry map fills items 0 and 1.
            PrivateDataSourceUrlHeaderItem mHeaderItems[] = new PrivateDataSourceUrlHeaderItem[headers.size()];
            Iterator<Entry<String, String>> iterator = headers.entrySet().iterator();
            Entry<String, String> entry;
            int i = 0;
            while (iterator.hasNext()) {
                entry = iterator.next();
                mHeaderItems[i] = new PrivateDataSourceUrlHeaderItem();
                mHeaderItems[i].key = entry.getKey();
                mHeaderItems[i++].value = entry.getValue();
            }
            native_setDataSourceWithHeaders(pathOrUrl, mediaSourceType, backupSerialNum, mHeaderItems);
        }
        // The state changes only after the native call returns; if it throws, the state is left as
        // it was.
        currentPlayState = INITIALIZED;

        // The source type is recorded for this source; reset sets it back to 0.
        mMediaSourceType = mediaSourceType;
    }

    @Override
    public void setDataSource(String pathOrUrl, int mediaSourceType, int backupSerialNum, int backupSerialCount)
            throws IllegalStateException, IOException, IllegalArgumentException, SecurityException {
        if (currentPlayState != IDLE
                && currentPlayState != STOPPED
                && currentPlayState != ERROR) {
            throw new IllegalStateException("Error State: " + currentPlayState);
        }
        native_setDataSource(pathOrUrl, mediaSourceType, backupSerialNum, backupSerialCount);
        currentPlayState = INITIALIZED;

        mMediaSourceType = mediaSourceType;
    }

    @Override
    public void setDataSource(String pathOrUrl, String mimeType, int mediaSourceType, int backupSerialNum,
                              int maxProbeSize, int minBufferSize,
                              float playRate, int startPosMs, int seekMode, int mixAudioIndexes, Map<String, String> headers)
            throws IllegalStateException, IOException, IllegalArgumentException, SecurityException {
        if (currentPlayState != IDLE
                && currentPlayState != STOPPED
                && currentPlayState != ERROR) {
            throw new IllegalStateException("Error State: " + currentPlayState);
        }
        if (headers == null || headers.size() <= 0) {
            native_setDataSourceWithOptionWithoutHeaders(pathOrUrl, mimeType, mediaSourceType, backupSerialNum, maxProbeSize, minBufferSize, playRate, startPosMs, seekMode, mixAudioIndexes);
        } else {
            PrivateDataSourceUrlHeaderItem mHeaderItems[] = new PrivateDataSourceUrlHeaderItem[headers.size()];
            Iterator<Entry<String, String>> iterator = headers.entrySet().iterator();
            Entry<String, String> entry;
            int i = 0;
            while (iterator.hasNext()) {
                entry = iterator.next();
                mHeaderItems[i] = new PrivateDataSourceUrlHeaderItem();
                mHeaderItems[i].key = entry.getKey();
                mHeaderItems[i++].value = entry.getValue();
            }
            native_setDataSourceWithOptionWithHeaders(pathOrUrl, mimeType, mediaSourceType, backupSerialNum, maxProbeSize, minBufferSize, playRate, startPosMs, seekMode, mixAudioIndexes, mHeaderItems);
        }
        currentPlayState = INITIALIZED;

        mMediaSourceType = mediaSourceType;
    }


    @Override
    public void setDisplay(SurfaceHolder sh) {
        if (currentPlayState == END) {
            return;
        }
        mSurfaceHolder = sh;
        mSurface = (sh != null) ? sh.getSurface() : null;
        native_setSurface(mSurface);
        // Reapplies screen-on to the new holder, since the flag was set only on the previous one.
        updateSurfaceScreenOn();
    }

    @Override
    public void setGPUImageFilter(int filterType, String filterParamJSONString) {
        if (currentPlayState == END) {
            return;
        }
        native_setGPUImageFilter(filterType, filterParamJSONString);
    }

    @Override
    public void setLooping(boolean loop) throws IllegalStateException {
        if (currentPlayState == END) {
            return;
        }

        if (currentPlayState == PREPARING) {
            throw new IllegalStateException("Error State: " + currentPlayState);
        }
        native_setLooping(loop);
    }

    @Override
    public void setMultiDataSource(MediaSource[] srcs, int playIndex) throws IllegalStateException, IOException, IllegalArgumentException, SecurityException {
        if (currentPlayState != IDLE
                && currentPlayState != STOPPED
                && currentPlayState != ERROR) {
            throw new IllegalStateException("Error State: " + currentPlayState);
        }
        native_setMultiDataSource(srcs, playIndex);
        currentPlayState = INITIALIZED;
    }

    /**
     * Register a callback to be invoked when the buffering status
     * of a media source is updated.
     *
     * @param listener the callback that will be run
     */
    @Override
    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
        // Replacing the listener affects the next event the handler processes. Passing null stops
        // delivery, because the handler checks each listener for null.
        mOnBufferingUpdateListener = listener;
    }

    /**
     * Register a callback to be invoked when the end of a media source
     * has been reached during playback.
     *
     * @param listener the callback that will be run
     */
    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    /**
     * Register a callback to be invoked when an error has happened
     * during an asynchronous operation.
     *
     * @param listener the callback that will be run
     */
    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    /**
     * Register a callback to be invoked when an information event
     * has happened during an asynchronous operation.
     *
     * @param listener the callback that will be run
     */
    @Override
    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    /**
     * Register a callback to be invoked when the media source is ready
     * for playback.
     *
     * @param listener the callback that will be run
     */
    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    /**
     * Register a callback to be invoked when a seek operation has been
     * completed.
     *
     * @param listener the callback that will be run
     */
    @Override
    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    /**
     * Register a callback to be invoked when a timed text is available
     * for display.
     *
     * @param listener the callback that will be run
     */
    @Override
    public void setOnTimedTextListener(MediaPlayer.OnTimedTextListener listener) {
        mOnTimedTextListener = listener;
    }

    /**
     * Register a callback to be invoked when the video size is
     * known or updated.
     *
     * @param listener the callback that will be run
     */
    @Override
    public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    @Override
    public void setPlayRate(float playRate) throws IllegalStateException {
        if (currentPlayState == END) {
            return;
        }
        if (currentPlayState == PREPARING) {
            throw new IllegalStateException("Error State: " + currentPlayState);
        }
        native_setPlayRate(playRate);
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {

        // Acts only when the value changes. Without a holder, the flag is still stored and applies
        // once setDisplay supplies one.
        if (mScreenOnWhilePlaying != screenOn) {
            if (screenOn && mSurfaceHolder == null) {
                Log.w(TAG, "setScreenOnWhilePlaying(true) is ineffective without a SurfaceHolder");
            }
            mScreenOnWhilePlaying = screenOn;
            updateSurfaceScreenOn();
        }
    }

    @Override
    public void setSurface(Surface surface) {
        if (currentPlayState == END) {
            return;
        }
        mSurface = surface;
        native_setSurface(mSurface);
        updateSurfaceScreenOn();
    }

    @Override
    public void setVolume(float volume) {
        if (currentPlayState == END) {
            return;
        }
        native_setVolume(volume);
    }

    @Override
    public void setVariablePlayRateOn(boolean isVariable) throws IllegalStateException {
        if (currentPlayState == END) {
            return;
        }
        if (currentPlayState == PREPARING) {
            throw new IllegalStateException("Error State: " + currentPlayState);
        }
        native_setVariablePlayRateOn(isVariable);
    }

    @Override
    public void setWakeMode(Context context, int mode) {

        boolean washeld = false;

        if (mWakeLock != null) {
            if (mWakeLock.isHeld()) {
                washeld = true;
                mWakeLock.release();
            }
            mWakeLock = null;
        }

        // context must be non-null and able to return the power service.
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // ON_AFTER_RELEASE is always added to the caller's mode. Reference counting is turned off,
        // so a single release frees the lock however many acquires came before.
        mWakeLock = powerManager.newWakeLock(mode | PowerManager.ON_AFTER_RELEASE, MediaPlayer.class.getName());
        mWakeLock.setReferenceCounted(false);
        if (washeld) {
            mWakeLock.acquire();
        }
    }

    @Override
    public void start() throws IllegalStateException {
        // Starting twice returns quietly. Only PREPARED or PAUSED may start, so calling start from
        // onPrepared works, but calling it while PREPARING throws.
        if (currentPlayState == STARTED) {
            return;
        }
        if (currentPlayState != PREPARED
                && currentPlayState != PAUSED) {
            throw new IllegalStateException("Error State: " + currentPlayState);
        }
        // The wake lock and screen-on are taken before native playback begins.
        stayAwake(true);
        native_start();
        currentPlayState = STARTED;
    }

    @Override
    public void stop(boolean deleteCache) throws IllegalStateException {
        // Stopping an already stopped player returns without a native call.
        if (currentPlayState == STOPPED) {
            return;
        }

        // Allowed from PREPARING, PREPARED, STARTED, PAUSED or ERROR. IDLE, INITIALIZED and END
        // throw. Afterwards, prepare must be called again before start.
        if (currentPlayState == PREPARING
                || currentPlayState == PREPARED
                || currentPlayState == STARTED
                || currentPlayState == PAUSED
                || currentPlayState == ERROR) {
            // A true deleteCache becomes native flag 1, and false becomes flag 0.
            if (deleteCache)
                native_stop(1);
            else
                native_stop(0);
            mVideoWidth = 0;
            mVideoHeight = 0;
            stayAwake(false);
            currentPlayState = STOPPED;
        } else {
            throw new IllegalStateException("Error State: " + currentPlayState);
        }
    }

    @Override
    public void accurateRecordStart(String recordPath, boolean recordVideoEnable, boolean recordAudioEnable,
                                    int compressionWidth, int compressionHeight, int videoBitrate,
                                    int videoFrameRate, int videoGopSize) {
        if(!hasLoadMediaStreamer){
            Log.d(TAG, "Has not Load MediaStreamer");
            return;
        }
        if(recordPath==null){
            Log.w(TAG, "accurateRecordStart : publishUrl is null");
            return;
        }
        if(currentPlayState == END)
            return;
        native_accurateRecordStart(recordPath, recordVideoEnable, recordAudioEnable, compressionWidth, compressionHeight,
                videoBitrate, videoFrameRate, videoGopSize);
    }

    @Override
    public void accurateRecordInputVideoFrame( byte[] yuvImage, int width, int height, int isRottate, int frameRate){
        if(!hasLoadMediaStreamer)
            return;
        if(currentPlayState == END)
            return;
        long inputTimestamp = System.currentTimeMillis();
        native_accurateRecordInputVideoFrame(yuvImage, yuvImage.length, width, height, inputTimestamp, isRottate, frameRate) ;
    }

    @Override
    public void accurateRecordStart(String recordPath) {
        if(!hasLoadMediaStreamer){
            Log.d(TAG, "Has not Load MediaStreamer");
            return;
        }
        if(recordPath==null){
            Log.w(TAG, "accurateRecordStart : publishUrl is null");
            return;
        }
        if(currentPlayState == END)
            return;
        boolean recordVideoEnable = true;
        boolean recordAudioEnable;
        int compressionWidth;
        int compressionHeight;
        int videoBitrate;
        int videoFrameRate;
        int videoGopSize;
        // Only these two exact suffixes count, so a path ending in ".Gif" takes the other branch.
        if(recordPath.endsWith(".gif")||recordPath.endsWith(".GIF")) {
            recordAudioEnable = false;

            //判断compressed尺寸是否有换原始视频尺寸
            if ((mVideoWidth == 0) || (mVideoHeight == 0)) {
                // With no known size, this writes a 16:9 default of 192x108 into the cached
                // fields, which later calls also see until a size event, prepare, stop or reset
                // replaces them.
                mVideoWidth = ACCURATE_RECORD_MAX_VIDEO_SIDE_ANIMATEDIMAGE;
                mVideoHeight = ACCURATE_RECORD_MAX_VIDEO_SIDE_ANIMATEDIMAGE * 9 / 16;
            }
            // Sets the longer side to 192 and scales the other by the aspect ratio, rounding an
            // odd result up to even; e.g. 1920x1080 gives 192x108, 720x1280 gives 108x192, and
            // 100x33 gives 63, rounded to 64.
            if (mVideoWidth >= mVideoHeight) {
                compressionWidth = ACCURATE_RECORD_MAX_VIDEO_SIDE_ANIMATEDIMAGE;
                compressionHeight = mVideoHeight * ACCURATE_RECORD_MAX_VIDEO_SIDE_ANIMATEDIMAGE / mVideoWidth;
                if (compressionHeight % 2 != 0)
                    compressionHeight += 1;
            } else {
                compressionHeight = ACCURATE_RECORD_MAX_VIDEO_SIDE_ANIMATEDIMAGE;
                compressionWidth = mVideoWidth * ACCURATE_RECORD_MAX_VIDEO_SIDE_ANIMATEDIMAGE / mVideoHeight;
                if (compressionWidth % 2 != 0)
                    compressionWidth += 1;
            }
            videoFrameRate = 16;
            videoBitrate = 0;
            videoGopSize = 0;
        }else{
            recordAudioEnable = true;

            //判断compressed尺寸是否有换原始视频尺寸
            if ((mVideoWidth == 0) || (mVideoHeight == 0)) {
                // The default for non-GIF paths is 640x360, also written into the cached fields.
                mVideoWidth = ACCURATE_RECORD_MAX_VIDEO_SIDE_MP4;
                mVideoHeight = ACCURATE_RECORD_MAX_VIDEO_SIDE_MP4 * 9 / 16;
            }
            // Same scaling with 640 as the longer side; e.g. 1920x1080 gives 640x360, and
            // 1080x1920 gives 360x640.
            if (mVideoWidth >= mVideoHeight) {
                compressionWidth = ACCURATE_RECORD_MAX_VIDEO_SIDE_MP4;
                compressionHeight = mVideoHeight * ACCURATE_RECORD_MAX_VIDEO_SIDE_MP4 / mVideoWidth;
                if (compressionHeight % 2 != 0)
                    compressionHeight += 1;
            } else {
                compressionHeight = ACCURATE_RECORD_MAX_VIDEO_SIDE_MP4;
                compressionWidth = mVideoWidth * ACCURATE_RECORD_MAX_VIDEO_SIDE_MP4 / mVideoHeight;
                if (compressionWidth % 2 != 0)
                    compressionWidth += 1;
            }
            videoFrameRate = 25;
            // The bitrate is 25 × 0.03 × 5 × width × height / 1000, truncated to an int; for
            // 640x360 that is 3.75 × 230400 / 1000 = 864.
            float bpPerPixel = 0.03f;
            //videoBitrate  配置结果单位为比特bit/s, 这里单位应该为千字节kb/s
            videoBitrate = (int) (videoFrameRate * bpPerPixel * 5 * compressionWidth * compressionHeight / 1000.0f);
            videoGopSize = 5000;
        }

        native_accurateRecordStart(recordPath, recordVideoEnable, recordAudioEnable, compressionWidth, compressionHeight,
                videoBitrate, videoFrameRate, videoGopSize);
    }


    @Override
    public void accurateRecordStop(boolean deleteFile) {
        if(!hasLoadMediaStreamer)
            return;
        if(currentPlayState == END)
            return;

        native_accurateRecordStop(deleteFile);
    }

    @Override
    public void backWardForWardRecordEndAsync(String recordPath) throws IllegalStateException{
        if (currentPlayState != STARTED
                && currentPlayState != PAUSED
                && currentPlayState != PREPARED)
            throw new IllegalStateException("Error State: " + currentPlayState);
        native_backWardForWardRecordEndAsync(recordPath);
    }

    @Override
    public void backWardForWardRecordStart() throws IllegalStateException{
        if (currentPlayState != STARTED
                && currentPlayState != PAUSED
                && currentPlayState != PREPARED)
            throw new IllegalStateException("Error State: " + currentPlayState);
        native_backWardForWardRecordStart();
    }

    @Override
    public void backWardRecordAsync(String recordPath) throws IllegalStateException{
        if (currentPlayState != STARTED
                && currentPlayState != PAUSED
                && currentPlayState != PREPARED)
            throw new IllegalStateException("Error State: " + currentPlayState);
        native_backWardRecordAsync(recordPath);
    }

    @Override
    public void enableRender(boolean enable) throws IllegalStateException{
        // Throws in UNKNOWN, IDLE, INITIALIZED and END. In STOPPED or ERROR the call is accepted
        // but does nothing, so only PREPARING, PREPARED, STARTED and PAUSED reach native code.
        if (currentPlayState != STARTED
                && currentPlayState != PAUSED
                && currentPlayState != PREPARED
                && currentPlayState != PREPARING
                && currentPlayState != STOPPED
                && currentPlayState != ERROR) {
            throw new IllegalStateException("Error State: " + currentPlayState);
        }
        if (!(currentPlayState == STOPPED || currentPlayState == ERROR)) {
            native_enableRender(enable);
        }
    }

    @Override
    public long getDownLoadSize(){

        // Returns 0 outside PREPARED, STARTED or PAUSED, the same gate as the position and
        // duration getters.
        if (currentPlayState == PREPARED
                || currentPlayState == STARTED
                || currentPlayState == PAUSED){
            return native_getDownLoadSize();
        }
        else {
            return 0;
        }
    }

    @Override
    public String getSourceRemoteAddr() {
        // There is no state check here: the call is forwarded to native code in every state.
        return native_getSourceRemoteAddr();
    }

    @Override
    public void grabDisplayShot(String imgPath){
        // A null path is ignored, and after release nothing is captured.
        if(imgPath==null)
            return;
        if(currentPlayState != END)
            native_grabDisplayShot(imgPath);
    }

    @Override
    public void preLoadDataSource(String dataSource, int loopTime){
        // Ignored only after release, so it may be called before any data source is set.
        if(currentPlayState != END)
            native_preLoadDataSource(dataSource, loopTime);
    }

    @Override
    public void setVideoRotationMode(int mode){
        // This setter and the scale setters below apply in any state except END and pass their
        // values through unchecked.
        if(currentPlayState != END)
            native_setVideoRotationMode(mode);
    }

    @Override
    public void setVideoScaleRate(float rateOfArea) {
        if(currentPlayState != END)
            native_setVideoScaleRate(rateOfArea);
    }

    @Override
    public void setVideoScalingMode(int mode) {
        if(currentPlayState != END)
            native_setVideoScalingMode(mode);
    }

    @Override
    public void preSeek(int leftPosition, int rightPosition) {
        // Same PREPARED, PAUSED or STARTED rule as seekTo; both positions go to native code
        // unchecked.
        if (currentPlayState != PREPARED
                && currentPlayState != PAUSED
                && currentPlayState != STARTED) {
            throw new IllegalStateException("Error State: " + currentPlayState);
        }
        native_preSeek(leftPosition, rightPosition);
    }

    @Override
    public long getTcpSpeed(int tcpIndex) {
        // There is no state check; tcpIndex is passed straight to native code.
        return native_getTcpSpeed(tcpIndex);
    }
}
