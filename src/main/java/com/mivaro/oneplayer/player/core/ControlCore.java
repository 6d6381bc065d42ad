/*
 * Wraps one OnePlayerView and passes each playback call to it only when the integer state it
 * reports allows that call. The state codes run from -1 (error) and 0 (idle) up to 7, as named in
 * stateName. Most public methods follow one pattern: null-check the view, test the state, call the
 * view inside try/catch, and log instead of throwing. load drives the main sequence: stop, then
 * set the data source, then prepare asynchronously, optionally from a start position. After
 * release clears the view, calls return defaults or do nothing.
 */
package com.mivaro.oneplayer.player.core;

import android.content.Context;
import android.view.View;

import com.mivaro.oneplayer.commonutils.playerapi.AbsBasePlayerController;
import com.mivaro.oneplayer.commonutils.playerapi.PlayerListener;
import com.mivaro.oneplayer.commonutils.playerapi.data.AccurateRecorderOptions;
import com.mivaro.oneplayer.commonutils.setting.SettingConfig;
import com.mivaro.oneplayer.player.base.OnePlayerView;
import com.mivaro.oneplayer.player.utils.PlayerLogUtils;
import com.mivaro.oneplayer.utils.log.LogUtils;
import com.mivaro.oneplayer.utils.playerkernel.sdk.AccurateRecorderOptionsBean;

/**
 * @Description: 统一播放器框架核心控制器
 */
public class ControlCore extends AbsBasePlayerController {
    /**
     * The single playback backend. It becomes null after a successful release, which is why nearly
     * every method null-checks it before use.
     */
    private OnePlayerView playerView;
    /**
     * Prefix for every log line, made from the player name plus the view's toString so that
     * several instances can be told apart in the logs.
     */
    private String logTag;
    /**
     * Kept only so that load can read the live or on-demand buffer durations from SettingConfig.
     */
    private Context context;

    /**
     * Builds and initializes the view right away, so the controller is usable once constructed.
     * The view's own listener is attached later through setPlayerListener.
     */
    public ControlCore(Context context, PlayerOptions options) {
        this.context = context;
        logTag = options.playerName;
        playerView = new OnePlayerView(context, options.playerName);
        playerView.initialize(options.mediaOptions, options.viewType, options.enableLogging);
        // Appended after the view exists, so the tag includes the view's identity string.
        logTag += playerView.toString();
    }

    /**
     * 播放器状态判断
     */
    private boolean isErrorState() {
        // getPlayState returns 0 when the view is missing or throws, so those failures read as
        // idle here, never as error.
        return getPlayState() == -1;
    }

    private boolean isIdleState() {
        return getPlayState() == 0;
    }

    /**
     * True for every state except error and idle. This includes 1 (initialize) and 2 (preparing),
     * which isPlayableState rejects.
     */
    private boolean isActiveState() {
        int state = getPlayState();
        return state != -1 && state != 0;
    }

    /**
     * True for 3 through 7 and for any unknown code, such as 8. State 2 (preparing) gives false
     * and state 5 (paused) gives true. This gate is used by the position, duration, seek, record
     * and screenshot calls.
     */
    private boolean isPlayableState() {
        int state = getPlayState();
        return state != -1 && state != 0 && state != 1 && state != 2;
    }

    /**
     * Excludes only error, idle and initialize, so preparing (2) and stopped (6) both pass. stop
     * adds the stopped exclusion itself.
     */
    private boolean isStartedState() {
        int state = getPlayState();
        return state != -1 && state != 1 && state != 0;
    }

    /**
     * 6 is the code stateName labels STATE_STOPED. setDataSourceInternal and stop depend on it.
     */
    private boolean isStoppedState() {
        return getPlayState() == 6;
    }

    /**
     * 异步准备(需要播放器不处于error或idle状态)
     */
    private void prepareAsyncIfReady() {
        // load calls this after setDataSourceInternal. If the data source was rejected and the
        // state is still idle, this logs and skips the prepare.
        if (playerView != null) {
            if (isActiveState()) {
                try {
                    playerView.prepareAsync();
                } catch (Exception e) {
                    PlayerLogUtils.logErrorWithThrowable("播放器::" + logTag + "::prepareAsync失败!", e);
                }
            } else {
                int state = getPlayState();
                PlayerLogUtils.logError("播放器::" + logTag + "::" + stateName(state) + "状态不能调用prepareAsync");
            }
        } else {
            PlayerLogUtils.logError("播放器::" + logTag + "::mPlayerView is null !");
        }
    }

    /**
     * 从指定位置异步准备(需要播放器不处于error或idle状态)
     */
    private void prepareAsyncAtPosition(int startPos) {
        if (playerView != null) {
            if (isActiveState()) {
                try {
                    // Logged at error level even though this is a normal call, so it shows up
                    // whenever error logs are filtered.
                    PlayerLogUtils.logError("播放器::" + logTag + "::prepareAsyncWithStartPos： " + startPos);
                    playerView.prepareAsyncWithStartPos(startPos);
                } catch (Exception e) {
                    PlayerLogUtils.logErrorWithThrowable("播放器::" + logTag + "::prepareAsyncWithStartPos失败!", e);
                }
            } else {
                int state = getPlayState();
                PlayerLogUtils.logError("播放器::" + logTag + "::" + stateName(state) + "状态不能调用prepareAsyncWithStartPos");
            }
        } else {
            PlayerLogUtils.logError("播放器::" + logTag + "::mPlayerView is null !");
        }
    }

    /**
     * 设置数据源(需要播放器处于idle或者stoped状态)
     */
    private void setDataSourceInternal(String path, int cacheType, int bufferTime) {
        if (playerView != null) {
            try {
                // Only idle or stopped states take a new source. load calls stop(false) first so
                // that a playing or paused player reaches state 6 before this check.
                if (isIdleState() || isStoppedState()) {
                    PlayerLogUtils.logError("播放器::" + logTag + "::"+ "cacheType= " + cacheType);
                    playerView.setDataSource(path, cacheType, bufferTime);
                } else {
                    int state = getPlayState();
                    PlayerLogUtils.logError("播放器::" + logTag + "::" + stateName(state) + "状态不能调用setDataSource");
                }
            } catch (Exception e) {
                PlayerLogUtils.logErrorWithThrowable("播放器::" + logTag + "::setDataSource失败!", e);
            }
        } else {
            PlayerLogUtils.logError("播放器::" + logTag + "::mPlayerView is null !");
        }
    }

    @Override
    public void start() {
        if (playerView != null) {
            try {
                // The only guard is isPlaying. In idle, error or preparing states the view's start
                // is still attempted, and any exception it throws is logged.
                if (!isPlaying()) {
                    playerView.start();
                } else {
                    PlayerLogUtils.logError("播放器::" + logTag + "::播放器正在播放，请先调用pause方法!");
                }
            } catch (Exception e) {
                PlayerLogUtils.logErrorWithThrowable("播放器::" + logTag + "::start失败!", e);
            }
        } else {
            PlayerLogUtils.logError("播放器::" + logTag + "::mPlayerView is null !");
        }
    }

    @Override
    public void stop(boolean isPausePosition) {
        if (playerView != null) {
            // Allowed in states 2, 3, 4, 5, 7 and unknown positive codes. For example, state 6 is
            // skipped with a log, so calling stop twice is harmless. isPausePosition is passed
            // through unchanged.
            if (isStartedState() && !isStoppedState()) {
                try {
                    playerView.stop(isPausePosition);
                } catch (Exception e) {
                    PlayerLogUtils.logErrorWithThrowable("播放器::" + logTag + "::stop失败!", e);
                }
            } else {
                int state = getPlayState();
                PlayerLogUtils.logError("播放器::" + logTag + "::" + stateName(state) +"状态不能调用stop");
            }
        } else {
            PlayerLogUtils.logError("播放器::" + logTag + "::mPlayerView is null !");
        }
    }

    @Override
    public void startRecord(AccurateRecorderOptions options) {
        PlayerLogUtils.logError("播放器::" + logTag + "::" + "执行::accurateRecordStart::options=" + options.toString());
        if (playerView == null) {
            PlayerLogUtils.logError("播放器::" + logTag + "::mPlayerView is null !");
            return;
        }

        // Recording starts only in a playable state. The options are copied field by field into
        // the kernel's AccurateRecorderOptionsBean, so a new option must be added both here and in
        // the bean.
        if (isPlayableState()) {
            AccurateRecorderOptionsBean optionsBean = new AccurateRecorderOptionsBean();
            optionsBean.hasAudio = options.hasAudio();
            optionsBean.hasVideo = options.hasVideo();
            optionsBean.publishUrl = options.getPublishUrl();
            optionsBean.publishFps = options.getPublishFps();
            optionsBean.publishVideoWidth = options.getPublishVideoWidth();
            optionsBean.publishVideoHeight = options.getPublishVideoHeight();
            optionsBean.publishBitrateKbps = options.getPublishBitrateKbps();
            optionsBean.publishMaxKeyFrameIntervalMs = options.getPublishMaxKeyFrameIntervalMs();
            playerView.startAccurateRecord(optionsBean);
        } else {
            int state = getPlayState();
            PlayerLogUtils.logError("播放器::" + logTag + "::" + stateName(state) + "状态不能调用accurateRecordStart::options= " + options.toString());
        }
    }

    @Override
    public void startRecordUrl(String url) {
        PlayerLogUtils.logError("播放器::" + logTag + "::" + "执行::accurateRecordStart::url=" +url);
        if (playerView == null) {
            PlayerLogUtils.logError("播放器::" + logTag + "::mPlayerView is null !");
            return;
        }

        if (isPlayableState()) {
            // Same gate as startRecord, but the URL goes straight to the view with no bean.
            playerView.startAccurateRecordUrl(url);
        } else {
            int state = getPlayState();
            PlayerLogUtils.logError("播放器::" + logTag + "::" + stateName(state) + "状态不能调用accurateRecordStart::url= " + url);
        }
    }

    @Override
    public void stopRecord(boolean isCancel) {
        PlayerLogUtils.logError("播放器::" + logTag + "::" + "执行::accurateRecordStop::isCancel=" +isCancel);
        if (playerView == null) {
            PlayerLogUtils.logError("播放器::" + logTag + "::mPlayerView is null !");
            return;
        }

        if (isPlayableState()) {
            // isCancel is passed through unchanged. Stopping is refused in initialize or preparing
            // states just like starting.
            playerView.stopAccurateRecord(isCancel);
        } else {
            int state = getPlayState();
            PlayerLogUtils.logError("播放器::" + logTag + "::" + stateName(state) + "状态不能调用accurateRecordStop::isCancel= " + isCancel);
        }
    }

    @Override
    public int getPlayState() {
        // Returns 0 (idle) rather than -1 when the view is missing or fails. The state helpers and
        // stateName therefore report such failures as STATE_IDLE.
        if (playerView == null) {
            PlayerLogUtils.logError("播放器::" + logTag + "::mPlayerView is null !");
            return 0;
        }
        try {
            return playerView.getPlayerState();
        } catch (Exception e) {
            PlayerLogUtils.logErrorWithThrowable("播放器::" + logTag + "::getCurrentPlayState失败!", e);
            return 0;
        }
    }

    @Override
    public int getCurrentPosition() {
        if (playerView == null) {
            PlayerLogUtils.logDebug("播放器::" + logTag + "::mPlayerView is null !");
            return -1;
        }
        try {
            // The view is asked twice, once for the debug log and once for the result, so the two
            // values can differ. The method returns -1 whenever it is not playable or the call
            // fails.
            if (isPlayableState()) {
                PlayerLogUtils.logDebug("播放器::" + logTag + "::getCurrentPosition： " + playerView.getCurrentPosition());
                return playerView.getCurrentPosition();
            } else {
                int state = getPlayState();
                PlayerLogUtils.logDebug("播放器::" + logTag + "::" + stateName(state) + "状态不能调用getCurrentPosition!");
            }
        } catch (Exception e) {
            PlayerLogUtils.logDebug("播放器::" + logTag + "::getCurrentPosition失败!" + e);
        }
        return -1;
    }

    @Override
    public int getDuration() {
        if (playerView == null) {
            PlayerLogUtils.logError("播放器::" + logTag + "::mPlayerView is null !");
            return -1;
        }
        try {
            // Gives -1 outside playable states or on failure. seekTo relies on this negative value
            // to restart from 0.
            if (isPlayableState()) {
                return playerView.getDuration();
            } else {
                int state = getPlayState();
                PlayerLogUtils.logError("播放器::" + logTag + "::" + stateName(state) + "状态不能调用getCurrentPosition!");
            }
        } catch (Exception e) {
            PlayerLogUtils.logErrorWithThrowable( "getDuration失败!", e);
        }
        return -1;
    }

    @Override
    public int getVideoScalingMode() {
        if (playerView == null) {
            PlayerLogUtils.logError("播放器::" + logTag + "::mPlayerView is null !");
            // 1 is the fallback scaling mode whenever the view is missing or the state is idle or
            // error.
            return 1;
        }
        if (isActiveState()) {
            return playerView.getVideoScalingMode();
        } else {
            int state = getPlayState();
            PlayerLogUtils.logError("播放器::" + logTag + "::" + stateName(state) + "状态不能调用getVideoScalingMode");
            return 1;
        }
    }

    @Override
    public View getPlayerView() {
        if (playerView == null) {
            PlayerLogUtils.logError("播放器::" + logTag + "::mPlayerView is null !");
            return null;
        }
        // Returns the view's own display View, which the caller places in its layout. It returns
        // null after release.
        return playerView.getPlayerView();
    }

    @Override
    public void grabDisplayShot(String url) {
        if (playerView != null) {
            try {
                // The screenshot is requested only in a playable state, and the url is handed to
                // the view unchanged.
                if (isPlayableState()) {
                    playerView.grabDisplayShot(url);
                } else {
                    int state = getPlayState();
                    PlayerLogUtils.logError("播放器::" + logTag + "::" + stateName(state) + "状态不能调用grabDisplayShot");
                }
            } catch (Exception e) {
                PlayerLogUtils.logErrorWithThrowable("播放器::" + logTag + "::grabDisplayShot失败!", e);
            }
        } else {
            PlayerLogUtils.logError("播放器::" + logTag + "::mPlayerView is null !");
        }
    }

    @Override
    public boolean isPlaying() {
        if (playerView == null) {
            PlayerLogUtils.logError("播放器::" + logTag + "::mPlayerView is null !");
            return false;
        }
        try {
            // Only the error state is rejected up front. Idle, preparing and stopped states still
            // ask the view, which decides the answer.
            if (isErrorState()) {
                PlayerLogUtils.logError("播放器::" + logTag + "::error 状态不能调用isPlaying!");
                return false;
            }

            return playerView.isPlaying();
        } catch (Exception e) {
            PlayerLogUtils.logErrorWithThrowable("播放器::" + logTag + "::isPlaying失败!", e);
        }
        return false;
    }

    @Override
    public void pause() {
        if (playerView != null) {
            try {
                // Pauses only when isPlaying reports true. Because isPlaying returns false on
                // error, an errored player logs the hint message instead of calling the view.
                if (isPlaying()) {
                    playerView.pause();
                } else {
                    PlayerLogUtils.logError("播放器::" + logTag + "::播放器不在播放，请先调用start方法!");
                }
            } catch (Exception e) {
                PlayerLogUtils.logErrorWithThrowable("播放器::" + logTag + "::pause失败!", e);
            }
        } else {
            PlayerLogUtils.logError("播放器::" + logTag + "::mPlayerView is null !");
        }
    }

    @Override
    public void load(String path, int start, int cacheType, boolean isLive) {
        if (playerView != null) {
            // Stops first so that setDataSourceInternal sees state 6. From idle, stop just logs a
            // refusal, and the source is still set because idle is accepted.
            stop(false);
            // Live streams use the maximum live buffer duration, while on-demand media uses the
            // buffer duration needed before playback starts. Both values come from settings
            // through the stored context.
            int bufferTime = isLive? SettingConfig.PlayerInfo.getLiveBufferDurationMax(context) : SettingConfig.PlayerInfo.getVodBufferDurationStartPlay(context);
            setDataSourceInternal(path, cacheType, bufferTime);
            // Only a positive start uses the position-based prepare. For example, start 0 or -1,
            // as playAd passes, prepares from the beginning.
            if (start > 0) {
                prepareAsyncAtPosition(start);
            } else {
                prepareAsyncIfReady();
            }
        } else {
            PlayerLogUtils.logError("播放器::" + logTag + "::mPlayerView is null !");
        }
    }

    @Override
    public void playAd(String path, int cacheType, boolean isLive) {
        try {
            // An ad is loaded like normal media with no start position. Anything load throws past
            // its own checks is caught and logged here.
            load(path, -1, cacheType, isLive);
        } catch (Exception e) {
            PlayerLogUtils.logErrorWithThrowable("播放器::" + logTag + "::prepareAsync失败!", e);
        }
    }

    @Override
    public void release() {
        if (playerView != null) {
            try {
                // The field is cleared only if release returns normally. If release throws, the
                // view is kept, so release can be tried again.
                playerView.release();
                playerView = null;
            } catch (Exception e) {
                PlayerLogUtils.logErrorWithThrowable("播放器::" + logTag + "::release失败!", e);
            }
        } else {
            PlayerLogUtils.logError("播放器::" + logTag + "::mPlayerView is null !");
        }
    }

    @Override
    public void seekTo(int seektime) {
        if (playerView != null) {
            try {
                if (isPlayableState()) {
                    // The seek target is clamped to at least 5000 ms before the end. With a
                    // duration of 60000, a seek to 58000 becomes 55000, and a seek to 10000 is
                    // unchanged. A negative duration, which getDuration returns on failure, resets
                    // the target to 0. A duration of exactly 0 leaves the target as given.
                    int duration = getDuration();
                    if (duration > 0 && seektime > duration - 5000) {
                        seektime = duration - 5000;
                    } else if (duration < 0) {
                        //duration为负数时从起始点开始播放
                        seektime = 0;
                    }
                    playerView.seekTo(seektime);
                } else {
                    int state = getPlayState();
                    PlayerLogUtils.logError("播放器::" + logTag + "::" + stateName(state) + "状态不能调用seekTo方法!");
                }
            } catch (Exception e) {
                PlayerLogUtils.logErrorWithThrowable("播放器::" + logTag + "::seekTo失败!", e);
            }
        } else {
            PlayerLogUtils.logError("播放器::" + logTag + "::mPlayerView is null !");
        }
    }

    @Override
    public void setConcatClip(int currentClipEndPosition, int nextClipStartPosition) {
        if (playerView != null) {
            // The state is read only for the log line. The clip boundaries are passed to the view
            // in any state, and a null view is ignored silently.
            int state = getPlayState();
            playerView.setConcatClip(currentClipEndPosition, nextClipStartPosition);
            LogUtils.error("播放器::" + logTag + "::" + stateName(state) + "currentClipEndPosition: " + currentClipEndPosition + " nextClipStartPosition: " + nextClipStartPosition);
        }
    }

    @Override
    public void setAccurateConcatClip(int currentClipEndPosition, int nextClipStartPosition, boolean isAccurate) {
        if (playerView != null) {
            int state = getPlayState();
            // Like setConcatClip, but it also passes isAccurate. There is no state check, and a
            // null view is ignored silently.
            playerView.setAccurateConcatClip(currentClipEndPosition, nextClipStartPosition, isAccurate);
            LogUtils.error("播放器::" + logTag + "::" + stateName(state) + "currentClipEndPosition: " + currentClipEndPosition + " nextClipStartPosition: " + nextClipStartPosition + "isAccurate:" + isAccurate);
        }
    }

    @Override
    public void setDataCacheTimeMs(int timeMs) {
        if (playerView != null) {
            int state = getPlayState();
            // Forwarded in any state. The value is not checked here.
            playerView.setDataCacheTimeMs(timeMs);
            LogUtils.error("播放器::" + logTag + "::" + stateName(state) + "setDataCacheTimeMs: " + timeMs);
        }
    }


    @Override
    public void setLooping(boolean looping) {
        // Forwarded in any state, with no log when the view is null.
        if( playerView !=null) {
            playerView.setLooping(looping);
        }
    }

    @Override
    public void setPlayerListener(PlayerListener listener) {
        if (playerView != null) {
            // A missing view only produces a log, so a listener set after release is never
            // attached.
            playerView.setListener(listener);
        } else {
            PlayerLogUtils.logError("播放器::" + logTag + "::mPlayerView is null !");
        }
    }

    @Override
    public void setPlayRate(final float playRate) {
        if (playerView != null) {
            try {
                // Any rate is accepted in any active state, including initialize and preparing.
                // The value is not range-checked here.
                if (isActiveState()) {
                    playerView.setPlayRate(playRate);
                } else {
                    int state = getPlayState();
                    PlayerLogUtils.logError("播放器::" + logTag + "::" + stateName(state) + "状态不能调用setPlayRate");
                }
            } catch (Exception e) {
                PlayerLogUtils.logErrorWithThrowable("播放器::" + logTag + "::setPlayRate失败!", e);
            }
        } else {
            PlayerLogUtils.logError("播放器::" + logTag + "::mPlayerView is null !");
        }
    }

    @Override
    public void setVideoScaleRate(float scaleRate) {
        PlayerLogUtils.logError("播放器::" + logTag + "::" + "执行::setVideoScaleRate::scaleRate=" +scaleRate);
        if (playerView == null) {
            PlayerLogUtils.logError("播放器::" + logTag + "::mPlayerView is null !");
            return;
        }
        try {
            if (isActiveState()) {
                playerView.setVideoScaleRate(scaleRate);
            } else {
                int state = getPlayState();
                PlayerLogUtils.logError("播放器::" + logTag + "::" + stateName(state) + "状态不能调用setVideoScaleRate");
            }
        } catch (Exception e) {
            PlayerLogUtils.logErrorWithThrowable("播放器::" + logTag + "::setVideoScaleRate失败!", e);
        }
    }

    @Override
    public void setVideoScaleRate50() {
        PlayerLogUtils.logError("播放器::" + logTag + "::" + "执行::setVideoScaleRate50");
        if (playerView == null) {
            PlayerLogUtils.logError("播放器::" + logTag + "::mPlayerView is null !");
            return;
        }
        try {
            if (isActiveState()) {
                // A fixed 0.5 rate through the same path and state gate as setVideoScaleRate.
                playerView.setVideoScaleRate(0.5f);
            } else {
                int state = getPlayState();
                PlayerLogUtils.logError("播放器::" + logTag + "::" + stateName(state) + "状态不能调用setVideoScaleRate50");
            }
        } catch (Exception e) {
            PlayerLogUtils.logErrorWithThrowable("播放器::" + logTag + "::setVideoScaleRate50失败!", e);
        }

    }

    @Override
    public void setVideoScaleRate70() {
        PlayerLogUtils.logError("播放器::" + logTag + "::" + "执行::setVideoScaleRate70");
        if (playerView == null) {
            PlayerLogUtils.logError("播放器::" + logTag + "::mPlayerView is null !");
            return;
        }
        try {
            if (isActiveState()) {
                // A fixed 0.7 rate, otherwise identical to setVideoScaleRate50.
                playerView.setVideoScaleRate(0.7f);
            } else {
                int state = getPlayState();
                PlayerLogUtils.logError("播放器::" + logTag + "::" + stateName(state) + "状态不能调用setVideoScaleRate70");
            }
        } catch (Exception e) {
            PlayerLogUtils.logErrorWithThrowable("播放器::" + logTag + "::setVideoScaleRate70失败!", e);
        }
    }

    @Override
    public void setVideoScalingMode(int mode) {
        if (playerView == null) {
            PlayerLogUtils.logError("播放器::" + logTag + "::mPlayerView is null !");
            return;
        }
        try {

            if (isActiveState()) {
                // Resets the scale rate to 1.0 before the mode is applied. This replaces any rate
                // set earlier by setVideoScaleRate, setVideoScaleRate50 or setVideoScaleRate70.
                playerView.setVideoScaleRate(1.f);
                playerView.setVideoScalingMode(mode);
            } else {
                int state = getPlayState();
                PlayerLogUtils.logError("播放器::" + logTag + "::" + "" + stateName(state) + "状态不能调用setVideoScalingMode");
            }
        } catch (Exception e) {
            PlayerLogUtils.logErrorWithThrowable("播放器::" + logTag + "::setVideoScalingMode失败!", e);
        }
    }

    @Override
    public void setVolume(float volume) {
        PlayerLogUtils.logError("播放器::" + logTag + "::" + "执行::setVolume::volume=" +volume);
        if (playerView == null) {
            PlayerLogUtils.logError("播放器::" + logTag + "::mPlayerView is null !");
            return;
        }
        try {
            if (isActiveState()) {
                // Negative volumes are raised to 0, and there is no upper bound here. For example,
                // -0.3 is sent as 0.0 and 1.5 is sent unchanged.
                if (volume < 0f) {
                    volume = 0f;
                }
                PlayerLogUtils.logError("播放器::" + logTag + "::"+ "真正执行::setVolume::volume=" +volume);
                playerView.setVolume(volume);
            } else {
                int state = getPlayState();
                PlayerLogUtils.logError("播放器::" + logTag + "::" + stateName(state) + "状态不能调用setVolume");
            }
        } catch (Exception e) {
            PlayerLogUtils.logErrorWithThrowable("播放器::" + logTag + "::setVolume失败!", e);
        }
    }

    /**
     * Turns state codes into labels for log messages only, and no decision uses it. A code outside
     * -1..7 gets the unknown-state text.
     */
    private String stateName(int state) {
        switch (state) {
            case -1:
                return "STATE_ERROR";
            case 0:
                return "STATE_IDLE";
            case 1:
                return "STATE_INITIALIZE";
            case 2:
                return "STATE_PREPARING";
            case 3:
                return "STATE_PREPARED";
            case 4:
                return "STATE_PLAYING";
            case 5:
                return "STATE_PAUSED";
            case 6:
                return "STATE_STOPED";
            case 7:
                return "STATE_PLAY_COMPLETED";
            default:
                return "未知的播放状态!";
        }
    }
}
