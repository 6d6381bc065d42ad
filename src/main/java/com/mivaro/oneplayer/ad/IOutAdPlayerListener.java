package com.mivaro.oneplayer.ad;

/** What the ad view hears from the player that plays its video creative. */
public interface IOutAdPlayerListener {

    void onPrepared();

    void onCompletion();

    boolean onError(int what, int extra);

    boolean onInfo(int what, int extra);

    class SimpleAdPLayerListener implements IOutAdPlayerListener {
        @Override
        public void onPrepared() {
        }

        @Override
        public void onCompletion() {
        }

        @Override
        public boolean onError(int what, int extra) {
            return false;
        }

        @Override
        public boolean onInfo(int what, int extra) {
            return false;
        }
    }
}
