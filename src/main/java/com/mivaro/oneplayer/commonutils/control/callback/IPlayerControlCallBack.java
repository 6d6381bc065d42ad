/*
 * Commands a player sends on to other middleware: play with a PlayInfo plus an IControlProvider
 * for statistics, then pause, resume, stop, quality switch, seek and destroy.
 * SimplePlayerControlCallBack leaves each command empty for selective overriding.
 */
package com.mivaro.oneplayer.commonutils.control.callback;

import com.mivaro.oneplayer.commonutils.control.IControlProvider;
import com.mivaro.oneplayer.commonutils.control.model.PlayInfo;

/**
 * 播放处理回调，连接其他中间件
 */
public interface IPlayerControlCallBack {

    void play(PlayInfo playInfo, IControlProvider controlProvider);

    void pause();

    void resume();

    void stop();

    /**
     * Takes the target quality as an int.
     */
    void switchQuality(int mQualityPoint);

    /**
     * The position is a long; the interface fixes no unit.
     */
    void seekTo(long seekTo);

    void destroy();

    /**
     * Every command here is a no-op.
     */
    class SimplePlayerControlCallBack implements IPlayerControlCallBack {

        @Override
        public void play(PlayInfo playInfo, IControlProvider controlProvider) {

        }

        @Override
        public void pause() {

        }

        @Override
        public void resume() {

        }

        @Override
        public void stop() {

        }

        @Override
        public void switchQuality(int mQualityPoint) {

        }

        @Override
        public void seekTo(long seekTo) {

        }

        @Override
        public void destroy() {

        }
    }

}
