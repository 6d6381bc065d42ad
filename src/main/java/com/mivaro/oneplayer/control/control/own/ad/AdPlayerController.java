/*
 * Adapts a PlayerControl to the ad bridge's player interface and forwards the player's events back
 * to the ad listener. The name string selects one of three ControlCore slots (main, ad or sub
 * controller). createPlayer registers the new player there, and every other method looks it up
 * again through getController, so the core holds the player rather than this object. playAd must
 * run first: it stores the ad listener, creates or replaces the player and loads the URL, after
 * which start, pause, seekTo and stop act on it. Player events are translated for the ad listener
 * or, when there is none, stored in the core's play info.
 */
package com.mivaro.oneplayer.control.control.own.ad;

import android.slkmedia.mediaplayer.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.oneplayer.ad.IOutAdPlayerListener;
import com.mivaro.oneplayer.ad.IOutPlayerController;
import com.mivaro.oneplayer.commonutils.Constant;
import com.mivaro.oneplayer.commonutils.control.callback.IPlayerCallBack;
import com.mivaro.oneplayer.commonutils.control.model.ErrMsg;
import com.mivaro.oneplayer.commonutils.control.model.PlayInfo;
import com.mivaro.oneplayer.commonutils.playerapi.AbsBasePlayerController;
import com.mivaro.oneplayer.commonutils.playerapi.PlayerListener;
import com.mivaro.oneplayer.control.control.own.ControlCore;
import com.mivaro.oneplayer.control.control.own.utils.ViewHelper;
import com.mivaro.oneplayer.player.PlayerControl;
import com.mivaro.oneplayer.utils.log.LogUtils;

public class AdPlayerController implements IOutPlayerController, PlayerListener {
    /**
     * Parent view that the player view is attached to and removed from; also supplies the context
     * for new players.
     */
    private final ViewGroup container;
    /**
     * Must be one of the three literal names checked below; any other value leaves the player
     * unregistered, so later lookups find no controller.
     */
    private final String name;
    private final ControlCore core;
    /**
     * Set by playAd; while it is null, onInfo stores buffer progress into play info and onPrepared
     * does nothing.
     */
    private IOutAdPlayerListener listener;
    /**
     * Set once the first key frame is seen and never reset, so onGotFirstKeyFrame fires at most
     * once per instance.
     */
    private boolean firstKeyFrameSent;
    /**
     * Receives what and extra from onError.
     */
    private OutCallback callback;

    public AdPlayerController(String name, ViewGroup container, ControlCore core, OutCallback outCallback) {
        this.container = container;
        this.core = core;
        this.name = name;
        this.callback = outCallback;
    }

    private AbsBasePlayerController createPlayer() {
        PlayerControl controller = new PlayerControl(container.getContext(),
                name, core.getPlayerConfig());
        // Ad volume comes from the current play info, or full volume 1.0 when there is none.
        controller.setVolume(core.getPlayInfo() == null ? 1.0f : core.getPlayInfo().getAdVolume());
        controller.setPlayerListener(this);
        // Registering in the core slot lets getController find this player afterwards; it replaces
        // whatever the slot held.
        registerController(controller);
        return controller;
    }

    /**
     * Looked up on every call instead of cached, so a player that was released and cleared from
     * its slot elsewhere is not used again.
     */
    private AbsBasePlayerController getController() {
        if (core == null) {
            return null;
        }
        AbsBasePlayerController controller = null;
        if (TextUtils.equals(name, "前贴广告")) {
            controller = core.getMainController();
        } else if (TextUtils.equals(name, "中插广告")) {
            controller = core.getAdController();
        } else if (TextUtils.equals(name, "后贴广告")) {
            controller = core.getSubController();
        }
        return controller;
    }

    private void notifyFirstKeyFrame() {
        if (core == null) {
            return;
        }
        if (core.getPlayerCallBacks() != null) {
            // Callbacks run on the main thread; the start-play params are read when the task runs,
            // not when it is posted.
            core.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    for (IPlayerCallBack callBack : core.getPlayerCallBacks()) {
                        callBack.onGotFirstKeyFrame(0, core.getStatsHelper().getStartPlayParams());
                    }
                }
            });

        }
    }

    private void registerController(AbsBasePlayerController controller) {
        if (core == null) {
            return;
        }
        if (TextUtils.equals(name, "前贴广告")) {
            core.setMainController(controller);
        } else if (TextUtils.equals(name, "中插广告")) {
            core.setAdController(controller);
        } else if (TextUtils.equals(name, "后贴广告")) {
            core.setSubController(controller);
        }
    }

    @Override
    public void onBufferingUpdate(int per) {
        //no need
    }

    @Override
    public boolean onError(ErrMsg errMsg) {
        if (callback != null) {
            if (errMsg != null) {
                // Errors are also reported through the OutCallback before the ad listener decides
                // the return value.
                callback.onPlayerStarted(errMsg.getWhat(), errMsg.getExtra());
            }
        }
        // Read into a local so the null check and the call use the same reference.
        IOutAdPlayerListener listener = this.listener;
        if (listener != null && errMsg != null) {
            return listener.onError(errMsg.getWhat(), errMsg.getExtra());
        }
        return false;
    }

    @Override
    public int getCurrentPosition() {
        AbsBasePlayerController controller = getController();
        if (controller != null) {
            return controller.getCurrentPosition();
        }
        // 0 when no player is registered.
        return 0;
    }

    @Override
    public void onCompletion() {
        IOutAdPlayerListener listener = this.listener;
        if (listener != null) {
            listener.onCompletion();
        }
        // The controller is looked up now and captured, so the view hidden on the main thread
        // belongs to the player that just completed even if the slot changes before the task runs.
        final AbsBasePlayerController controller = getController();
        if (core != null) {
            core.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (controller != null) {
                        if (controller.getPlayerView() != null) {
                            controller.getPlayerView().setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onStateChange(int state) {
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
    }

    @Override
    public boolean onInfo(int what, int extra) {
        IOutAdPlayerListener listener = this.listener;
        if (listener != null) {
            // translate player info codes into the ad player's codes
            switch (what) {
                case MediaPlayer.INFO_BUFFERING_START:
                    what = 0;
                    break;
                case MediaPlayer.INFO_BUFFERING_END:
                    what = 1;
                    break;
                // Also notifies player callbacks, at most once per instance; the code itself is
                // forwarded unchanged.
                case MediaPlayer.INFO_GOT_FIRST_KEY_FRAME:
                    if (!firstKeyFrameSent) {
                        notifyFirstKeyFrame();
                    }
                    firstKeyFrameSent = true;
                    break;
            }
            // Buffering start and end reach the listener as 0 and 1; any other code passes through
            // as is.
            return listener.onInfo(what, extra);
        } else {
            //如果没有设置listener
            if (what == 504 && core.getPlayInfo() != null) {
                // With no listener, only code 504 is kept: extra is passed to the
                // buffer-percentage setter that matches this player's name, and other codes are
                // dropped.
                PlayInfo playInfo = core.getPlayInfo();
                if (TextUtils.equals(name, "前贴广告")) {
                    playInfo.setPreAdBufferPercentage(extra);
                } else if (TextUtils.equals(name, "中插广告")) {
                    playInfo.setMidAdBufferPercentage(extra);
                } else if (TextUtils.equals(name, "后贴广告")) {
                    playInfo.setEndAdBufferPercentage(extra);
                }
            }
        }
        // Only the listener path can return true.
        return false;
    }

    @Override
    public void onPrepared() {
        if (listener != null) {
            listener.onPrepared();
            LogUtils.error("control 广告播放器准备成功");
            AbsBasePlayerController controller = getController();
            if (controller != null) {
                controller.setVolume(core.getFlowManage().getSpeed());
            }
        }
    }

    @Override
    public void pause() {
        AbsBasePlayerController controller = getController();
        if (controller != null) {
            controller.pause();
        }
    }

    @Override
    public void playAd(String path, IOutAdPlayerListener listener) {
        LogUtils.error("control prepare " + name + "广告播放器准备，url：" + path);
        // The listener is stored before the player exists, so events raised during loading reach
        // it.
        this.listener = listener;
        AbsBasePlayerController controller = getController();
        // A player already in the slot is reused for the next ad; a new one is created only when
        // the slot is empty.
        if (controller == null) {
            controller = createPlayer();
        }
        if (controller != null) {
            // A player left in the error state is released and replaced; createPlayer registers
            // the new one over the old slot entry.
            if (controller.getPlayState() == Constant.PlayState.stateError) {
                LogUtils.error("control 广告prepare() 广告播放器出错了，释放上一个广告播放器，创建新的播放器");
                controller.release();
                controller = createPlayer();
            }
            controller.playAd(path, 3, false);
        }
    }

    @Override
    public void seekTo(int progress) {
        AbsBasePlayerController controller = getController();
        if (controller != null) {
            controller.seekTo(progress);
        }
    }

    @Override
    public void start() {
        LogUtils.error("control 广告播放器开始播放");
        final AbsBasePlayerController controller = getController();
        if (core != null && controller != null) {
            // Visibility is restored on the main thread after onCompletion hid the view; start and
            // attachPlayer below run on the caller's thread, so they may happen before the view is
            // visible again.
            core.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (controller != null) {
                        if (controller.getPlayerView() != null) {
                            controller.getPlayerView().setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            controller.start();
            ViewHelper.attachPlayer(container, controller.getPlayerView(), core, true);
        }
    }

    @Override
    public void stop() {
        LogUtils.error("control 广告stop()");
        AbsBasePlayerController controller = getController();
        if (controller != null) {
            // Stops the player and detaches its view but leaves it registered in the core slot;
            // the owning ad control releases it through releaseController.
            controller.stop(true);
            container.removeView(controller.getPlayerView());
        }
    }

    /**
     * Hook the owning ad control supplies when creating this controller; onError is its only
     * caller here.
     */
    public interface OutCallback {
        void onPlayerStarted(int what, int extra);
    }
}
