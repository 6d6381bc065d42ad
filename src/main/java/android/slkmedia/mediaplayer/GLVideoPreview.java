/*
 * Plays a list of media clips back to back as one timeline and draws their decoded frames through
 * GL filters into this view. Public control methods check and change a play state under
 * mMediaPlayerLock, then post events to a handler thread. The on*Event methods run there one at a
 * time and create, seek, start and release a single TextureMediaPlayer for the current clip. The
 * player's new-frame callback requests a render, and onDrawFrame on the GL thread copies the frame
 * through the input filter, then draws it with the work filter using fit or fill scaling and
 * rotation. mGLVideoRenderLock keeps the GL thread off the player while the player is being
 * replaced. Call initialize, then setMultiDataSource, prepareAsync and start.
 */
package android.slkmedia.mediaplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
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
import android.slkmedia.mediaplayer.gpuimage.TextureRotationUtil;
import android.slkmedia.mediaplayer.nativehandler.OnNativeCrashListener;
import android.util.AttributeSet;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Acts as its own GLSurfaceView renderer and as the frame listener of whichever TextureMediaPlayer
 * is current.
 */
public class GLVideoPreview extends GLSurfaceView implements GLSurfaceView.Renderer, TextureMediaPlayer.OnVideoFrameAvailableListener {
    private static final String TAG = "GLVideoPreview";

    /**
     * Copies the player's external texture into a texture the work filter can sample, applying the
     * SurfaceTexture transform matrix.
     */
    private GPUImageInputFilter mInputFilter = null;
    /**
     * Applies the selected effect and draws to the screen; setFilter replaces it on the GL thread.
     */
    private GPUImageFilter mWorkFilter = null;
    /**
     * Written only on the GL thread by setVideoRotationMode and read by the scale methods each
     * frame.
     */
    private GPUImageRotationMode rotationModeForWorkFilter;

    /**
     * Set in onSurfaceChanged; the window size used for the viewport.
     */
    private int mSurfaceWidth = 0;
    private int mSurfaceHeight = 0;
    /**
     * Copied from the player on each drawn frame and kept after the player is released, so a
     * redraw of the last frame still scales correctly.
     */
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;

    /**
     * Fixed full-screen quad vertices; cropping and rotation are done only through the texture
     * coordinates.
     */
    private FloatBuffer mGLCubeBuffer;
    /**
     * Rewritten each frame from rotatedTex, which holds four corners times (s, t), eight floats in
     * all.
     */
    private FloatBuffer mGLTextureBuffer;
    private float rotatedTex[] = null;

    /**
     * Guards mWorkMediaPlayer against the GL thread while the handler thread stops, releases or
     * rebuilds it.
     */
    private Lock mGLVideoRenderLock = null;
    /**
     * Guards the play state, the source list, mWorkSourceID and mDuration; its condition is used
     * only by release to wait for the handler to drain.
     */
    private Lock mMediaPlayerLock = null;
    private Condition mMediaPlayerCondition = null;

    /**
     * Separate from mMediaPlayerLock so getCurrentPosition never waits behind a synchronous
     * prepare on the handler thread.
     */
    private Lock mCurrentPosLock = null;

    /**
     * Stays -1 until the first frame is drawn into the input filter, and then keeps its last
     * value, so later renders without a new frame redraw it.
     */
    private int mInputFilterTextureID = -1;

    /**
     * Values held in currentPlayState; public methods move between them, and the handler thread
     * sets only PREPARED and ERROR.
     */
    private static final int UNKNOWN = -1;
    private static final int IDLE = 0;
    private static final int INITIALIZED = 1;
    private static final int PREPARING = 2;
    private static final int PREPARED = 3;
    private static final int STARTED = 4;
    private static final int STOPPED = 5;
    private static final int PAUSED = 6;
    private static final int END = 8;
    private static final int ERROR = 9;

    private int currentPlayState = UNKNOWN;

    private MediaPlayer.MediaPlayerOptions mMediaPlayerOptions = new MediaPlayer.MediaPlayerOptions();

    /**
     * Handler message codes. EVENT_SEEK carries the timeline position in arg1, EVENT_SEEK_SOURCE
     * the clip index, EVENT_NEXT_SOURCE the expected next index, and EVENT_ERROR the error code in
     * arg1 and the clip index in arg2.
     */
    private static final int EVENT_PREPARE_ASYNC = 1;
    private static final int EVENT_START = 2;
    private static final int EVENT_PAUSE = 3;
    private static final int EVENT_STOP = 4;
    private static final int EVENT_SEEK = 5;
    private static final int EVENT_SEEK_SOURCE = 6;
    private static final int EVENT_LOOP_PLAY_POS = 7;
    private static final int EVENT_NEXT_SOURCE = 8;
    private static final int EVENT_ERROR = 9;
    private static final int EVENT_SEEK_COMPLETED = 10;

    private HandlerThread mMediaPlayerHandlerThread = null;

    private Handler mMediaPlayerCallbackHandler = null;

    /**
     * At most one player exists at a time; mWorkSourceID is the index of its clip in
     * mMediaSourceList.
     */
    private TextureMediaPlayer mWorkMediaPlayer = null;
    private int mWorkSourceID = 0;

    /**
     * Holds copies made by setMultiDataSource, so later changes to the caller's array do not
     * affect playback.
     */
    private ArrayList<MediaSource> mMediaSourceList = new ArrayList<>();

    private VideoViewListener mVideoViewListener = null;

    /**
     * Set by the runnable that release posts last, once all earlier handler work has run.
     */
    private boolean isFinishAllCallbacksAndMessages = false;

    /**
     * Timeline position in milliseconds where each clip counts as (endPos - startPos) / speed;
     * mDuration is the sum of that over all clips.
     */
    private long mCurrentPos = 0;
    private long mDuration = 0;

    /**
     * 1 selects ScaleAspectFit, any other value ScaleAspectFill.
     */
    private int mVideoScalingMode = 1;

    /**
     * Last size passed to mWorkFilter.onOutputSizeChanged; the flag forces it to be sent again
     * after a filter is rebuilt.
     */
    private int outputWidth = -1;
    private int outputHeight = -1;
    private boolean isOutputSizeUpdated = false;

    public GLVideoPreview(Context context) {
        super(context);
        init();
    }

    public GLVideoPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Crops the texture so the video covers the whole window. For example, window 1080x1920 and
     * video 1920x1080 with no rotation: 1920*1920 > 1080*1080, so cropW = 1080*1080/1920 = 607,
     * cropH = 1080 and cropX = (1920-607)/2 = 656, giving texture x from about 0.342 to 0.658 and
     * full y.
     */
    private void ScaleAspectFill(GPUImageRotationMode rotationMode, int windowW,
                                 int windowH, int videoW, int videoH) {
        int cropX=0;
        int cropY=0;
        int cropW=0;
        int cropH=0;
        // 90-degree rotations swap the video's width and height
        if( rotationMode == GPUImageRotationMode.kGPUImageRotateLeft   ||
                rotationMode == GPUImageRotationMode.kGPUImageRotateRight  ||
                rotationMode == GPUImageRotationMode.kGPUImageRotateRightFlipVertical ||
                rotationMode == GPUImageRotationMode.kGPUImageRotateRightFlipHorizontal){
            // Swaps the two values without a temporary: 1920,1080 gives 3000, then 1920, then
            // 1080.
            videoW = videoH + videoW;
            videoH = videoW - videoH;
            videoW = videoW -videoH;
        }
        // Compares aspect ratios by cross-multiplying, so no division is needed; it is true when
        // the video is wider than the window.
        if (videoW * windowH > windowW * videoH) {
            cropW = (windowW*videoH)/windowH;
            cropH = videoH;
            cropX = (videoW - cropW) / 2;
            cropY =  0;
        } else if (videoW * windowH < windowW * videoH) {

            cropW = videoW;
            cropH = videoW * windowH/windowW;
            cropX = 0;
            cropY = (videoH - cropH) / 2;
        } else {
            cropW = videoW;
            cropH = videoH;
            cropX = 0;
            cropY = 0;
        }

        // The crop is centred, so each max is 1 minus the matching min.
        float minX = cropX / (float)(videoW);
        float minY = cropY / (float)(videoH);
        float maxX = 1.0f - minX;
        float maxY = 1.0f - minY;

        // The filter is told only when the size changes or after a rebuild has set the flag.
        if(outputWidth !=cropW || outputHeight!=cropH){

            outputWidth = cropW;
            outputHeight = cropH;
            isOutputSizeUpdated =true;
        }

        if(isOutputSizeUpdated==true){
            isOutputSizeUpdated =false;
            mWorkFilter.onOutputSizeChanged(outputWidth,outputHeight);
        }

        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // The viewport covers the whole window; only the texture coordinates do the cropping.
        GLES20.glViewport(0, 0, windowW, windowH);

        TextureRotationUtil.calculateCropTextureCoordinates(rotationMode,minX, minY, maxX, maxY, rotatedTex);
        // position(0) rewinds the buffer so the draw reads the coordinates from the start.
        mGLTextureBuffer.put(rotatedTex).position(0);

    }
    /**
     * Letterboxes by shrinking and centring the viewport while drawing the whole texture. For
     * example, window 1080x1920 and video 1920x1080: 1080*1080 is not greater than 1920*1920, so
     * cropW = 1080, cropH = 1080*1080/1920 = 607 and cropY = (1920-607)/2 = 656.
     */
    private void ScaleAspectFit(GPUImageRotationMode rotationMode, int windowW,
                                int windowH, int width, int height) {

        int cropX=0;
        int cropY=0;
        int cropW=0;
        int cropH=0;

        // 90-degree rotations swap the video's width and height
        if( rotationMode == GPUImageRotationMode.kGPUImageRotateLeft   ||
                rotationMode == GPUImageRotationMode.kGPUImageRotateRight  ||
                rotationMode == GPUImageRotationMode.kGPUImageRotateRightFlipVertical ||
                rotationMode == GPUImageRotationMode.kGPUImageRotateRightFlipHorizontal){
            width = height + width;
            height = width - height;
            width = width -height;
        }

        if (windowW * height > width * windowH) {
            // Here the window is relatively wider, so the video fills the height and is centred
            // horizontally; cropX works out to (windowW - cropW) / 2.
            cropW = (width * windowH) / height;
            cropH = windowH;
            cropX = ((cropW - windowW) * -1) / 2;
            cropY = 0;
        } else {
            cropW = windowW;
            cropH = (windowW * height) / width;
            cropX = 0;
            cropY = ((cropH - windowH) * -1) / 2;
        }

        // Passes the video size after the rotation swap, not the viewport size, to the filter.
        if(outputWidth !=width || outputHeight!=height){
            outputWidth = width;
            outputHeight = height;
            isOutputSizeUpdated =true;
        }

        if(isOutputSizeUpdated==true){
            isOutputSizeUpdated =false;
            mWorkFilter.onOutputSizeChanged(outputWidth,outputHeight);
        }

        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // Clearing first leaves the bars outside the viewport black.
        GLES20.glViewport(cropX, cropY, cropW, cropH);

        // The whole texture is used; only the rotation changes the coordinates.
        TextureRotationUtil.calculateCropTextureCoordinates(rotationMode,0.0f, 0.0f, 1.0f, 1.0f, rotatedTex);
        mGLTextureBuffer.put(rotatedTex).position(0);
    }

    /**
     * Called from both constructors. The GL buffers are direct and in native order so GLES can
     * read them, and RENDERMODE_WHEN_DIRTY means a frame is drawn only when requestRender is
     * called.
     */
    private void init() {

        // Four bytes per float.
        mGLCubeBuffer = ByteBuffer.allocateDirect(TextureRotationUtil.CUBE.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        mGLCubeBuffer.put(TextureRotationUtil.CUBE).position(0);
        rotatedTex = new float[8];
        TextureRotationUtil.calculateCropTextureCoordinates(GPUImageRotationMode.kGPUImageNoRotation,0.0f, 0.0f, 1.0f, 1.0f, rotatedTex);
        mGLTextureBuffer = ByteBuffer.allocateDirect(rotatedTex.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        mGLTextureBuffer.put(rotatedTex).position(0);

        mInputFilter = new GPUImageInputFilter();
        mWorkFilter = new GPUImageRGBFilter();
        rotationModeForWorkFilter = GPUImageRotationMode.kGPUImageNoRotation;

        mGLVideoRenderLock = new ReentrantLock();

        mMediaPlayerLock = new ReentrantLock();
        mMediaPlayerCondition = mMediaPlayerLock.newCondition();

        mCurrentPosLock = new ReentrantLock();

        // GLSurfaceView needs the client version set before setRenderer and the render mode set
        // after it.
        setEGLContextClientVersion(2);
        setRenderer(this);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    /**
     * Runs on the handler thread. The player and every queued event are dropped, and the listener
     * is called after unlocking; extra here is the clip index the failing player was built for,
     * not the player's own extra value.
     */
    private void onErrorEvent(int what, int extra) {

        mMediaPlayerLock.lock();

        onStopEvent_l();
        currentPlayState = ERROR;

        mMediaPlayerLock.unlock();

        if (mVideoViewListener != null) {
            mVideoViewListener.onError(what, extra);
        }
    }

    /**
     * Reschedules itself every 50 ms until removeAllMessages cancels it. Position is the scaled
     * length of every earlier clip plus the scaled progress in the current one. For example, clip
     * 0 from 0 to 4000 at speed 2 and clip 1 from 1000 to 5000 at speed 1, with the player at 3000
     * in clip 1, gives 2000 + 2000 = 4000.
     */
    private void onLoopEvent() {
        mMediaPlayerLock.lock();

        // With no player, before the first start or after the last clip ends, it keeps polling
        // without changing the position.
        if (mWorkMediaPlayer == null) {
            if (mMediaPlayerCallbackHandler != null)
                mMediaPlayerCallbackHandler.sendEmptyMessageDelayed(EVENT_LOOP_PLAY_POS, 50);

            mMediaPlayerLock.unlock();
            return;
        }

        mCurrentPosLock.lock();
        mCurrentPos = 0;
        for (int i = 0; i < mWorkSourceID; ++i)
            mCurrentPos += (long) ((mMediaSourceList.get(i).endPos - mMediaSourceList.get(i).startPos) / mMediaSourceList.get(i).speed);
        mCurrentPos += (long) ((mWorkMediaPlayer.getCurrentPosition() - mMediaSourceList.get(mWorkSourceID).startPos) / mMediaSourceList.get(mWorkSourceID).speed);
        mCurrentPosLock.unlock();

        // This may post the same request on each tick until the switch happens; onNextSourceEvent
        // drops the repeats.
        if (mWorkMediaPlayer.getCurrentPosition() >= mMediaSourceList.get(mWorkSourceID).endPos) {
            if (mMediaPlayerCallbackHandler != null)
                mMediaPlayerCallbackHandler.obtainMessage(EVENT_NEXT_SOURCE, mWorkSourceID + 1, 0, null).sendToTarget();
        }

        if (mMediaPlayerCallbackHandler != null)
            mMediaPlayerCallbackHandler.sendEmptyMessageDelayed(EVENT_LOOP_PLAY_POS, 50);

        mMediaPlayerLock.unlock();
    }

    /**
     * Requests come both from the player's completion callback and from the endPos check in
     * onLoopEvent, so the index test makes only the first request for a given switch take effect.
     */
    private void onNextSourceEvent(int nextSourceID) {
        mMediaPlayerLock.lock();

        // Stale request: already switched to the requested source or playback already finished
        if (mWorkMediaPlayer == null || mWorkSourceID + 1 != nextSourceID) {
            mMediaPlayerLock.unlock();
            return;
        }
        mWorkSourceID += 1;
        // Past the last clip, the player is released, playback rewinds to clip 0 and the state
        // becomes PREPARED, so the next start builds a fresh player for the first clip.
        if (mWorkSourceID >= mMediaSourceList.size()) {
            mGLVideoRenderLock.lock();
            if (mWorkMediaPlayer != null) {
                mWorkMediaPlayer.stop(false);
                mWorkMediaPlayer.release();
                mWorkMediaPlayer = null;
            }
            mGLVideoRenderLock.unlock();

            mWorkSourceID = 0;
            currentPlayState = PREPARED;

            mMediaPlayerLock.unlock();

            if (mVideoViewListener != null) {
                mVideoViewListener.onCompletion();
            }
            return;
        }

        // The new player is prepared synchronously, then sought to the clip's startPos; playback
        // resumes through onSeekCompletedEvent, but only while the state is STARTED.
        final int workSourceId = mWorkSourceID;
        final long workSrcSeekToMSec = mMediaSourceList.get(mWorkSourceID).startPos;
        boolean isResetWorkTextureMediaPlayerOK = resetWorkTextureMediaPlayer(workSourceId);
        if (isResetWorkTextureMediaPlayerOK) {
            mWorkMediaPlayer.seekTo((int) workSrcSeekToMSec);
            mMediaPlayerLock.unlock();

            if (mVideoViewListener != null) {
                // Reports the index of the clip now playing through onInfo.
                mVideoViewListener.onInfo(2000, mWorkSourceID);
            }
        } else {
            onStopEvent_l();
            currentPlayState = ERROR;
            mMediaPlayerLock.unlock();
            if (mVideoViewListener != null) {
                mVideoViewListener.onError(88201, mWorkSourceID);
            }
        }
    }

    /**
     * The state was already set to PAUSED by pause; this only pauses the player if it is running.
     */
    private void onPauseEvent() {
        mMediaPlayerLock.lock();

        if (mWorkMediaPlayer != null) {
            if (mWorkMediaPlayer.isPlaying() == true)
                mWorkMediaPlayer.pause();
        }
        mMediaPlayerLock.unlock();
    }

    /**
     * No player is built here; the first one is created by onStartEvent. On success it also starts
     * the position loop.
     */
    private void onPrepareAsyncEvent() {
        mMediaPlayerLock.lock();
        if (mMediaSourceList.isEmpty() == true || mMediaSourceList.size() <= 0) {
            onStopEvent_l();
            currentPlayState = ERROR;
            mMediaPlayerLock.unlock();
            Log.e(TAG, "No Media Source");
            if (mVideoViewListener != null) {
                mVideoViewListener.onError(88301, 0);
            }
        } else {
            mWorkSourceID = 0;
            currentPlayState = PREPARED;
            mMediaPlayerCallbackHandler.sendEmptyMessage(EVENT_LOOP_PLAY_POS);
            mMediaPlayerLock.unlock();

            if (mVideoViewListener != null) {
                mVideoViewListener.onPrepared();
            }
        }
    }

    /**
     * Restarts playback after a seek only when the requested state is STARTED. This is also how a
     * newly built player starts: start posts EVENT_START, onStartEvent builds the player and seeks
     * it, the seek completes, this posts EVENT_START again, and onStartEvent then finds the player
     * and starts it.
     */
    private void onSeekCompletedEvent() {
        mMediaPlayerLock.lock();
        if (currentPlayState == STARTED) {
            if (mMediaPlayerCallbackHandler != null)
                mMediaPlayerCallbackHandler.sendEmptyMessage(EVENT_START);
        }
        mMediaPlayerLock.unlock();
    }

    /**
     * Maps a timeline position to a clip and a position inside it. With clip 0 from 0 to 4000 at
     * speed 2 (2000 on the timeline) and clip 1 from 1000 to 5000 at speed 1 (4000), msec 3000
     * passes clip 0 at 2000, stops at clip 1 at 6000, and gives (3000 - 2000) * 1 + 1000 = 2000 in
     * clip 1.
     */
    private void onSeekToEvent(int msec) {
        long seekPos = 0;
        int finalSrcID = 0;
        long finalSrcSeekToMSec = 0;
        boolean isResetWorkTextureMediaPlayerOK = false;
        mMediaPlayerLock.lock();
        long tpos = msec;
        boolean isFound = false;
        int i = 0;
        long timestampTemp = 0;
        for (i = 0; i < mMediaSourceList.size(); ++i) {
            long endPos = mMediaSourceList.get(i).endPos;
            long startPos = mMediaSourceList.get(i).startPos;
            float speed = mMediaSourceList.get(i).speed;

            timestampTemp += (long) ((endPos - startPos) / speed);
            if (timestampTemp >= tpos) {
                seekPos = (long) ((tpos - (timestampTemp - (long) ((endPos - startPos) / speed))) * speed) +
                        startPos;
                // Clamps the result into the clip's startPos to endPos range so rounding from the
                // speed scaling cannot leave it.
                seekPos = seekPos >= startPos ? seekPos : startPos;
                seekPos = seekPos <= endPos ? seekPos : endPos;
                isFound = true;
                break;
            }
        }

        // When no clip reaches the position, playback falls back to the start of clip 0.
        if (!isFound) {
            finalSrcID = 0;
            finalSrcSeekToMSec = mMediaSourceList.get(finalSrcID).startPos;
        } else {
            finalSrcID = i;
            finalSrcSeekToMSec = seekPos;
        }

        // The current player is reused only when the target is its own clip; otherwise a player is
        // built for the target clip.
        if (!(finalSrcID == mWorkSourceID && mWorkMediaPlayer != null)) {
            mWorkSourceID = finalSrcID;
            isResetWorkTextureMediaPlayerOK = resetWorkTextureMediaPlayer(mWorkSourceID);
            if (isResetWorkTextureMediaPlayerOK) {
                mWorkMediaPlayer.seekTo((int) finalSrcSeekToMSec);
                mMediaPlayerLock.unlock();

                if (mVideoViewListener != null) {
                    mVideoViewListener.onInfo(2000, mWorkSourceID);
                }
            } else {
                onStopEvent_l();
                currentPlayState = ERROR;
                mMediaPlayerLock.unlock();
                if (mVideoViewListener != null) {
                    mVideoViewListener.onError(88201, mWorkSourceID);
                }
            }
        } else {
            mWorkMediaPlayer.seekTo((int) finalSrcSeekToMSec);
            mMediaPlayerLock.unlock();
        }
    }

    /**
     * srcID has already been clamped into range by seekToSource.
     */
    private void onSeekToSourceEvent(int srcID) {
        long srcSeekToMSec = 0;
        boolean isResetWorkTextureMediaPlayerOK = false;

        mMediaPlayerLock.lock();
        srcSeekToMSec = mMediaSourceList.get(srcID).startPos;
        if (!(srcID == mWorkSourceID && mWorkMediaPlayer != null)) {
            mWorkSourceID = srcID;
            isResetWorkTextureMediaPlayerOK = resetWorkTextureMediaPlayer(mWorkSourceID);
            if (isResetWorkTextureMediaPlayerOK) {
                mWorkMediaPlayer.seekTo((int) srcSeekToMSec);
                mMediaPlayerLock.unlock();
                if (mVideoViewListener != null) {
                    mVideoViewListener.onInfo(2000, mWorkSourceID);
                }
            } else {
                onStopEvent_l();
                currentPlayState = ERROR;
                mMediaPlayerLock.unlock();
                if (mVideoViewListener != null) {
                    mVideoViewListener.onError(88201, mWorkSourceID);
                }
            }
        } else {
            mWorkMediaPlayer.seekTo((int) srcSeekToMSec);
            mMediaPlayerLock.unlock();
        }
    }

    /**
     * Builds the player lazily. A new player is sought to startPos instead of started, and the
     * seek-complete path then starts it; an existing player is started only if it is not already
     * playing.
     */
    private void onStartEvent() {
        mMediaPlayerLock.lock();
        if (mWorkMediaPlayer == null) {
            boolean isResetWorkTextureMediaPlayerOK = resetWorkTextureMediaPlayer(mWorkSourceID);
            if (isResetWorkTextureMediaPlayerOK) {
                mWorkMediaPlayer.seekTo((int) mMediaSourceList.get(mWorkSourceID).startPos);

                mMediaPlayerLock.unlock();

                if (mVideoViewListener != null) {
                    mVideoViewListener.onInfo(2000, mWorkSourceID);
                }
            } else {
                onStopEvent_l();
                currentPlayState = ERROR;
                mMediaPlayerLock.unlock();

                if (mVideoViewListener != null) {
                    mVideoViewListener.onError(88201, mWorkSourceID);
                }
            }
        } else {
            if (mWorkMediaPlayer.isPlaying() != true)
                mWorkMediaPlayer.start();
            mMediaPlayerLock.unlock();
        }
    }

    private void onStopEvent() {
        mMediaPlayerLock.lock();
        onStopEvent_l();
        mMediaPlayerLock.unlock();
    }

    /**
     * The _l suffix means the caller holds mMediaPlayerLock. The render lock makes the GL thread
     * finish with the player before release, and clearing all events also stops the position loop.
     */
    private void onStopEvent_l() {
        mGLVideoRenderLock.lock();
        if (mWorkMediaPlayer != null) {
            mWorkMediaPlayer.stop(false);
            mWorkMediaPlayer.release();
            mWorkMediaPlayer = null;
        }
        mGLVideoRenderLock.unlock();

        removeAllMessages();
    }

    private void removeAllMessages() {
        if (mMediaPlayerCallbackHandler != null) {
            mMediaPlayerCallbackHandler.removeMessages(EVENT_PREPARE_ASYNC);
            mMediaPlayerCallbackHandler.removeMessages(EVENT_START);
            mMediaPlayerCallbackHandler.removeMessages(EVENT_PAUSE);
            mMediaPlayerCallbackHandler.removeMessages(EVENT_STOP);
            mMediaPlayerCallbackHandler.removeMessages(EVENT_SEEK);
            mMediaPlayerCallbackHandler.removeMessages(EVENT_SEEK_SOURCE);
            mMediaPlayerCallbackHandler.removeMessages(EVENT_LOOP_PLAY_POS);
            mMediaPlayerCallbackHandler.removeMessages(EVENT_NEXT_SOURCE);
            mMediaPlayerCallbackHandler.removeMessages(EVENT_ERROR);
            mMediaPlayerCallbackHandler.removeMessages(EVENT_SEEK_COMPLETED);
        }
    }

    /**
     * Callers hold mMediaPlayerLock; the render lock is held across construction and the
     * synchronous prepare, so onDrawFrame waits meanwhile. The callbacks capture workSourceId, so
     * requests from an old player carry its own index. On false, the failed player stays in
     * mWorkMediaPlayer, and each caller then calls onStopEvent_l, which releases it.
     */
    private boolean resetWorkTextureMediaPlayer(final int workSourceId) {
        mGLVideoRenderLock.lock();

        if (mWorkMediaPlayer != null) {
            mWorkMediaPlayer.stop(false);
            mWorkMediaPlayer.release();
            mWorkMediaPlayer = null;
        }

        // Uses the static library directory and crash listener as set at construction time.
        mWorkMediaPlayer = new TextureMediaPlayer(mMediaPlayerOptions, externalLibraryDirectory,
                mNativeCrashListener, 1, getContext());
        mWorkMediaPlayer.setOnVideoFrameAvailableListener(this);
        mWorkMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mMediaPlayerCallbackHandler != null)
                    mMediaPlayerCallbackHandler.obtainMessage(EVENT_NEXT_SOURCE, workSourceId + 1, 0, null).sendToTarget();
            }
        });
        mWorkMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mMediaPlayerCallbackHandler != null)
                    mMediaPlayerCallbackHandler.obtainMessage(EVENT_ERROR, what, workSourceId, null).sendToTarget();
                return true;
            }
        });
        mWorkMediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                if (mMediaPlayerCallbackHandler != null)
                    mMediaPlayerCallbackHandler.sendEmptyMessage(EVENT_SEEK_COMPLETED);
            }
        });

        try {
            mWorkMediaPlayer.setDataSource(mMediaSourceList.get(workSourceId).url, 3);
        } catch (IOException e) {
            Log.e(TAG, e.getLocalizedMessage());
            mGLVideoRenderLock.unlock();
            return false;
        } catch (IllegalArgumentException e) {
            Log.e(TAG, e.getLocalizedMessage());
            mGLVideoRenderLock.unlock();
            return false;
        } catch (IllegalStateException e) {
            Log.e(TAG, e.getLocalizedMessage());
            mGLVideoRenderLock.unlock();
            return false;
        } catch (SecurityException e) {
            Log.e(TAG, e.getLocalizedMessage());
            mGLVideoRenderLock.unlock();
            return false;
        }

        // Every caller passes mWorkSourceID as workSourceId, so this reads the same clip as
        // setDataSource.
        mWorkMediaPlayer.setVolume(mMediaSourceList.get(mWorkSourceID).volume);
        mWorkMediaPlayer.setPlayRate(mMediaSourceList.get(mWorkSourceID).speed);
        try {
            mWorkMediaPlayer.prepare();
        } catch (IOException e) {
            Log.e(TAG, e.getLocalizedMessage());
            mGLVideoRenderLock.unlock();
            return false;
        } catch (IllegalStateException e) {
            Log.e(TAG, e.getLocalizedMessage());
            mGLVideoRenderLock.unlock();
            return false;
        }

        mGLVideoRenderLock.unlock();

        return true;
    }

    /**
     * Set the native libs directory
     */
    private static String externalLibraryDirectory;
    /**
     * Static, so it applies to players built after the call; null or empty paths are ignored and
     * the previous directory is kept.
     */
    public static void setExternalLibraryDirectory(String libPath) {
        if (libPath == null)
            return;

        if (libPath.isEmpty())
            return;

        if (externalLibraryDirectory != null) {
            if (externalLibraryDirectory.equals(libPath)) {
                return;
            }
        }

        externalLibraryDirectory = new String(libPath);
    }

    /**
     * The OnNativeCrashListener object, which will be called by Native Code,
     * if some errors cause native crash.
     *
     * @see #setOnNativeCrashListener
     */
    private static OnNativeCrashListener mNativeCrashListener;
    /**
     * Register a callback to be invoked when Native Code raise some errors
     * and cause crash
     *
     * @param l the callback that will be run
     */
    public static void setOnNativeCrashListener(OnNativeCrashListener l) {
        mNativeCrashListener = l;
    }

    /**
     * Destroys the filters if setFilter or a rebuild has not already replaced them; super.finalize
     * runs in finally even if destroy throws.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            if (mWorkFilter != null) {
                mWorkFilter.destroy();
                mWorkFilter = null;
            }
            if (mInputFilter != null) {
                mInputFilter.destroy();
                mInputFilter = null;
            }
        } finally {
            super.finalize();
        }
    }

    /**
     * The value may lag real playback by up to one 50 ms loop tick; seekTo and seekToSource set it
     * directly.
     */
    public int getCurrentPosition() {
        mCurrentPosLock.lock();
        int ret = (int) mCurrentPos;
        mCurrentPosLock.unlock();
        return ret;
    }

    /**
     * Computed once in setMultiDataSource as the sum of scaled clip lengths.
     */
    public int getDuration() {
        mMediaPlayerLock.lock();
        int ret = (int) mDuration;
        mMediaPlayerLock.unlock();
        return ret;
    }

    public void initialize() {
        MediaPlayer.MediaPlayerOptions mediaPlayerOptions = new MediaPlayer.MediaPlayerOptions();
        mediaPlayerOptions.mediaPlayerMode = 1;
        mediaPlayerOptions.recordMode = 0;
        mediaPlayerOptions.videoDecodeMode = MediaPlayer.VIDEO_HARDWARE_DECODE_MODE;
        initialize(mediaPlayerOptions);
    }

    /**
     * Copies three option fields and forces hardware decoding, also on the caller's object. All
     * on*Event methods then run one at a time on the new handler thread, in the order their
     * messages were posted. IDLE is what setMultiDataSource requires.
     */
    public void initialize(MediaPlayer.MediaPlayerOptions mediaPlayerOptions) {
        mediaPlayerOptions.videoDecodeMode = MediaPlayer.VIDEO_HARDWARE_DECODE_MODE;
        mMediaPlayerOptions.mediaPlayerMode = mediaPlayerOptions.mediaPlayerMode;
        mMediaPlayerOptions.recordMode = mediaPlayerOptions.recordMode;
        mMediaPlayerOptions.videoDecodeMode = MediaPlayer.VIDEO_HARDWARE_DECODE_MODE;

        mMediaPlayerHandlerThread = new HandlerThread("MultiMediaPlayerHandlerThread");
        mMediaPlayerHandlerThread.start();

        mMediaPlayerCallbackHandler = new Handler(mMediaPlayerHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case EVENT_PREPARE_ASYNC:
                        onPrepareAsyncEvent();
                        break;
                    case EVENT_START:
                        onStartEvent();
                        break;
                    case EVENT_PAUSE:
                        onPauseEvent();
                        break;
                    case EVENT_STOP:
                        onStopEvent();
                        break;
                    case EVENT_SEEK:
                        onSeekToEvent(msg.arg1);
                        break;
                    case EVENT_SEEK_SOURCE:
                        onSeekToSourceEvent(msg.arg1);
                        break;
                    case EVENT_LOOP_PLAY_POS:
                        onLoopEvent();
                        break;
                    case EVENT_NEXT_SOURCE:
                        onNextSourceEvent(msg.arg1);
                        break;
                    case EVENT_ERROR:
                        onErrorEvent(msg.arg1, msg.arg2);
                        break;
                    case EVENT_SEEK_COMPLETED:
                        onSeekCompletedEvent();
                        break;
                    default:
                        break;
                }
            }
        };
        currentPlayState = IDLE;
    }

    /**
     * Reflects the requested state, not the player; it is true right after start even before a
     * player exists.
     */
    public boolean isPlaying() {
        mMediaPlayerLock.lock();
        boolean ret = currentPlayState == STARTED;
        mMediaPlayerLock.unlock();
        return ret;
    }

    /**
     * Runs on the GL thread. The frame is pulled in under the render lock because the handler
     * thread may replace the player at any time. Without a new frame, the previous input-filter
     * texture is drawn again, so the last frame stays on screen after the player is released.
     */
    @Override
    public void onDrawFrame(GL10 gl) {
        mGLVideoRenderLock.lock();
        if (mWorkMediaPlayer != null) {
            int workTextureID = mWorkMediaPlayer.getInputTextureId();
            SurfaceTexture workSurfaceTexture = mWorkMediaPlayer.getInputSurfaceTexture();
            TextureMediaPlayer.VideoSize videoSize = mWorkMediaPlayer.getVideoSize();
            if (workTextureID != -1 && workSurfaceTexture != null){
                if (videoSize.width > 0 && videoSize.height > 0) {
                    mVideoWidth = videoSize.width;
                    mVideoHeight = videoSize.height;

                    GLES20.glClearColor(0, 0, 0, 0);
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

                    workSurfaceTexture.updateTexImage();
                    float[] workMediaPlayerTransformMatrix = new float[16];
                    workSurfaceTexture.getTransformMatrix(workMediaPlayerTransformMatrix);
                    mInputFilter.setTextureTransformMatrix(workMediaPlayerTransformMatrix);
                    mInputFilterTextureID = mInputFilter.onDrawToTexture(workTextureID, mVideoWidth, mVideoHeight);
                }
            }
        }
        mGLVideoRenderLock.unlock();

        // Nothing can be drawn before the first frame has reached the input filter.
        if (mInputFilterTextureID == -1) {
            return;
        }

        // Both scale methods clear the screen, set the viewport and fill the texture buffer, so
        // one must run before the draw.
        if (mVideoScalingMode == 1)
            ScaleAspectFit(rotationModeForWorkFilter, mSurfaceWidth, mSurfaceHeight, mVideoWidth, mVideoHeight);
        else
            ScaleAspectFill(rotationModeForWorkFilter, mSurfaceWidth, mSurfaceHeight, mVideoWidth, mVideoHeight);

        mWorkFilter.onDrawFrame(mInputFilterTextureID, mGLCubeBuffer, mGLTextureBuffer);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        Log.d(TAG, "onSurfaceChanged");

        // Read only by onDrawFrame; requestRender redraws at the new size.
        mSurfaceWidth = width;
        mSurfaceHeight = height;
        requestRender();
    }

    /**
     * A new EGL context makes the old GL objects invalid, so both filters are rebuilt, and the
     * flag resends the output size on the next draw.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        Log.d(TAG, "onSurfaceCreated");

        mInputFilter.destroy();
        mInputFilter.init();
        mWorkFilter.destroy();
        mWorkFilter.init();
        isOutputSizeUpdated = true;
    }

    /**
     * Called by the player for each decoded frame; requestRender may be called from any thread.
     */
    @Override
    public void onVideoFrameAvailable() {
        requestRender();
    }

    /**
     * The state changes at once, and the player is paused later on the handler thread. The lock is
     * released before throwing, so a wrong state does not leave it held.
     */
    public void pause() {
        mMediaPlayerLock.lock();

        if (currentPlayState == PAUSED) {
            mMediaPlayerLock.unlock();
            return;
        }

        if (currentPlayState == STARTED) {
            if (mMediaPlayerCallbackHandler != null)
                mMediaPlayerCallbackHandler.sendEmptyMessage(EVENT_PAUSE);

            currentPlayState = PAUSED;
        } else {
            mMediaPlayerLock.unlock();
            throw new IllegalStateException("Error State: " + currentPlayState);
        }

        mMediaPlayerLock.unlock();
    }

    /**
     * Allowed from INITIALIZED, STOPPED or ERROR; the state stays PREPARING until the handler sets
     * PREPARED or ERROR and calls the listener.
     */
    public void prepareAsync() {
        mMediaPlayerLock.lock();

        if (currentPlayState == INITIALIZED || currentPlayState == STOPPED ||
                currentPlayState == ERROR) {
            currentPlayState = PREPARING;

            if (mMediaPlayerCallbackHandler != null)
                mMediaPlayerCallbackHandler.sendEmptyMessage(EVENT_PREPARE_ASYNC);
        } else {
            mMediaPlayerLock.unlock();
            throw new IllegalStateException("Error State: " + currentPlayState);
        }

        mMediaPlayerLock.unlock();
    }

    /**
     * Queues a stop if needed, then posts a runnable that runs after everything queued before it,
     * clears the queue and signals. await releases mMediaPlayerLock while waiting, so those
     * handler events can take it; the 10 ms timeout makes the loop recheck the flag.
     */
    public void release() {
        mMediaPlayerLock.lock();

        if (currentPlayState == END) {
            mMediaPlayerLock.unlock();
            return;
        }

        if (currentPlayState == PREPARING || currentPlayState == PREPARED ||
                currentPlayState == STARTED || currentPlayState == PAUSED ||
                currentPlayState == ERROR) {
            if (mMediaPlayerCallbackHandler != null)
                mMediaPlayerCallbackHandler.sendEmptyMessage(EVENT_STOP);
        }

        mMediaPlayerCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                mMediaPlayerCallbackHandler.removeCallbacksAndMessages(null);
                mMediaPlayerLock.lock();
                isFinishAllCallbacksAndMessages = true;
                mMediaPlayerCondition.signalAll();
                mMediaPlayerLock.unlock();
            }
        });
        try {
            while (isFinishAllCallbacksAndMessages == false)
                mMediaPlayerCondition.await(10, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // quitSafely lets messages already due run before the looper stops.
            mMediaPlayerHandlerThread.quitSafely();
        } else {
            mMediaPlayerHandlerThread.quit();
        }

        mMediaSourceList.clear();

        currentPlayState = END;

        mMediaPlayerLock.unlock();
    }

    /**
     * Clamps to 0 through mDuration and sets the position at once, so getCurrentPosition shows the
     * target before the handler seeks; the loop later overwrites it.
     */
    public void seekTo(int timestamp) {
        mMediaPlayerLock.lock();

        if (currentPlayState != STARTED && currentPlayState != PAUSED && currentPlayState != PREPARED) {
            mMediaPlayerLock.unlock();
            throw new IllegalStateException("Error State: " + currentPlayState);
        }

        if (timestamp < 0)
            timestamp = 0;
        if (timestamp > mDuration)
            timestamp = (int) mDuration;

        mCurrentPosLock.lock();
        mCurrentPos = timestamp;
        mCurrentPosLock.unlock();

        if (mMediaPlayerCallbackHandler != null)
            mMediaPlayerCallbackHandler.obtainMessage(EVENT_SEEK, timestamp, 0, null).sendToTarget();

        mMediaPlayerLock.unlock();
    }

    /**
     * Clamps the index into the list and sets the position to the scaled length of every earlier
     * clip, for example 2000 for clip 1 when clip 0 runs from 0 to 4000 at speed 2.
     */
    public void seekToSource(int ID) {
        mMediaPlayerLock.lock();

        if (currentPlayState != STARTED && currentPlayState != PAUSED && currentPlayState != PREPARED) {
            mMediaPlayerLock.unlock();
            throw new IllegalStateException("Error State: " + currentPlayState);
        }

        if (ID < 0)
            ID = 0;
        if (ID > mMediaSourceList.size() - 1)
            ID = mMediaSourceList.size() - 1;

        mCurrentPosLock.lock();
        mCurrentPos = 0;
        for (int i = 0; i < ID; ++i)
            mCurrentPos += (long) ((mMediaSourceList.get(i).endPos - mMediaSourceList.get(i).startPos) / mMediaSourceList.get(i).speed);
        mCurrentPosLock.unlock();

        if (mMediaPlayerCallbackHandler != null) {
            mMediaPlayerCallbackHandler.obtainMessage(EVENT_SEEK_SOURCE, ID, 0, null).sendToTarget();
        }

        mMediaPlayerLock.unlock();
    }

    /**
     * Runs on the GL thread through queueEvent, because destroy and init need the GL context. Ids
     * 1 to 10 pick an effect, and any other id gives the RGB filter; filterDir is passed only to
     * the filters that take it.
     */
    public void setFilter(int id, final String filterDir) {
        final int type = id;
        this.queueEvent(new Runnable() {
            @Override
            public void run() {
                if (mWorkFilter!=null){
                    mWorkFilter.destroy();
                    mWorkFilter = null;
                }
                switch (type){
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
                mWorkFilter.init();
                isOutputSizeUpdated = true;
            }
        });
    }

    public void setListener(VideoViewListener videoViewListener) {
        mVideoViewListener = videoViewListener;
    }

    /**
     * Copies the first count entries, so count must not exceed the array length. For example, 0 to
     * 4000 at speed 2 and 1000 to 5000 at speed 1 give mDuration 2000 + 4000 = 6000.
     */
    public void setMultiDataSource(MediaSource sourceList[], int count) {
        mMediaPlayerLock.lock();

        if (currentPlayState == IDLE || currentPlayState == STOPPED ||
                currentPlayState == ERROR) {
            mMediaSourceList.clear();
            mDuration = 0;

            for (int index = 0; index < count; ++index) {
                MediaSource item = new MediaSource();
                item.url = new String(sourceList[index].url);
                item.startPos = sourceList[index].startPos;
                item.endPos = sourceList[index].endPos;
                item.volume = sourceList[index].volume;
                item.speed = sourceList[index].speed;
                mMediaSourceList.add(item);

                mDuration += (long) ((item.endPos - item.startPos) / item.speed);
            }

            currentPlayState = INITIALIZED;
        } else {
            mMediaPlayerLock.unlock();
            throw new IllegalStateException("Error State: " + currentPlayState);
        }
        mMediaPlayerLock.unlock();
    }

    /**
     * 1 rotates right, 2 rotates left, and anything else means no rotation. The change is applied
     * on the GL thread and shows on the next rendered frame.
     */
    public void setVideoRotationMode(int mode) {
        final int videoRotateMode = mode;
        this.queueEvent(new Runnable() {
            @Override
            public void run() {
                if (videoRotateMode == 1) {
                    rotationModeForWorkFilter = GPUImageRotationMode.kGPUImageRotateRight;
                } else if (videoRotateMode == 2){
                    rotationModeForWorkFilter = GPUImageRotationMode.kGPUImageRotateLeft;
                }else{
                    rotationModeForWorkFilter = GPUImageRotationMode.kGPUImageNoRotation;
                }
            }
        });
    }

    /**
     * Applied on the GL thread and read by onDrawFrame on the next render.
     */
    public void setVideoScalingMode(int mode) {
        final int mode_final = mode;
        this.queueEvent(new Runnable() {
            @Override
            public void run() {
                mVideoScalingMode =mode_final;
            }
        });
    }

    /**
     * Allowed from PREPARED or PAUSED, and a call while STARTED does nothing; the player itself
     * starts later on the handler thread.
     */
    public void start() {
        mMediaPlayerLock.lock();

        if (currentPlayState == STARTED) {
            mMediaPlayerLock.unlock();
            return;
        }

        if (currentPlayState == PREPARED || currentPlayState == PAUSED) {
            if (mMediaPlayerCallbackHandler != null)
                mMediaPlayerCallbackHandler.sendEmptyMessage(EVENT_START);

            currentPlayState = STARTED;
        } else {
            mMediaPlayerLock.unlock();
            throw new IllegalStateException("Error State: " + currentPlayState);
        }

        mMediaPlayerLock.unlock();
    }

    /**
     * The state becomes STOPPED at once, and the player is released on the handler thread;
     * prepareAsync is needed before the next start.
     */
    public void stop(boolean clearLastFrame) {
        mMediaPlayerLock.lock();

        if (currentPlayState == STOPPED) {
            mMediaPlayerLock.unlock();
            return;
        }

        if (currentPlayState == PREPARING || currentPlayState == PREPARED ||
                currentPlayState == STARTED || currentPlayState == PAUSED ||
                currentPlayState == ERROR) {
            if (mMediaPlayerCallbackHandler != null)
                mMediaPlayerCallbackHandler.sendEmptyMessage(EVENT_STOP);

            currentPlayState = STOPPED;
        } else {
            mMediaPlayerLock.unlock();
            throw new IllegalStateException("Error State: " + currentPlayState);
        }

        mMediaPlayerLock.unlock();
    }

}
