/*
 * Routes decoded video from a MediaPlayer of this package into an external OpenGL texture instead
 * of a view. The constructor creates the texture, wraps it in a SurfaceTexture and a Surface, and
 * sets that Surface as the player's output. Each new frame triggers onFrameAvailable, which calls
 * the frame listener so a renderer can update the texture. A video-size callback records width and
 * height under a lock and turns rendering on, and getVideoSize reads those values under the same
 * lock. release frees the player first, then the texture, the SurfaceTexture and the Surface.
 */
package android.slkmedia.mediaplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.slkmedia.mediaplayer.gpuimage.OpenGLUtils;
import android.slkmedia.mediaplayer.nativehandler.OnNativeCrashListener;
import android.util.Log;
import android.view.Surface;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class TextureMediaPlayer extends MediaPlayer implements
        SurfaceTexture.OnFrameAvailableListener {
    private static final String TAG = "TextureMediaPlayer";

    public interface OnVideoFrameAvailableListener {
        void onVideoFrameAvailable();
    }

    public static class VideoSize{
        public int width = 0;
        public int height = 0;
    }

    private OnVideoFrameAvailableListener mOnVideoFrameAvailableListener = null;

    /**
     * A value of -1 means no texture exists. release returns the field to -1 after deleting the
     * texture.
     */
    private int mInputTextureId = -1;
    private SurfaceTexture mInputSurfaceTexture = null;
    private Surface mInputSurface = null;
    private Lock mTextureMediaPlayerLock = null;
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;

    private VideoSize mVideoSize = new VideoSize();

    OnVideoSizeChangedListener mOnMediaPlayerVideoSizeChangedListener = new OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            // The lock keeps width and height together, so getVideoSize never pairs the width from
            // one update with the height from another.
            mTextureMediaPlayerLock.lock();
            mVideoWidth = width;
            mVideoHeight = height;
            mTextureMediaPlayerLock.unlock();

            Log.d(TAG, "Width : " + String.valueOf(width));
            Log.d(TAG, "Height :" + String.valueOf(height));

            // Rendering is switched on through the player passed to the callback, once a size is
            // known.
            mp.enableRender(true);
        }
    };

    public TextureMediaPlayer(MediaPlayerOptions options, String onConnectId, OnNativeCrashListener onNativeCrashListener,
                              int onNativeInvokeListener, Context context) {
        super(options, onConnectId, onNativeCrashListener, onNativeInvokeListener, context);

        if (mInputTextureId == -1) {
            mInputTextureId = OpenGLUtils.getExternalOESTextureID();
            mInputSurfaceTexture = new SurfaceTexture(mInputTextureId);
            mInputSurfaceTexture.setOnFrameAvailableListener(this);
            mInputSurface = new Surface(mInputSurfaceTexture);
        }

        // The player writes its frames into mInputSurface, which feeds the texture, rather than
        // into a display.
        super.setSurface(mInputSurface);
        super.setScreenOnWhilePlaying(true);
        super.setOnVideoSizeChangedListener(mOnMediaPlayerVideoSizeChangedListener);

        mTextureMediaPlayerLock = new ReentrantLock();
    }

    public SurfaceTexture getInputSurfaceTexture() {
        return mInputSurfaceTexture;
    }

    public int getInputTextureId() {
        return mInputTextureId;
    }
    /**
     * The same VideoSize object is returned on every call and refreshed each time. A caller that
     * keeps it will see its values change after the next call.
     */
    public VideoSize getVideoSize(){
        mTextureMediaPlayerLock.lock();
        mVideoSize.width = mVideoWidth;
        mVideoSize.height = mVideoHeight;
        mTextureMediaPlayerLock.unlock();
        return mVideoSize;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {

        // When no listener is set, new frames go unreported.
        if (mOnVideoFrameAvailableListener != null) {
            mOnVideoFrameAvailableListener.onVideoFrameAvailable();
        }
    }

    @Override
    public void release() {
        super.release();
        if (mInputTextureId != -1) {
            // glDeleteTextures acts on the GL context that is current on the calling thread.
            GLES20.glDeleteTextures(1, new int[] { mInputTextureId }, 0);
            mInputTextureId = -1;
        }

        if (mInputSurfaceTexture != null) {
            mInputSurfaceTexture.release();
            mInputSurfaceTexture = null;
        }

        if (mInputSurface != null) {
            mInputSurface.release();
            mInputSurface = null;
        }
    }

    public void setOnVideoFrameAvailableListener(OnVideoFrameAvailableListener onVideoFrameAvailableListener) {
        mOnVideoFrameAvailableListener = onVideoFrameAvailableListener;
    }
}
