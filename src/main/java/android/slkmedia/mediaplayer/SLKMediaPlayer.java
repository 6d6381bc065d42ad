/*
 * Wraps a native media engine behind MediaPlayerInterface and keeps a Java-side play state (IDLE,
 * INITIALIZED, PREPARING, PREPARED, STARTED, PAUSED, STOPPED, ERROR, END) that a single
 * ReentrantLock guards. Most public calls take the lock, check currentPlayState, call the matching
 * native method and then move the state on. Settings made before the player is prepared are parked
 * in mActionToDo and replayed when the prepared callback arrives. Native code reports events
 * through the static postEventFromNative, which queues Messages on a Handler that runs on its own
 * HandlerThread; that handler filters events by state and then calls the registered listeners
 * outside the lock. loadMediaLibrary must run before any instance is built, and release drains the
 * handler queue, quits the thread and finalizes the native side, leaving the instance in END.
 */
package android.slkmedia.mediaplayer;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.PowerManager;
import android.slkmedia.mediaplayer.nativehandler.OnNativeCrashListener;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 播放器实现类，实现MediaPlayerInterface
 */
public class SLKMediaPlayer implements MediaPlayerInterface {

    private static final String TAG = "SLKMediaPlayer";

    /**
     * Creates the lock, the condition and the callback thread and handler before native_setup, so
     * any event the native side posts back already finds mediaPlayerCallbackHandler non-null. The
     * native side gets only a WeakReference to this object, so events that arrive after the player
     * has been garbage-collected are dropped in postEventFromNative. The state leaves UNKNOWN and
     * becomes IDLE only after native_setup returns.
     */
    public SLKMediaPlayer(final MediaPlayer mediaPlayer,
                          int networkAPI,
                          int defDownloadPlaybuf,
                          int defPreparePlaybuf,
                          int defDropPlaybufLevel,
                          String defDataCachePath,
                          String defProxyAddr,
                          boolean defEnableTcpSpeed,
                          String defVideoSupportProtocols,
                          boolean defEnableHttpsAllCertificates,
                          String[] playerOptions,
                          int audioLatency,
                          int startPlaybackSecs) {
        mMediaPlayer = mediaPlayer;
        // The audio latency has no setter in this class; it is stored here once and pushed to the
        // native side on every prepared callback.
        mActionToDo.mAudioLatency = audioLatency;
        mMediaPlayerLock = new ReentrantLock();
        // Only release waits on this condition, until the handler thread signals that its queue
        // has been cleared.
        mMediaPlayerCondition = mMediaPlayerLock.newCondition();
        mHandlerThread = new HandlerThread("SLKMediaPlayerHandlerThread");
        // The thread must be started before getLooper is called, because getLooper returns null
        // for a thread that has not been started.
        mHandlerThread.start();
        // Every listener callback runs on this HandlerThread, never on the thread that called into
        // the player or the native thread that raised the event.
        mediaPlayerCallbackHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // 信息 8000/8001 在停止、出错或释放后仍然分发
                if (!(CALLBACK_MEDIA_PLAYER_INFO == msg.what && (MediaPlayer.INFO_PRELOAD_SUCCESS == msg.arg1 || MediaPlayer.INFO_PRELOAD_FAIL == msg.arg1))) {
                    mMediaPlayerLock.lock();
                    if (STOPPED == currentPlayState || ERROR == currentPlayState || END == currentPlayState) {
                        // ignore
                        mMediaPlayerLock.unlock();
                        return;
                    }
                    mMediaPlayerLock.unlock();
                }
                switch (msg.what) {
                    case CALLBACK_MEDIA_PLAYER_PREPARED: {
                        mMediaPlayerLock.lock();
                        // isUserTouchStopAction is set by stop and release and cleared by the
                        // prepare methods, so a prepared event that was already queued when the
                        // user stopped cannot move the state back to PREPARED.
                        if (isUserTouchStopAction) {
                            mMediaPlayerLock.unlock();
                            return;
                        }
                        currentPlayState = PREPARED;
                        // Replays the settings parked while the player was not ready. A value of
                        // -1 skips the volume or cache-time call, looping is pushed only when it
                        // is true, and the audio latency is always pushed. For example,
                        // setVolume(0.5f) made in INITIALIZED is applied here as
                        // native_setVolume(0.5f).
                        if (mActionToDo.mVolume != -1) {
                            native_setVolume(mActionToDo.mVolume);
                        }
                        if (mActionToDo.mDataCacheTime != -1) {
                            native_setDataCacheTimeMs(mActionToDo.mDataCacheTime);
                        }
                        if (mActionToDo.mIsLooping) {
                            native_setLooping(mActionToDo.mIsLooping);
                        }
                        native_setAudioLatency(mActionToDo.mAudioLatency);
                        // The lock is released before the listener runs, so other threads calling
                        // into the player are not blocked for as long as the listener takes.
                        mMediaPlayerLock.unlock();
                        if (mOnPreparedListener != null) {
                            mOnPreparedListener.onPrepared(mMediaPlayer);
                        }
                    }
                    return;
                    case CALLBACK_MEDIA_PLAYER_ERROR: {
                        mMediaPlayerLock.lock();
                        if (isUserTouchStopAction) {
                            mMediaPlayerLock.unlock();
                            return;
                        }
                        // Error moves the state to ERROR and lets go of the wake lock and
                        // keep-screen-on. arg1 and arg2 reach the listener as its two error codes,
                        // and from ERROR the player can be prepared again or be given a new data
                        // source.
                        currentPlayState = ERROR;
                        stayAwake(false);
                        mMediaPlayerLock.unlock();
                        if (mOnErrorListener != null) {
                            mOnErrorListener.onError(mMediaPlayer, msg.arg1, msg.arg2);
                        }
                    }
                    return;
                    case CALLBACK_MEDIA_PLAYER_INFO:
                        mMediaPlayerLock.lock();
                        // After a user stop, only preload success or failure info still reaches
                        // the listener; the earlier filter lets these through even in STOPPED,
                        // ERROR or END.
                        if (isUserTouchStopAction && MediaPlayer.INFO_PRELOAD_SUCCESS != msg.arg1 && MediaPlayer.INFO_PRELOAD_FAIL != msg.arg1) {
                            mMediaPlayerLock.unlock();
                            return;
                        }
                        mMediaPlayerLock.unlock();
                        // 缓冲结束时额外上报 505
                        if (MEDIA_PLAYER_INFO_BUFFERING_END == msg.arg1 && mOnInfoListener != null) {
                            // The extra event goes out first and reuses arg2, so on a buffering
                            // end the listener sees INFO_BUFFERING_DOWNLOAD_SIZE with arg2, then
                            // 402 with the same arg2.
                            mOnInfoListener.onInfo(mMediaPlayer, MediaPlayer.INFO_BUFFERING_DOWNLOAD_SIZE, msg.arg2);
                        }
                        if (mOnInfoListener != null) {
                            mOnInfoListener.onInfo(mMediaPlayer, msg.arg1, msg.arg2);
                        }
                        return;
                    case CALLBACK_MEDIA_PLAYER_BUFFERING_UPDATE:
                        mMediaPlayerLock.lock();
                        if (isUserTouchStopAction) {
                            mMediaPlayerLock.unlock();
                            return;
                        }
                        mMediaPlayerLock.unlock();
                        if (mOnBufferingUpdateListener != null) {
                            // Only arg1 is passed on; arg2 of a buffering update message is not
                            // used.
                            mOnBufferingUpdateListener.onBufferingUpdate(mMediaPlayer, msg.arg1);
                        }
                        return;
                    case CALLBACK_MEDIA_PLAYER_PLAYBACK_COMPLETE:
                        mMediaPlayerLock.lock();
                        if (isUserTouchStopAction) {
                            mMediaPlayerLock.unlock();
                            return;
                        }
                        mMediaPlayerLock.unlock();
                        if (mOnCompletionListener != null) {
                            mOnCompletionListener.onCompletion(mMediaPlayer);
                        }
                        return;
                    case CALLBACK_MEDIA_PLAYER_SEEK_COMPLETE:
                        mMediaPlayerLock.lock();
                        if (isUserTouchStopAction) {
                            mMediaPlayerLock.unlock();
                            return;
                        }
                        mMediaPlayerLock.unlock();
                        if (mOnSeekCompleteListener != null) {
                            mOnSeekCompleteListener.onSeekComplete(mMediaPlayer);
                        }
                        return;
                    case CALLBACK_MEDIA_PLAYER_VIDEO_SIZE_CHANGED: {
                        mMediaPlayerLock.lock();
                        if (isUserTouchStopAction) {
                            mMediaPlayerLock.unlock();
                            return;
                        }
                        // The cached size is what accurateRecordStart scales from; prepare, stop,
                        // reset and release set it back to 0.
                        mVideoWidth = msg.arg1;
                        mVideoHeight = msg.arg2;
                        mMediaPlayerLock.unlock();
                        if (mOnVideoSizeChangedListener != null) {
                            mOnVideoSizeChangedListener.onVideoSizeChanged(mMediaPlayer, msg.arg1, msg.arg2);
                        }
                    }
                    return;
                    // Message codes other than 1 to 7 are dropped without any listener call.
                    default: {
                        return;
                    }
                }
            }
        };
        // The native side keeps the weak reference and hands it back as mediaplayer_ref in
        // postEventFromNative.
        native_setup(
                new WeakReference<SLKMediaPlayer>(this),
                networkAPI,
                defDownloadPlaybuf,
                defPreparePlaybuf,
                defDropPlaybufLevel,
                defDataCachePath,
                defProxyAddr,
                defEnableTcpSpeed,
                defVideoSupportProtocols,
                defEnableHttpsAllCertificates,
                playerOptions,
                startPlaybackSecs);
        currentPlayState = IDLE;
    }

    /**
     * Static, so it is shared by every instance and reflects the last successful loadMediaLibrary
     * call. Each accurateRecord method returns at once while it is false.
     */
    private static boolean hasLoadMediaStreamer = false;

    /**
     * 加载相关解码库的实现函数，必须在使用播放器实例前调用，否则会出现UnsatisfiedLinkError
     * @param libraryPath 解码库所在目录，为空时从系统库路径加载
     * @param listenser 本地代码崩溃时的监听
     * @param hasLoadMediaStreamer 是否加载MediaStreamer的相关解码库
     */
    public static void loadMediaLibrary(String libraryPath,
                                        final OnNativeCrashListener listenser,
                                        boolean hasLoadMediaStreamer) {
        // A null or empty path loads every library by name from the default library path. The one
        // load inside the try only logs its failure; any other failed load throws
        // UnsatisfiedLinkError out of this method before the flag and native_init are reached.
        if (libraryPath == null || libraryPath.isEmpty()) {
            System.loadLibrary("ffmpeg_pptv");
            if (hasLoadMediaStreamer) {
                System.loadLibrary("anim_util");
                System.loadLibrary("MediaStreamer");
            }
            try {
                System.loadLibrary("ppbox_jni");
            } catch (Throwable ignore) {
                Log.w(TAG, "load libppbox_jni.so fail");
            }

            System.loadLibrary("SLKMediaPlayer");

            SLKMediaPlayer.hasLoadMediaStreamer = hasLoadMediaStreamer;

            // native_init runs only after all the required libraries have loaded, in both
            // branches.
            native_init();
            return;
        }

        // One flag is reused by every block below; each block sets it afresh on every exit from
        // its do-while, so no block sees the result of the previous one.
        boolean _HasSetDataDirExecutable = false;
        String _libraryPath_anim_util;
        String _libraryPath_ffmpeg_pptv;
        String _libraryPath_MediaStreamer;
        String _libraryPath_ppbox_jni;
        int end = libraryPath.length();
        // libraryPath is known to be non-empty here, so end - 1 is at least 0. A trailing slash
        // picks the join without a separator: "/data/libs/" and "/data/libs" both give
        // "/data/libs/libSLKMediaPlayer.so".
        String lastChar = libraryPath.substring(end - 1);
        if (lastChar.equals("/")) {
            _libraryPath_anim_util = libraryPath + "libanim_util.so";
            _libraryPath_ffmpeg_pptv = libraryPath + "libffmpeg_pptv.so";
            _libraryPath_MediaStreamer = libraryPath + "libMediaStreamer.so";
            _libraryPath_ppbox_jni = libraryPath + "libppbox_jni.so";
            // From here on libraryPath holds the full path of the main library, which the last
            // block loads.
            libraryPath += "libSLKMediaPlayer.so";
        } else {
            _libraryPath_anim_util = libraryPath + "/libanim_util.so";
            _libraryPath_ffmpeg_pptv = libraryPath + "/libffmpeg_pptv.so";
            _libraryPath_MediaStreamer = libraryPath + "/libMediaStreamer.so";
            _libraryPath_ppbox_jni = libraryPath + "/libppbox_jni.so";
            libraryPath += "/libSLKMediaPlayer.so";
        }
        // Each block checks one file the same way. A missing file or one that is not a regular
        // file falls back to loading by name. An executable file is loaded by its absolute path.
        // Otherwise the block tries setExecutable(true) and loads by path only if that succeeds.
        if (hasLoadMediaStreamer) {
            File file = new File(_libraryPath_anim_util);
            // do-while(false) acts as a block that break can leave early. The loop body never runs
            // twice.
            do {
                if (!file.exists()) {
                    _HasSetDataDirExecutable = false;
                    break;
                }
                if (!file.isFile()) {
                    _HasSetDataDirExecutable = false;
                    break;
                }
                if (file.canExecute()) {
                    _HasSetDataDirExecutable = true;
                    break;
                }
                _HasSetDataDirExecutable = file.setExecutable(true);
            } while (false);
            if (_HasSetDataDirExecutable) {
                System.load(_libraryPath_anim_util);
            } else {
                System.loadLibrary("anim_util");
            }
        }

        if (hasLoadMediaStreamer) {
            File file = new File(_libraryPath_MediaStreamer);
            do {
                if (!file.exists()) {
                    _HasSetDataDirExecutable = false;
                    break;
                }
                if (!file.isFile()) {
                    _HasSetDataDirExecutable = false;
                    break;
                }
                if (file.canExecute()) {
                    _HasSetDataDirExecutable = true;
                    break;
                }
                _HasSetDataDirExecutable = file.setExecutable(true);
            } while (false);
            if (_HasSetDataDirExecutable) {
                System.load(_libraryPath_MediaStreamer);
            } else {
                System.loadLibrary("MediaStreamer");
            }
        }

        {
            // This block runs whatever hasLoadMediaStreamer is, and both of its load calls sit in
            // the try, so neither a path load nor a by-name load can fail the method.
            File file = new File(_libraryPath_ppbox_jni);
            do {
                if (!file.exists()) {
                    _HasSetDataDirExecutable = false;
                    break;
                }
                if (!file.isFile()) {
                    _HasSetDataDirExecutable = false;
                    break;
                }
                if (file.canExecute()) {
                    _HasSetDataDirExecutable = true;
                    break;
                }
                _HasSetDataDirExecutable = file.setExecutable(true);
            } while (false);

            try {
                if (_HasSetDataDirExecutable) {
                    System.load(_libraryPath_ppbox_jni);
                } else {
                    System.loadLibrary("ppbox_jni");
                }
            } catch (Throwable ignore) {
                Log.w(TAG, "load libppbox_jni.so fail");
            }
        }

        {
            // In this branch the order is: the two optional libraries, the library whose failure
            // is only logged, this one, and the main library last. In the empty-path branch this
            // library loads first.
            File file = new File(_libraryPath_ffmpeg_pptv);
            do {
                if (!file.exists()) {
                    _HasSetDataDirExecutable = false;
                    break;
                }
                if (!file.isFile()) {
                    _HasSetDataDirExecutable = false;
                    break;
                }
                if (file.canExecute()) {
                    _HasSetDataDirExecutable = true;
                    break;
                }
                _HasSetDataDirExecutable = file.setExecutable(true);
            } while (false);
            if (_HasSetDataDirExecutable) {
                System.load(_libraryPath_ffmpeg_pptv);
            } else {
                System.loadLibrary("ffmpeg_pptv");
            }
        }

        {
            File file = new File(libraryPath);
            do {
                if (!file.exists()) {
                    _HasSetDataDirExecutable = false;
                    break;
                }
                if (!file.isFile()) {
                    _HasSetDataDirExecutable = false;
                    break;
                }
                if (file.canExecute()) {
                    _HasSetDataDirExecutable = true;
                    break;
                }
                _HasSetDataDirExecutable = file.setExecutable(true);
            } while (false);
            if (_HasSetDataDirExecutable) {
                System.load(libraryPath);
            } else {
                System.loadLibrary("SLKMediaPlayer");
            }
        }

        // Reached only if every load above succeeded, since an uncaught UnsatisfiedLinkError skips
        // it and leaves the previous value in place.
        SLKMediaPlayer.hasLoadMediaStreamer = hasLoadMediaStreamer;

        if (hasLoadMediaStreamer) {
            Log.d(TAG, "Has Load MediaStreamer");
        }

        native_init();
    }

    /**
     * Frames are accepted in any state but END and are stamped with wall-clock milliseconds at
     * call time, not with a media time. The whole array length is passed as the frame size.
     */
    @Override
    public void accurateRecordInputVideoFrame(byte[] videoFrameData, int videoWidth, int videoHeight, int videoFormat, int videoOrientation) {
        if (!hasLoadMediaStreamer) {
            return;
        }
        mMediaPlayerLock.lock();
        if (END != currentPlayState) {
            long videoTimestamp = System.currentTimeMillis();
            native_accurateRecordInputVideoFrame(videoFrameData, videoFrameData.length, videoWidth, videoHeight, videoTimestamp, videoFormat, videoOrientation);
        }
        mMediaPlayerLock.unlock();
    }

    /**
     * Derives every encoding parameter from the destUrl suffix and the cached video size, then
     * starts recording in any state but END. It does nothing when the recording libraries were not
     * loaded or destUrl is null.
     */
    @Override
    public void accurateRecordStart(String destUrl) {
        if (!hasLoadMediaStreamer) {
            Log.d(TAG, "Has not Load MediaStreamer");
            return;
        }
        if (destUrl == null) {
            Log.w(TAG, "accurateRecordStart : publishUrl is null");
            return;
        }
        mMediaPlayerLock.lock();
        if (END == currentPlayState) {
            mMediaPlayerLock.unlock();
            return;
        }
        // For a GIF the duration passed on is 0, while an MP4 is given 5000 ms. The maximum sides
        // 192 and 640 match ACCURATE_RECORD_MAX_VIDEO_SIDE_ANIMATEDIMAGE and
        // ACCURATE_RECORD_MAX_VIDEO_SIDE_MP4.
        final int fpsOfGIF = 16;
        final int fpsOfMP4 = 25;
        final int maxSignalVideoSideOfGIF = 192;
        final int maxDurationOfGIF = 0;
        final float bitMultiplyingPowerOfMP4 = 0.03f;
        final int maxSignalVideoSideOfMP4 = 640;
        final int maxDurationOfMp4 = 5000;
        int encodedVideoFPS = 25;
        int encodedVideoWidth = 0;
        int encodedVideoHeight = 0;
        int encodedVideoBitRate = 0;
        int duration = maxDurationOfGIF;
        boolean isDestUrlGIF = true;
        // 如果是'.gif'，转为GIF编码；二如果不是，转为MP4编码
        if (destUrl.endsWith(".gif") || destUrl.endsWith(".GIF")) {
            // Only an all-lowercase or all-uppercase suffix counts, so a name ending ".Gif" is
            // encoded as MP4.
            isDestUrlGIF = true;
        } else {
            isDestUrlGIF = false;
        }
        if (isDestUrlGIF) {
            encodedVideoFPS = fpsOfGIF;
            duration = maxDurationOfGIF;
            // With no size-changed event yet, a 192x108 size is assumed. It is written into the
            // cached fields, so later calls see it too until the next size event or reset.
            if (0 == mVideoWidth || 0 == mVideoHeight) {
                mVideoWidth = 192;
                mVideoHeight = 108;
            }
            int dstWidth;
            int dstHeight;
            // The longer side becomes 192 and the other side is scaled by integer division and
            // then rounded up to an even number. For example 1280x720 gives 192x108, and 500x300
            // gives 300*192/500 = 115, which becomes 116.
            if (mVideoWidth >= mVideoHeight) {
                dstWidth = maxSignalVideoSideOfGIF;
                dstHeight = mVideoHeight * maxSignalVideoSideOfGIF / mVideoWidth;
                if (0 != dstHeight % 2) {
                    dstHeight = dstHeight + 1;
                }
            } else {
                dstWidth = mVideoWidth * maxSignalVideoSideOfGIF / mVideoHeight;
                if (0 != dstWidth % 2) {
                    dstWidth = dstWidth + 1;
                }
                dstHeight = maxSignalVideoSideOfGIF;
            }
            encodedVideoWidth = dstWidth;
            encodedVideoHeight = dstHeight;
            encodedVideoBitRate = 0;
        } else {
            // The MP4 fallback is 640x360 and is written into the cached fields in the same way.
            if (0 == mVideoWidth || 0 == mVideoHeight) {
                mVideoWidth = 640;
                mVideoHeight = 360;
            }
            // video转mp4
            encodedVideoFPS = fpsOfMP4;
            duration = maxDurationOfMp4;
            int dstWidth;
            int dstHeight;
            // The same scaling with a longer side of 640: 1920x1080 gives 640x360, and 900x500
            // gives 500*640/900 = 355, which becomes 356.
            if (mVideoWidth >= mVideoHeight) {
                dstWidth = maxSignalVideoSideOfMP4;
                dstHeight = mVideoHeight * maxSignalVideoSideOfMP4 / mVideoWidth;
                if (0 != dstHeight % 2) {
                    dstHeight = dstHeight + 1;
                }
            } else {
                dstWidth = mVideoWidth * maxSignalVideoSideOfMP4 / mVideoHeight;
                if (0 != dstWidth % 2) {
                    dstWidth = dstWidth + 1;
                }
                dstHeight = maxSignalVideoSideOfMP4;
            }
            encodedVideoWidth = dstWidth;
            encodedVideoHeight = dstHeight;
            // The bitrate is fps * 0.03 * 5 * width * height / 1000, computed in float and then
            // truncated. For 640x360 at 25 fps that is 0.75 * 5 * 230400 / 1000 = 864. A GIF
            // always gets a bitrate of 0.
            encodedVideoBitRate = (int) (encodedVideoFPS * bitMultiplyingPowerOfMP4 * 5 * dstWidth * dstHeight / 1000.0f);
        }
        // Audio encoding is always requested; video encoding is requested only for MP4.
        native_accurateRecordStart(destUrl,
            true,
            !isDestUrlGIF,
            encodedVideoWidth, encodedVideoHeight,
            encodedVideoBitRate, encodedVideoFPS, duration);
        mMediaPlayerLock.unlock();
    }

    /**
     * Same guards as the one-argument form, but the caller's encoding values go to the native side
     * unchanged, with no scaling, even-rounding or defaults.
     */
    @Override
    public void accurateRecordStart(String destUrl,
                                    boolean needEncodeAudio, boolean needEncodeVideo,
                                    int expectedEncodeVideoWidth, int expectedEncodeVideoHeight,
                                    int expectedEncodeVideoBitRate, int expectedEncodeVideoFPSInt,
                                    int duration) {
        if (!hasLoadMediaStreamer) {
            Log.d(TAG, "Has not Load MediaStreamer");
            return;
        }
        if (destUrl == null) {
            Log.w(TAG, "accurateRecordStart : publishUrl is null");
            return;
        }
        mMediaPlayerLock.lock();
        if (END == currentPlayState) {
            mMediaPlayerLock.unlock();
            return;
        }
        native_accurateRecordStart(destUrl, needEncodeAudio, needEncodeVideo,
            expectedEncodeVideoWidth, expectedEncodeVideoHeight,
            expectedEncodeVideoBitRate, expectedEncodeVideoFPSInt, duration);
        mMediaPlayerLock.unlock();
    }

    /**
     * Passes the stop request on in any state but END. It does nothing when the recording
     * libraries were not loaded.
     */
    @Override
    public void accurateRecordStop(boolean needStopImmediately) {
        if (!hasLoadMediaStreamer) {
            return;
        }
        mMediaPlayerLock.lock();
        if (END != currentPlayState) {
            native_accurateRecordStop(needStopImmediately);
        }
        mMediaPlayerLock.unlock();
    }

    /**
     * Like the other two backward-record calls, this one needs PREPARED, STARTED or PAUSED and
     * throws IllegalStateException otherwise, releasing the lock first. It does not check whether
     * the recording libraries are loaded.
     */
    @Override
    public void backWardForWardRecordEndAsync(String dstUrl) throws IllegalStateException {
        mMediaPlayerLock.lock();
        // video state check
        if (currentPlayState != STARTED &&
            currentPlayState != PAUSED &&
            currentPlayState != PREPARED) {
            mMediaPlayerLock.unlock();
            throw new IllegalStateException("Error State: " + currentPlayState);
        }

        // can backwardRecord
        native_backWardForWardRecordEndAsync(dstUrl);
        mMediaPlayerLock.unlock();
    }

    @Override
    public void backWardForWardRecordStart() throws IllegalStateException {
        mMediaPlayerLock.lock();
        // video state check
        if (currentPlayState != STARTED &&
            currentPlayState != PAUSED &&
            currentPlayState != PREPARED) {
            mMediaPlayerLock.unlock();
            throw new IllegalStateException("Error State: " + currentPlayState);
        }

        // can backwardRecord
        native_backWardForWardRecordStart();
        mMediaPlayerLock.unlock();
    }

    @Override
    public void backWardRecordAsync(String dstUrl) throws IllegalStateException {
        mMediaPlayerLock.lock();
        // video state check
        if (currentPlayState != STARTED &&
            currentPlayState != PAUSED &&
            currentPlayState != PREPARED) {
            mMediaPlayerLock.unlock();
            throw new IllegalStateException("Error State: " + currentPlayState);
        }

        // can backwardRecord
        native_backWardRecordAsync(dstUrl);
        mMediaPlayerLock.unlock();
    }

    /**
     * Six states are accepted, but in STOPPED and ERROR the call returns without reaching the
     * native side. IDLE, INITIALIZED and END throw.
     */
    @Override
    public void enableRender(boolean enableRender) throws IllegalStateException {
        mMediaPlayerLock.lock();
        // video state check
        if (currentPlayState != STARTED &&
            currentPlayState != PAUSED &&
            currentPlayState != PREPARED &&
            currentPlayState != PREPARING &&
            currentPlayState != STOPPED &&
            currentPlayState != ERROR) {
            mMediaPlayerLock.unlock();
            throw new IllegalStateException("Error State: " + currentPlayState);
        }

        // enable render by native call
        if (currentPlayState != STOPPED &&
            currentPlayState != ERROR) {
            native_enableRender(enableRender);
        }
        mMediaPlayerLock.unlock();
    }


    /**
     * Like the other size and time getters here, it returns 0 instead of throwing outside
     * PREPARED, STARTED and PAUSED.
     */
    @Override
    public int getCurrentPosition() {
        mMediaPlayerLock.lock();
        // video state check
        if (currentPlayState != PREPARED &&
            currentPlayState != STARTED &&
            currentPlayState != PAUSED) {
            mMediaPlayerLock.unlock();
            return 0;
        }

        // get current position by native call
        int currentPosition = 0;
        currentPosition = native_getCurrentPosition();

        mMediaPlayerLock.unlock();
        return currentPosition;
    }

    @Override
    public long getDownLoadSize() {
        mMediaPlayerLock.lock();
        // video state check
        if (currentPlayState != PREPARED &&
            currentPlayState != STARTED &&
            currentPlayState != PAUSED) {
            mMediaPlayerLock.unlock();
            return 0;
        }

        // get download size by native call
        long downloadSize = 0;
        downloadSize = native_getDownLoadSize();

        mMediaPlayerLock.unlock();
        return downloadSize;
    }

    @Override
    public int getDuration() {
        mMediaPlayerLock.lock();
        // video state check
        if (currentPlayState != PREPARED &&
            currentPlayState != STARTED &&
            currentPlayState != PAUSED) {
            mMediaPlayerLock.unlock();
            return 0;
        }

        // get duration by native call
        int duration = 0;
        duration = native_getDuration();

        mMediaPlayerLock.unlock();
        return duration;
    }

    /**
     * Unlike most calls, this one and getTcpSpeed take no lock and check no state, so they reach
     * the native side even after release.
     */
    @Override
    public String getSourceRemoteAddr() {
        // get source remote address by native call
        String address = null;
        address = native_getSourceRemoteAddr();

        return address;
    }

    @Override
    public long getTcpSpeed(int type) {
        // get tcp speed by native call
        long tcpSpeed = 0;
        tcpSpeed = native_getTcpSpeed(type);

        return tcpSpeed;
    }

    /**
     * Asks the native side each time; it does not return the cached mVideoHeight set by
     * size-change events.
     */
    @Override
    public int getVideoHeight() {
        mMediaPlayerLock.lock();
        // video state check
        if (currentPlayState != PREPARED &&
            currentPlayState != STARTED &&
            currentPlayState != PAUSED) {
            mMediaPlayerLock.unlock();
            return 0;
        }

        // get video height by native call
        int videoHeight = 0;
        videoHeight = native_getVideoHeight();

        mMediaPlayerLock.unlock();
        return videoHeight;
    }

    @Override
    public int getVideoWidth() {
        mMediaPlayerLock.lock();
        // video state check
        if (currentPlayState != PREPARED &&
            currentPlayState != STARTED &&
            currentPlayState != PAUSED) {
            mMediaPlayerLock.unlock();
            return 0;
        }

        // get video width by native call
        int videoWidth = 0;
        videoWidth = native_getVideoWidth();

        mMediaPlayerLock.unlock();
        return videoWidth;
    }

    /**
     * A null destination is ignored; otherwise the request goes to the native side in any state
     * but END.
     */
    @Override
    public void grabDisplayShot(String dstUrl) {
        if (dstUrl == null) {
            return;
        }
        mMediaPlayerLock.lock();
        if (END != currentPlayState) {
            native_grabDisplayShot(dstUrl);
        }
        mMediaPlayerLock.unlock();
    }

    /**
     * Returns false in every state except STARTED without calling into native code; in STARTED the
     * answer comes from the native side.
     */
    @Override
    public boolean isPlaying() throws IllegalStateException {
        mMediaPlayerLock.lock();
        boolean isPlaying = false;
        // video state check
        if (currentPlayState != STARTED) {
            mMediaPlayerLock.unlock();
            return isPlaying;
        }

        // is playing by native call
        isPlaying = native_isPlaying();

        mMediaPlayerLock.unlock();
        return isPlaying;
    }

    @Override
    public void pause() throws IllegalStateException {
        mMediaPlayerLock.lock();
        // video state check
        if (currentPlayState == PAUSED) {
            mMediaPlayerLock.unlock();
            return;
        }
        // 非播放状态时这里不抛出异常
        if (currentPlayState == STARTED) {
            //pause by native call
            native_pause();
            // canceling the screen-on-while-playing lock.
            stayAwake(false);
            currentPlayState = PAUSED;
        }
        mMediaPlayerLock.unlock();
    }

    /**
     * Allowed in any state but END and leaves currentPlayState unchanged, so it can run alongside
     * normal playback.
     */
    @Override
    public void preLoadDataSource(String srcUrl, int preLoadBufferSec) {
        mMediaPlayerLock.lock();
        if (END != currentPlayState) {
            native_preLoadDataSource(srcUrl, preLoadBufferSec);
        }
        mMediaPlayerLock.unlock();
    }

    /**
     * Throws IllegalStateException outside PREPARED, STARTED and PAUSED; it is unchecked, so the
     * signature does not need to declare it.
     */
    @Override
    public void preSeek(int msec, int modeType) {
        mMediaPlayerLock.lock();
        // video state check
        if (currentPlayState != STARTED &&
            currentPlayState != PAUSED &&
            currentPlayState != PREPARED) {
            mMediaPlayerLock.unlock();
            throw new IllegalStateException("Error State: " + currentPlayState);
        }

        // preseek by native call
        native_preSeek(msec, modeType);

        mMediaPlayerLock.unlock();
    }

    /**
     * Blocking prepare: the lock is held for the whole native_prepare call, so every other locked
     * call waits until it returns. It is valid from INITIALIZED, STOPPED or ERROR. The state is
     * set to PREPARED here directly; the parked settings in mActionToDo are replayed only by the
     * prepared callback on the handler thread.
     */
    @Override
    public void prepare() throws IOException, IllegalStateException {
        Log.v(TAG, "prepare");
        mMediaPlayerLock.lock();
        // video state check
        if (currentPlayState != INITIALIZED
            && currentPlayState != STOPPED
            && currentPlayState != ERROR
         ) {
            mMediaPlayerLock.unlock();
            throw new IllegalStateException("Error State: " + currentPlayState);
        }

        currentPlayState = PREPARING;
        // Clearing the flag lets queued or new native events reach listeners again after an
        // earlier stop.
        isUserTouchStopAction = false;

        mVideoWidth = 0;
        mVideoHeight = 0;

        native_prepare();

        currentPlayState = PREPARED;
        mMediaPlayerLock.unlock();

    }

    /**
     * Returns in PREPARING. The move to PREPARED and the replay of parked settings happen later,
     * when CALLBACK_MEDIA_PLAYER_PREPARED is handled on the callback thread.
     */
    @Override
    public void prepareAsync() throws IllegalStateException {
        Log.v(TAG, "prepareAsync");
        mMediaPlayerLock.lock();
        // video state check
        if (currentPlayState != INITIALIZED
            && currentPlayState != STOPPED
            && currentPlayState != ERROR
         ) {
            mMediaPlayerLock.unlock();
            throw new IllegalStateException("Error State: " + currentPlayState);
        }
        currentPlayState = PREPARING;
        isUserTouchStopAction = false;

        mVideoWidth = 0;
        mVideoHeight = 0;
        native_prepareAsync();

        mMediaPlayerLock.unlock();
    }

    /**
     * Same state rules as prepareAsync, with a start position handed to the native side.
     */
    @Override
    public void prepareAsyncWithStartPos(int startPos) throws IllegalStateException {
        Log.v(TAG, "prepareAsyncWithStartPos");
        mMediaPlayerLock.lock();
        // video state check
        if (currentPlayState != INITIALIZED
            && currentPlayState != STOPPED
            && currentPlayState != ERROR
         ) {
            mMediaPlayerLock.unlock();
            throw new IllegalStateException("Error State: " + currentPlayState);
        }
        currentPlayState = PREPARING;
        isUserTouchStopAction = false;

        native_prepareAsyncWithStartPos(startPos);
        mMediaPlayerLock.unlock();
    }

    /**
     * Same state rules as prepareAsync, with a start position and a flag that the native seek
     * method receives as keyFramePrecedingStartPos.
     */
    @Override
    public void prepareAsyncWithStartPos(int startPos, boolean keyFramePrecedingStartPos) throws IllegalStateException {
        Log.v(TAG, "prepareAsyncWithStartPos");
        mMediaPlayerLock.lock();
        if (currentPlayState != INITIALIZED
            && currentPlayState != STOPPED
            && currentPlayState != ERROR
         ) {
            mMediaPlayerLock.unlock();
            throw new IllegalStateException("Error State: " + currentPlayState);
        }
        currentPlayState = PREPARING;
        isUserTouchStopAction = false;

        native_prepareAsyncWithStartPosAndSeekMethod(startPos, keyFramePrecedingStartPos);
        mMediaPlayerLock.unlock();
    }

    /**
     * Tears the player down once; any later call finds END and only sets the flag again. Setting
     * isUserTouchStopAction first makes the handler drop prepared, error and other events raised
     * during teardown.
     */
    @Override
    public void release() {
        mMediaPlayerLock.lock();
        isUserTouchStopAction = true;
        if (END != currentPlayState) {
            // canceling the screen-on-while-playing lock.
            stayAwake(false);
            if (currentPlayState == PREPARING
                || currentPlayState == PREPARED
                || currentPlayState == STARTED
                || currentPlayState == PAUSED
                || currentPlayState == ERROR) {
                // Only states with an active native session are stopped; IDLE, INITIALIZED and
                // STOPPED go straight to teardown.
                native_stop(0);
            }
            mVideoWidth = 0;
            mVideoHeight = 0;

            // The runnable joins the end of the handler queue, so messages already queued are
            // handled first. It then removes anything queued after it and signals that the queue
            // is clear.
            mediaPlayerCallbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    mediaPlayerCallbackHandler.removeCallbacksAndMessages(null);
                    mMediaPlayerLock.lock();
                    isFinishAllCallbacksAndMessages = true;
                    mMediaPlayerCondition.signalAll();
                    mMediaPlayerLock.unlock();
                }
            });
            try {
                // Condition.await releases the lock while waiting, which lets the runnable and any
                // earlier queued messages take it. The 10 ms timeout re-checks the flag even if a
                // signal is missed. An interrupt ends the wait early; it is only logged and
                // teardown goes on.
                while (!isFinishAllCallbacksAndMessages) {
                    mMediaPlayerCondition.await(10, TimeUnit.MILLISECONDS);
                }
            } catch (InterruptedException e) {
                Log.e(TAG, e.getLocalizedMessage());
            }
            // quitSafely, available from API 18, lets messages that are already due run before the
            // looper stops; quit on older releases drops them.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mHandlerThread.quitSafely();
            } else {
                mHandlerThread.quit();
            }

            // The native side is finalized only after the callback thread has been told to quit.
            // Listeners and surfaces are then cleared so no callback can reach the caller's
            // objects.
            native_finalize();
            if (mWakeLock != null) {
                if (mWakeLock.isHeld()) {
                    mWakeLock.release();
                }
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
            currentPlayState = END;
        }
        mMediaPlayerLock.unlock();
    }

    /**
     * Returns to IDLE from any state except END and IDLE. Listeners, mActionToDo settings and
     * isUserTouchStopAction stay as they were, so parked settings still apply after the next
     * prepare.
     */
    @Override
    public void reset() {
        mMediaPlayerLock.lock();

        if (END != currentPlayState
            && IDLE != currentPlayState) {
            native_reset();

            mVideoWidth = 0;
            mVideoHeight = 0;

            // canceling the screen-on-while-playing lock.
            stayAwake(false);
            mSurface = null;
            mSurfaceHolder = null;
            mMediaSourceType = 0;
            currentPlayState = IDLE;
        }
        mMediaPlayerLock.unlock();
    }

    /**
     * Both resize calls end in native_resizeSurface in any state but END.
     */
    @Override
    public void resizeDisplay(SurfaceHolder holder) {
        mMediaPlayerLock.lock();
        if (END != currentPlayState) {
            native_resizeSurface();
        }
        mMediaPlayerLock.unlock();
    }

    @Override
    public void resizeSurface(Surface surface) {
        mMediaPlayerLock.lock();
        if (END != currentPlayState) {
            native_resizeSurface();
        }
        mMediaPlayerLock.unlock();
    }

    /**
     * Requires PREPARED, STARTED or PAUSED, like the seek calls below, and throws
     * IllegalStateException otherwise.
     */
    @Override
    public void seamlessSwitchStream(String url) {
        mMediaPlayerLock.lock();
        // video state check
        if (currentPlayState != STARTED &&
            currentPlayState != PAUSED &&
            currentPlayState != PREPARED) {
            mMediaPlayerLock.unlock();
            throw new IllegalStateException("Error State: " + currentPlayState);
        }

        // seamlessswitchstream by native call
        native_seamlessSwitchStream(url);

        mMediaPlayerLock.unlock();
    }

    @Override
    public void seekTo(int msec) throws IllegalStateException {
        mMediaPlayerLock.lock();
        // video state check
        if (currentPlayState != STARTED &&
            currentPlayState != PAUSED &&
            currentPlayState != PREPARED) {
            mMediaPlayerLock.unlock();
            throw new IllegalStateException("Error State: " + currentPlayState);
        }

        // seekTo by native call
        native_seekTo(msec);

        mMediaPlayerLock.unlock();
    }

    @Override
    public void seekTo(int msec, boolean keyFramePrecedingStartPos) throws IllegalStateException {
        mMediaPlayerLock.lock();
        // video state check
        if (currentPlayState != STARTED &&
            currentPlayState != PAUSED &&
            currentPlayState != PREPARED) {
            mMediaPlayerLock.unlock();
            throw new IllegalStateException("Error State: " + currentPlayState);
        }

        // seekTo by native call
        native_seekToWithSeekMethod(msec, keyFramePrecedingStartPos);

        mMediaPlayerLock.unlock();
    }

    @Override
    public void seekToSource(int msec) throws IllegalStateException {
        mMediaPlayerLock.lock();
        // video state check
        if (currentPlayState != STARTED &&
            currentPlayState != PAUSED &&
            currentPlayState != PREPARED) {
            mMediaPlayerLock.unlock();
            throw new IllegalStateException("Error State: " + currentPlayState);
        }

        // seekToSource by native call
        native_seekToSource(msec);

        mMediaPlayerLock.unlock();
    }

    @Override
    public void setConcatClip(int sec, int msec) throws IllegalStateException {
        mMediaPlayerLock.lock();
        // video state check
        if (currentPlayState != STARTED &&
            currentPlayState != PAUSED &&
            currentPlayState != PREPARED) {
            mMediaPlayerLock.unlock();
            throw new IllegalStateException("Error State: " + currentPlayState);
        }

        // setConcatClip by native call
        native_setConcatClip(sec, msec);

        mMediaPlayerLock.unlock();
    }

    /**
     * The value is stored in mActionToDo even when the state check fails and the call throws, so
     * the prepared callback still applies it later.
     */
    @Override
    public void setDataCacheTimeMs(int timeMs) throws IllegalStateException {
        mMediaPlayerLock.lock();
        if (currentPlayState != STARTED &&
            currentPlayState != PAUSED &&
            currentPlayState != PREPARED) {
            mActionToDo.mDataCacheTime = timeMs;
            mMediaPlayerLock.unlock();
            throw new IllegalStateException("Error State: " + currentPlayState);
        }

        mActionToDo.mDataCacheTime = timeMs;
        native_setDataCacheTimeMs(timeMs);

        mMediaPlayerLock.unlock();
    }

    /**
     * A non-empty header map is copied into an array of key/value items in the map's iteration
     * order for the native side. A null or empty map takes the plain path with a
     * maxProbePackageCount of 1000. Only IDLE, STOPPED and ERROR are accepted; any other state
     * throws after the lock is released.
     */
    @Override
    public void setDataSource(Context context, String srcUrl, int sourceType, int preLoadBufferSec, Map<String, String> httpHeaderList) throws IllegalStateException, IOException, IllegalArgumentException, SecurityException {
        mMediaPlayerLock.lock();

        Log.e("SLKMediaPlayer", "setDataSource url is" + srcUrl);
        if (currentPlayState == IDLE
            || currentPlayState == STOPPED
            || currentPlayState == ERROR
            ) {
            if (null != httpHeaderList && httpHeaderList.size() > 0) {
                SLKDataSourceUrlHeaderItem[] dataSourceUrlHeaderList = new SLKDataSourceUrlHeaderItem[httpHeaderList.size()];
                int indexOfDataSourceUrlHeaderList = 0;
                for (Map.Entry<String, String> itemOfHttpHeaderList : httpHeaderList.entrySet()) {
                    dataSourceUrlHeaderList[indexOfDataSourceUrlHeaderList] = new SLKDataSourceUrlHeaderItem();
                    dataSourceUrlHeaderList[indexOfDataSourceUrlHeaderList].key = itemOfHttpHeaderList.getKey();
                    dataSourceUrlHeaderList[indexOfDataSourceUrlHeaderList].value = itemOfHttpHeaderList.getValue();
                    indexOfDataSourceUrlHeaderList++;
                }
                native_setDataSourceWithHeaders(srcUrl,sourceType,preLoadBufferSec,dataSourceUrlHeaderList);
            } else {
                native_setDataSource(srcUrl, sourceType, preLoadBufferSec, 1000);
            }

            currentPlayState = INITIALIZED;
            // The source type is remembered until reset sets it back to 0.
            mMediaSourceType = sourceType;
            mMediaPlayerLock.unlock();
            return;
        }

        mMediaPlayerLock.unlock();
        throw new IllegalStateException("Error State: " + currentPlayState);
    }

    /**
     * Same state rules as the header variant, but the caller chooses maxProbePackageCount.
     */
    @Override
    public void setDataSource(String srcUrl, int sourceType, int preLoadBufferSec, int maxProbePackageCount) throws IllegalStateException, IOException, IllegalArgumentException, SecurityException {
        mMediaPlayerLock.lock();

        Log.e("SLKMediaPlayer", "setDataSource url is" + srcUrl);
        if (currentPlayState == IDLE
            || currentPlayState == STOPPED
            || currentPlayState == ERROR
            ) {
            native_setDataSource(srcUrl, sourceType, preLoadBufferSec, maxProbePackageCount);
            currentPlayState = INITIALIZED;
            mMediaSourceType = sourceType;
            mMediaPlayerLock.unlock();
            return;
        }

        mMediaPlayerLock.unlock();
        throw new IllegalStateException("Error State: " + currentPlayState);
    }

    /**
     * Same header handling and state rules as the first setDataSource, with the extra cache, proxy
     * and network options passed through to one of two native calls.
     */
    @Override
    public void setDataSource(String srcUrl, String proxyUrl, int sourceType, int playDataCache, int prepareDataCache, int dropLevel, float downtimesCacheFakeSec, int httpCacheRequestType, int networkAPI, int preLoadBufferSec, Map<String, String> httpHeaderList) throws IllegalStateException, IOException, IllegalArgumentException, SecurityException {
        mMediaPlayerLock.lock();

        Log.e("SLKMediaPlayer", "setDataSource url is" + srcUrl);
        if (currentPlayState == IDLE
            || currentPlayState == STOPPED
            || currentPlayState == ERROR
            ) {
            if (null != httpHeaderList && httpHeaderList.size() > 0) {
                SLKDataSourceUrlHeaderItem[] dataSourceUrlHeaderList = new SLKDataSourceUrlHeaderItem[httpHeaderList.size()];
                int indexOfDataSourceUrlHeaderList = 0;
                for (Map.Entry<String, String> itemOfHttpHeaderList : httpHeaderList.entrySet()) {
                    dataSourceUrlHeaderList[indexOfDataSourceUrlHeaderList] = new SLKDataSourceUrlHeaderItem();
                    dataSourceUrlHeaderList[indexOfDataSourceUrlHeaderList].key = itemOfHttpHeaderList.getKey();
                    dataSourceUrlHeaderList[indexOfDataSourceUrlHeaderList].value = itemOfHttpHeaderList.getValue();
                    indexOfDataSourceUrlHeaderList++;
                }
                native_setDataSourceWithOptionWithHeaders(srcUrl, proxyUrl, sourceType, playDataCache, prepareDataCache, dropLevel, downtimesCacheFakeSec, httpCacheRequestType, networkAPI, preLoadBufferSec,dataSourceUrlHeaderList);
            } else {
                native_setDataSourceWithOptionWithoutHeaders(srcUrl, proxyUrl, sourceType, playDataCache, prepareDataCache, dropLevel, downtimesCacheFakeSec, httpCacheRequestType, networkAPI, preLoadBufferSec);
            }

            currentPlayState = INITIALIZED;
            mMediaSourceType = sourceType;
            mMediaPlayerLock.unlock();
            return;
        }

        mMediaPlayerLock.unlock();
        throw new IllegalStateException("Error State: " + currentPlayState);
    }

    /**
     * A null holder hands a null surface to the native side. Keeping the holder is what lets
     * updateSurfaceScreenOn set keep-screen-on.
     */
    @Override
    public void setDisplay(SurfaceHolder sh) {
        mMediaPlayerLock.lock();
        if (END != currentPlayState) {
            mSurfaceHolder = sh;
            mSurface = null;
            if (sh != null) {
                mSurface = sh.getSurface();
            }
            native_setSurface(mSurface);
            updateSurfaceScreenOn();
        }
        mMediaPlayerLock.unlock();
    }

    /**
     * The native call returns an int that this method does not use.
     */
    @Override
    public void setGPUImageFilter(int grafType, String filterName) {
        mMediaPlayerLock.lock();
        if (END != currentPlayState) {
            native_setGPUImageFilter(grafType, filterName);
        }
        mMediaPlayerLock.unlock();
    }

    /**
     * In PREPARING the value is parked and the call throws; the prepared callback then applies it
     * only when it is true. Any other state except END, including IDLE, sends it straight to the
     * native side.
     */
    @Override
    public void setLooping(boolean loop) throws IllegalStateException {
        mMediaPlayerLock.lock();
        if (END != currentPlayState) {
            if (currentPlayState == PREPARING) {
                mActionToDo.mIsLooping = loop;
                mMediaPlayerLock.unlock();
                throw new IllegalStateException("Error State: " + currentPlayState);
            } else {
                mActionToDo.mIsLooping = loop;
                native_setLooping(loop);
            }
        }
        mMediaPlayerLock.unlock();
    }

    /**
     * Same state rules as setDataSource, but mMediaSourceType is left unchanged.
     */
    @Override
    public void setMultiDataSource(MediaSource[] MediaSourceList, int mediaType) throws IllegalStateException, IOException, IllegalArgumentException, SecurityException {
        mMediaPlayerLock.lock();

        if (currentPlayState == IDLE
            || currentPlayState == STOPPED
            || currentPlayState == ERROR
            ) {
            native_setMultiDataSource(MediaSourceList, mediaType);
            currentPlayState = INITIALIZED;
            mMediaPlayerLock.unlock();
            return;
        }

        mMediaPlayerLock.unlock();
        throw new IllegalStateException("Error State: " + currentPlayState);
    }

    /**
     * Like the other listener setters, this is a plain field write with no lock; the handler
     * thread reads these fields when it dispatches events.
     */
    @Override
    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    @Override
    public void setOnTimedTextListener(MediaPlayer.OnTimedTextListener listener) {
        mOnTimedTextListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    /**
     * Only PREPARING is rejected; the rate is not parked, so a rate set while PREPARING is not
     * applied by the prepared callback.
     */
    @Override
    public void setPlayRate(float playRate) throws IllegalStateException {
        mMediaPlayerLock.lock();
        if (END != currentPlayState) {
            if (currentPlayState == PREPARING) {
                mMediaPlayerLock.unlock();
                throw new IllegalStateException("Error State: " + currentPlayState);
            } else {
                native_setPlayRate(playRate);
            }
        }
        mMediaPlayerLock.unlock();
    }

    /**
     * A change only takes effect through a SurfaceHolder and while the player is awake. A true
     * value with no holder is stored but only warns.
     */
    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        mMediaPlayerLock.lock();
        if (mScreenOnWhilePlaying != screenOn) {
            if (screenOn && mSurfaceHolder == null) {
                Log.w(TAG, "setScreenOnWhilePlaying(true) is ineffective without a SurfaceHolder");
            }
            mScreenOnWhilePlaying = screenOn;
            updateSurfaceScreenOn();
        }
        mMediaPlayerLock.unlock();
    }

    /**
     * mSurfaceHolder is left as it was, so keep-screen-on still follows any holder set earlier by
     * setDisplay.
     */
    @Override
    public void setSurface(Surface surface) {
        mMediaPlayerLock.lock();
        if (END != currentPlayState) {
            mSurface = surface;
            native_setSurface(mSurface);
            updateSurfaceScreenOn();
        }
        mMediaPlayerLock.unlock();
    }

    @Override
    public void setVariablePlayRateOn(boolean on) throws IllegalStateException {
        mMediaPlayerLock.lock();
        if (END != currentPlayState) {
            if (currentPlayState == PREPARING) {
                mMediaPlayerLock.unlock();
                throw new IllegalStateException("Error State: " + currentPlayState);
            } else {
                native_setVariablePlayRateOn(on);
            }
        }
        mMediaPlayerLock.unlock();
    }

    @Override
    public void setVideoRotationMode(int mode) {
        mMediaPlayerLock.lock();
        if (END != currentPlayState) {
            native_setVideoRotationMode(mode);
        }
        mMediaPlayerLock.unlock();
    }

    @Override
    public void setVideoScaleRate(float scaleRate) {
        mMediaPlayerLock.lock();
        if (END != currentPlayState) {
            native_setVideoScaleRate(scaleRate);
        }
        mMediaPlayerLock.unlock();
    }

    @Override
    public void setVideoScalingMode(int mode) {
        mMediaPlayerLock.lock();
        if (END != currentPlayState) {
            native_setVideoScalingMode(mode);
        }
        mMediaPlayerLock.unlock();
    }

    @Override
    public void setVolume(float volume) {
        // Negative volumes are ignored. A value equal to the one already recorded returns before
        // taking the lock, so repeated calls with the same value cost nothing.
        if (volume < 0) {
            return;
        }
        if (mActionToDo.mVolume == volume) {
            return;
        }
        mMediaPlayerLock.lock();
        // Outside PREPARED, STARTED and PAUSED the volume is only recorded and the call returns
        // without error; the prepared callback applies it later.
        if (currentPlayState != STARTED &&
            currentPlayState != PAUSED &&
            currentPlayState != PREPARED) {
            mActionToDo.mVolume = volume;
            mMediaPlayerLock.unlock();
            return;
        }

        mActionToDo.mVolume = volume;
        native_setVolume(volume);

        mMediaPlayerLock.unlock();
    }

    /**
     * Swaps in a new wake lock of the given mode and keeps the held status: if the old lock was
     * held, the new one is acquired at once. Because it is not reference-counted, one release
     * undoes any number of acquires.
     */
    @Override
    public void setWakeMode(Context context, int mode) {
        mMediaPlayerLock.lock();
        boolean washeld = false;
        if (mWakeLock != null) {
            if (mWakeLock.isHeld()) {
                washeld = true;
                mWakeLock.release();
            }
            mWakeLock = null;
        }

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // ON_AFTER_RELEASE is OR-ed into the caller's mode. The tag is the MediaPlayer class name.
        mWakeLock = pm.newWakeLock(mode | PowerManager.ON_AFTER_RELEASE, MediaPlayer.class.getName());
        mWakeLock.setReferenceCounted(false);
        if (washeld) {
            mWakeLock.acquire();
        }
        mMediaPlayerLock.unlock();
    }

    @Override
    public void start() throws IllegalStateException {
        mMediaPlayerLock.lock();
        // video state check
        if (currentPlayState == STARTED) {
            mMediaPlayerLock.unlock();
            return;
        }
        if (currentPlayState != PREPARED &&
            currentPlayState != PAUSED) {
            mMediaPlayerLock.unlock();
            throw new IllegalStateException("Error State: " + currentPlayState);
        }

        // start by native call
        stayAwake(true);
        native_start();
        currentPlayState = STARTED;
        mMediaPlayerLock.unlock();
    }

    @Override
    public void stop(boolean needThorough) throws IllegalStateException {
        mMediaPlayerLock.lock();
        // Stopping a stopped player is a no-op. IDLE, INITIALIZED and END throw.
        if (STOPPED == currentPlayState) {
            mMediaPlayerLock.unlock();
            return;
        }
        // video state check
        if (currentPlayState != PREPARING &&
            currentPlayState != PREPARED &&
            currentPlayState != STARTED &&
            currentPlayState != PAUSED &&
            currentPlayState != ERROR) {
            mMediaPlayerLock.unlock();
            throw new IllegalStateException("Error State: " + currentPlayState);
        }
        // Set before the native stop, so events raised by the stop itself are dropped by the
        // handler.
        isUserTouchStopAction = true;
        // stop by native call
        if (needThorough) {
            // The boolean becomes 1 for a thorough stop and 0 otherwise, the int that native_stop
            // takes.
            native_stop(1);
        } else {
            native_stop(0);
        }
        mVideoWidth = 0;
        mVideoHeight = 0;
        // canceling the screen-on-while-playing lock.
        stayAwake(false);
        currentPlayState = STOPPED;
        mMediaPlayerLock.unlock();
    }

    /**
     * One HTTP header for the native side; key and value are package-private and filled from each
     * map entry by setDataSource.
     */
    public static class SLKDataSourceUrlHeaderItem {
        String key = null;
        String value = null;
    }

    /**
     * Callback codes are compared with msg.what and state values with currentPlayState, so the
     * overlapping numbers, such as INITIALIZED and the prepared callback both being 1, never
     * collide.
     */
    private static final int CALLBACK_MEDIA_PLAYER_PREPARED = 1;
    private static final int CALLBACK_MEDIA_PLAYER_ERROR = 2;
    private static final int CALLBACK_MEDIA_PLAYER_INFO = 3;
    private static final int CALLBACK_MEDIA_PLAYER_BUFFERING_UPDATE = 4;
    private static final int CALLBACK_MEDIA_PLAYER_PLAYBACK_COMPLETE = 5;
    private static final int CALLBACK_MEDIA_PLAYER_SEEK_COMPLETE = 6;
    private static final int CALLBACK_MEDIA_PLAYER_VIDEO_SIZE_CHANGED = 7;
    private static final int END = 8;
    private static final int ERROR = 9;
    private static final int IDLE = 0;
    private static final int INITIALIZED = 1;
    /**
     * Compared with msg.arg1 of an info message, not with msg.what.
     */
    private static final int MEDIA_PLAYER_INFO_BUFFERING_END = 402;
    private static final int MEDIA_PLAYER_INFO_BUFFERING_START = 401;
    private static final int PAUSED = 6;
    private static final int PREPARED = 3;
    private static final int PREPARING = 2;
    private static final int STARTED = 4;
    private static final int STOPPED = 5;
    private static final int UNKNOWN = -1;
    private static final int ACCURATE_RECORD_MAX_VIDEO_SIDE_ANIMATEDIMAGE = 192;
    private static final int ACCURATE_RECORD_MAX_VIDEO_SIDE_MP4 = 640;

    /**
     * Read and written under mMediaPlayerLock; it stays UNKNOWN only until the constructor
     * finishes.
     */
    private int currentPlayState = UNKNOWN;
    /**
     * True from stop or release until the next prepare call. While it is true the handler drops
     * every event except preload success or failure info.
     */
    private boolean isUserTouchStopAction = false;

    /**
     * The wake lock is only touched if setWakeMode created one, but mStayAwake and keep-screen-on
     * are updated either way.
     */
    private void stayAwake(boolean awake) {
        if (mWakeLock != null) {
            if (awake && !mWakeLock.isHeld()) {
                mWakeLock.acquire();
            } else
                if (!awake && mWakeLock.isHeld()) {
                    mWakeLock.release();
                }
        }
        mStayAwake = awake;
        updateSurfaceScreenOn();
    }

    /**
     * The screen is kept on only when both setScreenOnWhilePlaying(true) and an awake player are
     * true, and only through a holder; a bare Surface cannot keep it on.
     */
    private void updateSurfaceScreenOn() {
        if (mSurfaceHolder != null) {
            mSurfaceHolder.setKeepScreenOn(mScreenOnWhilePlaying && mStayAwake);
        }
    }

    private final native void native_finalize();

    private final native void native_setup(Object weakThis,
                                     int networkAPI,
                                     int defDownloadPlaybuf,
                                     int defPrepareReceiveDataBufSize,
                                     int defDropPlaybufLevel,
                                     String defDataCachePath,
                                     String defProxyAddr,
                                     boolean defEnableTcpSpeed,
                                     String defVideoSupportProtocols,
                                     boolean defEnableHttpsAllCertificates,
                                     String[] defPlayerOptions  ,
                                     int startPlaybackSecs );

    private static final native void native_init();

    private native void native_accurateRecordInputVideoFrame(byte[] videoFrameData,
                                                             int videoFrameSize,
                                                             int videoWidth,
                                                             int videoHeight,
                                                             long videoTimestamp,
                                                             int videoFormat,
                                                             int videoOrientation);

    private native void native_accurateRecordStart(String destUrl,
                                                   boolean needEncodeAudio, boolean needEncodeVideo,
                                                   int encodedVideoWidth, int encodedVideoHeight,
                                                   int expectedEncodedVideoBitRate, int expectedEncodedVideoFPS,
                                                   int expectedEncodedVideoMaxDurationMs);

    private native void native_accurateRecordStop(boolean needStopImmediately);

    private native void native_backWardForWardRecordEndAsync(String dstUrl);

    private native void native_backWardForWardRecordStart();

    private native void native_backWardRecordAsync(String dstUrl);

    private native void native_enableRender(boolean enableRender);

    private native int native_getCurrentPosition();

    private native long native_getDownLoadSize();

    private native int native_getDuration();

    private native String native_getSourceRemoteAddr();

    private native long native_getTcpSpeed(int type);

    private native int native_getVideoHeight();

    private native int native_getVideoWidth();

    private native void native_grabDisplayShot(String dstUrl);

    private native boolean native_isPlaying();

    private native void native_pause();

    private native void native_preLoadDataSource(String srcUrl, int preLoadBufferSec);

    private native void native_preSeek(int msec, int modeType);

    private native void native_prepare();

    private native void native_prepareAsync();

    private native void native_prepareAsyncWithStartPos(int startPos);

    private native void native_prepareAsyncWithStartPosAndSeekMethod(int startPos, boolean keyFramePrecedingStartPos);

    private native void native_reset();

    private native void native_resizeSurface();

    private native void native_seamlessSwitchStream(String streamUrl);

    private native void native_seekTo(int msec);

    private native void native_seekToWithSeekMethod(int msec, boolean keyFramePrecedingStartPos);

    private native void native_seekToSource(int msec);

    private native void native_setConcatClip(int sec, int msec);

    private native void native_setDataCacheTimeMs(int timeMs);

    private native void native_setDataSource(String srcUrl,
                                             int sourceType, int preLoadBufferSec, int maxProbePackageCount);

    private native void native_setDataSourceWithOptionWithoutHeaders(String srcUrl, String proxyUrl,
            int sourceType, int playDataCache, int prepareDataCache,int dropLevel, float downtimesCacheFakeSec, int httpCacheRequestType, int networkAPI, int probeSize);

    private native void native_setDataSourceWithOptionWithHeaders(String srcUrl, String proxyUrl,
            int sourceType, int playDataCache, int prepareDataCache,int dropLevel, float downtimesCacheFakeSec, int httpCacheRequestType, int networkAPI, int probeSize, SLKDataSourceUrlHeaderItem[] httpHeaderList);

    private native void native_setDataSourceWithHeaders(String srcUrl, int sourceType, int preLoadBufferSec, SLKDataSourceUrlHeaderItem[] httpHeaderList);

    private native int native_setGPUImageFilter(int grafType, String filterName);

    private native void native_setLooping(boolean loop);

    private native void native_setMultiDataSource(MediaSource[] MediaSourceList, int mediaType);

    private native void native_setPlayRate(float playRate);

    private native void native_setSurface(Surface surface);

    private native void native_setVariablePlayRateOn(boolean on);

    private native void native_setVideoRotationMode(int mode);

    private native void native_setVideoScaleRate(float scaleRate);

    private native void native_setVideoScalingMode(int mode);

    private native void native_setVolume(float mVolume);

    private native void native_start();

    /**
     * Takes 1 for a thorough stop and 0 otherwise; release always passes 0.
     */
    private native void native_stop(int needThorough);

    private native void native_setAudioLatency(int mAudioLatency);

    /*由本地代码回调 SLKMediaPlayer 的这个方法，所以 不可以被优化*/
    private static void postEventFromNative(Object mediaplayer_ref,
                                            int what, int arg1, int arg2, Object obj) {
        // Called on a native thread. A cleared weak reference drops the event. Otherwise what,
        // arg1, arg2 and obj are queued on the callback thread; the handler reads what, arg1 and
        // arg2 and does not use obj.
        SLKMediaPlayer mp = (SLKMediaPlayer) ((WeakReference) mediaplayer_ref).get();
        if (mp == null) {
            return;
        }
        if (mp.mediaPlayerCallbackHandler != null) {
            Message msg = mp.mediaPlayerCallbackHandler.obtainMessage(what, arg1, arg2, obj);
            mp.mediaPlayerCallbackHandler.sendMessage(msg);
        }
    }

    /**
     * Set by each setDataSource variant and cleared to 0 by reset.
     */
    private int mMediaSourceType = 0;
    private Surface mSurface = null;
    private SurfaceHolder mSurfaceHolder = null;
    /**
     * Set by the runnable that release posts and polled by release's wait loop; it is never set
     * back to false.
     */
    private boolean isFinishAllCallbacksAndMessages = false;

    private PowerManager.WakeLock mWakeLock = null;

    /**
     * Tracks whether the player last asked to be kept awake, as set by stayAwake.
     */
    private boolean mStayAwake;

    /**
     * Set by setScreenOnWhilePlaying; false until it is called, so by default the screen is not
     * kept on.
     */
    private boolean mScreenOnWhilePlaying;

    private MediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = null;
    private MediaPlayer.OnCompletionListener mOnCompletionListener = null;
    private MediaPlayer.OnErrorListener mOnErrorListener = null;
    private MediaPlayer.OnInfoListener mOnInfoListener = null;
    private MediaPlayer.OnPreparedListener mOnPreparedListener = null;
    private MediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener = null;
    private MediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener = null;
    private MediaPlayer.OnTimedTextListener mOnTimedTextListener = null;

    private Lock mMediaPlayerLock = null;       // Guards the player state and the native calls
    /**
     * Created from mMediaPlayerLock, so awaiting it releases that lock.
     */
    private Condition mMediaPlayerCondition = null;
    private HandlerThread mHandlerThread = null;
    /**
     * Passed as the player argument to every listener, so callbacks receive this outer object
     * rather than SLKMediaPlayer.
     */
    private MediaPlayer mMediaPlayer;
    private Handler mediaPlayerCallbackHandler = null;
    /**
     * Last size reported by a size-changed event, or the fallback written by accurateRecordStart;
     * 0 means no size is known yet.
     */
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;
    /**
     * Holds volume, cache time, looping and audio latency set while the player could not apply
     * them, for replay on the prepared callback.
     */
    private ActionToDo mActionToDo = new ActionToDo();

    private long mNativeContext;

}
