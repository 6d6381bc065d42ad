package com.mivaro.oneplayer.control.bridge.callbackmanager;

import com.mivaro.oneplayer.commonutils.control.callback.IPlayerCallBack;
import com.mivaro.oneplayer.commonutils.control.model.ErrMsg;
import com.mivaro.oneplayer.commonutils.control.model.PlaySource;
import com.mivaro.oneplayer.commonutils.snstatistics.SNStatsStartPlayParams;
import com.mivaro.oneplayer.control.bridge.IPlayingCallback;
import com.mivaro.oneplayer.control.bridge.model.PlayCallBackInfo;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands the player's events on to the app's IPlayingCallbacks. */
public class PlayerCallBackImpl extends IPlayerCallBack.SimpleIPlayerCallBack {

    private final CopyOnWriteArrayList<IPlayingCallback> callbacks = new CopyOnWriteArrayList<>();

    public PlayerCallBackImpl(IPlayingCallback callback) {
        addPlayingCallback(callback);
    }

    public void addPlayingCallback(IPlayingCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(IPlayingCallback callback) {
        callbacks.remove(callback);
    }

    private static PlayCallBackInfo info(PlaySource source) {
        PlayCallBackInfo info = new PlayCallBackInfo();
        if (source != null) {
            info.setId(source.getCid());
            info.setUrl(source.getUrl());
            info.setLive(source.isLive());
            info.setDuration(source.getDuration());
            info.setCurrentPosition(source.getCurrentPosition());
        }
        return info;
    }

    @Override
    public void onStarted(PlaySource source, Map<String, String> options) {
        for (IPlayingCallback callback : callbacks) {
            callback.onStartPlay(info(source));
        }
    }

    @Override
    public void onCompletion(PlaySource source) {
        for (IPlayingCallback callback : callbacks) {
            callback.onCompletion(info(source));
        }
    }

    @Override
    public boolean onError(ArrayList<ErrMsg> errMsgs) {
        for (IPlayingCallback callback : callbacks) {
            callback.onError(errMsgs);
        }
        return false;
    }

    @Override
    public boolean onInfo(int what, int extra) {
        boolean handled = false;
        for (IPlayingCallback callback : callbacks) {
            handled |= callback.onInfo(what, extra);
        }
        return handled;
    }

    @Override
    public void onBufferingUpdate(int percent) {
        for (IPlayingCallback callback : callbacks) {
            callback.onBufferingUpdate(percent);
        }
    }

    @Override
    public void onSeekComplete() {
        for (IPlayingCallback callback : callbacks) {
            callback.onSeekComplete();
        }
    }

    @Override
    public void onStateChange(int state) {
        for (IPlayingCallback callback : callbacks) {
            callback.onStatusChanged(state);
        }
    }

    @Override
    public void onFtChanged(int ft) {
        for (IPlayingCallback callback : callbacks) {
            callback.onFtChanged(ft);
        }
    }

    @Override
    public void onFtFinalPlay(int ft) {
        for (IPlayingCallback callback : callbacks) {
            callback.onFtFinalPlay(ft);
        }
    }

    @Override
    public void onGotFirstKeyFrame(int time, SNStatsStartPlayParams params) {
        for (IPlayingCallback callback : callbacks) {
            callback.onFirstFramePrepare(time, params);
        }
    }

    @Override
    public void onStartAndShowIndeed() {
        for (IPlayingCallback callback : callbacks) {
            callback.onStartAndShowIndeed();
        }
    }

    @Override
    public void onStartIndeed() {
        for (IPlayingCallback callback : callbacks) {
            callback.onStartIndeed();
        }
    }

    @Override
    public void onRecordSuccess() {
        for (IPlayingCallback callback : callbacks) {
            callback.onGrabDisPlayShot(true);
        }
    }

    @Override
    public void onRecordFail(int what) {
        for (IPlayingCallback callback : callbacks) {
            callback.onGrabDisPlayShot(false);
        }
    }
}
