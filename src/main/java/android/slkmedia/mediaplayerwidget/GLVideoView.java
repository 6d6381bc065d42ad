/*
 * Plays video from a MediaPlayer on a GLSurfaceView and passes each decoded frame through two GPU
 * filter stages before it reaches the screen. The player writes into a Surface that wraps a
 * SurfaceTexture bound to an external OES texture. Each new frame calls requestRender, and
 * onDrawFrame then latches the frame, draws it into an intermediate texture with the input filter,
 * chooses the viewport and crop coordinates from the scaling mode and rotation, and draws with the
 * selected work filter. The video size and the player reference are shared between player
 * callbacks, caller threads and the GL thread under one lock, while scaling, rotation, scale rate
 * and filter changes are queued onto the GL thread. initialize must run before playback, because
 * every other player method does nothing while the player is null.
 */
package android.slkmedia.mediaplayerwidget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.slkmedia.mediaplayer.MediaPlayer;
import android.slkmedia.mediaplayer.MediaSource;
import android.slkmedia.mediaplayer.VideoViewListener;
import android.slkmedia.mediaplayer.gpuimage.GPUImageAmaroFilter;
import android.slkmedia.mediaplayer.gpuimage.GPUImageAntiqueFilter;
import android.slkmedia.mediaplayer.gpuimage.GPUImageBeautyFilter;
import android.slkmedia.mediaplayer.gpuimage.GPUImageBlackCatFilter;
import android.slkmedia.mediaplayer.gpuimage.GPUImageBrannanFilter;
import android.slkmedia.mediaplayer.gpuimage.GPUImageBrooklynFilter;
import android.slkmedia.mediaplayer.gpuimage.GPUImageCoolFilter;
import android.slkmedia.mediaplayer.gpuimage.GPUImageCrayonFilter;
import android.slkmedia.mediaplayer.gpuimage.GPUImageFilter;
import android.slkmedia.mediaplayer.gpuimage.GPUImageInputFilter;
import android.slkmedia.mediaplayer.gpuimage.GPUImageN1977Filter;
import android.slkmedia.mediaplayer.gpuimage.GPUImageRGBFilter;
import android.slkmedia.mediaplayer.gpuimage.GPUImageRotationMode;
import android.slkmedia.mediaplayer.gpuimage.GPUImageSketchFilter;
import android.slkmedia.mediaplayer.gpuimage.OpenGLUtils;
import android.slkmedia.mediaplayer.gpuimage.TextureRotationUtil;
import android.slkmedia.mediaplayer.nativehandler.OnNativeCrashListener;
import android.slkmedia.mediaplayerwidget.infocollection.CloudyTraceInfoCollector;
import android.slkmedia.mediaplayerwidget.infocollection.InfoCollectorInterface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.View;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Serves as its own renderer and as the frame-available listener of its input SurfaceTexture, so
 * the GL lifecycle hooks and the new-frame signal all arrive in this one object.
 */
public class GLVideoView extends GLSurfaceView implements VideoViewInterface, GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener
{
    private static final String TAG = "GLVideoView";

    /**
     * Shared by every instance and read only when initialize builds a player, so a change reaches
     * only players created afterwards.
     */
    private static String                externalLibraryDirectory = null;
    private static OnNativeCrashListener mNativeCrashListener     = null;

    public static void setExternalLibraryDirectory(String dir)
    {
        // A null or empty argument keeps the previous directory, and an equal value skips the
        // copy.
        if (dir == null || dir.isEmpty()) return;
        if (externalLibraryDirectory != null && externalLibraryDirectory.equals(dir)) return;
        externalLibraryDirectory = new String(dir);
    }

    public static void setOnNativeCrashListener(OnNativeCrashListener listener)
    {
        // As with the library directory, only players built by a later initialize call receive
        // this listener.
        mNativeCrashListener = listener;
    }

    public GLVideoView(Context context)
    {
        super(context);
        init();
    }

    public GLVideoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    /**
     * Crops the video so it covers the whole w by h viewport while keeping its aspect ratio, by
     * narrowing the texture-coordinate window rather than the viewport. Comparing rotatedWidth*h
     * with w*rotatedHeight compares the two ratios without float division. Example: a 1920x1080
     * frame with no rotation in a 1080x1920 viewport gives 3686400 > 1166400, so outputWidth =
     * 1166400/1920 = 607, cutLeft = (1920-607)/2 = 656, and the texture runs from about 0.342 to
     * 0.658 across while keeping full height.
     */
    private void ScaleAspectFill(GPUImageRotationMode rotationMode, int x, int y, int w, int h, int videoWidth, int videoHeight)
    {
        int   rotatedVideoWidth  = videoWidth;
        int   rotatedVideoHeight = videoHeight;
        int   outputWidth;
        int   outputHeight;
        int   cutLeft;
        int   cutTop;
        float cutLeftRate;
        float cutTopRate;
        float cutRightRate;
        float cutBottomRate;

        // The quarter-turn modes lay the frame's height along the screen's x axis, so width and
        // height swap before any ratio is compared. kGPUImageRotate180 and the no-rotation mode
        // keep them as they are.
        if (rotationMode == GPUImageRotationMode.kGPUImageRotateLeft || rotationMode == GPUImageRotationMode.kGPUImageRotateRight
                || rotationMode == GPUImageRotationMode.kGPUImageRotateRightFlipVertical
                || rotationMode == GPUImageRotationMode.kGPUImageRotateRightFlipHorizontal)
        {
            rotatedVideoWidth  = videoHeight;
            rotatedVideoHeight = videoWidth;
        }

        int videoAspectMul    = rotatedVideoWidth * h;
        int windowAspectMul   = w * rotatedVideoHeight;
        if (videoAspectMul > windowAspectMul)
        {
            outputWidth  = (windowAspectMul / h);
            outputHeight = rotatedVideoHeight;
            cutLeft = (rotatedVideoWidth - outputWidth) / 2;
            cutTop  = 0;
        }
        else if (videoAspectMul < windowAspectMul)
        {
            // Here the video is relatively narrower than the viewport, so full width is kept and
            // top and bottom are cut equally. Example: a 1080x1920 frame in a 1920x1080 viewport
            // gives 1166400 < 3686400, so outputHeight = 1166400/1920 = 607 and cutTop =
            // (1920-607)/2 = 656.
            outputWidth  = rotatedVideoWidth;
            outputHeight = (videoAspectMul / w);
            cutLeft = 0;
            cutTop  = (rotatedVideoHeight - outputHeight) / 2;
        }
        else
        {
            // Equal cross products mean equal aspect ratios, so nothing is cut.
            outputWidth  = rotatedVideoWidth;
            outputHeight = rotatedVideoHeight;
            cutLeft = 0;
            cutTop  = 0;
        }

        // Each rate is a fraction of the rotated frame between 0 and 0.5. Right and bottom mirror
        // left and top, so the kept window is always centered on the frame.
        cutLeftRate  = (float)cutLeft / rotatedVideoWidth;
        cutTopRate   = (float)cutTop  / rotatedVideoHeight;
        cutRightRate = 1.0f - cutLeftRate;
        cutBottomRate= 1.0f - cutTopRate;

        // The fields start at -1, so the first frame always reports a size. After that the filter
        // hears about a size only when it changes, or when setFilter or onSurfaceCreated has set
        // isOutputSizeUpdated for a newly built filter.
        if (outputWidth != this.outputWidth || outputHeight != this.outputHeight)
        {
            this.outputWidth  = outputWidth;
            this.outputHeight = outputHeight;
            isOutputSizeUpdated = true;
        }
        if (isOutputSizeUpdated)
        {
            isOutputSizeUpdated = false;
            mWorkFilter.onOutputSizeChanged(this.outputWidth, this.outputHeight);
        }

        // glClear ignores the viewport, so the whole surface is cleared to transparent black
        // before the viewport is narrowed, and any area outside the drawn rectangle stays black.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        GLES20.glViewport(x, y, w, h);
        // The crop rates and rotation become eight texture coordinates in rotatedTex. They are
        // copied into the direct buffer, and the buffer is rewound to position 0 so the work
        // filter reads it from the start.
        TextureRotationUtil.calculateCropTextureCoordinates(rotationMode, cutLeftRate, cutTopRate, cutRightRate, cutBottomRate, rotatedTex);
        mGLTextureBuffer.put(rotatedTex).position(0);
    }

    /**
     * Letterboxes the frame: the whole frame is shown, and the viewport shrinks and is centered
     * along the axis where the frame is relatively short. The size reported to the filter is the
     * rotated frame size, uncropped. Example: a 1920x1080 frame in a 1080x1920 rect gives
     * w*outputHeight = 1166400, which is not above outputWidth*h = 3686400, so cutHeight =
     * 1166400/1920 = 607 and y moves down by (1920-607)/2 = 656.
     */
    private void ScaleAspectFit(GPUImageRotationMode rotationMode, int x, int y, int w, int h, int videoWidth, int videoHeight)
    {
        int outputWidth;
        int outputHeight;

        if (rotationMode == GPUImageRotationMode.kGPUImageRotateLeft || rotationMode == GPUImageRotationMode.kGPUImageRotateRight
                || rotationMode == GPUImageRotationMode.kGPUImageRotateRightFlipVertical
                || rotationMode == GPUImageRotationMode.kGPUImageRotateRightFlipHorizontal)
        {
            outputWidth   = videoHeight;
            outputHeight  = videoWidth;
        }
        else
        {
            outputWidth   = videoWidth;
            outputHeight  = videoHeight;
        }

        int videoAspectMul    = w * outputHeight;
        int windowAspectMul   = outputWidth * h;
        // Here the viewport is relatively wider than the frame, so its width is trimmed. Example:
        // a 1080x1920 frame in a 1920x1080 rect gives 3686400 > 1166400, so cutWidth = 607 and x
        // moves right by 656.
        if (videoAspectMul > windowAspectMul)
        {
            int cutWidth = windowAspectMul / outputHeight;
            x = x + (w - cutWidth) / 2;
            w = cutWidth;
        }
        else
        {
            // Equal ratios also land in this branch, where cutHeight equals h and y is unchanged.
            int cutHeight = (videoAspectMul / outputWidth);
            y = y + (h - cutHeight) / 2;
            h = cutHeight;
        }

        if (this.outputWidth != outputWidth || this.outputHeight != outputHeight)
        {
            this.outputWidth  = outputWidth;
            this.outputHeight = outputHeight;
            isOutputSizeUpdated = true;
        }
        if (isOutputSizeUpdated)
        {
            isOutputSizeUpdated = false;
            mWorkFilter.onOutputSizeChanged(this.outputWidth, this.outputHeight);
        }

        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        GLES20.glViewport(x, y, w, h);
        // The whole frame is sampled, so only the rotation affects the texture coordinates.
        TextureRotationUtil.calculateCropTextureCoordinates(rotationMode, 0.0f, 0.0f, 1.0f, 1.0f, rotatedTex);
        mGLTextureBuffer.put(rotatedTex).position(0);
    }

    /**
     * Stretches the whole rotated frame over the entire rect with no cropping and no letterboxing,
     * so the picture takes the rect's aspect ratio. Only the size reported to the work filter
     * depends on the video.
     */
    private void ScaleToFill(GPUImageRotationMode rotationMode, int x, int y, int w, int h, int videoWidth, int videoHeight)
    {
        int outputWidth;
        int outputHeight;

        if (rotationMode == GPUImageRotationMode.kGPUImageRotateLeft || rotationMode == GPUImageRotationMode.kGPUImageRotateRight
                || rotationMode == GPUImageRotationMode.kGPUImageRotateRightFlipVertical
                || rotationMode == GPUImageRotationMode.kGPUImageRotateRightFlipHorizontal)
        {
            outputWidth   = videoHeight;
            outputHeight  = videoWidth;
        }
        else
        {
            outputWidth   = videoWidth;
            outputHeight  = videoHeight;
        }

        if (this.outputWidth != outputWidth || this.outputHeight != outputHeight)
        {
            this.outputWidth  = outputWidth;
            this.outputHeight = outputHeight;
            isOutputSizeUpdated = true;
        }
        if (isOutputSizeUpdated)
        {
            isOutputSizeUpdated = false;
            mWorkFilter.onOutputSizeChanged(this.outputWidth, this.outputHeight);
        }

        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glViewport(x, y, w, h);
        TextureRotationUtil.calculateCropTextureCoordinates(rotationMode, 0.0f, 0.0f, 1.0f, 1.0f, rotatedTex);
        mGLTextureBuffer.put(rotatedTex).position(0);
    }

    /**
     * Called by both constructors. It builds the geometry buffers and the default filters in
     * memory; the GL-side objects are created later in onSurfaceCreated, because no GL context
     * exists at construction time.
     */
    private void init()
    {
        mLock = new ReentrantLock();

        // Four bytes per float, in a direct native-order buffer so that GL can read it.
        mGLCubeBuffer = ByteBuffer.allocateDirect(TextureRotationUtil.CUBE.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        mGLCubeBuffer.put(TextureRotationUtil.CUBE).position(0);

        rotatedTex = new float[8];
        TextureRotationUtil.calculateCropTextureCoordinates(GPUImageRotationMode.kGPUImageNoRotation, 0.0f, 0.0f, 1.0f, 1.0f, rotatedTex);
        // The 32 bytes hold exactly the eight floats of rotatedTex; the scale methods rewrite them
        // on every drawn frame.
        mGLTextureBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        mGLTextureBuffer.put(rotatedTex).position(0);

        mInputFilter = new GPUImageInputFilter();
        // The default is the same filter class that setFilter uses for unknown types. Its init
        // runs later on the GL thread, in onSurfaceCreated.
        mWorkFilter  = new GPUImageRGBFilter();
        rotationModeForWorkFilter = GPUImageRotationMode.kGPUImageNoRotation;

        setEGLContextClientVersion(2);
        setRenderer(this);
        // Frames are drawn only when requestRender is called, by onFrameAvailable or
        // onSurfaceChanged, and not in a continuous loop.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    /**
     * The vertex positions never change after init; all cropping and rotation travel in the
     * texture-coordinate buffer below.
     */
    private FloatBuffer  mGLCubeBuffer    = null;
    private FloatBuffer  mGLTextureBuffer = null;
    private float[]      rotatedTex       = null;
    /**
     * Written by the event queued in setVideoRotationMode and read in onDrawFrame, both on the GL
     * thread.
     */
    private GPUImageRotationMode rotationModeForWorkFilter;

    private static final int CLOUDYTRACE   = 0;
    /**
     * The session-id setDataSource overloads compare this with CLOUDYTRACE before they create a
     * collector.
     */
    private              int infoCollectorType = CLOUDYTRACE;
    /**
     * Stays null until a session-id setDataSource receives a non-null id; the info and seek
     * callbacks skip it while it is null.
     */
    private              InfoCollectorInterface infoCollector     = null;
    private              GPUImageInputFilter    mInputFilter      = null;  // for render the block of yuv to screen
    private              GPUImageFilter         mWorkFilter       = null;
    /**
     * -1 means no OES texture exists yet, and onDrawFrame draws nothing while it holds that value.
     */
    private              int                    mInputTextureId   = -1;
    private              SurfaceTexture         mInputSurfaceTexture = null;
    private              Surface                mInputSurface        = null;

    /**
     * onSurfaceChanged sets the surface size on the GL thread, and onVideoSizeChanged sets the
     * video size under mLock.
     */
    private              int mSurfaceWidth  = 0;
    private              int mSurfaceHeight = 0;
    private              int mVideoWidth    = 0;
    private              int mVideoHeight   = 0;

    @Override
    protected void finalize() throws Throwable
    {
        // GL objects can be deleted only on the thread that owns their context, so the cleanup is
        // queued with queueEvent instead of run here. The filters go first, then the texture, the
        // SurfaceTexture and the Surface; each reference is nulled and the texture id goes back to
        // -1.
        try
        {
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    if (mWorkFilter != null)
                    {
                        mWorkFilter.destroy();
                        mWorkFilter = null;
                    }
                    if (mInputFilter != null)
                    {
                        mInputFilter.destroy();
                        mInputFilter = null;
                    }
                    if (mInputTextureId != -1)
                    {
                        int glTextures[] = new int[1];
                        glTextures[0]  = mInputTextureId;
                        GLES20.glDeleteTextures(1, glTextures, 0);
                        mInputTextureId = -1;
                    }
                    if (mInputSurfaceTexture != null)
                    {
                        mInputSurfaceTexture.release();
                        mInputSurfaceTexture = null;
                    }
                    if (mInputSurface != null)
                    {
                        mInputSurface.release();
                        mInputSurface = null;
                    }
                }
            });
        }
        finally
        {
            super.finalize();
        }
    }

    /**
     * Guards the creation and release of mMediaPlayer together with the surface handoff, and keeps
     * the video width and height consistent between the player's callback thread and the GL
     * thread.
     */
    private Lock              mLock              = null;
    /**
     * 1 selects aspect fit, 2 aspect fill, and any other value stretches; onDrawFrame reads it
     * once per frame.
     */
    private int               mVideoScalingMode  = 1;
    /**
     * The fraction of the surface size used for the drawing rect; setVideoScaleRate accepts only
     * positive values.
     */
    private float             mVideoScaleRate    = 1f;
    private VideoViewListener mVideoViewListener = null;
    private MediaPlayer       mMediaPlayer       = null;

    // MediaPlayer Listener
    MediaPlayer.OnPreparedListener mOnMediaPlayerPreparedListener = new MediaPlayer.OnPreparedListener()
    {
        // Forwards to the view listener when one is set, and otherwise drops the event.
        @Override
        public void onPrepared(MediaPlayer mp)
        {
            if (mVideoViewListener != null) mVideoViewListener.onPrepared();
        }
    };

    MediaPlayer.OnErrorListener mOnMediaPlayerOnErrorListener = new MediaPlayer.OnErrorListener()
    {
        // Returns true whether or not a listener is set.
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra)
        {
            if (mVideoViewListener != null) mVideoViewListener.onError(what, extra);
            return true;
        }
    };

    MediaPlayer.OnInfoListener mOnMediaPlayerOnInfoListener = new MediaPlayer.OnInfoListener()
    {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra)
        {
            // Info events go to both the view listener and the collector, each only when it is
            // non-null.
            if (mVideoViewListener != null) mVideoViewListener.onInfo(what, extra);
            if (infoCollector != null)   infoCollector.onInfo(GLVideoView.this, what, extra);
            return true;
        }
    };

    MediaPlayer.OnCompletionListener mOnMediaPlayerCompletionListener = new MediaPlayer.OnCompletionListener()
    {
        @Override
        public void onCompletion(MediaPlayer mp)
        {
            if (mVideoViewListener != null) mVideoViewListener.onCompletion();
        }
    };

    MediaPlayer.OnVideoSizeChangedListener mOnMediaPlayerVideoSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener()
    {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height)
        {
            if (mVideoViewListener != null)
            {
                mVideoViewListener.onVideoSizeChanged(width, height);
            }

            // The width and height are written as a pair under the lock, so onDrawFrame never sees
            // one new value and one old. Until this first runs both stay 0 and onDrawFrame returns
            // early, so rendering is enabled only once a size is known.
            mLock.lock();
            mVideoWidth  = width;
            mVideoHeight = height;
            mLock.unlock();

            mMediaPlayer.enableRender(true);
        }
    };

    MediaPlayer.OnBufferingUpdateListener mOnMediaPlayerBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener()
    {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent)
        {
            if (mVideoViewListener != null) mVideoViewListener.onBufferingUpdate(percent);
        }
    };

    MediaPlayer.OnSeekCompleteListener mOnMediaPlayerSeekCompleteListener = new MediaPlayer.OnSeekCompleteListener()
    {
        @Override
        public void onSeekComplete(MediaPlayer mp)
        {
            if (mVideoViewListener != null)
            {
                mVideoViewListener.OnSeekComplete();
            }

            // Seek completion also reaches the collector when one exists.
            if (infoCollector != null) infoCollector.OnSeekComplete(GLVideoView.this);
        }
    };

    @Override
    public View getView()
    {
        return this;
    }

    @Override
    public void setListener(VideoViewListener listener)
    {
        mVideoViewListener = listener;
    }

    @Override
    public void setVideoScalingMode(final int mode)
    {
        // Queued onto the GL thread so that the mode changes between frames, never in the middle
        // of a draw; it takes effect on the next drawn frame.
        queueEvent(new Runnable()
        {
            @Override
            public void run()
            {
                mVideoScalingMode = mode;
            }
        });
    }

    @Override
    public void setVideoScaleRate(final float rate)
    {
        // Zero or negative rates are ignored, and the previous rate stays in force.
        if (rate > 0)
        {
            queueEvent(new Runnable()
            {
                @Override
                public void run()
                {
                    mVideoScaleRate = rate;
                }
            });
        }
    }

    @Override
    public void setFilter(final int type, final String filterDir)
    {
        // Runs on the GL thread because destroying the old filter and initializing the new one
        // need the current context. Types 1 to 10 pick a specific filter and any other value gives
        // the RGB filter; filterDir is passed only for types 2, 6, 7 and 8.
        queueEvent(new Runnable()
        {
            @Override
            public void run()
            {
                if (mWorkFilter != null)
                {
                    mWorkFilter.destroy();
                    mWorkFilter = null;
                }

                switch (type)
                {
                    case 1:
                        mWorkFilter = new GPUImageSketchFilter();
                        break;
                    case 2:
                        mWorkFilter = new GPUImageAmaroFilter(filterDir);
                        break;
                    case 3:
                        mWorkFilter = new GPUImageAntiqueFilter();
                        break;
                    case 4:
                        mWorkFilter = new GPUImageBlackCatFilter();
                        break;
                    case 5:
                        mWorkFilter = new GPUImageBeautyFilter();
                        break;
                    case 6:
                        mWorkFilter = new GPUImageBrannanFilter(filterDir);
                        break;
                    case 7:
                        mWorkFilter = new GPUImageN1977Filter(filterDir);
                        break;
                    case 8:
                        mWorkFilter = new GPUImageBrooklynFilter(filterDir);
                        break;
                    case 9:
                        mWorkFilter = new GPUImageCoolFilter();
                        break;
                    case 10:
                        mWorkFilter = new GPUImageCrayonFilter();
                        break;
                    default:
                        mWorkFilter = new GPUImageRGBFilter();
                        break;
                }

                // The new filter has no output size yet, so the flag makes the next scale call
                // pass it the current size even when the size has not changed.
                mWorkFilter.init();
                isOutputSizeUpdated = true;
            }
        });
    }

    @Override
    public void initialize()
    {
        // Builds default options with mode 2, hardware decoding and record mode 1; the later
        // assignment replaces the 0 set just before it.
        MediaPlayer.MediaPlayerOptions options = new MediaPlayer.MediaPlayerOptions();
        options.mediaPlayerMode  = 2;
        options.recordMode        = 0;
        options.videoDecodeMode   = MediaPlayer.VIDEO_HARDWARE_DECODE_MODE;

        options.recordMode   = 1;

        // Creation and surface handoff happen under the lock, so they cannot interleave with
        // onSurfaceCreated, which also hands a surface to the player. If the GL surface does not
        // exist yet, mInputSurface is null here and onSurfaceCreated passes the real surface
        // later.
        mLock.lock();
        mMediaPlayer  = new MediaPlayer(options, externalLibraryDirectory, mNativeCrashListener, 1, getContext());
        mMediaPlayer.setSurface(mInputSurface);
        mLock.unlock();

        mMediaPlayer.setScreenOnWhilePlaying(true);

        // The listeners are registered only after the player exists and has its surface, so events
        // raised before this point do not reach the view.
        mMediaPlayer.setOnPreparedListener(mOnMediaPlayerPreparedListener);
        mMediaPlayer.setOnErrorListener(mOnMediaPlayerOnErrorListener);
        mMediaPlayer.setOnInfoListener(mOnMediaPlayerOnInfoListener);
        mMediaPlayer.setOnCompletionListener(mOnMediaPlayerCompletionListener);
        mMediaPlayer.setOnVideoSizeChangedListener(mOnMediaPlayerVideoSizeChangedListener);
        mMediaPlayer.setOnBufferingUpdateListener(mOnMediaPlayerBufferingUpdateListener);
        mMediaPlayer.setOnSeekCompleteListener(mOnMediaPlayerSeekCompleteListener);
    }

    @Override
    public void initialize(MediaPlayer.MediaPlayerOptions options)
    {
        // Overwrites these two fields on the caller's options object, so any decode or record mode
        // passed in is ignored, and the caller's object keeps the new values afterwards.
        options.videoDecodeMode = MediaPlayer.VIDEO_HARDWARE_DECODE_MODE;
        options.recordMode      = 1;

        mLock.lock();
        mMediaPlayer  = new MediaPlayer(options, externalLibraryDirectory, mNativeCrashListener, 1, getContext());
        mMediaPlayer.setSurface(mInputSurface);
        mLock.unlock();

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
    public void release()
    {
        // Releases and nulls the player under the lock, so later calls do nothing until initialize
        // runs again. GL resources are left alone; they last until the surface is recreated or the
        // object is finalized.
        mLock.lock();
        if (mMediaPlayer != null)
        {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mLock.unlock();
    }

    @Override
    public void setVideoRotationMode(final int mode)
    {
        queueEvent(new Runnable()
        {
            @Override
            public void run()
            {
                // Starting from no rotation means any value other than 1, 2 or 3 clears an earlier
                // rotation.
                rotationModeForWorkFilter = GPUImageRotationMode.kGPUImageNoRotation;
                if (mode == 1)
                {
                    rotationModeForWorkFilter = GPUImageRotationMode.kGPUImageRotateRight;
                }
                else if (mode == 2)
                {
                    rotationModeForWorkFilter = GPUImageRotationMode.kGPUImageRotateLeft;
                }
                else if (mode == 3)
                {
                    rotationModeForWorkFilter = GPUImageRotationMode.kGPUImageRotate180;
                }
            }
        });
    }

    @Override
    public void prepare()
    {
        // A synchronous prepare. An IOException goes through the same path as player errors, with
        // ERROR_DEMUXER_PREPARE_FAIL and extra 0, while an IllegalStateException is only printed.
        try
        {
            if (mMediaPlayer != null) mMediaPlayer.prepare();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            mOnMediaPlayerOnErrorListener.onError(mMediaPlayer, MediaPlayer.ERROR_DEMUXER_PREPARE_FAIL, 0);
        }
        catch (IllegalStateException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void prepareAsync()
    {
        // This method and the transport and recording controls below do nothing without a player,
        // and they only print an IllegalStateException instead of passing it to the caller.
        try
        {
            if (mMediaPlayer != null) mMediaPlayer.prepareAsync();
        }
        catch (IllegalStateException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void prepareAsyncWithStartPos(int startPos)
    {
        try
        {
            if (mMediaPlayer != null) mMediaPlayer.prepareAsyncWithStartPos(startPos);
        }
        catch (IllegalStateException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void prepareAsyncWithStartPos(int startPos, boolean closeAudio)
    {
        try
        {
            if (mMediaPlayer != null) mMediaPlayer.prepareAsyncWithStartPos(startPos, closeAudio);
        }
        catch (IllegalStateException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void start()
    {
        try
        {
            if (mMediaPlayer != null) mMediaPlayer.start();
        }
        catch (IllegalStateException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void pause()
    {
        try
        {
            if (mMediaPlayer != null) mMediaPlayer.pause();
        }
        catch (IllegalStateException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void stop(boolean isClearLastFrame)
    {
        try
        {
            if (mMediaPlayer != null) mMediaPlayer.stop(isClearLastFrame);
        }
        catch (IllegalStateException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void seekTo(int msec)
    {
        try
        {
            if (mMediaPlayer != null) mMediaPlayer.seekTo(msec);
        }
        catch (IllegalStateException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void seekTo(int msec, boolean isAccurate)
    {
        try
        {
            if (mMediaPlayer != null) mMediaPlayer.seekTo(msec, isAccurate);
        }
        catch (IllegalStateException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void seekToSource(int msec)
    {
        try
        {
            if (mMediaPlayer != null) mMediaPlayer.seekToSource(msec);
        }
        catch (IllegalStateException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void backWardRecordAsync(final String path)
    {
        try
        {
            if (mMediaPlayer != null) mMediaPlayer.backWardRecordAsync(path);
        }
        catch (IllegalStateException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void backWardForWardRecordStart()
    {
        try
        {
            if (mMediaPlayer != null) mMediaPlayer.backWardForWardRecordStart();
        }
        catch (IllegalStateException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void backWardForWardRecordEndAsync(final String path)
    {
        try
        {
            if (mMediaPlayer != null) mMediaPlayer.backWardForWardRecordEndAsync(path);
        }
        catch (IllegalStateException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void setVolume(float volume)
    {
        // Unlike the methods above, these setters have no try block, so any exception from the
        // player reaches the caller.
        if (mMediaPlayer != null) mMediaPlayer.setVolume(volume);
    }

    @Override
    public void setLooping(boolean loop)
    {
        if (mMediaPlayer != null) mMediaPlayer.setLooping(loop);
    }

    @Override
    public void setPlayRate(float rate)
    {
        if (mMediaPlayer != null) mMediaPlayer.setPlayRate(rate);
    }

    @Override
    public void setVariablePlayRateOn(boolean isOn)
    {
        if (mMediaPlayer != null)
        {
            mMediaPlayer.setVariablePlayRateOn(isOn);
        }
    }

    @Override
    public boolean isPlaying()
    {
        // The query methods return false, 0 or null when no player exists.
        return mMediaPlayer != null ? mMediaPlayer.isPlaying() : false;
    }

    @Override
    public int getCurrentPosition()
    {
        return mMediaPlayer != null ? mMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration()
    {
        return mMediaPlayer != null ? mMediaPlayer.getDuration() : 0;
    }

    @Override
    public long getDownLoadSize()
    {
        return mMediaPlayer != null ? mMediaPlayer.getDownLoadSize() : 0;
    }

    @Override
    public long getTcpSpeed(int intervalSeconds)
    {
        // Returns 0 without a player and -1 for an interval of zero or less, and it clamps
        // intervals above 60 down to 60; for example, 90 is queried as 60.
        if (mMediaPlayer != null)
        {
            if (intervalSeconds <= 0)
            {
                return -1;
            }

            if (intervalSeconds >= 60)
            {
                intervalSeconds = 60;
            }

            return mMediaPlayer.getTcpSpeed(intervalSeconds);
        }
        else
        {
            return 0;
        }
    }

    @Override
    public String getSourceRemoteAddr()
    {
        return mMediaPlayer != null ? mMediaPlayer.getSourceRemoteAddr() : null;
    }

    @Override
    public void setDataSource(String url, int decodeMode)
    {
        // Each setDataSource overload does nothing without a player and prints checked and runtime
        // exceptions instead of throwing them, so a failed source shows up only in the log.
        if (mMediaPlayer != null)
        {
            try {
                mMediaPlayer.setDataSource(url, decodeMode);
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
    public void setDataSource(String url, int decodeMode, int drm)
    {
        if (mMediaPlayer != null)
        {
            try {
                mMediaPlayer.setDataSource(url, decodeMode, drm);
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
    public void setDataSource(String url, int decodeMode, int drm, int userId)
    {
        if (mMediaPlayer != null)
        {
            try {
                mMediaPlayer.setDataSource(url, decodeMode, drm, userId);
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
    public void setDataSource(final String url, int decodeMode, int drm, Map<String, String> headers)
    {
        if (mMediaPlayer != null)
        {
            try {
                // This overload also passes the view's context along with the headers.
                mMediaPlayer.setDataSource(getContext(), url, decodeMode, drm, headers);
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
    public void setDataSource(String url, int drm, MediaPlayer.StrategyOptions strategyOptions)
    {
        if (mMediaPlayer != null)
        {
            try {
                // A null strategy is replaced with a default object so that its fields can be
                // read. Negative fields fall back to 2000, 500, 20000 and 30000 ms and 0
                // reconnects and 0 tolerance, and a play rate below 1.0 becomes 1.1.
                if (strategyOptions == null)
                {
                    strategyOptions = new MediaPlayer.StrategyOptions();
                }
                int standardDataCacheTimeMs = strategyOptions.standardDataCacheTimeMs < 0 ? 2000 : strategyOptions.standardDataCacheTimeMs;
                int bufferingEndCacheTimeMs = strategyOptions.bufferingEndCacheTimeMs < 0 ? 500 : strategyOptions.bufferingEndCacheTimeMs;
                int maxDataCacheTimeMs      = strategyOptions.maxDataCacheTimeMs < 0 ? 20000 : strategyOptions.maxDataCacheTimeMs;
                int connectTimeout          = strategyOptions.iterationTimeMs < 0 ? 30000 : strategyOptions.iterationTimeMs;
                float speedRate             = strategyOptions.dynamicPlayRate < 1.0f ? 1.1f : strategyOptions.dynamicPlayRate;
                int reConnectTimes          = strategyOptions.reConnectTimes < 0 ? 0 : strategyOptions.reConnectTimes;
                int maxToleranceAsyncDuration= strategyOptions.maxToleranceAsyncDurationMs < 0 ? 0: strategyOptions.maxToleranceAsyncDurationMs;

                // Enforces bufferingEnd <= standard <= max. Example: standard 300 with the default
                // bufferingEnd of 500 lowers bufferingEnd to 300, and a max of 200 is then raised
                // to 300.
                if (standardDataCacheTimeMs < bufferingEndCacheTimeMs)
                {
                    bufferingEndCacheTimeMs = standardDataCacheTimeMs;
                }
                if (maxDataCacheTimeMs < standardDataCacheTimeMs)
                {
                    maxDataCacheTimeMs = standardDataCacheTimeMs;
                }

                // iterationTimeMs travels in the position the local names connectTimeout.
                mMediaPlayer.setDataSource(url, strategyOptions.identify, drm, standardDataCacheTimeMs,
                        bufferingEndCacheTimeMs, maxDataCacheTimeMs, speedRate, connectTimeout,
                        reConnectTimes, maxToleranceAsyncDuration, strategyOptions.headerInfo);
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
    public void setDataSource(String url, int decodeMode, String sessionId, int userId)
    {
        // A non-null session id replaces the collector, while a null id keeps any earlier
        // collector; the call then goes to the overload without a session.
        if (infoCollectorType == CLOUDYTRACE)
        {
            if (sessionId != null)
            {
                infoCollector = new CloudyTraceInfoCollector(sessionId, 2048L * 1024);
            }
        }

        setDataSource(url, decodeMode, userId);
    }

    @Override
    public void setDataSource(String url, int decodeMode, String sessionId, int userId, Map<String, String> headers)
    {
        if (infoCollectorType == CLOUDYTRACE)
        {
            if (sessionId != null)
            {
                infoCollector = new CloudyTraceInfoCollector(sessionId, 2048L * 1024);
            }
        }

        setDataSource(url, decodeMode, userId, headers);
    }

    @Override
    public void setDataSource(String url, int drm, String sessionId, MediaPlayer.StrategyOptions strategyOptions)
    {
        if (infoCollectorType == CLOUDYTRACE)
        {
            if (sessionId != null)
            {
                infoCollector = new CloudyTraceInfoCollector(sessionId, 2048L * 1024);
            }
        }

        setDataSource(url, drm, strategyOptions);
    }

    /**
     * Uses the same no-player and exception handling as the single-source overloads.
     */
    @Override
    public void setMultiDataSource(MediaSource[] sources, int decodeMode)
    {
        if (mMediaPlayer != null)
        {
            try {
                mMediaPlayer.setMultiDataSource(sources, decodeMode);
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
    public void setDataCacheTimeMs(int ms)
    {
        try
        {
            if (mMediaPlayer != null) mMediaPlayer.setDataCacheTimeMs(ms);
        }
        catch (IllegalStateException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void grabDisplayShot(final String path)
    {
        if (mMediaPlayer != null) mMediaPlayer.grabDisplayShot(path);
    }

    @Override
    public void setConcatClip(int fromMs, int toMs)
    {
        try
        {
            if (mMediaPlayer != null) mMediaPlayer.setConcatClip(fromMs, toMs);
        }
        catch (IllegalStateException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void accurateRecordStart(MediaPlayer.AccurateRecorderOptions options)
    {
        if (mMediaPlayer != null)
        {
            // The options fields are read only when a player exists, so options must be non-null
            // in that case.
            mMediaPlayer.accurateRecordStart(options.publishUrl, options.hasVideo, options.hasAudio,
                    options.publishVideoWidth, options.publishVideoHeight, options.publishBitrateKbps,
                    options.publishFps, options.publishMaxKeyFrameIntervalMs);
        }
    }

    @Override
    public void accurateRecordStart(String path)
    {
        if (mMediaPlayer != null) mMediaPlayer.accurateRecordStart(path);
    }

    @Override
    public void accurateRecordStop(boolean isCancel)
    {
        if (mMediaPlayer != null) mMediaPlayer.accurateRecordStop(isCancel);
    }

    @Override
    public void preLoadDataSource(String url)
    {
        if (mMediaPlayer != null)
        {
            // The one-argument form passes 0 as fitSize.
            mMediaPlayer.preLoadDataSource(url, 0);
        }
    }

    @Override
    public void preLoadDataSource(String url, int fitSize)
    {
        if (mMediaPlayer != null)
        {
            mMediaPlayer.preLoadDataSource(url, fitSize);
        }
    }

    /**
     * Runs on the GL thread each time a new EGL context and surface are made. It discards the
     * previous input texture, SurfaceTexture and Surface, builds new ones in the current context,
     * registers this view for frame notifications, and hands the new Surface to any existing
     * player under the lock.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
        Log.d(TAG, "onSurfaceCreated");
        mLock.lock();
        if (mInputTextureId != -1)
        {
            int glTextures[] = new int[1];
            glTextures[0]  = mInputTextureId;
            GLES20.glDeleteTextures(1, glTextures, 0);
            mInputTextureId = -1;
        }
        if (mInputSurfaceTexture != null)
        {
            mInputSurfaceTexture.release();
            mInputSurfaceTexture = null;
        }
        if (mInputSurface != null)
        {
            mInputSurface.release();
            mInputSurface = null;
        }

        if (mInputTextureId == -1)
        {
            mInputTextureId       = OpenGLUtils.getExternalOESTextureID();
            mInputSurfaceTexture  = new SurfaceTexture(mInputTextureId);
            mInputSurfaceTexture.setOnFrameAvailableListener(this);
            mInputSurface         = new Surface(mInputSurfaceTexture);
        }

        if (mMediaPlayer != null) mMediaPlayer.setSurface(mInputSurface);
        mLock.unlock();

        // The filter programs belong to the earlier context, so both filters are rebuilt here, and
        // the flag makes the next frame send the output size to the rebuilt work filter.
        mInputFilter.destroy();
        mInputFilter.init();
        mWorkFilter.destroy();
        mWorkFilter.init();
        isOutputSizeUpdated = true;
    }

    /**
     * -1 never equals a real size, so the first scale call always reports the size to the work
     * filter.
     */
    private int  outputWidth = -1;
    private int  outputHeight = -1;
    private boolean isOutputSizeUpdated = false;

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height)
    {
        Log.d(TAG, "onSurfaceChanged");
        // Only the size is stored here; the viewport is set on each frame by the scale methods.
        mSurfaceWidth  = width;
        mSurfaceHeight = height;

        requestRender();
    }

    @Override
    public void onDrawFrame(GL10 gl)
    {
        // Clearing first means that each early return below still shows a blank frame instead of
        // stale content.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        // These checks run before the lock is taken and return without touching it.
        if (mInputTextureId == -1 || mInputSurfaceTexture == null || mInputSurface == null || mInputFilter == null)
        {
            return;
        }

        mLock.lock();
        // Nothing is drawn until onVideoSizeChanged has supplied a positive size.
        if ((mVideoWidth <= 0) || (mVideoHeight <= 0))
        {
            mLock.unlock();
            return;
        }

        // updateTexImage latches the newest decoded frame into the OES texture. The
        // SurfaceTexture's transform matrix goes to the input filter, which renders the frame into
        // its own texture at video size; a result of -1 ends the frame without drawing.
        mInputSurfaceTexture.updateTexImage();
        float mtx[] = new float[16];
        mInputSurfaceTexture.getTransformMatrix(mtx);
        mInputFilter.setTextureTransformMatrix(mtx);
        int textureId = mInputFilter.onDrawToTexture(mInputTextureId, mVideoWidth, mVideoHeight);
        if (textureId == -1)
        {
            mLock.unlock();
            return;
        }

        // Example: a 1080x1920 surface with rate 0.5 gives a 540x960 rect at (270, 480). Rates
        // above 1 make the rect larger than the surface, with negative offsets.
        int rectWidth  = (int)(mSurfaceWidth * mVideoScaleRate);
        int rectHeight = (int)(mSurfaceHeight * mVideoScaleRate);
        int rectLeft   = (mSurfaceWidth - rectWidth) / 2;
        int rectTop    = (mSurfaceHeight - rectHeight) / 2;
        // The mode and rotation are copied once, so the whole frame uses one consistent pair of
        // values.
        int videoScalingMode = mVideoScalingMode;
        GPUImageRotationMode rotationMode = rotationModeForWorkFilter;
        int videoWidth    = mVideoWidth;
        int videoHeight   = mVideoHeight;
        if (videoScalingMode == 1)
        {
            ScaleAspectFit(rotationMode, rectLeft, rectTop, rectWidth, rectHeight, videoWidth, videoHeight);
        }
        else if (videoScalingMode == 2)
        {
            ScaleAspectFill(rotationMode, rectLeft, rectTop, rectWidth, rectHeight, videoWidth, videoHeight);
        }
        else
        {
            ScaleToFill(rotationMode, rectLeft, rectTop, rectWidth, rectHeight, videoWidth, videoHeight);
        }

        // The lock is released before the final draw; the texture-coordinate buffer filled above
        // is used only on the GL thread.
        mLock.unlock();

        // The work filter draws the intermediate texture with the fixed vertices and this frame's
        // texture coordinates into the viewport set by the scale method.
        mWorkFilter.onDrawFrame(textureId, mGLCubeBuffer, mGLTextureBuffer);
    }

    /**
     * May be called on a thread other than the GL thread. The texture itself is updated later in
     * onDrawFrame on the GL thread, where the context is current.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture)
    {
        // request to call onDrawFrame
        requestRender();
    }
}
