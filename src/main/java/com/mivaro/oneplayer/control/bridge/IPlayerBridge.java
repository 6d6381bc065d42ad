/*
 * The play calls of the player bridge: play requests, control, settings, callbacks and recording; and the Seamless annotation, kept in source only.
 */
package com.mivaro.oneplayer.control.bridge;

import com.mivaro.oneplayer.commonutils.control.model.SNStatsInfoBean;
import com.mivaro.oneplayer.commonutils.playerapi.data.AccurateRecorderOptions;
import com.mivaro.oneplayer.control.bridge.model.BaseRequest;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

public interface IPlayerBridge {

    @Retention(RetentionPolicy.SOURCE)
    @interface Seamless {
    }

    void carrierPause();

    void carrierResume();

    void changeFitType(int fitType);

    void changeFt(int ft);

    void cleanCarrierCallBack(ICarrierSdkCallBack callBack);

    void clearPlayingCallBack(IPlayingCallback callBack);

    void destroy();

    void keepLastFrame(boolean isKeep);

    void liveSeek(int position);

    void pause();

    void play(BaseRequest baseRequest);

    void preLoadStart();

    void requestBoxplay(BaseRequest baseRequest);

    void requestPlayInfo(BaseRequest baseRequest);

    void reset();

    void resume();

    void screenShot(String mode);

    void setCarrierCallBack(ICarrierSdkCallBack callBack);

    void setConcatClip(int position, int nextPosition);

    void setDataCacheTimeMs(int time);

    void setHeartBeatEvent(String streamId);

    void setLight(float level);

    void setLooping(boolean isLoop);

    void setPlayRate(float level);

    void setPlayerViewVisibility(@PlayerViewType int type);

    void setPlayingCallBack(IPlayingCallback callBack);

    void setSsaBeanInfo(SNStatsInfoBean snStatsInfoBean);

    void setStaticInfo(Map<String, String> map);

    void setVideoMute(boolean isMute);

    void setVideoScaleRate(float sclaRate);

    void setVideoVolume(float volume);

    void setVolume(float volume);

    void startPlay();

    void startRecord(String filePath);

    void stop();

    void stopRecord(boolean isStop);

    void vodSeek(int position);

    void changeFitType(int fitType, int extra);

    void changeFt(int ft, String extraMsg, int extra);

    void pause(boolean isAd);

    void setHeartBeatEvent(String streamId, Map<String, String> map);

    void destroy(int endTime);

    void setConcatClip(int position, int nextPosition, boolean isAccurate);

    void startRecord(AccurateRecorderOptions options);

    void stop(int endTime);
}
