/*
 * Wraps a player kernel obtained from PlayerKernelHelper and forwards playback, scaling, volume,
 * recording, screenshot and clip-concatenation calls to it, while keeping its own numeric playback
 * state in playerState. Lifecycle methods call the kernel when one exists, log, then set
 * playerState and report it to the PlayerListener through notifyStateChange. The kernel callbacks
 * registered in setListener update the same state on prepare, completion and error. The states
 * used are initialize or release 0, setDataSource 1, prepareAsync 2, onPrepared 3, start 4, pause
 * 5, stop 6, completion 7 and error -1. Key events on the kernel's view toggle play and pause once
 * the state is past preparing.
 */
package com.mivaro.oneplayer.player.base;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;

import com.mivaro.oneplayer.commonutils.control.model.ErrMsg;
import com.mivaro.oneplayer.commonutils.playerapi.PlayerListener;
import com.mivaro.oneplayer.player.utils.PlayerErrorCodeUtils;
import com.mivaro.oneplayer.player.utils.PlayerLogUtils;
import com.mivaro.oneplayer.utils.playerkernel.PlayerKernelHelper;
import com.mivaro.oneplayer.utils.playerkernel.sdk.AccurateRecorderOptionsBean;
import com.mivaro.oneplayer.utils.playerkernel.sdk.MediaPlayerOptionsBean;
import com.mivaro.oneplayer.utils.playerkernel.sdk.PlayerKernelWrapper;
import com.mivaro.oneplayer.utils.playerkernel.sdk.VideoViewListener;

public class OnePlayerView {
    /**
     * Can be null; every method checks it first, so without a kernel the calls only log and update
     * state.
     */
    private final PlayerKernelWrapper kernel;
    private AudioManager audioManager;
    /**
     * Holds the last mode passed to setVideoScalingMode; the getter returns this value without
     * asking the kernel, and it stays 0 until set.
     */
    private int videoScalingMode;
    // 回调接口类
    private PlayerListener listener;
    // 播放器状态
    protected int playerState = 0;

    /**
     * Read once in the constructor from STREAM_MUSIC; stays 0 when the audio service is
     * unavailable.
     */
    private int maxVolume;
    /**
     * Log prefix that starts as the caller's tag and has this.toString() appended in the
     * constructor, so instances sharing a tag can be told apart in logs.
     */
    private String playerTag;

    public OnePlayerView(Context context, String tag) {
        this.kernel = PlayerKernelHelper.getPlayerKernelWrapper(context);

        // 初始化消息码
        PlayerErrorCodeUtils.initErrorMessages();

        this.playerTag = tag;
        PlayerLogUtils.logError("播放器::" + playerTag + "::创建对象!");

        // 获取最大音量
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (null != audioManager) {
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            PlayerLogUtils.logError("播放器::" + playerTag + "::获取当前播放器最大音量::" + maxVolume);
        }

        // The suffix is added after the first two log lines, so those show only the caller's tag.
        playerTag = playerTag + this.toString();

        // The key listener is attached only when both the kernel and its view exist.
        if (null != kernel && null != kernel.getView()) {
            // 根据按键控制播放器
            kernel.getView().setOnKeyListener(new View.OnKeyListener() {

                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    return handleKeyEvent(keyCode, event);
                }
            });
        }
    }

    /**
     * Returns true only when the key was consumed. For example, in state 4 with ENTER and the
     * kernel reporting playing, it pauses and returns true; in state 2 every key returns false.
     */
    private boolean handleKeyEvent(int keyCode, KeyEvent event) {

        boolean isCanHandle = true;
        // These keys are never handled here, so back, volume, menu and call keys keep their
        // default handling by the system.
        if (keyCode == KeyEvent.KEYCODE_ESCAPE || keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_CALL
                || keyCode == KeyEvent.KEYCODE_ENDCALL) {
            isCanHandle = false;
        }

        // 播放器出错、未初始化或尚未准备完成时不处理按键
        boolean isValid =
                playerState != -1 && playerState != 0
                        && playerState != 1 && playerState != 2;
        // States -1, 0, 1 and 2 are rejected, so keys act only from state 3 (prepared) onward.
        if (!isValid || !isCanHandle) {
            return false;
        }

        if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            if (isPlaying()) {
                pause();
            } else {
                start();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            // MEDIA_STOP pauses rather than stops, and control still reaches the final return
            // false, so the event is not marked as consumed.
            if (isPlaying()) {
                pause();
            }
        }
        return false;
    }

    public void setPlayRate(float playRate) {
        if (null != kernel) {
            kernel.setPlayRate(playRate);
        }
        PlayerLogUtils.logError("播放器::" + playerTag + "::执行::setPlayRate!");
    }

    /**
     * 设置视频缩放比例
     *
     * @param videoScaling 视频缩放比例
     */
    public void setVideoScaleRate(float videoScaling) {
        if (null != kernel) {
            kernel.setVideoScaleRate(videoScaling);
        }
        PlayerLogUtils.logError("播放器::" + playerTag + "::执行::setVideoScaleRate!::videoScaling= " + videoScaling);
    }

    /**
     * 设置视频缩放模式
     *
     * @param scalingMode 视频缩放模式
     */
    public void setVideoScalingMode(int scalingMode) {
        if (null != kernel) {
            kernel.setVideoScalingMode(scalingMode);
        }
        // The field is updated even when there is no kernel, so the getter reports the requested
        // mode either way.
        videoScalingMode = scalingMode;
    }

    public int getVideoScalingMode() {
        return videoScalingMode;
    }

    public View getPlayerView() {
        if (null != kernel) {
            return kernel.getView();
        }
        return null;
    }

    /**
     * 设置播放器播放音量
     */
    public void setVolume(float volume) {
        PlayerLogUtils.logError("播放器::" + playerTag + "::执行:: setVolume! v: " + volume + " mCurrentState： " + playerState);
        // Volume changes are ignored while idle, in error or stopped.
        if (playerState == 0 || playerState == -1 ||
                playerState == 6) {
            return;
        }
        if (null != kernel) {
            kernel.setVolume(volume);
        }
    }


    /**
     * 设置播放器回调类
     */
    public void setListener(final PlayerListener listener) {
        // A null listener is ignored, so the previously registered listener and kernel callback
        // stay in place.
        if (null != listener) {
            this.listener = listener;
            if (null != kernel) {
                // The callbacks use the listener parameter captured here, not the field, so each
                // registration keeps its own listener.
                kernel.setListener(new VideoViewListener() {

                    @Override
                    public void OnSeekComplete() {
                        // Every callback except onVideoSizeChanged returns early in state 0, so
                        // events that arrive after initialize or release cannot move the state
                        // away from 0.
                        if (playerState == 0) {
                            return;
                        }
                        PlayerLogUtils.logError("播放器::" + playerTag + "::回调::OnSeekComplete接口!");
                        listener.onSeekComplete();
                    }

                    @Override
                    public void onBufferingUpdate(int percent) {
                        if (playerState == 0) {
                            return;
                        }
                        PlayerLogUtils.logError("播放器::" + playerTag + "::回调::onBufferingUpdate接口::percent=" + percent);
                        listener.onBufferingUpdate(percent);
                    }

                    @Override
                    public void onCompletion() {
                        if (playerState == 0) {
                            return;
                        }
                        PlayerLogUtils.logError("播放器::" + playerTag + "::回调::onCompletion接口!");
                        // The state is written before notifying, so a listener that calls
                        // getPlayerState inside onStateChange sees 7.
                        playerState = 7;
                        notifyStateChange(7);
                        listener.onCompletion();
                    }

                    @Override
                    public void onError(int what, int extra) {
                        if (playerState == 0) {
                            return;
                        }
                        PlayerLogUtils.logError("播放器::" + playerTag + "::回调::onError接口::what=" + what + "::extra=" + extra);
                        playerState = -1;
                        notifyStateChange(-1);

                        // The message is looked up by the what code in PlayerErrorCodeUtils, whose
                        // table the constructor initializes; extra and the constant 2 are passed
                        // through unchanged.
                        ErrMsg msg = new ErrMsg(what, extra, 2, PlayerErrorCodeUtils.getErrorMessage(what));
                        listener.onError(msg);
                    }

                    @Override
                    public void onInfo(int what, int extra) {
                        if (playerState == 0) {
                            return;
                        }
                        PlayerLogUtils.logInfo("播放器::" + playerTag + "::回调::onInfo接口::what=" + what + "::extra=" + extra);
                        listener.onInfo(what, extra);
                    }

                    @Override
                    public void onPrepared() {
                        if (playerState == 0) {
                            return;
                        }
                        PlayerLogUtils.logError("播放器::" + playerTag + "::回调::onPrepared接口!");
                        playerState = 3;
                        notifyStateChange(3);
                        listener.onPrepared();
                    }

                    @Override
                    public void onVideoSizeChanged(int width, int height) {
                        // There is no state-0 check here, so size changes are forwarded even after
                        // release.
                        PlayerLogUtils.logError("播放器::" + playerTag + "::回调::onVideoSizeChanged接口::width=" + width + "::height=" + height);
                        listener.onVideoSizeChanged(width, height);
                    }
                });
            }
        }
    }


    /**
     * 播放器状态回调通知
     */
    private void notifyStateChange(int state) {
        // Does nothing until setListener has been given a non-null listener.
        if (null != listener) {
            listener.onStateChange(state);
        }
    }


    // 下面是外部调用方法 ---------------------------------

    public void start() {
        if (null != kernel) {
            kernel.start();
        }
        PlayerLogUtils.logError("播放器::" + playerTag + "::执行::start!");
        // Sets state 4 whatever the current state is and whether or not a kernel exists.
        playerState = 4;
        notifyStateChange(4);
    }

    /**
     * 暂停
     */
    public void pause() {
        if (null != kernel) {
            kernel.pause();
        }
        PlayerLogUtils.logError("播放器::" + playerTag + "::执行::pause!");
        // Sets state 5 unconditionally, as start does for 4.
        playerState = 5;
        notifyStateChange(5);
    }

    /**
     * 获取当前播放器状态
     */
    public int getPlayerState() {
        return playerState;
    }

    /**
     * 获取当前播放器播放总时长
     */
    public int getDuration() {
        // There is no state check here, unlike getCurrentPosition; the call goes straight to the
        // kernel, or returns 0 without one.
        if (null != kernel) {
            return kernel.getDuration();
        }
        return 0;
    }

    /**
     * 获取当前播放器播放位置
     */
    public int getCurrentPosition() {
        // Returns 0 while idle or in error without querying the kernel.
        if (playerState == 0 || playerState == -1) {
            return 0;
        }
        int position = 0;
        if (null != kernel) {
            position = kernel.getCurrentPosition();
        }
        return position;
    }

    /**
     * 跳转到对应位置播放
     */
    public void seekTo(int position) {
        // Does not change playerState; completion is reported only through the kernel's
        // OnSeekComplete callback.
        if (null != kernel) {
            kernel.seekTo(position);
        }
        PlayerLogUtils.logError("播放器::" + playerTag + "::执行::seekTo!");
    }

    /**
     * 停止
     */
    public void stop(boolean isPausePosition) {
        // Ignored in state 0, so calling stop after release or initialize emits no state 6.
        if (playerState == 0) {
            return;
        }
        if (null != kernel) {
            kernel.stop(isPausePosition);
        }
        PlayerLogUtils.logError("播放器::" + playerTag + "::执行::stop!");
        playerState = 6;
        notifyStateChange(6);
    }

    /**
     * 初始化播放器
     */
    public void initialize(final MediaPlayerOptionsBean optionsBean, int playMode, boolean useMediaPlayerProxy) {
        if (null != kernel) {
            // The kernel's third argument is the literal false rather than the useMediaPlayerProxy
            // parameter.
            kernel.initialize(optionsBean, playMode, false);
        }
        PlayerLogUtils.logError("播放器::" + playerTag + "::执行::initialize!");
        // Resetting to 0 mutes the kernel callbacks until setDataSource moves the state to 1.
        playerState = 0;
        notifyStateChange(0);
    }

    /**
     * 释放播放器
     */
    public void release() {
        PlayerLogUtils.logError("播放器::" + playerTag + "::执行::release!");
        // The state is set to 0 before kernel.release, so callbacks fired while the kernel shuts
        // down are dropped; the time kernel.release takes is then logged in milliseconds.
        playerState = 0;
        notifyStateChange(0);
        long startTime = System.currentTimeMillis();
        if (null != kernel) {
            kernel.release();
        }
        PlayerLogUtils.logError("播放器::" + playerTag + "::执行::release耗时：" + (System.currentTimeMillis() - startTime));
    }

    /**
     * 是否正在播放
     */
    public boolean isPlaying() {
        boolean isPlaying = false;
        // Returns false without asking the kernel while idle, in error or stopped; handleKeyEvent
        // relies on this to decide between start and pause.
        if (playerState != 0 && playerState != -1 &&
                playerState != 6) {
            if (null != kernel) {
                isPlaying = kernel.isPlaying();
            }
            PlayerLogUtils.logInfo("播放器::" + playerTag + "::执行::isPlaying!::isPlaying=" + isPlaying);
        }
        return isPlaying;
    }

    /**
     * 异步准备
     */
    public void prepareAsync() {
        if (null != kernel) {
            kernel.prepareAsync();
        }
        PlayerLogUtils.logError("播放器::" + playerTag + "::执行::prepareAsync!");
        // State 2 lasts until the kernel's onPrepared callback sets 3.
        playerState = 2;
        notifyStateChange(2);
    }


    /**
     * 从指定位置异步准备
     */
    public void prepareAsyncWithStartPos(int startPosMs) {
        if (null != kernel) {
            kernel.prepareAsyncWithStartPos(startPosMs);
        }
        PlayerLogUtils.logError("播放器::" + playerTag + "::执行::prepareAsyncWithStartPos::startPosMs=" + startPosMs);
        // Same transition as prepareAsync; startPosMs is only passed on to the kernel.
        playerState = 2;
        notifyStateChange(2);
    }

    /**
     * 设置数据源
     */
    public void setDataSource(String path, int lastStartTime, int type) {
        // lastStartTime and type are passed to the kernel unchanged and are not used by this
        // class.
        if (null != kernel) {
            kernel.setDataSource(path, lastStartTime, type);
        }
        PlayerLogUtils.logError("播放器::" + playerTag + "::执行::setDataSource::path=" + path);
        // State 1 is the first non-zero state, which re-enables the gated kernel callbacks.
        playerState = 1;
        notifyStateChange(1);
    }


    /**
     * 当播放器播放完成，是否循环播放
     */
    public void setLooping(boolean isLooping) {
        if (null != kernel) {
            kernel.setLooping(isLooping);
        }
        PlayerLogUtils.logError("播放器::" + playerTag + "::执行::setLooping!::isLooping= " + isLooping);
    }


    public void startAccurateRecord(AccurateRecorderOptionsBean options) {
        if (null != kernel) {
            kernel.accurateRecordStart(options);
        }
        // The log line calls options.toString(), so the method expects a non-null options object.
        PlayerLogUtils.logError("播放器::" + playerTag + "::执行::accurateRecordStart!::options= " + options.toString());
    }

    public void startAccurateRecordUrl(String url) {
        if (null != kernel) {
            kernel.accurateRecordStart(url);
        }
        PlayerLogUtils.logError("播放器::" + playerTag + "::执行::accurateRecordStart!::url= " + url);
    }

    public void stopAccurateRecord(boolean isCanceled) {
        if (null != kernel) {
            kernel.accurateRecordStop(isCanceled);
        }
        PlayerLogUtils.logError("播放器::" + playerTag + "::执行::accurateRecordStop!::isCancel= " + isCanceled);
    }

    public void grabDisplayShot(String imagePath) {
        if (null != kernel) {
            kernel.grabDisplayShot(imagePath);
        }
        PlayerLogUtils.logError("播放器::" + playerTag + "::执行::grabDisplayShot!");
    }

    /**
     * 设置视频播放预缓存时间
     */
    public void setDataCacheTimeMs(int cacheTimeMs) {
        // Only forwards the value; this class does no range check on cacheTimeMs.
        if (null != kernel) {
            kernel.setDataCacheTimeMs(cacheTimeMs);
        }
        PlayerLogUtils.logError("播放器::" + playerTag + "::执行::setDataCacheTimeMs!::ms= " + cacheTimeMs);
    }

    public void setConcatClip(int currentClipEndPosition, int nextClipStartPosition) {
        if (null != kernel) {
            // Uses the kernel's two-argument overload; setAccurateConcatClip below calls the
            // three-argument overload with isAccurate.
            kernel.setConcatClip(currentClipEndPosition, nextClipStartPosition);
        }
        PlayerLogUtils.logError("播放器::" + playerTag + "::执行::setConcatClip!::currentClipEndPosition= "
                + currentClipEndPosition + ",nextClipStartPosition=" + nextClipStartPosition);
    }

    /**
     * 设置视频无缝拼接
     * @param isAccurate：是否精确拼接
     */
    public void setAccurateConcatClip(int currentClipEndPosition, int nextClipStartPosition, boolean isAccurate) {
        if (null != kernel) {
            // Both positions go to the kernel as given; no ordering between them is checked here.
            kernel.setConcatClip(currentClipEndPosition, nextClipStartPosition, isAccurate);
        }
        PlayerLogUtils.logError("播放器::" + playerTag + "::执行::setConcatClip!::currentClipEndPosition= "
                + currentClipEndPosition + ",nextClipStartPosition=" + nextClipStartPosition + ",isAccurate=" + isAccurate);
    }

}
