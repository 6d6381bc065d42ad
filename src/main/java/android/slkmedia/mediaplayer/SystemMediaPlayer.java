/*
 * Adapts the platform android.media.MediaPlayer to MediaPlayerInterface, so it can work behind the
 * MediaPlayer of this package that is given to the constructor. Each setOn...Listener stores the
 * caller's listener in a field and registers a fixed platform adapter with the superclass. When
 * the platform fires an event, the adapter reads that field at that moment and forwards the event,
 * naming the wrapping MediaPlayer as its source instead of this object. Calls that have a platform
 * equivalent are delegated to super, and their extended arguments are reduced to what the platform
 * call accepts.
 */
package android.slkmedia.mediaplayer;

import android.content.Context;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.Map;

public class SystemMediaPlayer extends android.media.MediaPlayer implements MediaPlayerInterface {
    public SystemMediaPlayer(MediaPlayer mediaPlayer) {
        this.mMediaPlayer = mediaPlayer;
    }

    /**
     * The player reported as the source of every forwarded callback. The platform instance passed
     * to the adapters is never handed on to callers.
     */
    private MediaPlayer mMediaPlayer;

    /**
     * Null until setOnBufferingUpdateListener runs. While it is null, the adapter below drops the
     * event.
     */
    private MediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = null;
    /**
     * Registered with the platform by setOnBufferingUpdateListener. It forwards percent unchanged,
     * so 40 reaches the caller as 40.
     */
    private android.media.MediaPlayer.OnBufferingUpdateListener mSystemOnBufferingUpdateListener = new android.media.MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(android.media.MediaPlayer systemMediaPlayer, int percent) {
            if (mOnBufferingUpdateListener != null)
                mOnBufferingUpdateListener.onBufferingUpdate(mMediaPlayer, percent);
        }
    };

    private MediaPlayer.OnCompletionListener mOnCompletionListener = null;
    private android.media.MediaPlayer.OnCompletionListener mSystemCompletionListener = new android.media.MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(android.media.MediaPlayer systemMediaPlayer) {
            if (mOnCompletionListener != null)
                mOnCompletionListener.onCompletion(mMediaPlayer);
        }
    };

    private MediaPlayer.OnErrorListener mOnErrorListener = null;
    private android.media.MediaPlayer.OnErrorListener mSystemErrorListener = new android.media.MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(android.media.MediaPlayer systemMediaPlayer, int what, int extra) {
            // Returning false marks the error as unhandled, and the platform then follows it with
            // a completion callback. With no listener set, false is always the result.
            if (mOnErrorListener != null)
                return mOnErrorListener.onError(mMediaPlayer, what, extra);

            return false;
        }
    };

    private MediaPlayer.OnInfoListener mOnInfoListener = null;
    private android.media.MediaPlayer.OnInfoListener mSystemOnInfoListener = new android.media.MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(android.media.MediaPlayer systemMediaPlayer, int what, int extra) {
            if (mOnInfoListener != null) {
                // translate the system player's info codes into this player's codes
                if (what == android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    // Each translated code is sent with extra 0, so the platform's own extra value
                    // is not passed on for these cases.
                    return mOnInfoListener.onInfo(mMediaPlayer, MediaPlayer.INFO_BUFFERING_START, 0);
                } else if (what == android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    return mOnInfoListener.onInfo(mMediaPlayer, MediaPlayer.INFO_BUFFERING_END, 0);
                } else if (what == android.media.MediaPlayer.MEDIA_INFO_NOT_SEEKABLE) {
                    return mOnInfoListener.onInfo(mMediaPlayer, MediaPlayer.INFO_NOT_SEEKABLE, 0);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && what == android.media.MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    return mOnInfoListener.onInfo(mMediaPlayer, MediaPlayer.INFO_VIDEO_RENDERING_START, 0);
                }

                // Any code not matched above goes through with its original what and extra. A
                // platform metadata update, for example, reaches the listener unchanged.
                return mOnInfoListener.onInfo(mMediaPlayer, what, extra);
            }

            return false;
        }
    };

    private MediaPlayer.OnPreparedListener mOnPreparedListener = null;
    private android.media.MediaPlayer.OnPreparedListener mSystemOnPreparedListener = new android.media.MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(android.media.MediaPlayer systemMediaPlayer) {
            if (mOnPreparedListener != null)
                mOnPreparedListener.onPrepared(mMediaPlayer);
        }
    };

    private MediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener = null;
    private android.media.MediaPlayer.OnSeekCompleteListener mSystemOnSeekCompleteListener = new android.media.MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(android.media.MediaPlayer systemMediaPlayer) {
            if (mOnSeekCompleteListener != null)
                mOnSeekCompleteListener.onSeekComplete(mMediaPlayer);
        }
    };

    private MediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener = null;
    private android.media.MediaPlayer.OnVideoSizeChangedListener mSystemOnVideoSizeChangedListener = new android.media.MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(android.media.MediaPlayer systemMediaPlayer, int width, int height) {
            if (mOnVideoSizeChangedListener != null)
                mOnVideoSizeChangedListener.onVideoSizeChanged(mMediaPlayer, width, height);
        }
    };

    @Override
    public long getDownLoadSize() {
        return 0;
    }

    @Override
    public void backWardForWardRecordStart() throws IllegalStateException {

    }

    @Override
    public void grabDisplayShot(String path) {

    }

    @Override
    public void setVolume(float volume) {
        // The single volume is applied to both the left and the right channel, so 0.5 sets each
        // channel to 0.5.
        super.setVolume(volume, volume);
    }

    @Override
    public void setDataCacheTimeMs(int ms) throws IllegalStateException {
    }

    @Override
    public void setLooping(boolean looping) {
        super.setLooping(looping);
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
        // The listener field is read only when the callback fires. Calling this again replaces the
        // target, and passing null silences the events while the adapter stays registered. The
        // same holds for every setOn...Listener method in this class.
        mOnPreparedListener = onPreparedListener;
        super.setOnPreparedListener(mSystemOnPreparedListener);
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        mOnCompletionListener = onCompletionListener;
        super.setOnCompletionListener(mSystemCompletionListener);
    }

    @Override
    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener onSeekCompleteListener) {
        mOnSeekCompleteListener = onSeekCompleteListener;
        super.setOnSeekCompleteListener(mSystemOnSeekCompleteListener);
    }

    @Override
    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener) {
        mOnBufferingUpdateListener = onBufferingUpdateListener;
        super.setOnBufferingUpdateListener(mSystemOnBufferingUpdateListener);
    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener) {
        mOnErrorListener = onErrorListener;
        super.setOnErrorListener(mSystemErrorListener);
    }

    @Override
    public void setPlayRate(float playRate) {
        // PlaybackParams and setPlaybackParams exist only from API 23 (M). On older devices the
        // rate is not applied and no error is raised.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // allowDefaults lets fields not set here, such as pitch, take default values, so only
            // the speed changes. A rate of 1.5 plays at one and a half times normal speed.
            android.media.PlaybackParams params = new PlaybackParams().allowDefaults();
            params.setSpeed(playRate);
            super.setPlaybackParams(params);
        }
    }

    @Override
    public void setVideoScalingMode(int scalingMode) {
        // The platform setVideoScalingMode exists from API 16. A value other than the two package
        // constants matches no case and leaves the current mode as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            switch (scalingMode) {
                case MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT:
                    super.setVideoScalingMode(android.media.MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                    break;
                case MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING:
                    super.setVideoScalingMode(android.media.MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                    break;
            }
        }
    }

    @Override
    public void setVideoScaleRate(float scaleRate) {

    }

    @Override
    public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener) {
        mOnVideoSizeChangedListener = onVideoSizeChangedListener;
        super.setOnVideoSizeChangedListener(mSystemOnVideoSizeChangedListener);
    }

    @Override
    public void setVideoRotationMode(int rotationMode) {

    }

    @Override
    public void setOnInfoListener(MediaPlayer.OnInfoListener onInfoListener) {
        mOnInfoListener = onInfoListener;
        super.setOnInfoListener(mSystemOnInfoListener);
    }

    @Override
    public void setVariablePlayRateOn(boolean on) {

    }

    @Override
    public void setGPUImageFilter(int gpuImageFilter, String utils) {

    }

    @Override
    public void setDataSource(String sourceUri, int type, int dataCacheTimeMs, int bufferingEndTimeMs)
            throws IllegalStateException, IOException, IllegalArgumentException, SecurityException {
        // Only the URI reaches the platform's setDataSource(String) overload.
        super.setDataSource(sourceUri);
    }

    @Override
    public void setOnTimedTextListener(MediaPlayer.OnTimedTextListener onTimedTextListener) {

    }

    @Override
    public void seekToSource(int sourceIndex) throws IllegalStateException {

    }

    @Override
    public void accurateRecordStart(String path) {

    }

    @Override
    public void accurateRecordStart(String path, boolean keyFrameOnly, boolean enableAudio, int audioBitRateBps,
                              int audioSampleRateHz, int videoBitrateBps, int width, int height) {

    }

    @Override
    public void accurateRecordInputVideoFrame(byte[] bytes, int width, int height, int colorspace, int timestamp) {

    }

    @Override
    public void accurateRecordStop(boolean async) {

    }

    @Override
    public void setMultiDataSource(MediaSource source[], int loop) throws IllegalStateException, IOException, IllegalArgumentException, SecurityException {

    }

    @Override
    public void resizeSurface(Surface surface) {
        // The platform player is rebound to the new surface through setSurface, and later frames
        // are drawn there.
        super.setSurface(surface);
    }

    @Override
    public void resizeDisplay(SurfaceHolder surfaceHolder) {
        super.setDisplay(surfaceHolder);
    }

    @Override
    public void enableRender(boolean enable) throws IllegalStateException {

    }

    @Override
    public void preLoadDataSource(String sourceUri, int sourceType) {

    }

    @Override
    public void preSeek(int from, int to) {

    }

    @Override
    public void seamlessSwitchStream(String sourceUri) {

    }

    @Override
    public void prepareAsyncWithStartPos(int position) throws IllegalStateException {
        // The platform prepareAsync takes no start position. Readiness arrives through the
        // prepared adapter once preparation finishes.
        super.prepareAsync();
    }

    @Override
    public void prepareAsyncWithStartPos(int position, boolean isPlay) throws IllegalStateException {
        // isPlay is not passed on, so playback still needs an explicit start after preparation
        // completes.
        super.prepareAsync();
    }

    @Override
    public void stop(boolean idle) throws IllegalStateException {
        // The platform stop takes no flag, so idle has no effect here.
        super.stop();
    }

    @Override
    public void setDataSource(String sourceUri, String segmentUri, int type, int flags, int reconnectCount, int reconnectInterval,
                              float cacheTime, int cacheSize, int recheckTime, int dropThreshold, Map<String, String> header)
            throws IllegalStateException, IOException, IllegalArgumentException, SecurityException {
        super.setDataSource(sourceUri);
    }

    @Override
    public void seekTo(int position, boolean isPlay) throws IllegalStateException {
        // isPlay is not passed on. The platform reports seek completion through the seek-complete
        // adapter.
        super.seekTo(position);
    }

    @Override
    public String getSourceRemoteAddr() {
        return null;
    }

    @Override
    public void backWardRecordAsync(String path) throws IllegalStateException {

    }

    @Override
    public void backWardForWardRecordEndAsync(String path) throws IllegalStateException {

    }

    @Override
    public void seekTo(int position) throws IllegalStateException {
        super.seekTo(position);
    }

    @Override
    public void setDataSource(Context context, String sourceUri, int type,int flags,Map<String, String> header)
            throws IllegalStateException, IOException, IllegalArgumentException, SecurityException {
        // The string is parsed into a Uri and sent with the header map through the platform's
        // Context overload. The type and flags arguments go no further.
        super.setDataSource(context, Uri.parse(sourceUri), header);
    }

    @Override
    public void setConcatClip(int startPos, int endPos) throws IllegalStateException {

    }

    @Override
    public long getTcpSpeed(int index) {
        return 0;
    }
}
