package android.slkmedia.mediaplayer;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.slkmedia.mediaplayer.egl.EGL;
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

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

// The player decodes into a texture of this class's own; a render thread draws each frame through
// the chosen GPUImage filter, scaled and rotated, into the caller's SurfaceTexture.
public class JavaGLVideoTextureView extends NativeGLVideoTextureView {
    private final Lock mLock = new ReentrantLock();
    private final Condition mCondition = mLock.newCondition();
    private Thread mRenderThread = null;
    private boolean isBreakRenderThread = false;
    private SurfaceTexture mOutputSurfaceTexture = null;
    private SurfaceTexture mRenderedSurfaceTexture = null;
    private int mSurfaceWidth = 0;
    private int mSurfaceHeight = 0;
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;
    private int mVideoScalingMode = MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT;
    private float mVideoScaleRate = 1f;
    private GPUImageRotationMode rotationModeForWorkFilter = GPUImageRotationMode.kGPUImageNoRotation;
    private int mFilterType = 0;
    private String mFilterDir = null;
    private boolean isSwitchFilter = false;

    private EGL mEGL = null;
    private final GPUImageInputFilter mInputFilter = new GPUImageInputFilter();
    private GPUImageFilter mWorkFilter = new GPUImageRGBFilter();
    private int mInputTextureId = -1;
    private SurfaceTexture mInputSurfaceTexture = null;
    private final FloatBuffer mGLCubeBuffer = ByteBuffer.allocateDirect(TextureRotationUtil.CUBE.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    private final FloatBuffer mGLTextureBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
    private final float[] rotatedTex = new float[8];
    private int outputWidth = -1;
    private int outputHeight = -1;

    private VideoViewListener mVideoViewListener = null;
    private final VideoViewListener mCoreListener = new VideoViewListener() {
        @Override public void onPrepared() { if (mVideoViewListener != null) mVideoViewListener.onPrepared(); }
        @Override public void onError(int what, int extra) { if (mVideoViewListener != null) mVideoViewListener.onError(what, extra); }
        @Override public void onInfo(int what, int extra) { if (mVideoViewListener != null) mVideoViewListener.onInfo(what, extra); }
        @Override public void onCompletion() { if (mVideoViewListener != null) mVideoViewListener.onCompletion(); }
        @Override public void onBufferingUpdate(int percent) { if (mVideoViewListener != null) mVideoViewListener.onBufferingUpdate(percent); }
        @Override public void OnSeekComplete() { if (mVideoViewListener != null) mVideoViewListener.OnSeekComplete(); }
        @Override public void onVideoSizeChanged(int width, int height) {
            mLock.lock();
            mVideoWidth = width;
            mVideoHeight = height;
            mCondition.signal();
            mLock.unlock();
            if (mVideoViewListener != null) mVideoViewListener.onVideoSizeChanged(width, height);
        }
    };

    public JavaGLVideoTextureView() {
        mGLCubeBuffer.put(TextureRotationUtil.CUBE).position(0);
        super.setListener(mCoreListener);
    }

    @Override
    public void setListener(VideoViewListener listener) {
        mVideoViewListener = listener;
    }

    @Override
    public void setSurfaceTexture(SurfaceTexture texture, int width, int height) {
        mLock.lock();
        boolean valid = texture != null && width > 0 && height > 0;
        mOutputSurfaceTexture = valid ? texture : null;
        mSurfaceWidth = width;
        mSurfaceHeight = height;
        if (valid && mRenderThread == null) {
            isBreakRenderThread = false;
            mRenderThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    renderLoop();
                }
            }, "JavaGLVideoTextureView");
            mRenderThread.start();
        }
        mCondition.signal();
        mLock.unlock();
    }

    @Override
    public void resizeSurfaceTexture(SurfaceTexture texture, int width, int height) {
        mLock.lock();
        mSurfaceWidth = width;
        mSurfaceHeight = height;
        mCondition.signal();
        mLock.unlock();
    }

    @Override
    public void setFilter(int type, String filterDir) {
        mLock.lock();
        mFilterType = type;
        mFilterDir = filterDir;
        isSwitchFilter = true;
        mCondition.signal();
        mLock.unlock();
    }

    @Override
    public void setVideoScalingMode(int mode) {
        mLock.lock();
        mVideoScalingMode = mode;
        mCondition.signal();
        mLock.unlock();
    }

    @Override
    public void setVideoScaleRate(float rate) {
        mLock.lock();
        mVideoScaleRate = rate;
        mCondition.signal();
        mLock.unlock();
    }

    @Override
    public void setVideoRotationMode(int mode) {
        mLock.lock();
        if (mode == 1) {
            rotationModeForWorkFilter = GPUImageRotationMode.kGPUImageRotateRight;
        } else if (mode == 2) {
            rotationModeForWorkFilter = GPUImageRotationMode.kGPUImageRotateLeft;
        } else if (mode == 3) {
            rotationModeForWorkFilter = GPUImageRotationMode.kGPUImageRotate180;
        } else {
            rotationModeForWorkFilter = GPUImageRotationMode.kGPUImageNoRotation;
        }
        mCondition.signal();
        mLock.unlock();
    }

    @Override
    public void release() {
        mLock.lock();
        Thread renderThread = mRenderThread;
        mRenderThread = null;
        isBreakRenderThread = true;
        mCondition.signal();
        mLock.unlock();
        if (renderThread != null) {
            try {
                renderThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        super.release();
    }

    private void renderLoop() {
        mLock.lock();
        try {
            while (!isBreakRenderThread) {
                if (mOutputSurfaceTexture != mRenderedSurfaceTexture) {
                    closeGPUImageWorker();
                    if (mOutputSurfaceTexture != null) openGPUImageWorker();
                }
                if (mEGL != null) {
                    if (isSwitchFilter) switchFilter();
                    drawFrame();
                    mEGL.Egl_SwapBuffers();
                }
                mCondition.await();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            closeGPUImageWorker();
            mLock.unlock();
        }
    }

    private void openGPUImageWorker() {
        mRenderedSurfaceTexture = mOutputSurfaceTexture;
        mEGL = new EGL();
        mEGL.Egl_Initialize(mRenderedSurfaceTexture);
        mInputTextureId = OpenGLUtils.getExternalOESTextureID();
        mInputSurfaceTexture = new SurfaceTexture(mInputTextureId);
        mInputSurfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                mLock.lock();
                mCondition.signal();
                mLock.unlock();
            }
        });
        mInputFilter.init();
        mWorkFilter.init();
        outputWidth = -1;
        super.setSurfaceTexture(mInputSurfaceTexture, mSurfaceWidth, mSurfaceHeight);
    }

    private void closeGPUImageWorker() {
        mRenderedSurfaceTexture = null;
        if (mEGL == null) return;
        super.setSurfaceTexture(null, 0, 0);
        mInputFilter.destroy();
        mWorkFilter.destroy();
        GLES20.glDeleteTextures(1, new int[]{mInputTextureId}, 0);
        mInputTextureId = -1;
        mInputSurfaceTexture.release();
        mInputSurfaceTexture = null;
        mEGL.Egl_Terminate();
        mEGL = null;
    }

    private void switchFilter() {
        isSwitchFilter = false;
        mWorkFilter.destroy();
        switch (mFilterType) {
            case 1: mWorkFilter = new GPUImageSketchFilter(); break;
            case 2: mWorkFilter = new GPUImageAmaroFilter(mFilterDir); break;
            case 3: mWorkFilter = new GPUImageAntiqueFilter(); break;
            case 4: mWorkFilter = new GPUImageBlackCatFilter(); break;
            case 5: mWorkFilter = new GPUImageBeautyFilter(); break;
            case 6: mWorkFilter = new GPUImageBrannanFilter(mFilterDir); break;
            case 7: mWorkFilter = new GPUImageN1977Filter(mFilterDir); break;
            case 8: mWorkFilter = new GPUImageBrooklynFilter(mFilterDir); break;
            case 9: mWorkFilter = new GPUImageCoolFilter(); break;
            case 10: mWorkFilter = new GPUImageCrayonFilter(); break;
            default: mWorkFilter = new GPUImageRGBFilter(); break;
        }
        mWorkFilter.init();
        outputWidth = -1;
    }

    private void drawFrame() {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (mVideoWidth <= 0 || mVideoHeight <= 0 || mSurfaceWidth <= 0 || mSurfaceHeight <= 0) return;
        mInputSurfaceTexture.updateTexImage();
        float[] mtx = new float[16];
        mInputSurfaceTexture.getTransformMatrix(mtx);
        mInputFilter.setTextureTransformMatrix(mtx);
        int textureId = mInputFilter.onDrawToTexture(mInputTextureId, mVideoWidth, mVideoHeight);
        if (textureId == -1) return;

        GPUImageRotationMode rotationMode = rotationModeForWorkFilter;
        boolean sideways = rotationMode == GPUImageRotationMode.kGPUImageRotateLeft || rotationMode == GPUImageRotationMode.kGPUImageRotateRight
                || rotationMode == GPUImageRotationMode.kGPUImageRotateRightFlipVertical || rotationMode == GPUImageRotationMode.kGPUImageRotateRightFlipHorizontal;
        int frameWidth = sideways ? mVideoHeight : mVideoWidth;
        int frameHeight = sideways ? mVideoWidth : mVideoHeight;
        if (outputWidth != frameWidth || outputHeight != frameHeight) {
            outputWidth = frameWidth;
            outputHeight = frameHeight;
            mWorkFilter.onOutputSizeChanged(frameWidth, frameHeight);
        }
        // The rect the video takes: fit shows all of it, cropping fills the surface and lets GL
        // clip the overflow, scale-to-fill stretches it over the surface.
        float width = mSurfaceWidth * mVideoScaleRate;
        float height = mSurfaceHeight * mVideoScaleRate;
        if (mVideoScalingMode != MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FILL) {
            float scale = mVideoScalingMode == MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT
                    ? Math.min(width / frameWidth, height / frameHeight) : Math.max(width / frameWidth, height / frameHeight);
            width = frameWidth * scale;
            height = frameHeight * scale;
        }
        GLES20.glViewport((int) (mSurfaceWidth - width) / 2, (int) (mSurfaceHeight - height) / 2, (int) width, (int) height);
        TextureRotationUtil.calculateCropTextureCoordinates(rotationMode, 0.0f, 0.0f, 1.0f, 1.0f, rotatedTex);
        mGLTextureBuffer.put(rotatedTex).position(0);
        mWorkFilter.onDrawFrame(textureId, mGLCubeBuffer, mGLTextureBuffer);
    }
}
