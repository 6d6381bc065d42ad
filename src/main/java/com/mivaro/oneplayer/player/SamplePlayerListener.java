/*
 * Supplies a PlayerListener whose callbacks all do nothing, so a subclass can override only the
 * events it needs.
 */
package com.mivaro.oneplayer.player;

import com.mivaro.oneplayer.commonutils.control.model.ErrMsg;
import com.mivaro.oneplayer.commonutils.playerapi.PlayerListener;

public class SamplePlayerListener implements PlayerListener {
    @Override
    public void onPrepared() {

    }

    @Override
    public void onCompletion() {

    }

    /**
     * Both boolean callbacks return false and ignore their arguments.
     */
    @Override
    public boolean onError(ErrMsg error) {
        return false;
    }

    @Override
    public boolean onInfo(int what, int extra) {
        return false;
    }

    @Override
    public void onStateChange(int state) {

    }


    @Override
    public void onVideoSizeChanged(int width, int height) {

    }

    @Override
    public void onSeekComplete() {

    }

    @Override
    public void onBufferingUpdate(int percent) {

    }
}
