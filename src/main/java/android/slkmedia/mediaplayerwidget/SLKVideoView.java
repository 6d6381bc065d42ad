/*
 * Wraps one of three inner player views (VideoView, GLVideoView or VideoTextureView) inside a
 * FrameLayout and forwards the playback, data-source, recording and rendering calls to it. One of
 * the initialize overloads picks the inner view and adds it as a centered child. Until then, and
 * after release, forwarded calls do nothing and most getters return 0, false or null. A single
 * ReentrantLock guards the inner view and the audio fields, so calls from different threads and
 * the audio-focus callback run one at a time. When audio control is on, start requests transient
 * audio focus and forces the normal audio mode, while pause, stop, release and focus loss put the
 * saved mode back.
 */
package android.slkmedia.mediaplayerwidget;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.slkmedia.mediaplayer.MediaPlayer;
import android.slkmedia.mediaplayer.MediaSource;
import android.slkmedia.mediaplayer.VideoViewListener;
import android.slkmedia.mediaplayer.nativehandler.OnNativeCrashListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SLKVideoView extends FrameLayout implements VideoViewInterface {

    private static final String TAG  = "SLKVideoView";

    /**
     * Container type codes for initialize(options, containerType); any value other than
     * SURFACEVIEW_CONTAINER goes down the texture branch, so 5 behaves like TEXTUREVIEW_CONTAINER.
     */
    public static int   SURFACEVIEW_CONTAINER    = 0;
    public static int   TEXTUREVIEW_CONTAINER    = 1;
    /**
     * Process-wide settings shared by every instance; they are copied into the chosen inner
     * class's static setters only while initialize runs, so they must be set before initialize to
     * take effect.
     */
    private static String externalLibraryDirectory;
    private static OnNativeCrashListener mNativeCrashListener;

    /**
     * Created in every constructor; guards mVideoView and the audio-mode fields. Each method
     * unlocks by hand on every return path, so any new early return must unlock first or later
     * calls will block.
     */
    private Lock mSLKVideoViewLock = null;

    /**
     * Null until an initialize overload runs and again after release; every forwarding method
     * checks it while holding the lock.
     */
    private VideoViewInterface mVideoView = null;
    /**
     * Set only by the three-argument initialize; while false, start, pause, stop, release,
     * regainAudioManagerControl and the focus callback never touch AudioManager.
     */
    private boolean mIsControlAudioManager = false;

    public SLKVideoView(Context context) {
        super(context);
        mSLKVideoViewLock = new ReentrantLock();
    }

    public SLKVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSLKVideoViewLock = new ReentrantLock();
    }

    public SLKVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mSLKVideoViewLock = new ReentrantLock();
    }

    public SLKVideoView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        mSLKVideoViewLock = new ReentrantLock();
    }

    /**
     * Null or empty paths are ignored, so a directory once set cannot be cleared through this
     * method; an equal path is skipped without copying.
     */
    public static void setExternalLibraryDirectory(String path){
        if (path != null && !path.isEmpty() && (externalLibraryDirectory == null || !externalLibraryDirectory.equals(path)))
            externalLibraryDirectory = new String(path);
    }

    /**
     * Stored statically and shared by all instances; handed to the inner view class on the next
     * initialize, not to views already built.
     */
    public static void setOnNativeCrashListener(OnNativeCrashListener mNativeCrashListener){
        SLKVideoView.mNativeCrashListener = mNativeCrashListener;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * This and the recording and capture calls that follow forward only when an inner view exists
     * and otherwise do nothing.
     */
    @Override
    public void accurateRecordStart(MediaPlayer.AccurateRecorderOptions options) {
        mSLKVideoViewLock.lock();
        if (mVideoView != null)
            mVideoView.accurateRecordStart(options);
        mSLKVideoViewLock.unlock();
    }

    @Override
    public void accurateRecordStart(String output) {
        mSLKVideoViewLock.lock();
        if (mVideoView != null)
            mVideoView.accurateRecordStart(output);
        mSLKVideoViewLock.unlock();
    }

    @Override
    public void accurateRecordStop(boolean quitRightNow) {
        mSLKVideoViewLock.lock();
        if (mVideoView != null)
            mVideoView.accurateRecordStop(quitRightNow);
        mSLKVideoViewLock.unlock();
    }

    @Override
    public void backWardForWardRecordEndAsync(String output){
        mSLKVideoViewLock.lock();
        if (mVideoView != null)
            mVideoView.backWardForWardRecordEndAsync(output);
        mSLKVideoViewLock.unlock();
    }

    @Override
    public void backWardForWardRecordStart(){
        mSLKVideoViewLock.lock();
        if (mVideoView != null)
            mVideoView.backWardForWardRecordStart();
        mSLKVideoViewLock.unlock();
    }

    @Override
    public void backWardRecordAsync(String output){
        mSLKVideoViewLock.lock();
        if (mVideoView != null)
            mVideoView.backWardRecordAsync(output);
        mSLKVideoViewLock.unlock();
    }

    /**
     * Reads the value while holding the lock and releases the lock before returning; with no inner
     * view the result is 0.
     */
    @Override
    public int getCurrentPosition() {
        mSLKVideoViewLock.lock();
        if (mVideoView != null) {
            int ret = mVideoView.getCurrentPosition();
            mSLKVideoViewLock.unlock();
            return ret;
        }else{
            mSLKVideoViewLock.unlock();
            return 0;
        }
    }

    @Override
    public long getDownLoadSize() {
        mSLKVideoViewLock.lock();
        if (mVideoView != null) {
            long ret = mVideoView.getDownLoadSize();
            mSLKVideoViewLock.unlock();
            return ret;
        }else{
            mSLKVideoViewLock.unlock();
            return 0;
        }
    }

    @Override
    public int getDuration() {
        mSLKVideoViewLock.lock();
        if (mVideoView != null) {
            int ret = mVideoView.getDuration();
            mSLKVideoViewLock.unlock();
            return ret;
        }else{
            mSLKVideoViewLock.unlock();
            return 0;
        }

    }

    /**
     * Returns null when no inner view exists, so callers must handle a missing address.
     */
    @Override
    public String getSourceRemoteAddr() {
        mSLKVideoViewLock.lock();
        if (mVideoView != null) {
            String addr = mVideoView.getSourceRemoteAddr();
            mSLKVideoViewLock.unlock();
            return addr;
        }else {
            mSLKVideoViewLock.unlock();
            return null;
        }
    }

    /**
     * Rejects intervals of 0 or less with -1 before taking the lock, and caps the interval at 60.
     * For example, getTcpSpeed(90) asks the inner view for getTcpSpeed(60). With no inner view the
     * result is 0, which callers can tell apart from the -1 error.
     */
    @Override
    public long getTcpSpeed(int timeInterval) {
        if(timeInterval <= 0)
            return -1;
        if (timeInterval >= 60)
            timeInterval = 60;
        mSLKVideoViewLock.lock();
        if (mVideoView != null) {
            long speed = mVideoView.getTcpSpeed(timeInterval);
            mSLKVideoViewLock.unlock();
            return speed;
        }else {
            mSLKVideoViewLock.unlock();
            return 0;
        }
    }

    @Override
    public void grabDisplayShot(String output) {
        mSLKVideoViewLock.lock();
        if (mVideoView != null) {
            mVideoView.grabDisplayShot(output);
        }
        mSLKVideoViewLock.unlock();
    }

    /**
     * Receives focus changes after start or regainAudioManagerControl requested focus. Each loss
     * pauses the inner view but leaves isPlayingState true, so a later AUDIOFOCUS_GAIN restarts
     * playback. A loss also restores the saved audio mode, and a gain saves the mode again and
     * forces MODE_NORMAL.
     */
    AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            AudioManager audioManager;
            // Local copy of the platform's ducking value; ducking is handled exactly like a
            // transient loss, pausing rather than lowering the volume.
            final int AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK = -3;
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS){
                mSLKVideoViewLock.lock();
                if (mIsControlAudioManager){
                    if (isPlayingState && mVideoView != null)
                        mVideoView.pause();
                    audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                    // Restores only when a mode is held and clears the flag, so the saved mode is
                    // written back at most once per save.
                    if (ishandleAudioManagerMode){
                        audioManager.setMode(oldAudioMode);
                        ishandleAudioManagerMode = false;
                    }
                }
            }else if ( focusChange == AudioManager.AUDIOFOCUS_GAIN ){
                mSLKVideoViewLock.lock();
                if (mIsControlAudioManager){
                    audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                    // Saves the current mode only when none is held, so a repeated gain or start
                    // cannot overwrite the saved mode with MODE_NORMAL.
                    if (!ishandleAudioManagerMode){
                        oldAudioMode = audioManager.getMode();
                        audioManager.setMode(AudioManager.MODE_NORMAL);
                        ishandleAudioManagerMode = true;
                    }
                    if (isPlayingState && mVideoView != null)
                        mVideoView.start();
                }
            }else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT){
                mSLKVideoViewLock.lock();
                if (mIsControlAudioManager){
                    if (isPlayingState && mVideoView != null)
                        mVideoView.pause();
                    audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                    if (ishandleAudioManagerMode){
                        audioManager.setMode(oldAudioMode);
                        ishandleAudioManagerMode = false;
                    }
                }
            }
            else if(focusChange == AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK){
                mSLKVideoViewLock.lock();
                if (mIsControlAudioManager){
                    if (isPlayingState && mVideoView != null)
                        mVideoView.pause();
                    audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                    if (ishandleAudioManagerMode){
                        audioManager.setMode(oldAudioMode);
                        ishandleAudioManagerMode = false;
                    }
                }
            }
            else {
                // other focus changes are ignored; the lock was not taken
                return;
            }
            // Reached only from the four handled branches, each of which took the lock.
            mSLKVideoViewLock.unlock();

        }
    };

    /**
     * Always builds a plain VideoView with no options and leaves mIsControlAudioManager at its
     * previous value.
     */
    @Override
    public void initialize() {
        mSLKVideoViewLock.lock();

        VideoView.setExternalLibraryDirectory(externalLibraryDirectory);
        VideoView.setOnNativeCrashListener(mNativeCrashListener);
        mVideoView = new VideoView(getContext());
        View view = mVideoView.getView();
        // The child is centered and sized to its content, and it is added to the layout before its
        // own initialize runs.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        view.setLayoutParams(lp);
        addView(view);

        mVideoView.initialize();
        mSLKVideoViewLock.unlock();
    }

    @Override
    public void initialize(MediaPlayer.MediaPlayerOptions options){
        // Defaults to the texture container; audio control is left unchanged.
        initialize(options, TEXTUREVIEW_CONTAINER);
    }

    public void initialize(MediaPlayer.MediaPlayerOptions options, int containerType) {
        mSLKVideoViewLock.lock();

        // TextureView needs API 14 (ICE_CREAM_SANDWICH), so older devices fall back to the surface
        // container. For example, TEXTUREVIEW_CONTAINER on API 13 ends in the surface branch.
        if (containerType == TEXTUREVIEW_CONTAINER && Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            containerType = SURFACEVIEW_CONTAINER;
        if (containerType == SURFACEVIEW_CONTAINER){
            // Hardware decode below API 16 (JELLY_BEAN) is downgraded to software by writing into
            // the caller's options object, so the caller's options also show the changed
            // videoDecodeMode.
            if (options.videoDecodeMode == MediaPlayer.VIDEO_HARDWARE_DECODE_MODE && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
                options.videoDecodeMode = MediaPlayer.VIDEO_SOFTWARE_DECODE_MODE;
            }

            // In the surface container, hardware decode selects GLVideoView and software decode
            // selects VideoView.
            if (options.videoDecodeMode == MediaPlayer.VIDEO_HARDWARE_DECODE_MODE){
                GLVideoView.setExternalLibraryDirectory(externalLibraryDirectory);
                GLVideoView.setOnNativeCrashListener(mNativeCrashListener);
                mVideoView  = new GLVideoView(getContext());
            }else{
                VideoView.setExternalLibraryDirectory(externalLibraryDirectory);
                VideoView.setOnNativeCrashListener(mNativeCrashListener);
                mVideoView  = new VideoView(getContext());
            }
        }else{
            // The texture container always uses VideoTextureView; the decode mode is still
            // downgraded on old devices and reaches the view through options.
            if (options.videoDecodeMode == MediaPlayer.VIDEO_HARDWARE_DECODE_MODE && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
                options.videoDecodeMode = MediaPlayer.VIDEO_SOFTWARE_DECODE_MODE;
            }

            VideoTextureView.setExternalLibraryDirectory(externalLibraryDirectory);
            VideoTextureView.setOnNativeCrashListener(mNativeCrashListener);
            mVideoView = new VideoTextureView(getContext());
        }

        View view = mVideoView.getView();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        view.setLayoutParams(lp);
        addView(view);

        // The options reach the inner view only here, after it has been attached as a child.
        mVideoView.initialize(options);
        mSLKVideoViewLock.unlock();
    }

    /**
     * Makes the same view choice as initialize(options, containerType), and also records whether
     * this instance manages audio focus and audio mode; the flag is set before the inner view is
     * built.
     */
    public void initialize(MediaPlayer.MediaPlayerOptions options, int containerType, boolean isControlAudioManager) {
        mSLKVideoViewLock.lock();

        mIsControlAudioManager = isControlAudioManager;

        if (containerType == TEXTUREVIEW_CONTAINER && Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            containerType = SURFACEVIEW_CONTAINER;
        if (containerType == SURFACEVIEW_CONTAINER){
            if (options.videoDecodeMode == MediaPlayer.VIDEO_HARDWARE_DECODE_MODE && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
                options.videoDecodeMode = MediaPlayer.VIDEO_SOFTWARE_DECODE_MODE;
            }

            if (options.videoDecodeMode == MediaPlayer.VIDEO_HARDWARE_DECODE_MODE){
                GLVideoView.setExternalLibraryDirectory(externalLibraryDirectory);
                GLVideoView.setOnNativeCrashListener(mNativeCrashListener);
                mVideoView  = new GLVideoView(getContext());
            }else{
                VideoView.setExternalLibraryDirectory(externalLibraryDirectory);
                VideoView.setOnNativeCrashListener(mNativeCrashListener);
                mVideoView  = new VideoView(getContext());
            }
        }else{
            if (options.videoDecodeMode == MediaPlayer.VIDEO_HARDWARE_DECODE_MODE && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
                options.videoDecodeMode = MediaPlayer.VIDEO_SOFTWARE_DECODE_MODE;
            }

            VideoTextureView.setExternalLibraryDirectory(externalLibraryDirectory);
            VideoTextureView.setOnNativeCrashListener(mNativeCrashListener);
            mVideoView = new VideoTextureView(getContext());
        }

        View view = mVideoView.getView();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        view.setLayoutParams(lp);
        addView(view);

        mVideoView.initialize(options);
        mSLKVideoViewLock.unlock();
    }

    /**
     * Reports the inner view's live state, which can differ from isPlayingState after a focus loss
     * has paused playback.
     */
    @Override
    public boolean isPlaying() {
        mSLKVideoViewLock.lock();
        if (mVideoView != null) {
            boolean playing = mVideoView.isPlaying();
            mSLKVideoViewLock.unlock();
            return playing;
        }else{
            mSLKVideoViewLock.unlock();
            return false;
        }
    }

    /**
     * Records that the caller last asked to play: start sets it, and pause, stop, the prepare
     * calls and release clear it. The focus callback and regainAudioManagerControl read it to
     * decide whether to resume.
     */
    private boolean isPlayingState = false;
    /**
     * While ishandleAudioManagerMode is true, oldAudioMode holds the mode that was in effect
     * before MODE_NORMAL was forced; -1 means nothing has been saved yet.
     */
    private int oldAudioMode = -1;
    private boolean ishandleAudioManagerMode = false;

    /**
     * The audio cleanup below runs whether or not an inner view exists.
     */
    @Override
    public void pause(){
        mSLKVideoViewLock.lock();
        if(mVideoView != null) {
            mVideoView.pause();
            isPlayingState = false;
        }

        AudioManager audioManager;
        if (mIsControlAudioManager) {
            audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            if (ishandleAudioManagerMode) {
                audioManager.setMode(oldAudioMode);
                ishandleAudioManagerMode = false;
            }
            audioManager.abandonAudioFocus(onAudioFocusChangeListener);
        }
        mSLKVideoViewLock.unlock();
    }

    /**
     * Both preload overloads forward the cache path unchanged and are dropped when no inner view
     * exists.
     */
    @Override
    public void preLoadDataSource(String CacheFilePath){
        mSLKVideoViewLock.lock();
        if(mVideoView != null)
            mVideoView.preLoadDataSource(CacheFilePath);
        mSLKVideoViewLock.unlock();
    }

    @Override
    public void preLoadDataSource(String CacheFilePath, int preLoadSizeKB){
        mSLKVideoViewLock.lock();
        if(mVideoView != null)
            mVideoView.preLoadDataSource(CacheFilePath,preLoadSizeKB);
        mSLKVideoViewLock.unlock();
    }

    /**
     * Clears isPlayingState so a focus gain arriving before the next start cannot start the newly
     * prepared source; the three prepare variants below do the same.
     */
    @Override
    public void prepare() {
        mSLKVideoViewLock.lock();
        if(mVideoView != null)
        {
            mVideoView.prepare();
            isPlayingState = false;
        }
        mSLKVideoViewLock.unlock();
    }

    @Override
    public void prepareAsync()  {
        mSLKVideoViewLock.lock();
        if(mVideoView != null)
        {
            mVideoView.prepareAsync();
            isPlayingState = false;
        }
        mSLKVideoViewLock.unlock();
    }

    @Override
    public void prepareAsyncWithStartPos(int startPosition) {
        mSLKVideoViewLock.lock();
        if(mVideoView != null)
        {
            mVideoView.prepareAsyncWithStartPos(startPosition);
            isPlayingState = false;
        }
        mSLKVideoViewLock.unlock();
    }

    @Override
    public void prepareAsyncWithStartPos(int startPosition, boolean render) {
        mSLKVideoViewLock.lock();
        if(mVideoView != null)
        {
            mVideoView.prepareAsyncWithStartPos(startPosition, render);
            isPlayingState = false;
        }
        mSLKVideoViewLock.unlock();
    }

    /**
     * Takes audio back after something else changed it. It forces MODE_NORMAL if no mode is saved,
     * requests transient focus again and restarts the inner view if the caller last asked to play.
     * It does nothing when audio control is off.
     */
    public void regainAudioManagerControl(){
        mSLKVideoViewLock.lock();

        if (mIsControlAudioManager) {
            AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            if (!ishandleAudioManagerMode) {
                oldAudioMode = audioManager.getMode();
                audioManager.setMode(AudioManager.MODE_NORMAL);
                ishandleAudioManagerMode = true;
            }
            // Requests AUDIOFOCUS_GAIN_TRANSIENT on STREAM_MUSIC; a refused request is only
            // logged, and playback still resumes below.
            int result = audioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                Log.d(TAG, "requestAudioFocus success");
            } else {
                Log.d(TAG, "requestAudioFocus fail");
            }
            if (isPlayingState)
                mVideoView.start();
        }

        mSLKVideoViewLock.unlock();
    }

    /**
     * Clearing mVideoView makes every later forwarded call a no-op until an initialize overload
     * runs again.
     */
    @Override
    public void release() {
        mSLKVideoViewLock.lock();
        if(mVideoView != null) {
            mVideoView.release();
        }
        mVideoView = null;
        isPlayingState = false;

        // Audio cleanup matches pause and stop: restore the saved mode if one is held, then
        // abandon focus.
        AudioManager audioManager;
        if (mIsControlAudioManager) {
            audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            if (ishandleAudioManagerMode) {
                audioManager.setMode(oldAudioMode);
                ishandleAudioManagerMode = false;
            }
            audioManager.abandonAudioFocus(onAudioFocusChangeListener);
        }
        mSLKVideoViewLock.unlock();
    }

    /**
     * Both seek overloads and seekToSource pass the millisecond position through unchanged.
     */
    @Override
    public void seekTo(int msec) {
        mSLKVideoViewLock.lock();
        if(mVideoView != null)
            mVideoView.seekTo(msec);
        mSLKVideoViewLock.unlock();
    }

    @Override
    public void seekTo(int msec,boolean accurate){
        mSLKVideoViewLock.lock();
        if(mVideoView != null)
            mVideoView.seekTo(msec,accurate);
        mSLKVideoViewLock.unlock();
    }

    @Override
    public void seekToSource(int msec){
        mSLKVideoViewLock.lock();
        if(mVideoView != null)
            mVideoView.seekToSource(msec);
        mSLKVideoViewLock.unlock();
    }

    @Override
    public void setConcatClip(int inTime, int outTime){
        mSLKVideoViewLock.lock();
        if(mVideoView != null)
            mVideoView.setConcatClip(inTime,outTime);
        mSLKVideoViewLock.unlock();
    }

    @Override
    public void setDataCacheTimeMs(int timeMs) {
        mSLKVideoViewLock.lock();
        if(mVideoView != null)
            mVideoView.setDataCacheTimeMs(timeMs);
        mSLKVideoViewLock.unlock();
    }

    /**
     * Each data-source overload forwards its arguments unchanged; if called before initialize, the
     * source is silently dropped and must be set again.
     */
    @Override
    public void setDataSource(String path,int source) {
        mSLKVideoViewLock.lock();
        if (mVideoView != null)
            mVideoView.setDataSource(path,source);
        mSLKVideoViewLock.unlock();
    }

    @Override
    public void setDataSource(String path,int source,int fileType) {
        mSLKVideoViewLock.lock();
        if (mVideoView != null)
            mVideoView.setDataSource(path,source,fileType);
        mSLKVideoViewLock.unlock();
    }

    @Override
    public void setDataSource(String path,int source,int fileType,int openModel) {
        mSLKVideoViewLock.lock();
        if (mVideoView != null)
            mVideoView.setDataSource(path,source,fileType,openModel);
        mSLKVideoViewLock.unlock();
    }

    @Override
    public void setDataSource(String path,int source,int fileType,Map<String,String> httpHeaders) {
        mSLKVideoViewLock.lock();
        if (mVideoView != null)
            mVideoView.setDataSource(path,source,fileType,httpHeaders);
        mSLKVideoViewLock.unlock();
    }

    @Override
    public void setDataSource(String path,int source,MediaPlayer.StrategyOptions strategyOptions) {
        mSLKVideoViewLock.lock();
        if (mVideoView != null)
            mVideoView.setDataSource(path,source,strategyOptions);
        mSLKVideoViewLock.unlock();
    }

    @Override
    public void setDataSource(String path,int source,String proxyPath,int proxySource) {
        mSLKVideoViewLock.lock();
        if (mVideoView != null)
            mVideoView.setDataSource(path,source,proxyPath,proxySource);
        mSLKVideoViewLock.unlock();
    }

    @Override
    public void setDataSource(String path,int source,String proxyPath,int proxySource,Map<String,String> httpHeaders) {
        mSLKVideoViewLock.lock();
        if (mVideoView != null)
            mVideoView.setDataSource(path,source,proxyPath,proxySource,httpHeaders);
        mSLKVideoViewLock.unlock();
    }

    @Override
    public void setDataSource(String path, int source, String proxyPath, MediaPlayer.StrategyOptions strategyOptions) {
        mSLKVideoViewLock.lock();
        if (mVideoView != null)
            mVideoView.setDataSource(path,source,proxyPath,strategyOptions);
        mSLKVideoViewLock.unlock();
    }

    @Override
    public void setFilter(int filterId, String filterContext) {
        mSLKVideoViewLock.lock();
        if (mVideoView != null)
            mVideoView.setFilter(filterId,filterContext);
        mSLKVideoViewLock.unlock();
    }

    /**
     * Call after initialize, because a listener passed while mVideoView is null is discarded, not
     * kept for later.
     */
    @Override
    public void setListener(VideoViewListener listener) {
        mSLKVideoViewLock.lock();
        if(mVideoView != null)
            mVideoView.setListener(listener);
        mSLKVideoViewLock.unlock();
    }

    @Override
    public void setLooping(boolean looping) {
        mSLKVideoViewLock.lock();
        if(mVideoView != null)
            mVideoView.setLooping(looping);
        mSLKVideoViewLock.unlock();
    }

    @Override
    public void setMultiDataSource(MediaSource[] mediaSources, int duration) {
        mSLKVideoViewLock.lock();
        if (mVideoView != null)
            mVideoView.setMultiDataSource(mediaSources,duration);
        mSLKVideoViewLock.unlock();
    }

    /**
     * Rate, rotation, scale and volume settings below are forwarded unchanged, with no range
     * checks here.
     */
    @Override
    public void setPlayRate(float playRate) {
        mSLKVideoViewLock.lock();
        if(mVideoView != null)
            mVideoView.setPlayRate(playRate);
        mSLKVideoViewLock.unlock();
    }

    @Override
    public void setVariablePlayRateOn(boolean variablePlayRateOn){
        mSLKVideoViewLock.lock();
        if(mVideoView != null)
            mVideoView.setVariablePlayRateOn(variablePlayRateOn);
        mSLKVideoViewLock.unlock();
    }

    @Override
    public void setVideoRotationMode(int rotationMode) {
        mSLKVideoViewLock.lock();
        if(mVideoView != null)
            mVideoView.setVideoRotationMode(rotationMode);
        mSLKVideoViewLock.unlock();
    }

    @Override
    public void setVideoScaleRate(float scaleRate) {
        mSLKVideoViewLock.lock();
        if(mVideoView != null)
            mVideoView.setVideoScaleRate(scaleRate);
        mSLKVideoViewLock.unlock();
    }

    @Override
    public void setVideoScalingMode(int scalingMode) {
        mSLKVideoViewLock.lock();
        if(mVideoView != null)
            mVideoView.setVideoScalingMode(scalingMode);
        mSLKVideoViewLock.unlock();
    }

    @Override
    public void setVolume(float volume) {
        mSLKVideoViewLock.lock();
        if(mVideoView != null)
            mVideoView.setVolume(volume);
        mSLKVideoViewLock.unlock();
    }

    /**
     * Audio mode and focus are set up before the inner view starts, even when no inner view
     * exists; isPlayingState becomes true only when there is a view to start.
     */
    @Override
    public void start() {
        mSLKVideoViewLock.lock();

        if (mIsControlAudioManager) {
            AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            if (!ishandleAudioManagerMode) {
                oldAudioMode = audioManager.getMode();
                audioManager.setMode(AudioManager.MODE_NORMAL);
                ishandleAudioManagerMode = true;
            }
            // The focus result is only logged, and playback starts either way.
            int result = audioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                Log.d(TAG, "requestAudioFocus success");
            } else {
                Log.d(TAG, "requestAudioFocus fail");
            }
        }

        if(mVideoView != null)
        {
            mVideoView.start();
            isPlayingState = true;
        }
        mSLKVideoViewLock.unlock();
    }

    /**
     * The synchronous flag passes straight through to the inner view, and audio state is then
     * restored as in pause.
     */
    @Override
    public void stop(boolean synchronous) {
        mSLKVideoViewLock.lock();
        if(mVideoView != null) {
            mVideoView.stop(synchronous);
            isPlayingState = false;
        }

        AudioManager audioManager;
        if (mIsControlAudioManager) {
            audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            if (ishandleAudioManagerMode) {
                audioManager.setMode(oldAudioMode);
                ishandleAudioManagerMode = false;
            }
            audioManager.abandonAudioFocus(onAudioFocusChangeListener);
        }
        mSLKVideoViewLock.unlock();
    }
}
