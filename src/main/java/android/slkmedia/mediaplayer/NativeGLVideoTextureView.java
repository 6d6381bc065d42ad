/*
 * Wraps one MediaPlayer behind VideoTextureViewInterface, forwarding playback, recording, seeking,
 * filter and configuration calls and catching the player's checked and state exceptions by
 * printing their stack trace instead of rethrowing. initialize must run first. Until then, and
 * after release, the player field is null and every call does nothing, returning 0, false or null.
 * The Surface built from the caller's SurfaceTexture is kept separately and reattached at each
 * prepare, so the texture may arrive before or after initialize. Player callbacks go through
 * anonymous adapter fields to a single VideoViewListener that may be absent.
 */
package android.slkmedia.mediaplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.slkmedia.mediaplayer.nativehandler.OnNativeCrashListener;
import android.view.Surface;

import java.io.IOException;
import java.util.Map;

public class NativeGLVideoTextureView implements VideoTextureViewInterface {
    /**
     * Null before initialize and after release; every method tests it first, so calls outside that
     * window are silently ignored.
     */
    private MediaPlayer mMediaPlayer = null;
    /**
     * Surface wrapping the latest valid SurfaceTexture. setSurfaceTexture creates and releases it,
     * and every prepare variant hands it to the player, null included if no texture has arrived
     * yet.
     */
    private Surface mSurface = null;

    /**
     * Read only when a callback fires, so setListener may be called before or after initialize;
     * events arriving while it is null are dropped.
     */
    private VideoViewListener mVideoViewListener = null;

    @Override
    public void accurateRecordStart(MediaPlayer.AccurateRecorderOptions recordOptions){
        if (mMediaPlayer != null) {
            // Only the player is null-checked, so a null recordOptions throws NullPointerException
            // here; its fields are passed positionally in the order the player method expects.
            mMediaPlayer.accurateRecordStart(recordOptions.publishUrl, recordOptions.hasVideo, recordOptions.hasAudio, recordOptions.publishVideoWidth
                    , recordOptions.publishVideoHeight, recordOptions.publishBitrateKbps, recordOptions.publishFps, recordOptions.publishMaxKeyFrameIntervalMs);
        }
    }
    @Override
    public void accurateRecordStart(String saveurl){
        if (mMediaPlayer != null) {
            mMediaPlayer.accurateRecordStart(saveurl);
        }
    }
    @Override
    public void accurateRecordStop(boolean success){
        if (mMediaPlayer != null) {
            mMediaPlayer.accurateRecordStop(success);
        }
    }
    @Override
    public void backWardForWardRecordEndAsync(String saveURL) {
        // An IllegalStateException is printed and swallowed, so the caller gets no signal that the
        // request was refused; the same pattern repeats in the other try blocks below.
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.backWardForWardRecordEndAsync(saveURL);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void backWardForWardRecordStart() {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.backWardForWardRecordStart();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void backWardRecordAsync(String saveURL) {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.backWardRecordAsync(saveURL);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCurrentPosition() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getCurrentPosition();
        }
        // 0 is returned when there is no player, which a caller cannot tell apart from a live
        // player at position 0; the other getters use 0 the same way.
        return  0;
    }
    @Override
    public long getDownLoadSize()
    {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getDownLoadSize();
        }
        return  0;
    }

    @Override
    public int getDuration() {
        if (mMediaPlayer !=null ) {
            return mMediaPlayer.getDuration();
        }
        return  0;
    }

    @Override
    public String   getSourceRemoteAddr(){
        if (mMediaPlayer != null) {
            return mMediaPlayer.getSourceRemoteAddr();
        }
        // null means no player exists, not that the source has no remote address.
        return  null;
    }

    @Override
    public long getTcpSpeed(int intervalMs) {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getTcpSpeed(intervalMs);
        }
        // intervalMs goes to the player unchanged; without a player the speed reads as 0.
        return  0;
    }
    @Override
    public void grabDisplayShot(String saveURL) {
        if (mMediaPlayer != null) {
            mMediaPlayer.grabDisplayShot(saveURL);
        }
    }

    /**
     * Seven adapters like this one are registered on the player by both initialize variants; each
     * forwards one event to mVideoViewListener, dropping the MediaPlayer argument.
     */
    MediaPlayer.OnPreparedListener mOnMediaPlayerPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            if (mVideoViewListener != null) {
                mVideoViewListener.onPrepared();
            }
        }
    };

    MediaPlayer.OnErrorListener mOnMediaPlayerOnErrorListener = new MediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            if (mVideoViewListener != null) {
                mVideoViewListener.onError(what, extra);
            }
            // Returns true whether or not a listener is set, so the player is always told the
            // error was handled.
            return true;
        }
    };

    MediaPlayer.OnInfoListener mOnMediaPlayerOnInfoListener = new MediaPlayer.OnInfoListener() {

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            if (mVideoViewListener != null) {
                mVideoViewListener.onInfo(what, extra);
            }
            // As with errors, every info event is reported as handled even with no listener.
            return true;
        }
    };

    MediaPlayer.OnCompletionListener mOnMediaPlayerCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            if (mVideoViewListener != null) {
                mVideoViewListener.onCompletion();
            }
        }
    };

    MediaPlayer.OnVideoSizeChangedListener mOnMediaPlayerVideoSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            if (mVideoViewListener != null) {
                // Width and height are forwarded as reported; nothing here resizes the surface in
                // response.
                mVideoViewListener.onVideoSizeChanged(width,height);
            }
        }
    };

    MediaPlayer.OnBufferingUpdateListener mOnMediaPlayerBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            if (mVideoViewListener != null) {
                // percent is passed through without range checking.
                mVideoViewListener.onBufferingUpdate(percent);
            }
        }
    };

    MediaPlayer.OnSeekCompleteListener mOnMediaPlayerSeekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mp) {
            if (mVideoViewListener != null) {
                mVideoViewListener.OnSeekComplete();
            }
        }
    };

    @Override
    public void initialize(String url,OnNativeCrashListener listener,Context context){
        // Builds a new player for url and attaches the native crash listener; context is not used
        // by this variant. The surface is not set here but at prepare time.
        mMediaPlayer = new MediaPlayer(url,listener);
        // Registering all adapters right after construction ensures no early callback is missed,
        // since the listener field is checked only when each event fires.
        mMediaPlayer.setScreenOnWhilePlaying(true);
        mMediaPlayer.setOnPreparedListener(mOnMediaPlayerPreparedListener);
        mMediaPlayer.setOnErrorListener(mOnMediaPlayerOnErrorListener);
        mMediaPlayer.setOnInfoListener(mOnMediaPlayerOnInfoListener);
        mMediaPlayer.setOnCompletionListener(mOnMediaPlayerCompletionListener);
        mMediaPlayer.setOnVideoSizeChangedListener(mOnMediaPlayerVideoSizeChangedListener);
        mMediaPlayer.setOnBufferingUpdateListener(mOnMediaPlayerBufferingUpdateListener);
        mMediaPlayer.setOnSeekCompleteListener(mOnMediaPlayerSeekCompleteListener);
    }

    @Override
    public void initialize(MediaPlayer.MediaPlayerOptions options, String url, OnNativeCrashListener listener, Context context) {
        // Same wiring as the other initialize, but the options, the literal 0 and the context are
        // passed to the player's constructor.
        mMediaPlayer = new MediaPlayer(options,url,listener,0,context);
        mMediaPlayer.setScreenOnWhilePlaying(true);
        mMediaPlayer.setOnPreparedListener(mOnMediaPlayerPreparedListener);
        mMediaPlayer.setOnErrorListener(mOnMediaPlayerOnErrorListener);
        mMediaPlayer.setOnInfoListener(mOnMediaPlayerOnInfoListener);
        mMediaPlayer.setOnCompletionListener(mOnMediaPlayerCompletionListener);
        mMediaPlayer.setOnVideoSizeChangedListener(mOnMediaPlayerVideoSizeChangedListener);
        mMediaPlayer.setOnBufferingUpdateListener(mOnMediaPlayerBufferingUpdateListener);
        mMediaPlayer.setOnSeekCompleteListener(mOnMediaPlayerSeekCompleteListener);
    }

    @Override
    public boolean isPlaying() {
        if (mMediaPlayer!=null) {
            return mMediaPlayer.isPlaying();
        }
        return false;
    }

    @Override
    public void pause() {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.pause();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void preLoadDataSource(String url,int sec)
    {
        if(mMediaPlayer != null)
        {
            mMediaPlayer.preLoadDataSource(url,sec);
        }
    }
    @Override
    public void prepare() {
        try {
            if (mMediaPlayer != null) {
                // Attach the stored surface before preparing so the player has its render target;
                // if setSurfaceTexture has not run yet this passes null.
                mMediaPlayer.setSurface(mSurface);
                mMediaPlayer.prepare();
            }
        } catch (IOException e) {
            e.printStackTrace();
            mOnMediaPlayerOnErrorListener.onError(mMediaPlayer, MediaPlayer.ERROR_DEMUXER_PREPARE_FAIL, 0);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void prepareAsync() {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.setSurface(mSurface);
                // Asynchronous prepare; readiness is reported later through
                // mOnMediaPlayerPreparedListener to the view listener's onPrepared.
                mMediaPlayer.prepareAsync();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void prepareAsyncWithStartPos(int sec,boolean iframe_seek) {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.setSurface(mSurface);
                // sec is the start position and iframe_seek is passed through unchanged; the
                // surface is attached first as in the other prepare variants.
                mMediaPlayer.prepareAsyncWithStartPos(sec,iframe_seek);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void prepareAsyncWithStartPos(int sec) {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.setSurface(mSurface);
                mMediaPlayer.prepareAsyncWithStartPos(sec);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
        if (mMediaPlayer != null) {
            // Once the player is released the field is cleared so later calls become no-ops and
            // initialize can build a fresh player; mSurface is kept, so it can be reattached to
            // the next player.
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public void resizeSurfaceTexture(SurfaceTexture surface,int width,int height){
        if (mMediaPlayer != null) {
            // The texture, width and height arguments are not used; the player is asked to resize
            // using the already stored mSurface.
            mMediaPlayer.resizeSurface(mSurface);
        }
    }

    @Override
    public void seekTo(int msec) {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.seekTo(msec);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void seekTo(int msec,boolean iframe_seek)
    {
        try {
            if (mMediaPlayer != null) {
                // iframe_seek is forwarded as given; the one-argument seekTo leaves that choice to
                // the player.
                mMediaPlayer.seekTo(msec,iframe_seek);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void seekToSource(int data_size) {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.seekToSource(data_size);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setConcatClip(int pos,int timems){
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.setConcatClip(pos,timems);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setDataCacheTimeMs(int ms){
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.setDataCacheTimeMs(ms);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void setDataSource(Context context, String source, int flags_file, int flags_ffmpeg, Map<String, String> headers) {
        // All four exception types are printed and swallowed, so a bad source is only noticed
        // later, for example through the error or info callbacks.
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.setDataSource(context, source, flags_file, flags_ffmpeg, headers);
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
    @Override
    public void setDataSource(String source,int type) {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.setDataSource(source,type);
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
    @Override
    public void setDataSource(String source,int flags_file,int flags_ffmpeg){
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.setDataSource(source,flags_file,flags_ffmpeg);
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
    @Override
    public void setDataSource(String source,int identify,int type, int baseFlags) {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.setDataSource(source,identify,type,baseFlags);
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
    @Override
    public void setDataSource(String source,int type, MediaPlayer.StrategyOptions strageOptions){
        // Negative values fall back to defaults: standard cache 2000 ms, buffering end 500 ms,
        // maximum cache 20000 ms, iteration 30000 ms, reconnect times and tolerance 0; a play rate
        // below 1.0 becomes 1.1. A null options object is replaced by a new StrategyOptions before
        // these checks.
        try {
            if (mMediaPlayer != null) {
                if (strageOptions == null) {
                    strageOptions = new MediaPlayer.StrategyOptions();
                }
                int standardDataCacheTimeMs = (strageOptions.standardDataCacheTimeMs < 0)?(2*1000):strageOptions.standardDataCacheTimeMs;
                int bufferingEndCacheTimeMs = (strageOptions.bufferingEndCacheTimeMs < 0)?500:strageOptions.bufferingEndCacheTimeMs;
                int maxDataCatherTimeMs = (strageOptions.maxDataCacheTimeMs < 0)?(20*1000):strageOptions.maxDataCacheTimeMs;
                int iterationTimeMs = (strageOptions.iterationTimeMs < 0)?(30000):strageOptions.iterationTimeMs;
                float dynamicPlayRate = (strageOptions.dynamicPlayRate < 1.0f)?1.1f:strageOptions.dynamicPlayRate;
                int reConnectTime = (strageOptions.reConnectTimes < 0)?0:strageOptions.reConnectTimes;
                int maxToleranceAsyncDuration = (strageOptions.maxToleranceAsyncDurationMs < 0)?0:strageOptions.maxToleranceAsyncDurationMs;

                // Enforces bufferingEnd <= standard <= max. With standard 1000, bufferingEnd 1500
                // and max 800, bufferingEnd drops to 1000 and max rises to 1000. Clamping runs
                // after the default fill, so a negative standard gives 2000 before any comparison.
                bufferingEndCacheTimeMs = (standardDataCacheTimeMs < bufferingEndCacheTimeMs)?standardDataCacheTimeMs:bufferingEndCacheTimeMs;
                maxDataCatherTimeMs = (maxDataCatherTimeMs < standardDataCacheTimeMs)?standardDataCacheTimeMs:maxDataCatherTimeMs;
                // identify and headerInfo come straight from the options without defaults; the
                // computed values are passed in the positional order the player method expects.
                mMediaPlayer.setDataSource(source,strageOptions.identify,type,standardDataCacheTimeMs,bufferingEndCacheTimeMs,maxDataCatherTimeMs,dynamicPlayRate,iterationTimeMs,reConnectTime,maxToleranceAsyncDuration,strageOptions.headerInfo);
            }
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
    @Override
    public void setFilter(int filter_index,String templateFile){
        if (mMediaPlayer != null) {
            // Forwards to the player's setGPUImageFilter; filter_index and templateFile are not
            // checked here.
            mMediaPlayer.setGPUImageFilter(filter_index,templateFile);
        }
    }
    @Override
    public void setListener(VideoViewListener listener) {
        // May be replaced or cleared at any time; null silences all forwarded callbacks without
        // unregistering the adapters.
        mVideoViewListener = listener;
    }

    @Override
    public void setLooping(boolean loop) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(loop);
        }
    }

    @Override
    public void setMultiDataSource(MediaSource[] mediaSources, int nCount){
        if (mMediaPlayer != null) {
            try {
                // nCount is passed unchanged and not checked against mediaSources.length.
                mMediaPlayer.setMultiDataSource(mediaSources,nCount);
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
    @Override
    public void setPlayRate(float rate) {
        if (mMediaPlayer != null) {
            // rate is not range-checked here; setVariablePlayRateOn is a separate switch.
            mMediaPlayer.setPlayRate(rate);
        }
    }
    @Override
    public void setSurfaceTexture(SurfaceTexture surface, int width, int height) {
        // Only a non-null texture with positive width and height yields a Surface; a null texture
        // or a zero size, for example 0x0, takes the detach branch instead.
        if (surface != null && (width > 0) && (height > 0)) {
            // Attached to the player at once if one exists; otherwise it waits in mSurface until
            // the next prepare call.
            Surface oldSurface = mSurface;
            mSurface = new Surface(surface);
            if (mMediaPlayer != null) {
                mMediaPlayer.setSurface(mSurface);
            }
            if (oldSurface != null) {
                oldSurface.release();
            }
        } else {
            if (mMediaPlayer != null) {
                // Detach the player from the surface before releasing it, so the player never
                // holds a reference to a released Surface.
                mMediaPlayer.setSurface(null);
            }
            if (mSurface != null) {
                mSurface.release();
                // Clearing the field makes the next prepare pass null instead of the released
                // Surface.
                mSurface = null;
            }
        }
    }
    @Override
    public void setVariablePlayRateOn(boolean flag) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setVariablePlayRateOn(flag);
        }
    }
    @Override
    public void setVideoRotationMode(int mode) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setVideoRotationMode(mode);
        }
    }
    @Override
    public void setVideoScaleRate(float mode) {
        if (mMediaPlayer != null) {
            // The float is forwarded as is; its meaning and range belong to the player.
            mMediaPlayer.setVideoScaleRate(mode);
        }
    }

    @Override
    public void setVideoScalingMode(int mode){
        if (mMediaPlayer != null) {
            mMediaPlayer.setVideoScalingMode(mode);
        }
    }
    @Override
    public void setVolume(float volume) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(volume);
        }
    }
    @Override
    public void start() {
        try {
            if (mMediaPlayer != null) {
                // Starts playback on whatever state the player is in; an IllegalStateException,
                // such as starting before prepare, is only printed.
                mMediaPlayer.start();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * No work is done here; all player setup happens in initialize, and Finalize likewise does
     * nothing, leaving teardown to release.
     */
    @Override
    public void Setup()
    {
    }
    @Override
    public void Finalize()
    {
    }

    @Override
    public void stop(boolean clear_data) {
        try {
            if (mMediaPlayer != null) {
                // clear_data is forwarded to the player; the player object stays alive, so release
                // is still needed afterwards.
                mMediaPlayer.stop(clear_data);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
