/*
 * The ad calls of the player bridge: ad callbacks, click results, volume, seeking, stopping and destroying ads.
 */
package com.mivaro.oneplayer.control.bridge;

public interface IAdBridge {
    void cleanEndAdCallBack(IAdStatusCallback callBack);

    void clearMidAdCallBack(IAdStatusCallback callBack);

    void clearPauseAdCallBack(IAdStatusCallback callBack);

    void clearPreAdCallBack(IAdStatusCallback callBack);

    void destroyAd(int adType);

    boolean isAdPlaying(int adType);

    void onClickAdResult(boolean isClick, int preAdType);

    void performClickAd(int adSize);

    void requestEndAd();

    void seekAd(int position);

    void setAdCallBack(int adType, IAdStatusCallback callBack);

    void setAdVolume(float volume);

    void startEndAd();

    void stopAd(int adType);

    void destroyAd(int adType, int endTime);

    void stopAd(int adType, int endTime);
}
