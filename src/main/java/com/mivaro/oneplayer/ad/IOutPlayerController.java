/*
 * Lets the ad layer drive an external player for ad playback: playAd hands over the URLs and a
 * listener, and the other calls control position and state.
 */
package com.mivaro.oneplayer.ad;

/**
 * <p> desc : 广告播放（前插，中插）脱离广告SDK播放
 */

public interface IOutPlayerController {

    void playAd(String urls, IOutAdPlayerListener iOutAdPlayerListener);

    int getCurrentPosition();

    void pause();

    void seekTo(int seekTo);

    void start();

    void stop();

    /**
     * No-op default: every call does nothing and getCurrentPosition returns 0.
     */
    class SimpleIOutPlayerController implements IOutPlayerController {

        @Override
        public void playAd(String urls, IOutAdPlayerListener iOutAdPlayerListener) {

        }

        @Override
        public int getCurrentPosition() {

            return 0;
        }

        @Override
        public void pause() {

        }

        @Override
        public void seekTo(int seekTo) {

        }

        @Override
        public void start() {

        }

        @Override
        public void stop() {

        }
    }
}
