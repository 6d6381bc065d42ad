/*
 * A TextureView that owns one MediaPlayer and hands it a Surface built from the view's
 * SurfaceTexture. The texture listener, installed by every constructor, creates, resizes and
 * releases that Surface as the texture comes and goes. initialize builds the player and wires
 * seven player callbacks, which all forward to one VideoViewListener. Control methods forward to
 * the player when it exists, do nothing otherwise, and print an IllegalStateException instead of
 * propagating it. The expected order is the static setters, then initialize, setDataSource,
 * prepare or prepareAsync, and start; after release, initialize is needed again.
 */
package android.slkmedia.mediaplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.slkmedia.mediaplayer.nativehandler.OnNativeCrashListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

public class DeprecatedVideoTextureView extends TextureView {
    private static final String TAG = "DeprecatedVideoTextureView";
    /**
     * Shared by all instances and read only when initialize builds a player.
     */
    private static String externalLibraryDirectory = null;
    private static OnNativeCrashListener mNativeCrashListener = null;
    /**
     * Null before initialize and after release; every forwarding method checks it.
     */
    private MediaPlayer mMediaPlayer = null;
    /**
     * Null until the texture becomes available and again after it is destroyed.
     */
    private Surface mSurface = null;
    /**
     * Each player callback reads mVideoViewListener at call time, so setListener works before or
     * after initialize; with no listener the event is dropped.
     */
    MediaPlayer.OnBufferingUpdateListener mOnMediaPlayerBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            if (DeprecatedVideoTextureView.this.mVideoViewListener != null) {
                DeprecatedVideoTextureView.this.mVideoViewListener.onBufferingUpdate(percent);
            }
        }
    };
    MediaPlayer.OnCompletionListener mOnMediaPlayerCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            if (DeprecatedVideoTextureView.this.mVideoViewListener != null) {
                DeprecatedVideoTextureView.this.mVideoViewListener.onCompletion();
            }
        }
    };
    /**
     * Returns true whether or not a listener is set.
     */
    MediaPlayer.OnErrorListener mOnMediaPlayerOnErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            if (DeprecatedVideoTextureView.this.mVideoViewListener != null) {
                DeprecatedVideoTextureView.this.mVideoViewListener.onError(what, extra);
            }
            return true;
        }
    };
    MediaPlayer.OnInfoListener mOnMediaPlayerOnInfoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            if (DeprecatedVideoTextureView.this.mVideoViewListener != null) {
                DeprecatedVideoTextureView.this.mVideoViewListener.onInfo(what, extra);
            }
            return true;
        }
    };
    MediaPlayer.OnPreparedListener mOnMediaPlayerPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            if (DeprecatedVideoTextureView.this.mVideoViewListener != null) {
                DeprecatedVideoTextureView.this.mVideoViewListener.onPrepared();
            }
        }
    };
    MediaPlayer.OnSeekCompleteListener mOnMediaPlayerSeekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mp) {
            if (DeprecatedVideoTextureView.this.mVideoViewListener != null) {
                DeprecatedVideoTextureView.this.mVideoViewListener.OnSeekComplete();
            }
        }
    };
    MediaPlayer.OnVideoSizeChangedListener mOnMediaPlayerVideoSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            if (DeprecatedVideoTextureView.this.mVideoViewListener != null) {
                DeprecatedVideoTextureView.this.mVideoViewListener.onVideoSizeChanged(width, height);
            }
        }
    };
    private TextureView.SurfaceTextureListener mSurfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            Log.d(DeprecatedVideoTextureView.TAG, "onSurfaceTextureAvailable");
            // If the player already exists it gets the Surface now; otherwise prepare passes it
            // later.
            DeprecatedVideoTextureView.this.mSurface = new Surface(surface);
            if (DeprecatedVideoTextureView.this.mMediaPlayer != null) {
                DeprecatedVideoTextureView.this.mMediaPlayer.setSurface(DeprecatedVideoTextureView.this.mSurface);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            Log.d(DeprecatedVideoTextureView.TAG, "onSurfaceTextureSizeChanged");
            if (DeprecatedVideoTextureView.this.mMediaPlayer != null) {
                // Passes the same Surface object, since only the size changed.
                DeprecatedVideoTextureView.this.mMediaPlayer.resizeSurface(DeprecatedVideoTextureView.this.mSurface);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            Log.d(DeprecatedVideoTextureView.TAG, "onSurfaceTextureDestroyed");
            if (DeprecatedVideoTextureView.this.mMediaPlayer != null) {
                // The player is detached before the Surface is released, so it keeps no reference
                // to a released Surface.
                DeprecatedVideoTextureView.this.mMediaPlayer.setSurface(null);
            }
            DeprecatedVideoTextureView.this.mSurface.release();
            DeprecatedVideoTextureView.this.mSurface = null;
            // Returning true lets TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };
    private VideoViewListener mVideoViewListener = null;

    /**
     * Every constructor installs the texture listener, so the Surface is tracked whichever way the
     * view is inflated.
     */
    public DeprecatedVideoTextureView(Context context) {
        super(context);
        setSurfaceTextureListener(this.mSurfaceTextureListener);
    }

    public DeprecatedVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this.mSurfaceTextureListener);
    }

    public DeprecatedVideoTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSurfaceTextureListener(this.mSurfaceTextureListener);
    }

    public DeprecatedVideoTextureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setSurfaceTextureListener(this.mSurfaceTextureListener);
    }

    /**
     * Null or empty input is ignored and the stored value is kept; a new copy is stored only when
     * the text changes.
     */
    public static void setExternalLibraryDirectory(String libDirectory) {
        if (libDirectory != null && !libDirectory.isEmpty()) {
            String currentDirectory = externalLibraryDirectory;
            if (currentDirectory == null || !currentDirectory.equals(libDirectory)) {
                externalLibraryDirectory = new String(libDirectory);
            }
        }
    }

    public static void setOnNativeCrashListener(OnNativeCrashListener nativeCrashListener) {
        mNativeCrashListener = nativeCrashListener;
    }

    /**
     * Like the other control methods, this is a no-op without a player, and an
     * IllegalStateException is only printed, so the caller gets no failure signal.
     */
    public void backWardForWardRecordEndAsync(String url) {
        try {
            if (this.mMediaPlayer != null) {
                this.mMediaPlayer.backWardForWardRecordEndAsync(url);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void backWardForWardRecordStart() {
        try {
            if (this.mMediaPlayer != null) {
                this.mMediaPlayer.backWardForWardRecordStart();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void backWardRecordAsync(String backwardUrl) {
        try {
            if (this.mMediaPlayer != null) {
                this.mMediaPlayer.backWardRecordAsync(backwardUrl);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 without a player, as getDuration does, so 0 does not show whether a player exists.
     */
    public int getCurrentPosition() {
        MediaPlayer mediaPlayer = this.mMediaPlayer;
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public int getDuration() {
        MediaPlayer mediaPlayer = this.mMediaPlayer;
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    /**
     * Reads the static directory and crash listener at this moment; setting them later does not
     * reach this player.
     */
    public void initialize() {
        this.mMediaPlayer = new MediaPlayer(externalLibraryDirectory, mNativeCrashListener);
        this.mMediaPlayer.setScreenOnWhilePlaying(true);
        this.mMediaPlayer.setOnPreparedListener(this.mOnMediaPlayerPreparedListener);
        this.mMediaPlayer.setOnErrorListener(this.mOnMediaPlayerOnErrorListener);
        this.mMediaPlayer.setOnInfoListener(this.mOnMediaPlayerOnInfoListener);
        this.mMediaPlayer.setOnCompletionListener(this.mOnMediaPlayerCompletionListener);
        this.mMediaPlayer.setOnVideoSizeChangedListener(this.mOnMediaPlayerVideoSizeChangedListener);
        this.mMediaPlayer.setOnBufferingUpdateListener(this.mOnMediaPlayerBufferingUpdateListener);
        this.mMediaPlayer.setOnSeekCompleteListener(this.mOnMediaPlayerSeekCompleteListener);
    }

    public void initialize(MediaPlayer.MediaPlayerOptions params) {
        // This overload also passes the options, a 0 argument and the view's Context; the callback
        // wiring that follows is the same as in the other initialize.
        this.mMediaPlayer = new MediaPlayer(params, externalLibraryDirectory, mNativeCrashListener, 0, getContext());
        this.mMediaPlayer.setScreenOnWhilePlaying(true);
        this.mMediaPlayer.setOnPreparedListener(this.mOnMediaPlayerPreparedListener);
        this.mMediaPlayer.setOnErrorListener(this.mOnMediaPlayerOnErrorListener);
        this.mMediaPlayer.setOnInfoListener(this.mOnMediaPlayerOnInfoListener);
        this.mMediaPlayer.setOnCompletionListener(this.mOnMediaPlayerCompletionListener);
        this.mMediaPlayer.setOnVideoSizeChangedListener(this.mOnMediaPlayerVideoSizeChangedListener);
        this.mMediaPlayer.setOnBufferingUpdateListener(this.mOnMediaPlayerBufferingUpdateListener);
        this.mMediaPlayer.setOnSeekCompleteListener(this.mOnMediaPlayerSeekCompleteListener);
    }

    public boolean isPlaying() {
        MediaPlayer mediaPlayer = this.mMediaPlayer;
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    public void pause() {
        try {
            if (this.mMediaPlayer != null) {
                this.mMediaPlayer.pause();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void prepare() {
        try {
            if (this.mMediaPlayer != null) {
                // Passes whatever Surface exists now, possibly null; if the texture arrives later,
                // the texture listener attaches it.
                this.mMediaPlayer.setSurface(this.mSurface);
                this.mMediaPlayer.prepare();
            }
        } catch (IOException e) {
            e.printStackTrace();
            this.mOnMediaPlayerOnErrorListener.onError(this.mMediaPlayer, MediaPlayer.ERROR_DEMUXER_PREPARE_FAIL, 0);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void prepareAsync() {
        try {
            if (this.mMediaPlayer != null) {
                this.mMediaPlayer.setSurface(this.mSurface);
                this.mMediaPlayer.prepareAsync();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void release() {
        MediaPlayer mediaPlayer = this.mMediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Clearing the field turns later calls into no-ops until initialize runs again.
            this.mMediaPlayer = null;
        }
    }

    public void seekTo(int msec) {
        try {
            if (this.mMediaPlayer != null) {
                this.mMediaPlayer.seekTo(msec);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void seekToSource(int msec) {
        try {
            if (this.mMediaPlayer != null) {
                this.mMediaPlayer.seekToSource(msec);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * IllegalState, IllegalArgument, Security and IO exceptions are all printed and swallowed, so
     * a failed source shows up only in the log.
     */
    public void setDataSource(String url, int type) {
        MediaPlayer mediaPlayer = this.mMediaPlayer;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setDataSource(url, type);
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

    public void setFilter(int type, String params) {
        MediaPlayer mediaPlayer = this.mMediaPlayer;
        if (mediaPlayer != null) {
            // type and params are passed through uninterpreted.
            mediaPlayer.setGPUImageFilter(type, params);
        }
    }

    public void setListener(VideoViewListener listener) {
        this.mVideoViewListener = listener;
    }

    public void setMultiDataSource(MediaSource[] values, int sourceType) {
        MediaPlayer mediaPlayer = this.mMediaPlayer;
        if (mediaPlayer != null) {
            try {
                // The array is handed over as is; see MediaSource for the per-clip fields.
                mediaPlayer.setMultiDataSource(values, sourceType);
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
        MediaPlayer mediaPlayer = this.mMediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.setPlayRate(rate);
        }
    }

    public void setVideoRotationMode(int mode) {
        MediaPlayer mediaPlayer = this.mMediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.setVideoRotationMode(mode);
        }
    }

    public void setVideoScalingMode(int mode) {
        MediaPlayer mediaPlayer = this.mMediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.setVideoScalingMode(mode);
        }
    }

    public void setVolume(float volume) {
        MediaPlayer mediaPlayer = this.mMediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume);
        }
    }

    public void start() {
        try {
            if (this.mMediaPlayer != null) {
                this.mMediaPlayer.start();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void stop(boolean flushDisplay) {
        try {
            if (this.mMediaPlayer != null) {
                // flushDisplay is passed straight to the player's stop.
                this.mMediaPlayer.stop(flushDisplay);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
