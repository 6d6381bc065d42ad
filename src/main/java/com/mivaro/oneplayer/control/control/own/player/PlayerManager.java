package com.mivaro.oneplayer.control.control.own.player;

import android.slkmedia.mediaplayer.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.oneplayer.commonutils.Constant;
import com.mivaro.oneplayer.commonutils.control.callback.IPlayerCallBack;
import com.mivaro.oneplayer.commonutils.control.model.ErrMsg;
import com.mivaro.oneplayer.commonutils.control.model.PlayInfo;
import com.mivaro.oneplayer.commonutils.control.model.PlaySource;
import com.mivaro.oneplayer.commonutils.playerapi.AbsBasePlayerController;
import com.mivaro.oneplayer.commonutils.playerapi.PlayerListener;
import com.mivaro.oneplayer.commonutils.playerapi.data.AccurateRecorderOptions;
import com.mivaro.oneplayer.control.control.own.ControlCore;
import com.mivaro.oneplayer.control.control.own.utils.ViewHelper;
import com.mivaro.oneplayer.player.PlayerControl;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The main-video player: drives a PlayerControl and hands its events to the core's callbacks.
 */
public class PlayerManager implements PlayerListener {

    public interface PreparedCallback {
        void onPrepared();
    }

    private static final int STATE_PREPARED = 3;
    private static final int STATE_PLAYING = 4;
    private static final int STATE_PAUSED = 5;
    private static final int STATE_STOPPED = 6;
    private static final int STATE_COMPLETED = 7;

    private final WeakReference<ViewGroup> containerRef;
    private final ControlCore core;
    private AbsBasePlayerController controller;
    private String playUrl;
    private boolean prepared;
    private boolean rendering;
    private boolean startPending;
    private int stopPosition;
    private int dataCacheTimeMs;
    private PreparedCallback preparedCallback;

    public PlayerManager(WeakReference<ViewGroup> containerRef, ControlCore core) {
        this.containerRef = containerRef;
        this.core = core;
    }

    private AbsBasePlayerController controller() {
        if (controller == null && containerRef.get() != null) {
            controller = new PlayerControl(containerRef.get().getContext(), "正片", core.getPlayerConfig());
            controller.setPlayerListener(this);
            ViewHelper.attachPlayer(containerRef.get(), controller.getPlayerView(), core, false);
        }
        return controller;
    }

    // ---- prepare and start ----

    public void prepareWithPosition(String url, long position) {
        prepareInternal(url, position, null);
    }

    public void prepare(String url, long position) {
        prepareInternal(url, position, null);
    }

    public void prepareInternal(String url, long position, PreparedCallback callback) {
        AbsBasePlayerController c = controller();
        if (c == null || TextUtils.isEmpty(url)) {
            LogUtils.error("PlayerManager prepare: no player or url");
            return;
        }
        if (prepared || c.getPlayState() > 1) {
            c.stop(false);
        }
        playUrl = url;
        prepared = false;
        rendering = false;
        startPending = false;
        preparedCallback = callback;
        core.getFlowManage().setMainVideoPreparing(true);
        PlayInfo info = core.getPlayInfo();
        c.load(url, (int) position, 0, info != null && info.isLive());
        applyDataCacheTime();
        core.startPrepareTimeout();
    }

    public void play(String url, long position) {
        prepareWithPosition(url, position);
        start();
    }

    /** Starts the prepared video, or starts it as soon as it is prepared. */
    public void start() {
        if (controller == null) {
            return;
        }
        if (!prepared) {
            startPending = true;
            return;
        }
        controller.start();
        ViewHelper.setViewVisibleAsync(true, controller.getPlayerView(), core);
    }

    public void startPlay() {
        start();
    }

    // ---- pause, resume, stop ----

    public void pausePlayback() {
        startPending = false;
        if (controller != null) {
            controller.pause();
        }
    }

    public void pausePlay() {
        pausePlayback();
    }

    public void resumePlayback() {
        start();
    }

    public void resumePlay() {
        start();
    }

    public void stopInternal(boolean release, boolean removeView) {
        if (controller == null) {
            return;
        }
        int position = controller.getCurrentPosition();
        if (position > 0) {
            stopPosition = position;
        }
        controller.stop(false);
        prepared = false;
        startPending = false;
        rendering = false;
        core.cancelPrepareTimeout();
        core.cancelPlayTimeout();
        core.cancelStuckTimeout();
        if (removeView && controller.getPlayerView() != null && controller.getPlayerView().getParent() instanceof ViewGroup) {
            ((ViewGroup) controller.getPlayerView().getParent()).removeView(controller.getPlayerView());
        }
        if (release) {
            controller.release();
            controller = null;
        }
    }

    public void stopPlayback() {
        stopInternal(false, false);
    }

    public void stopPlay() {
        stopInternal(false, false);
    }

    public void stopAndRelease() {
        stopInternal(true, false);
    }

    public void destroy() {
        stopInternal(true, true);
        playUrl = null;
    }

    // ---- seek and settings ----

    public void seekToPosition(long position) {
        if (controller != null) {
            controller.seekTo((int) position);
        }
    }

    public void seekWithAccuracy(int position, int connectTime, boolean playAfterSeek) {
        seekToPosition(position);
        if (playAfterSeek) {
            start();
        }
    }

    public void setConcatClip(int currentClipEnd, int nextClipStart) {
        if (controller != null) {
            controller.setConcatClip(currentClipEnd, nextClipStart);
        }
    }

    public void setDataCacheTimeMs(int timeMs) {
        dataCacheTimeMs = timeMs;
        applyDataCacheTime();
    }

    public void applyDataCacheTime() {
        if (controller != null && dataCacheTimeMs > 0) {
            controller.setDataCacheTimeMs(dataCacheTimeMs);
        }
    }

    public void setVolume(float volume) {
        if (controller != null) {
            controller.setVolume(volume);
        }
    }

    public void setLooping(boolean looping) {
        if (controller != null) {
            controller.setLooping(looping);
        }
    }

    public void setPlaybackRate(float rate) {
        if (controller != null) {
            controller.setPlayRate(rate);
        }
    }

    public void setScalingMode(int mode) {
        if (controller != null) {
            controller.setVideoScalingMode(mode);
        }
    }

    public void setPlayerRatio(float ratio) {
        if (controller != null) {
            controller.setVideoScaleRate(ratio);
        }
    }

    public void startRecordByUrl(String url) {
        if (controller != null) {
            controller.startRecordUrl(url);
        }
    }

    public void startAccurateRecord(AccurateRecorderOptions options) {
        if (controller != null) {
            controller.startRecord(options);
        }
    }

    public void stopAccurateRecord(boolean save) {
        if (controller != null) {
            controller.stopRecord(!save);
        }
    }

    public void grabDisplayShot(String savePath) {
        if (controller != null) {
            controller.grabDisplayShot(savePath);
        }
    }

    // ---- queries ----

    public View getPlayerView() {
        AbsBasePlayerController c = controller();
        return c == null ? null : c.getPlayerView();
    }

    public String getPlayUrl() {
        return playUrl;
    }

    /** The play position in ms. */
    public int getCurrentPosition() {
        return controller == null ? 0 : Math.max(0, controller.getCurrentPosition());
    }

    /** The player state: its callers compare it with the play states. */
    public int getDuration() {
        return getPlayerState();
    }

    public int getBufferDuration() {
        return controller == null ? 0 : Math.max(0, controller.getDuration());
    }

    public int getStopPosition() {
        return stopPosition;
    }

    public int getVideoScalingMode() {
        return controller == null ? Constant.ScreenFitType.defaultFit : controller.getVideoScalingMode();
    }

    public int getPlayerState() {
        return controller == null ? 0 : controller.getPlayState();
    }

    public int getCurrentState() {
        return getPlayerState();
    }

    /** The position, which the stuck check compares over time. */
    public int getPlayerStatus() {
        return getCurrentPosition();
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isVideoPlaying() {
        return controller != null && controller.isPlaying();
    }

    public boolean isPlayerActive() {
        int state = getPlayerState();
        return state == STATE_PREPARED || state == STATE_PLAYING || state == STATE_PAUSED;
    }

    public boolean isRendering() {
        return rendering;
    }

    public boolean isDownloadVideo() {
        PlayInfo info = core.getPlayInfo();
        return info != null && !TextUtils.isEmpty(playUrl) && TextUtils.equals(playUrl, info.getDownloadPath());
    }

    /** Stops at the end point the play info gives, as the end of the film. */
    public void checkSkipTitlesAndTrailers(ControlCore controlCore) {
        PlayInfo info = controlCore.getPlayInfo();
        if (info == null || info.getEndTime() <= 0 || !isVideoPlaying()) {
            return;
        }
        if (getCurrentPosition() >= info.getEndTime() * 1000) {
            for (IPlayerCallBack callBack : controlCore.getPlayerCallBacks()) {
                callBack.onSkipTitlesOrTrailers(info.getEndTime(), false);
            }
            onCompletion();
        }
    }

    private PlaySource playSource() {
        PlaySource source = new PlaySource();
        PlayInfo info = core.getPlayInfo();
        source.setUrl(playUrl);
        source.setCurrentPosition(getCurrentPosition());
        source.setDuration(getBufferDuration());
        if (info != null) {
            source.setCid(info.getVid());
            source.setLive(info.isLive());
        }
        return source;
    }

    // ---- player events ----

    @Override
    public void onStateChange(final int state) {
        core.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (IPlayerCallBack callBack : core.getPlayerCallBacks()) {
                    callBack.onStateChange(state);
                }
            }
        });
        if (state == STATE_PLAYING) {
            core.startPlayTimeout(10000);
            core.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    PlaySource source = playSource();
                    for (IPlayerCallBack callBack : core.getPlayerCallBacks()) {
                        callBack.onStarted(source, new HashMap<String, String>());
                    }
                }
            });
        }
    }

    @Override
    public void onPrepared() {
        prepared = true;
        core.cancelPrepareTimeout();
        core.getFlowManage().setMainVideoPreparing(false);
        core.getFlowManage().setPrepared(true);
        final PreparedCallback callback = preparedCallback;
        preparedCallback = null;
        core.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (IPlayerCallBack callBack : core.getPlayerCallBacks()) {
                    callBack.onPrepared();
                }
                if (callback != null) {
                    callback.onPrepared();
                }
            }
        });
        if (startPending) {
            startPending = false;
            start();
        }
    }

    @Override
    public void onVideoSizeChanged(final int width, final int height) {
        core.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (IPlayerCallBack callBack : core.getPlayerCallBacks()) {
                    callBack.onVideoSizeChanged(width, height);
                }
            }
        });
    }

    public boolean onError(final ErrMsg errMsg) {
        stopInternal(false, false);
        core.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ArrayList<ErrMsg> list = new ArrayList<>();
                list.add(errMsg);
                for (IPlayerCallBack callBack : core.getPlayerCallBacks()) {
                    callBack.onError(list);
                }
            }
        });
        return true;
    }

    @Override
    public boolean onInfo(final int what, final int extra) {
        if (what == MediaPlayer.INFO_GOT_FIRST_KEY_FRAME || what == 3) {
            rendering = true;
            core.cancelPlayTimeout();
        }
        core.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (IPlayerCallBack callBack : core.getPlayerCallBacks()) {
                    callBack.onInfo(what, extra);
                }
            }
        });
        return false;
    }

    @Override
    public void onCompletion() {
        final PlaySource source = playSource();
        stopPosition = 0;
        prepared = false;
        core.cancelPlayTimeout();
        core.cancelStuckTimeout();
        core.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (IPlayerCallBack callBack : core.getPlayerCallBacks()) {
                    callBack.onCompletion(source);
                }
            }
        });
    }

    @Override
    public void onBufferingUpdate(final int percent) {
        core.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (IPlayerCallBack callBack : core.getPlayerCallBacks()) {
                    callBack.onBufferingUpdate(percent);
                }
            }
        });
    }

    @Override
    public void onSeekComplete() {
        core.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (IPlayerCallBack callBack : core.getPlayerCallBacks()) {
                    callBack.onSeekComplete();
                }
            }
        });
    }
}
