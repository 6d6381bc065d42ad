package android.slkmedia.mediaplayer;

import android.content.Context;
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
import android.slkmedia.mediaplayer.nativehandler.OnNativeCrashListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class DeprecatedGLVideoTextureView extends TextureView {
	public DeprecatedGLVideoTextureView(Context context) {
		super(context);
		initGPUImageParam();
		createRenderThread();
		setSurfaceTextureListener(mSurfaceTextureListener);
	}
	
	public DeprecatedGLVideoTextureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initGPUImageParam();
		createRenderThread();
		setSurfaceTextureListener(mSurfaceTextureListener);
	}
	
	public DeprecatedGLVideoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initGPUImageParam();
		createRenderThread();
		setSurfaceTextureListener(mSurfaceTextureListener);
	}

	public DeprecatedGLVideoTextureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initGPUImageParam();
		createRenderThread();
		setSurfaceTextureListener(mSurfaceTextureListener);
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			deleteRenderThread();
		} finally {
			super.finalize();
		}
	}
	
	private void createRenderThread() {
		mLock = new ReentrantLock();
		mCondition = mLock.newCondition();
		mRenderThread = new Thread(mRenderRunnable);
		mRenderThread.start();
	}

	private void deleteRenderThread() {
		mLock.lock();
		isBreakRenderThread = true;
		mCondition.signal();
		mLock.unlock();
		
		try {
			mRenderThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		Log.d(TAG, "Finish deleteRenderThread");
	}
	
	private void onDrawFrame() {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
		if (mInputTextureId == -1 ||
		    mInputSurfaceTexture == null ||
		    mInputSurface == null ||
		    mInputFilter == null ||
		    mVideoWidth <= 0 ||
		    mVideoHeight <= 0) {
			return;
		}
		
		mInputSurfaceTexture.updateTexImage();

		float[] mtx = new float[16];
        mInputSurfaceTexture.getTransformMatrix(mtx);
		mInputFilter.setTextureTransformMatrix(mtx);
		
		int textureId = mInputFilter.onDrawToTexture(mInputTextureId, mVideoWidth, mVideoHeight);
		if (textureId == -1) {
			return;
		}

		if (mVideoScalingMode == 1) {
			ScaleAspectFit(rotationModeForWorkFilter, mSurfaceWidth, mSurfaceHeight, mVideoWidth, mVideoHeight);  // 宽高比缩放,加上黑边
		} else {
			ScaleAspectFill(rotationModeForWorkFilter, mSurfaceWidth, mSurfaceHeight, mVideoWidth, mVideoHeight);  // 宽高比缩放,裁剪多余部分
		}
		mWorkFilter.onDrawFrame(textureId, mGLCubeBuffer, mGLTextureBuffer);
	}

	// Render the video frame with aspect ratio fill
	private void ScaleAspectFill(GPUImageRotationMode rotationMode, int screenWidth, int screenHeigth,  // 屏幕宽,高
			int frameWidth, int frameHeigth) {  // 视频宽,高

		int rotationFrameWidth = frameWidth;
		int rotationFrameHeight = frameHeigth;
		
		if (rotationMode == GPUImageRotationMode.kGPUImageRotateLeft ||
			rotationMode == GPUImageRotationMode.kGPUImageRotateRight ||
			rotationMode == GPUImageRotationMode.kGPUImageRotateRightFlipVertical ||
			rotationMode == GPUImageRotationMode.kGPUImageRotateRightFlipHorizontal) {
			rotationFrameWidth = frameHeigth;  // 视频宽,高
			rotationFrameHeight = frameWidth;
		}

		// 根据宽高比来计算缩放比例
		int outW, outH, offsetX, offsetY;
		float cropValue1, cropValue2, cropValue3, cropValue4;
		if ((rotationFrameWidth * screenHeigth) > (screenWidth * rotationFrameHeight)) { // 裁剪左右
			outW = (screenWidth * rotationFrameHeight / screenHeigth);
			outH = rotationFrameHeight;
			offsetX = (rotationFrameWidth - outW) / 2;
			offsetY = 0; 
		} else if ((rotationFrameWidth * screenHeigth) < (screenWidth * rotationFrameHeight)) {  // 裁剪上下
			outW = rotationFrameWidth;
			outH = (rotationFrameWidth * screenHeigth / screenWidth);
			offsetX = 0;
			offsetY = (rotationFrameHeight - outH) / 2;
		} else {
			outW = rotationFrameWidth;
			outH = rotationFrameHeight;
			offsetX = 0;
			offsetY = 0;
		}

		cropValue1 = offsetX / (float)rotationFrameWidth;
		cropValue2 = offsetY / (float)rotationFrameHeight;
		cropValue3 = 1.0f - cropValue1;
		cropValue4 = 1.0f - cropValue2;
		
		if (outputWidth != outW || outputHeight != outH) {
			outputWidth = outW;
			outputHeight = outH;
			isOutputSizeUpdated = true;
		}
		
		// 根据新的输出大小进行相应的缩放
		if (isOutputSizeUpdated) {
			isOutputSizeUpdated = false;
			mWorkFilter.onOutputSizeChanged(outputWidth, outputHeight);
		}

        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        GLES20.glViewport(0, 0, screenWidth, screenHeigth);

		TextureRotationUtil.calculateCropTextureCoordinates(rotationMode, cropValue1, cropValue2, cropValue3, cropValue4, rotatedTex);
		mGLTextureBuffer.put(rotatedTex).position(0);
	}

	// Render the video frame with aspect ratio fit
	private void ScaleAspectFit(GPUImageRotationMode rotationMode, int screenWidth, int screenHeigth,  // 屏幕宽,高
			int frameWidth, int frameHeigth) {  // 视频宽,高
		int rotationFrameWidth = frameWidth;
		int rotationFrameHeight = frameHeigth;
		if (rotationMode == GPUImageRotationMode.kGPUImageRotateLeft ||
			rotationMode == GPUImageRotationMode.kGPUImageRotateRight ||
			rotationMode == GPUImageRotationMode.kGPUImageRotateRightFlipVertical ||
			rotationMode == GPUImageRotationMode.kGPUImageRotateRightFlipHorizontal) {
			rotationFrameWidth = frameHeigth;  // 视频宽,高
			rotationFrameHeight = frameWidth;
		}
		
		// 根据宽高比来计算缩放比例
		int viewportX, viewportY, viewportWidth, viewportHeight;
		if ((screenWidth * rotationFrameHeight) > (rotationFrameWidth * screenHeigth)) {  // 留白左右
			viewportWidth = (rotationFrameWidth * screenHeigth / rotationFrameHeight);
			viewportHeight = screenHeigth;
			viewportX = (viewportWidth - screenWidth) * -1 / 2;
			viewportY = 0;
		} else { // 留白上下
			viewportWidth = screenWidth;
			viewportHeight = (rotationFrameHeight * screenWidth / rotationFrameWidth);
			viewportX = 0;
			viewportY = (viewportHeight - screenHeigth) * -1 / 2;
		}
		
		if (outputWidth != rotationFrameWidth || outputHeight != rotationFrameHeight) {
			outputWidth = rotationFrameWidth;
			outputHeight = rotationFrameHeight;
			isOutputSizeUpdated = true;
		}

		// 根据新的输出大小进行相应的缩放
		if (isOutputSizeUpdated) {
			isOutputSizeUpdated = false;
			mWorkFilter.onOutputSizeChanged(outputWidth, outputHeight);
		}

        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        GLES20.glViewport(viewportX, viewportY, viewportWidth, viewportHeight);

		TextureRotationUtil.calculateCropTextureCoordinates(rotationMode, 0, 0, 1.0f, 1.0f, rotatedTex);
		mGLTextureBuffer.put(rotatedTex).position(0);
	}
	
	private void closeGPUImageWorker() {
		if (mMediaPlayer != null) {
			mMediaPlayer.setSurface(null);
		}
		
		if (mInputTextureId != -1) {
	    	int[] textureIdList = new int[1];
	    	textureIdList[0] = mInputTextureId;
			GLES20.glDeleteTextures(1, textureIdList, 0);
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
		
		mInputFilter.destroy();
		mWorkFilter.destroy();

		isOutputSizeUpdated = false;
	}

	private void openGPUImageWorker() {
		if (mInputTextureId == -1) {
			mInputTextureId = OpenGLUtils.getExternalOESTextureID();
	        mInputSurfaceTexture = new SurfaceTexture(mInputTextureId);
	        mInputSurfaceTexture.setOnFrameAvailableListener(mOnVideoFrameAvailableListener);
	        mInputSurface = new Surface(mInputSurfaceTexture);
		}
		mInputFilter.init();
        mWorkFilter.init();
        isOutputSizeUpdated = true;
        
        if (mMediaPlayer != null) {
        	mMediaPlayer.setSurface(mInputSurface);
        }
    }
    
    private void switchFilter(int filterType, String filterDir) {
		if (mWorkFilter != null) {
			mWorkFilter.destroy();
			mWorkFilter = null;
		}
		
		switch (filterType) {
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
	
	private void initGPUImageParam() {
		mGLCubeBuffer = ByteBuffer.allocateDirect(TextureRotationUtil.CUBE.length * 4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		mGLCubeBuffer.put(TextureRotationUtil.CUBE).position(0);
		
		rotatedTex = new float[8];
		TextureRotationUtil.calculateCropTextureCoordinates(GPUImageRotationMode.kGPUImageNoRotation, 0, 0, 1.0f, 1.0f, rotatedTex);
		mGLTextureBuffer = ByteBuffer.allocateDirect(rotatedTex.length * 4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		mGLTextureBuffer.put(rotatedTex).position(0);
		
		mInputFilter = new GPUImageInputFilter();
		mWorkFilter = new GPUImageRGBFilter();
	}
	
	private static final String TAG = "DeprecatedGLVideoTextureView";

	private Lock mLock = null;  
	private Condition mCondition = null;
	private Thread mRenderThread = null;
	private boolean isBreakRenderThread = false;

	private EGL mEGL = null;

	private Runnable mRenderRunnable = new Runnable() {

		@Override
		public void run() {
			do {
				mLock.lock();

				if (isBreakRenderThread) {  // 退出时销毁相应对象
					mLock.unlock();
					break;
				}
				
				if (mOutputSurfaceTexture == null) {  // 等待有效的SurfaceTexture
					if (isGPUImageWorkerOpened) {  // 关闭GPUImageWorker,释放相应的资源
						closeGPUImageWorker();
						isGPUImageWorkerOpened = false;
						Log.d(TAG, "closeGPUImageWorker");
					}

					if (mEGL != null) {
						mEGL.Egl_Terminate();
						mEGL = null;
						Log.d(TAG, "Egl_Terminate");
					}

					try {
						mCondition.await();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
                    
                    mLock.unlock();
                    continue;
                }

                if (mEGL == null) {
                	mEGL = new EGL();
                	mEGL.Egl_Initialize(mOutputSurfaceTexture);
                	Log.d(TAG, "Egl_Initialize");
                }
                
                if (isGPUImageWorkerOpened == false) {  // 打开GPUImageWorker
                	openGPUImageWorker();
                	isGPUImageWorkerOpened = true;
                	Log.d(TAG, "openGPUImageWorker");
                }

				if (isSwitchFilter) {  // 切换特效
					isSwitchFilter = false;
                	switchFilter(mFilterType, mFilterDir);
                	Log.d(TAG, "Switch Filter");
				}

				onDrawFrame();

            	if (mEGL != null) {
            		mEGL.Egl_SwapBuffers();
            	}
				
				try {
					mCondition.await();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
          
				mLock.unlock();
			} while (true);
			
			if (isGPUImageWorkerOpened) {  // 销毁在同一个线程里面创建的OpenGL对象
				closeGPUImageWorker();
                isGPUImageWorkerOpened = false;
            	Log.d(TAG, "closeGPUImageWorker");
			}
            
            if (mEGL != null) {
            	mEGL.Egl_Terminate();
            	mEGL = null;
            	Log.d(TAG, "Egl_Terminate");
            }
		}		
	};
	
	private int mVideoScalingMode = 1;
	private GPUImageRotationMode rotationModeForWorkFilter = GPUImageRotationMode.kGPUImageNoRotation;
	private int mFilterType = 0;
	private String mFilterDir = null;
	private boolean isSwitchFilter = false;
	private int mSurfaceWidth = 0;
	private int mSurfaceHeight = 0;
	private SurfaceTexture mOutputSurfaceTexture = null;
	private SurfaceTextureListener mSurfaceTextureListener = new SurfaceTextureListener() {
		
		@Override
		public void onSurfaceTextureUpdated(SurfaceTexture surface) {
		}
		
		@Override
		public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
			mLock.lock();
			mSurfaceWidth = width;
			mSurfaceHeight = height;
			mCondition.signal();
			mLock.unlock();
		}
		
		@Override
		public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
			mLock.lock();
			mSurfaceWidth = 0;
			mSurfaceHeight = 0;
			mOutputSurfaceTexture = null;
			mCondition.signal();
			mLock.unlock();
			return true;
		}
		
		@Override
		public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
			mLock.lock();
			mOutputSurfaceTexture = surface;
			mSurfaceWidth = width;
			mSurfaceHeight = height;
        	mCondition.signal();
        	mLock.unlock();
		}
	};
	
    private GPUImageInputFilter mInputFilter = null;
    private GPUImageFilter mWorkFilter = null;
    private int mInputTextureId = -1;
    private SurfaceTexture mInputSurfaceTexture = null;
    private Surface mInputSurface = null;
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;
    private FloatBuffer mGLCubeBuffer;
    private FloatBuffer mGLTextureBuffer;
	private float[] rotatedTex;
    private SurfaceTexture.OnFrameAvailableListener mOnVideoFrameAvailableListener = new SurfaceTexture.OnFrameAvailableListener() {
		
		@Override
		public void onFrameAvailable(SurfaceTexture surface) {
			requestRender();
		}
	};

	private boolean isGPUImageWorkerOpened = false;
	private int outputWidth = -1;
	private int outputHeight = -1;
	private boolean isOutputSizeUpdated = false;
    
    private void requestRender() {
        mLock.lock();
        mCondition.signal();
        mLock.unlock();
    }
    
    private void requestFilter(int filterType, String filterDir) {
    	mLock.lock();
    	mFilterType = filterType;
    	mFilterDir = new String(filterDir);
    	isSwitchFilter = true;
    	mCondition.signal();
    	mLock.unlock();
    }

    private void requestScalingMode(int scalingMode) {
        mLock.lock();
    	mVideoScalingMode = scalingMode;
    	mCondition.signal();
    	mLock.unlock();
    }
	
	private void requestRotationMode(int rotationMode) {
        mLock.lock();

    	if (rotationMode == 1) {  // 90
    		rotationModeForWorkFilter = GPUImageRotationMode.kGPUImageRotateRight;
    	} else if (rotationMode == 2) {  // 270
    		rotationModeForWorkFilter = GPUImageRotationMode.kGPUImageRotateLeft;
    	} else if (rotationMode == 3) {  // 180
    		rotationModeForWorkFilter = GPUImageRotationMode.kGPUImageRotate180;
    	} else {
    		rotationModeForWorkFilter = GPUImageRotationMode.kGPUImageNoRotation;
    	}

    	mCondition.signal();
    	mLock.unlock();
    }
    
	private MediaPlayer mMediaPlayer = null;

	private VideoViewListener mVideoViewListener = null;
	private static String externalLibraryDirectory = null;
    private static OnNativeCrashListener mNativeCrashListener = null;

	public static void setExternalLibraryDirectory(String dir) {
		if (dir == null || dir.isEmpty()) {
			return;
		}

		if (externalLibraryDirectory != null && externalLibraryDirectory.equals(dir)) {
			return;
		}

		externalLibraryDirectory = new String(dir);
	}
	
	public static void setOnNativeCrashListener(OnNativeCrashListener listener) {
		mNativeCrashListener = listener;
	}
	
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

			return true;
		}
	};
	
	MediaPlayer.OnInfoListener mOnMediaPlayerOnInfoListener = new MediaPlayer.OnInfoListener() {
		@Override
		public boolean onInfo(MediaPlayer mp, int what, int extra) {
			if (mVideoViewListener != null) {
				mVideoViewListener.onInfo(what, extra);
			}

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
				mVideoViewListener.onVideoSizeChanged(width, height);

				mLock.lock();
				mVideoWidth = width;
				mVideoHeight = height;
				mLock.unlock();

				mMediaPlayer.enableRender(true);
			}
		}
	};
	
	MediaPlayer.OnBufferingUpdateListener mOnMediaPlayerBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
		@Override
		public void onBufferingUpdate(MediaPlayer mp, int percent) {
			if (mVideoViewListener != null) {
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

    public void initialize() {
    	MediaPlayer.MediaPlayerOptions options = new MediaPlayer.MediaPlayerOptions();
    	options.mediaPlayerMode = 1;
    	options.recordMode = 0;
    	options.videoDecodeMode = MediaPlayer.VIDEO_HARDWARE_DECODE_MODE;

		mLock.lock();
		mMediaPlayer = new MediaPlayer(options, externalLibraryDirectory, mNativeCrashListener, 1, getContext());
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
    
    public void initialize(MediaPlayer.MediaPlayerOptions options) {
    	options.videoDecodeMode = MediaPlayer.VIDEO_HARDWARE_DECODE_MODE;

		mLock.lock();
		mMediaPlayer = new MediaPlayer(options, externalLibraryDirectory, mNativeCrashListener, 1, getContext());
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
    
    public void prepareAsync() {
		try {
			if (mMediaPlayer != null) {
				mMediaPlayer.prepareAsync();
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
    }
    
    public void prepare() {
		try {
			if (mMediaPlayer != null) {
				mMediaPlayer.prepare();
			}
		} catch (IOException e) {
			e.printStackTrace();
			mOnMediaPlayerOnErrorListener.onError(mMediaPlayer, MediaPlayer.ERROR_DEMUXER_PREPARE_FAIL, 0);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
    }
    
    public void start() {
		try {
			if (mMediaPlayer != null) {
				mMediaPlayer.start();
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
    }
    
    public void pause() {
		try {
			if (mMediaPlayer != null) {
				mMediaPlayer.pause();
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
    }

    public void stop(boolean isWait) {
		try {
			if (mMediaPlayer != null) {
				mMediaPlayer.stop(isWait);
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
    }
    
    public void release() {
		mLock.lock();
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		mLock.unlock();
    }

    public void seekTo(int msec) {
		try {
			if (mMediaPlayer != null) {
				mMediaPlayer.seekTo(msec);
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

    public void seekToSource(int id) {
		try {
			if (mMediaPlayer != null) {
				mMediaPlayer.seekToSource(id);
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}
    
    public void setMultiDataSource(MediaSource[] sources, int playindex) {
    	if (mMediaPlayer != null) {
    		try {
				mMediaPlayer.setMultiDataSource(sources, playindex);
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
    
    public void setDataSource(String path, int playIndex) {
    	if (mMediaPlayer != null) {
    		try {
				mMediaPlayer.setDataSource(path, playIndex);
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

	public void setListener(VideoViewListener listener) {
    	mVideoViewListener = listener;
    }
	
    public void backWardRecordAsync(String path) {
		try {
			if (mMediaPlayer != null) {
				mMediaPlayer.backWardRecordAsync(path);
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
    }

	public void backWardForWardRecordStart() {
		try {
			if (mMediaPlayer != null) {
				mMediaPlayer.backWardForWardRecordStart();
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
    }
    
    public void backWardForWardRecordEndAsync(String path) {
		try {
			if (mMediaPlayer != null) {
				mMediaPlayer.backWardForWardRecordEndAsync(path);
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
    }

    public void setVolume(float volume) {
    	if (mMediaPlayer != null) {
    		mMediaPlayer.setVolume(volume);
    	}
    }

	public void setFilter(final int filterType, final String filterDir) {
		requestFilter(filterType, filterDir);
	}
	
	public void setVideoScalingMode(final int scalingMode){
		requestScalingMode(scalingMode);
	}
	
	public void setVideoRotationMode(final int rotationMode) {
		requestRotationMode(rotationMode);
	}

    public void setPlayRate(float playRate) {
		if (mMediaPlayer != null) {
			mMediaPlayer.setPlayRate(playRate);
		}
	}
    
    public boolean isPlaying() {
    	boolean isPlaying = false;
    	if (mMediaPlayer != null) {
    		isPlaying = mMediaPlayer.isPlaying();
    	}
		return isPlaying;
    }

	public int getDuration() {
    	int duration = 0;
    	if (mMediaPlayer != null) {
    		duration = mMediaPlayer.getDuration();
    	}
		return duration;
    }
    
    public int getCurrentPosition() {
    	int position = 0;
    	if (mMediaPlayer != null) {
    		position = mMediaPlayer.getCurrentPosition();
    	}
		return position;
    }
}
