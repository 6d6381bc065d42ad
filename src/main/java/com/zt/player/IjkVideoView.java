package com.zt.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zt.player.ijk.widget.media.IjkPlayerSettings;

/**
 * The player core of the ijk video views. It plays through android.media.MediaPlayer into a
 * TextureView or SurfaceView put into the layout's surface container. States: -1 error, 0 idle,
 * 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed; each change goes to changeUIWithState.
 */
public abstract class IjkVideoView extends FrameLayout implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnVideoSizeChangedListener {

    public int mCurrentState = 0;
    public int mTargetState = 0;
    protected MediaPlayer mMediaPlayer;
    protected String mVideoPath;
    protected View renderView;
    private Surface mSurface;
    private boolean looping;
    private float leftVolume = 1.0f;
    private float rightVolume = 1.0f;
    private int aspectRatio;
    private int videoWidth;
    private int videoHeight;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract int getSurfaceContainerId();

    protected abstract void initView();

    protected abstract void changeUIWithState(int state);

    protected IjkPlayerSettings getSettings() {
        return new IjkPlayerSettings();
    }

    /** The lowest state from which the video shows instead of its thumbnail. */
    protected int getAllowPlayState() {
        return 3;
    }

    public void setVideoPath(String path) {
        release();
        mVideoPath = path;
    }

    protected void setState(int state) {
        mCurrentState = state;
        changeUIWithState(state);
    }

    protected void openVideo() {
        if (mVideoPath == null || mVideoPath.length() == 0) {
            return;
        }
        release();
        addRenderView();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnVideoSizeChangedListener(this);
        mMediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build());
        try {
            mMediaPlayer.setDataSource(mVideoPath);
            if (mSurface != null) {
                mMediaPlayer.setSurface(mSurface);
            }
            mMediaPlayer.prepareAsync();
            setState(1);
        } catch (Exception e) {
            setState(-1);
        }
    }

    private void addRenderView() {
        ViewGroup container = (ViewGroup) findViewById(getSurfaceContainerId());
        if (container == null || renderView != null) {
            return;
        }
        if (getSettings().useTextureView()) {
            TextureView textureView = new TextureView(getContext());
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                    setSurface(new Surface(texture));
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                    setSurface(null);
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture texture) {
                }
            });
            renderView = textureView;
        } else {
            SurfaceView surfaceView = new SurfaceView(getContext());
            surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    setSurface(holder.getSurface());
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    setSurface(null);
                }
            });
            renderView = surfaceView;
        }
        container.addView(renderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    private void setSurface(Surface surface) {
        mSurface = surface;
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(surface);
        }
    }

    private boolean isInPlaybackState() {
        return mMediaPlayer != null && mCurrentState >= 2;
    }

    public void start() {
        mTargetState = 3;
        if (isInPlaybackState()) {
            mMediaPlayer.start();
            setState(3);
        } else if (mMediaPlayer == null || mCurrentState == -1) {
            openVideo();
        }
    }

    public void pause() {
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            setState(4);
        }
        mTargetState = 4;
    }

    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(msec);
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        return isInPlaybackState() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return isInPlaybackState() ? mMediaPlayer.getDuration() : 0;
    }

    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(left, right);
        }
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(looping);
        }
    }

    /** 0 fits the video inside the view, 1 fills the view and crops. */
    public void setS_allAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        layoutRenderView();
    }

    private void layoutRenderView() {
        if (renderView == null || videoWidth == 0 || videoHeight == 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scaleW = getWidth() / (float) videoWidth;
        float scaleH = getHeight() / (float) videoHeight;
        float scale = aspectRatio == 1 ? Math.max(scaleW, scaleH) : Math.min(scaleW, scaleH);
        ViewGroup.LayoutParams lp = renderView.getLayoutParams();
        lp.width = (int) (videoWidth * scale);
        lp.height = (int) (videoHeight * scale);
        renderView.setLayoutParams(lp);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setVolume(leftVolume, rightVolume);
        mp.setLooping(looping);
        setState(2);
        if (mTargetState == 3) {
            start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mTargetState = 5;
        setState(5);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        mTargetState = -1;
        setState(-1);
        return true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        videoWidth = width;
        videoHeight = height;
        layoutRenderView();
    }

    /** Stops and frees the player; the path stays for the next start. */
    protected void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (renderView != null && renderView.getParent() != null) {
            ((ViewGroup) renderView.getParent()).removeView(renderView);
        }
        renderView = null;
        mSurface = null;
        mCurrentState = 0;
    }

    public void onDestroy() {
        onDestroy(false);
    }

    /** Stops the player; clearValue forgets the path too. */
    public void onDestroy(boolean clearValue) {
        release();
        mTargetState = 0;
        changeUIWithState(0);
        if (clearValue) {
            mVideoPath = null;
        }
    }

    public void clearCacheData() {
        onDestroy(true);
    }
}
