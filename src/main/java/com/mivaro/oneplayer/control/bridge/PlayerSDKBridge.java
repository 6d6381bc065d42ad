/*
 * Forwards player calls from the app to one IControl, built once in the constructor after checking
 * that the global PlayerSDK instance exists and is initialized. Construction wraps each app
 * callback from PlayerParam (pre, mid, pause and end ads, playing, carrier) in a callback wrapper,
 * puts them into a ControlParam and asks ControlFactory for the controller. Later set and clear
 * calls add to or remove from those same wrapper instances. Play requests are turned into a
 * PlayInfo by generatePlayInfo before they go to the controller, or to PlayHelper for direct URL
 * lookups. If the SDK was not ready at construction, controller stays null and each
 * controller-backed method does nothing or returns a fixed default.
 */
package com.mivaro.oneplayer.control.bridge;

import android.net.Uri;
import android.view.ViewGroup;

import com.mivaro.oneplayer.ad.common.vast.model.AdErrorEnum;
import com.mivaro.oneplayer.commonutils.Constant;
import com.mivaro.oneplayer.commonutils.battery.PowerUtil;
import com.mivaro.oneplayer.commonutils.control.model.BoxPlayInfo;
import com.mivaro.oneplayer.commonutils.control.model.ControlConstants;
import com.mivaro.oneplayer.commonutils.control.model.PlayInfo;
import com.mivaro.oneplayer.commonutils.control.model.SNStatsInfoBean;
import com.mivaro.oneplayer.commonutils.playerapi.data.AccurateRecorderOptions;
import com.mivaro.oneplayer.commonutils.setting.SettingConfig;
import com.mivaro.oneplayer.commonutils.snstatistics.SNStatsPlayParams;
import com.mivaro.oneplayer.commonutils.snstatistics.SNStatsStartPlayParams;
import com.mivaro.oneplayer.commonutils.snstatistics.heartbeat.SNStatsHeartBeat;
import com.mivaro.oneplayer.control.bridge.callbackmanager.AdCallBackImpl;
import com.mivaro.oneplayer.control.bridge.callbackmanager.CarrierCallBackImpl;
import com.mivaro.oneplayer.control.bridge.callbackmanager.PlayerCallBackImpl;
import com.mivaro.oneplayer.control.bridge.model.BaseRequest;
import com.mivaro.oneplayer.control.bridge.model.LiveRequest;
import com.mivaro.oneplayer.control.bridge.model.LocalSegmentRequest;
import com.mivaro.oneplayer.control.bridge.model.UrlPlayRequest;
import com.mivaro.oneplayer.control.bridge.model.VodRequest;
import com.mivaro.oneplayer.control.control.ControlFactory;
import com.mivaro.oneplayer.control.control.ControlParam;
import com.mivaro.oneplayer.control.control.IControl;
import com.mivaro.oneplayer.control.control.own.utils.PlayHelper;
import com.mivaro.oneplayer.ppstreaming.StreamSdkManager;
import com.mivaro.oneplayer.utils.FileUtils;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.util.Map;

/**
 * 播放器播控sdk桥接类--只负责转发播控sdk接口，不负责其他逻辑
 */
public class PlayerSDKBridge implements IPlayerBridge, IAdBridge, IInfoProvider {
    /**
     * 总控控制类
     */
    private IControl controller;

    /**
     * 前贴广告状态回调包装
     */
    private AdCallBackImpl preAdCallBack;
    /**
     * 中插广告状态回调包装
     */
    private AdCallBackImpl midCallBack;

    /**
     * 暂停广告状态回调包装
     */
    private AdCallBackImpl pauseCallBack;

    /**
     * 后贴广告状态回调包装
     */
    private AdCallBackImpl endAdCallBack;

    /**
     * 播放器事件回调包装
     */
    private PlayerCallBackImpl playerCallBack;

    /**
     * 运营商sdk回调包装
     */
    private CarrierCallBackImpl carrierCallBack;
    /**
     * 播放器播放的view
     */
    private ViewGroup parentView;
    /**
     * Host-app info source taken from PlayerParam; it is passed both to the controller through
     * ControlParam and to PlayHelper when play URLs are requested directly.
     */
    private IAppInfoProvider outerInfoProvider;

    /**
     * 缓存播放器的入参参数
     */
    private PlayerParam playerParam;

    /**
     * Overwritten by play, requestPlayInfo, getPlayUrlDirectly and getSwitchedFtPlayUrl, each only
     * after its null check passes, so a rejected null request leaves the previous value in place.
     */
    private BaseRequest request;//缓存播放请求

    /**
     * The param and view are stored before the SDK check, so getPlayUrlDirectly can still read the
     * configured timeout and the view's Context when the SDK was not ready. In that case init is
     * skipped, and controller and every callback wrapper stay null for the bridge's whole life,
     * because nothing else calls init.
     */
    public PlayerSDKBridge(ViewGroup parentView, PlayerParam param) {
        playerParam = param;
        this.parentView = parentView;
        if (!sdkInited()) {
            LogUtils.error("sdk not init return");
            return;
        }
        init(param);
    }

    /**
     * Only logs; destroy() reaches it twice, once through destroy(int) and once directly, so any
     * work added here would run twice per destroy() call.
     */
    private void clean() {
        LogUtils.error("bridge clean");
    }

    /**
     * 转化生成playinfo
     */
    private PlayInfo generatePlayInfo(BaseRequest baseRequest) {
        // Copies the shared BaseRequest fields onto a new PlayInfo, then adds the fields of the
        // concrete request type. A request that is none of the four checked subclasses gets only
        // the shared fields. Apart from PlayerSDK.appContext for URL requests it reads no bridge
        // state, so it works with or without a controller.
        PlayInfo playInfo = new PlayInfo();
        playInfo.setAudioMode(baseRequest.isAudio);
        playInfo.setFt(baseRequest.ft);
        playInfo.setSeekTime(baseRequest.seekTo);
        playInfo.setLastFt(baseRequest.lastSelectFt);
        playInfo.setViewFrom(baseRequest.viewFrom);
        playInfo.setTokenId(baseRequest.tokenId);
        playInfo.setCataId(baseRequest.cataId);
        playInfo.setNeedPay(baseRequest.needPay);
        playInfo.setProgramNature(baseRequest.programNature);
        playInfo.setBeginTime(baseRequest.beginTime);
        playInfo.setEndTime(baseRequest.endTime);
        playInfo.setSource(baseRequest.source);
        playInfo.setKeepLastFrame(baseRequest.keepLastFrame);
        playInfo.setFromCarrier(baseRequest.fromCarrier);
        playInfo.setSourceType(baseRequest.sourceType);
        playInfo.setTerminalCategory(baseRequest.terminalCategory);
        playInfo.setLowDelay(baseRequest.isLowDelay);
        playInfo.setPrebuffering(baseRequest.prebuffering);
        playInfo.setstartedp2psdk(baseRequest.isstartedp2psdk);
        playInfo.setPlayProtocol(baseRequest.playProtocol);
        playInfo.setDownloadPath(baseRequest.downloadPath);
        playInfo.setDownloadFt(baseRequest.downloadFt);
        // Example: streamMode 0 with isLowDelay true gives 7; streamMode 0 with isLowDelay false
        // stays 0; any non-zero streamMode, such as 3, is passed through unchanged whatever
        // isLowDelay is.
        if (baseRequest.streamMode == 0 && baseRequest.isLowDelay) {
            //低延时播放且未指定流类型时，默认使用流类型7
            playInfo.setStreamMode(7);
        } else {
            playInfo.setStreamMode(baseRequest.streamMode);
        }
        if (baseRequest instanceof UrlPlayRequest) {
            LogUtils.error("urlPlayRequest url: " + ((UrlPlayRequest) baseRequest).url);
            // The URL string is parsed as a Uri and resolved through FileUtils to a path, and that
            // resolved value, not the raw URL, is what goes into the PlayInfo url.
            String filePathByUri = FileUtils.getFilePathByUri(PlayerSDK.appContext, Uri.parse(((UrlPlayRequest) baseRequest).url));
            LogUtils.error("urlPlayRequest path: " + filePathByUri);
            playInfo.setUrl(filePathByUri);
        } else if (baseRequest instanceof VodRequest) {
            playInfo.setVid(((VodRequest) baseRequest).vid);
            playInfo.setSid(((VodRequest) baseRequest).sid);
        } else if (baseRequest instanceof LiveRequest) {
            // Live requests set the live flag and put videoId into the same vid field that VOD
            // requests fill from vid.
            playInfo.setLive(true);
            playInfo.setSectionId(((LiveRequest) baseRequest).sectionId);
            playInfo.setVid(((LiveRequest) baseRequest).videoId);
            playInfo.setStreamFormat(((LiveRequest) baseRequest).streamFormat);
        } else if (baseRequest instanceof LocalSegmentRequest) {
            playInfo.setPlaylist(((LocalSegmentRequest) baseRequest).playlist);
        }
        return playInfo;
    }

    /**
     * 初始化--初始化回调
     */
    private void init(PlayerParam param) {
        LogUtils.error("bridge init");

        // Each wrapper is created once here and kept for the bridge's life. The instances passed
        // into ControlParam below are the same ones that setAdCallBack, setPlayingCallBack,
        // setCarrierCallBack and the clear methods later change.
        preAdCallBack = new AdCallBackImpl(param.getPreAdStatusCallback());
        endAdCallBack = new AdCallBackImpl(param.getEndAdStatusCallback());
        midCallBack = new AdCallBackImpl(param.getMidAdStatusCallback());
        pauseCallBack = new AdCallBackImpl(param.getPauseAdStatusCallback());
        playerCallBack = new PlayerCallBackImpl(param.getPlayingCallback());

        carrierCallBack = new CarrierCallBackImpl(param.getCarrierCallBack());
        outerInfoProvider = param.getOuterInfoProvider();
        ControlParam.Builder builder = new ControlParam.Builder();
        builder.setCarrierCallBack(carrierCallBack);
        builder.setMidAdCallBack(midCallBack);
        // The pause-ad wrapper is the one registered as the controller's other-ad callback.
        builder.setOtherAdCallBack(pauseCallBack);
        builder.setAppInfoProvider(outerInfoProvider);
        builder.setPlayerCallBack(playerCallBack);
        builder.setPreAdCallBack(preAdCallBack);
        builder.setEndAdCallBack(endAdCallBack);
        builder.setContainer(parentView);
        builder.setStatsEnabled(param.isNeedSendStat());
        builder.setStatsDisabled(param.isNoStats());
        builder.setPlayerConfig(param.getPlayerConfig());

        ControlParam controlParam = builder.build();
        // SettingConfig.scene is static, so each bridge built overwrites it for the whole process.
        // It is set before ControlFactory.create runs, and getPlayerConfig() must not return null
        // here or this line throws.
        SettingConfig.scene = param.getPlayerConfig().getScene();
        controller = ControlFactory.create(controlParam);
    }

    /**
     * 判断是否sdk已初始化
     */
    private boolean sdkInited() {
        // Reads the PlayerSDK singleton on every call, so the methods that use it see the SDK
        // state at call time, not at construction.
        if (PlayerSDK.getInstance() == null || !PlayerSDK.getInstance().isInitialized()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Carrier pause and resume only log; they do not reach the controller.
     */
    @Override
    public void carrierPause() {
        LogUtils.error("bridge carrierPause");
    }

    @Override
    public void carrierResume() {
        LogUtils.error("bridge carrierResume");
    }

    @Override
    public void changeFitType(int fitType) {
        // Delegates to the two-argument overload with extra 0.
        changeFitType(fitType, 0);
    }

    @Override
    public void changeFt(int ft) {
        // Delegates with an empty message and extra 0.
        changeFt(ft, "", 0);
    }

    @Override
    public void cleanCarrierCallBack(ICarrierSdkCallBack callBack) {
        // The clear methods check only that the wrapper exists, not that the SDK is initialized,
        // unlike the matching set methods.
        LogUtils.error("bridge cleanCarrierCallBack");
        if (carrierCallBack != null) {
            carrierCallBack.removeCallback(callBack);
        }
    }

    @Override
    public void cleanEndAdCallBack(IAdStatusCallback callBack) {
        LogUtils.error("bridge cleanEndAdCallBack");
        if (endAdCallBack != null) {
            endAdCallBack.removeCallback(callBack);
        }
    }

    @Override
    public void clearMidAdCallBack(IAdStatusCallback callBack) {
        LogUtils.error("bridge clearMidAdCallBack");
        if (midCallBack != null) {
            midCallBack.removeCallback(callBack);
        }
    }

    @Override
    public void clearPauseAdCallBack(IAdStatusCallback callBack) {
        LogUtils.error("bridge clearPauseAdCallBack");
        if (pauseCallBack != null) {
            pauseCallBack.removeCallback(callBack);
        }
    }

    @Override
    public void clearPlayingCallBack(IPlayingCallback callBack) {
        LogUtils.error("bridge clearPlayingCallBack");
        if (playerCallBack != null) {
            playerCallBack.removeCallback(callBack);
        }
    }

    @Override
    public void clearPreAdCallBack(IAdStatusCallback callBack) {
        LogUtils.error("bridge clearPreAdCallBack");
        if (preAdCallBack != null) {
            preAdCallBack.removeCallback(callBack);
        }
    }

    @Override
    public void destroy() {
        // Ends with the OTHER_USER_CLOSE code as end time, the same default that destroyAd, stop
        // and stopAd use in their one-argument forms.
        LogUtils.error("bridge destroy");
        destroy(AdErrorEnum.OTHER_USER_CLOSE.val());
        clean();
    }

    @Override
    public void destroyAd(int adType) {
        destroyAd(adType, AdErrorEnum.OTHER_USER_CLOSE.val());
    }

    @Override
    public long getBufferPercentage() {
        // When there is no controller the getters return fixed fallbacks: 0 here and for duration,
        // download speed, live delay and live position; -1 for ft and position; stateError for
        // state; defaultFit for scale mode; false for the boolean checks; and null for strings and
        // stats objects.
        LogUtils.info("bridge getBufferPercentage");
        if (controller != null) {
            return controller.getBufferPercentage();
        }
        return 0;
    }

    @Override
    public int getCurrentFt() {
        LogUtils.info("bridge getCurrentFt");
        if (controller != null) {
            return controller.getFt();
        }
        return -1;
    }

    @Override
    public int getCurrentPosition() {
        LogUtils.info("bridge getCurrentPosition");
        if (controller != null) {
            return controller.getCurrentPosition();
        }
        return -1;
    }

    @Override
    public int getCurrentState() {
        LogUtils.info("bridge getCurrentState");
        if (controller != null) {
            return controller.getCurrentState();
        }
        return Constant.PlayState.stateError;
    }

    @Override
    public float getDownLoadSpeed() {
        LogUtils.info("bridge getDownLoadSpeed");
        if (controller != null) {
            return controller.getRetryCount();
        }
        return 0;
    }

    @Override
    public int getDuration() {
        LogUtils.info("bridge getDuration");
        if (controller != null) {
            return controller.getDuration();
        }
        return 0;
    }


    @Override
    public long getLiveCurrentPosition() {
        // Starts at 0, so both the logged and the returned value are 0 when there is no
        // controller.
        long position = 0;
        if (controller != null) {
            position = controller.getPlayPosition();
        }
        LogUtils.info("bridge getLiveCurrentPosition:" + position);
        return position;
    }

    @Override
    public long getLiveDelay() {
        LogUtils.info("bridge getLiveDelay");
        if (controller != null) {
            return controller.getLiveDelay();
        }
        return 0;
    }

    @Override
    public SNStatsPlayParams getPlayStats() {
        LogUtils.info("bridge getPlayStats");
        if (controller != null) {
            return controller.getStatsPlayParams();
        }
        return null;
    }

    @Override
    public void getPlayUrlDirectly(BaseRequest baseRequest, IGettingPlayUrlCallback callback) {
        LogUtils.error("bridge getPlayUrlDirectly");
        // A null request reports onError with an empty message and code 0, but only when a
        // callback was given, then returns without caching anything.
        if (baseRequest == null) {
            if (callback != null) {
                callback.onError("", 0);
            }
            LogUtils.error("参数设置错误 return");
            return;
        }
        request = baseRequest;
        // Defaults are 1 try and 30000 ms. Both are replaced only when the config's net overtime
        // is non-zero, and then the retry count comes from config even if it is 0. Example:
        // overtime 15000 with retryNum 3 gives 15000 ms and 3; overtime 0 keeps 30000 ms and 1
        // whatever retryNum is.
        int retryCount = 1;
        long timeOut = 30 * 1000;
        if (playerParam != null && playerParam.getPlayerConfig() != null && playerParam.getPlayerConfig().getNetOvertime() != 0) {
            timeOut = playerParam.getPlayerConfig().getNetOvertime();
            retryCount = playerParam.getPlayerConfig().getRetryNum();
        }

        // Goes straight to PlayHelper and skips the controller, so it works even when the SDK was
        // not ready at construction; parentView has to supply the Context.
        PlayHelper.requestPlayUrl(parentView.getContext(),
                generatePlayInfo(baseRequest), outerInfoProvider, callback, timeOut, retryCount);

    }

    @Override
    public String getPlayerStr() {
        LogUtils.info("bridge getPlayerStr");
        if (controller != null) {
            return controller.getPlayUrl();
        }
        return null;
    }

    @Override
    public int getScaleMode() {
        LogUtils.info("bridge getScaleMode");
        if (controller != null) {
            return controller.getVideoScalingMode();
        }
        return Constant.ScreenFitType.defaultFit;
    }

    @Override
    public SNStatsStartPlayParams getStartPlayStats() {
        LogUtils.info("bridge getStartPlayStats");
        if (controller != null) {
            return controller.getStatsStartPlayParams();
        }
        return null;
    }

    @Override
    public void getSwitchedFtPlayUrl(BaseRequest baseRequest, IGettingPlayUrlCallback callback) {
        LogUtils.error("bridge getSwitchFtPlayUrl");
        if (baseRequest == null) {
            if (callback != null) {
                callback.onError("", 0);
            }
            LogUtils.error("参数设置错误 return");
            return;
        }

        // The DLNA lookup takes the current box play info from the StreamSdkManager singleton and,
        // unlike getPlayUrlDirectly, passes no timeout or retry count.
        BoxPlayInfo boxPlayInfo = StreamSdkManager.getInstance().getPlayInfo();
        request = baseRequest;
        PlayHelper.requestDlnaPlayUrl(parentView.getContext(),
                generatePlayInfo(baseRequest), outerInfoProvider, callback, boxPlayInfo);
    }

    @Override
    public String getVVID() {
        LogUtils.info("bridge getVVID");
        if (controller != null) {
            return controller.getVvid();
        }
        return null;
    }

    @Override
    public boolean isAdPlaying(int adType) {
        LogUtils.info("bridge isAdPlaying");
        if (controller != null) {
            return controller.isAdAvailable(adType);
        }
        return false;
    }

    @Override
    public boolean isPlaying() {
        LogUtils.info("bridge isPlaying");
        if (controller != null) {
            return controller.isPlaying();
        }
        return false;
    }

    @Override
    public boolean isSeamlessBitstreamChange() {
        LogUtils.error("bridge isSeamlessBitstreamChange");
        if (parentView != null) {
            // Reads a setting through the view's Context instead of asking the controller, so the
            // answer does not depend on SDK initialization.
            return SettingConfig.PlayerInfo.isUseSeamlessBitstreamChange(parentView.getContext());
        }
        return false;
    }

    @Override
    public void keepLastFrame(boolean isKeep) {
        LogUtils.error("bridge keepLastFrame");
        if (controller != null) {
            controller.setKeepLastFrame(isKeep);
        }
    }

    @Override
    public void liveSeek(int position) {
        LogUtils.error("bridge liveSeek");
        if (controller != null) {
            controller.liveSeek(position);
        }
    }

    @Override
    public void onClickAdResult(boolean isClick, int preAdType) {
        LogUtils.error("bridge onClickAdResult");
        if (controller != null) {
            controller.onClickAdResult(isClick, preAdType);
        }
    }

    @Override
    public void pause() {
        pause(true);
    }

    @Override
    public void performClickAd(int adSize) {
        LogUtils.error("bridge performClickAd");
        // Ad click and ad seek recheck SDK initialization at call time as well as checking the
        // controller.
        if (!sdkInited()) return;
        if (controller != null) {
            controller.notifyAdEvent(adSize);
        }
    }

    @Override
    public void play(BaseRequest baseRequest) {
        LogUtils.error("bridge play");
        if (null == baseRequest) {
            LogUtils.error("参数设置错误 return");
            return;
        }
        // Caches the request and hands the converted PlayInfo to the controller through
        // setPlayInfo. The power receiver is registered even when there is no controller; stop()
        // is the call that unregisters it.
        request = baseRequest;
        if (controller != null) {
            controller.setPlayInfo(generatePlayInfo(baseRequest));
        }

        PowerUtil.registerPowerReceiver(PlayerSDK.appContext);
    }

    @Override
    public void preLoadStart() {
        LogUtils.error("bridge preLoadStart");
        if (controller != null) {
            controller.preLoadStart();
        }
    }

    @Override
    public void requestBoxplay(BaseRequest baseRequest) {
        LogUtils.error("bridge requestBoxplay");

        if (controller != null) {
            // Queues the converted request as the controller's next play info; unlike play, it
            // neither caches the request nor registers the power receiver.
            controller.setNextPlayInfo(generatePlayInfo(baseRequest));
        }
    }

    @Override
    public void requestEndAd() {
        if (controller != null) {
            // Forwards to the controller's reset; startEndAd below resumes the end ad through
            // resumeEndAd.
            controller.reset();
        }
    }

    @Override
    public void requestPlayInfo(BaseRequest baseRequest) {
        LogUtils.error("bridge requestPlayInfo");
        if (null == baseRequest) {
            LogUtils.error("参数设置错误 return");
            return;
        }
        // Same caching and power-receiver registration as play, but calls requestPlayInfo on the
        // controller instead of setPlayInfo.
        request = baseRequest;
        if (controller != null) {
            controller.requestPlayInfo(generatePlayInfo(baseRequest));
        }

        PowerUtil.registerPowerReceiver(PlayerSDK.appContext);
    }

    @Override
    public void reset() {
        LogUtils.error("bridge reset");
        // Destroys the controller with the OTHER_USER_CLOSE code but keeps the controller
        // reference and callback wrappers; it neither calls clean nor unregisters the power
        // receiver.
        if (controller != null) {
            controller.destroy(AdErrorEnum.OTHER_USER_CLOSE.val());
        }
    }

    @Override
    public void resume() {
        LogUtils.error("bridge resume");
        if (controller != null) {
            controller.resume();
        }
    }

    @Override
    public void screenShot(String mode) {
        LogUtils.error("bridge screenShot");
        if (controller != null) {
            controller.screenShot(mode);
        }
    }

    @Override
    public void seekAd(int position) {
        LogUtils.error("bridge seekAd");

        if (!sdkInited()) return;
        if (controller != null) {
            controller.skipAd(position);
        }
    }

    @Override
    public void setAdCallBack(int adType, final IAdStatusCallback callBack) {
        LogUtils.error("bridge setAdCallBack");
        // Does nothing unless the SDK is initialized and a controller exists. The callback is
        // added to each wrapper whose ad-type constant equals adType; a value that matches none of
        // the four constants is dropped without notice.
        if (!sdkInited() || controller == null) return;

        if (adType == ControlConstants.PRE_AD_TYPE && preAdCallBack != null) {
            preAdCallBack.addStatusCallback(callBack);
        }
        if (adType == ControlConstants.END_AD_TYPE && endAdCallBack != null) {
            endAdCallBack.addStatusCallback(callBack);
        }
        if (adType == ControlConstants.MID_AD_TYPE && midCallBack != null) {
            midCallBack.addStatusCallback(callBack);
        } else if (adType == ControlConstants.PAUSE_AD_TYPE && pauseCallBack != null) {
            pauseCallBack.addStatusCallback(callBack);
        }
    }

    @Override
    public void setAdVolume(float volume) {
        LogUtils.error("bridge setAdVolume");
        if (controller != null) {
            controller.setAdVolume(volume);
        }
    }

    @Override
    public void setCarrierCallBack(ICarrierSdkCallBack callBack) {
        LogUtils.error("bridge setCarrierCallBack");
        // Like setAdCallBack, it needs both an initialized SDK and a controller before it touches
        // the carrier wrapper.
        if (!sdkInited() || controller == null) return;
        if (carrierCallBack != null) {
            carrierCallBack.addCarrierCallback(callBack);
        }
    }

    @Override
    public void setConcatClip(int position, int nextPosition) {
        LogUtils.error("bridge setConcatClip: currentClipEndPosition: " + position + " nextClipStartPosition: " + nextPosition);
        if (controller != null) {
            controller.setConcatClip(position, nextPosition);
        }
    }

    @Override
    public void setDataCacheTimeMs(int time) {
        LogUtils.error("bridge setDataCacheTimeMs:" + time);
        if (controller != null) {
            controller.setDataCacheTimeMs(time);
        }
    }

    @Override
    public void setHeartBeatEvent(String streamId) {
        //不带扩展字段上报心跳事件
        setHeartBeatEvent(streamId, null);
    }

    @Override
    public void setLight(float level) {
        LogUtils.error("bridge setLight");
        if (controller != null) {
            // The level is forwarded to the controller's setDisplayRatio.
            controller.setDisplayRatio(level);
        }
    }

    @Override
    public void setLooping(boolean isLoop) {
        LogUtils.error("bridge setLooping:" + isLoop);
        if (controller != null) {
            controller.setLooping(isLoop);
        }
    }

    @Override
    public void setPlayRate(float level) {
        LogUtils.error("bridge setPlayRate");
        if (controller != null) {
            controller.setPlayRate(level);
        }
    }

    @Override
    public void setPlayerViewVisibility(@PlayerViewType int type) {
        LogUtils.error("bridge setPlayerViewVisibility");
        if (controller != null) {
            controller.setPlayerViewVisibility(type);
        }
    }

    @Override
    public void setPlayingCallBack(IPlayingCallback callBack) {
        LogUtils.error("bridge setPlayingCallBack");
        if (!sdkInited() || controller == null) return;
        if (playerCallBack != null) {
            playerCallBack.addPlayingCallback(callBack);
        }
    }

    @Override
    public void setSsaBeanInfo(SNStatsInfoBean snStatsInfoBean) {
        LogUtils.error("bridge setSsaBeanInfo");
        if (controller != null) {
            controller.setStatsInfo(snStatsInfoBean);
        }
    }

    @Override
    public void setStaticInfo(Map<String, String> map) {
        // A null or empty map is not forwarded, so it leaves the controller's stats parameters as
        // they were.
        if (null != map && map.size() > 0 && controller != null) {
            controller.setStatsParams(map);
        }
    }

    @Override
    public void setVideoMute(boolean isMute) {
        LogUtils.error("bridge setVideoMute:" + isMute);
        if (controller != null) {
            controller.setVideoMute(isMute);
        }
    }

    @Override
    public void setVideoScaleRate(float sclaRate) {
        LogUtils.error("bridge setVideoScaleRate::scaleRate= " + sclaRate);
        if (controller != null) {
            controller.setVideoScaleRate(sclaRate);
        }
    }

    @Override
    public void setVideoVolume(float volume) {
        LogUtils.error("bridge setVideoVolume:" + volume);
        if (controller != null) {
            controller.setVideoVolume(volume);
        }
    }

    @Override
    public void setVolume(float volume) {
        LogUtils.error("bridge setVolume");
        if (controller != null) {
            controller.setVolume(volume);
        }
    }

    @Override
    public void startEndAd() {
        if (controller != null) {
            controller.resumeEndAd();
        }
    }

    @Override
    public void startPlay() {
        LogUtils.error("bridge startPlay");

        if (controller != null) {
            controller.start();
        }
    }

    @Override
    public void startRecord(String filePath) {
        LogUtils.error("bridge startRecord::url= " + filePath);
        if (controller != null) {
            controller.accurateRecordStart(filePath);
        }
    }

    @Override
    public void stop() {
        LogUtils.error("bridge stop");
        // Only this no-argument form unregisters the power receiver; calling stop(int) directly
        // leaves it registered.
        stop(AdErrorEnum.OTHER_USER_CLOSE.val());
        PowerUtil.unregisterPowerReceiver(PlayerSDK.appContext);
    }

    @Override
    public void stopAd(int adType) {
        stopAd(adType, AdErrorEnum.OTHER_USER_CLOSE.val());
    }

    @Override
    public void stopRecord(boolean isStop) {
        LogUtils.error("bridge stopRecord::isCancel= " + isStop);
        if (controller != null) {
            controller.accurateRecordStop(isStop);
        }
    }

    @Override
    public void vodSeek(int position) {
        LogUtils.error("bridge vodSeek");
        if (controller != null) {
            controller.seekTo(position);
        }
    }

    @Override
    public void changeFitType(int fitType, int extra) {
        LogUtils.error("bridge fitType");
        if (controller != null) {
            // Both fit-type overloads end up in the controller's setVideoScalingMode, with extra 0
            // when none is given.
            controller.setVideoScalingMode(fitType, extra);
        }
    }

    @Override
    public void changeFt(int ft, String extraMsg, int extra) {
        LogUtils.error("bridge changeFt");
        if (controller != null) {
            // Quality changes are forwarded as switchQuality with the ft, message and extra
            // unchanged.
            controller.switchQuality(ft, extraMsg, extra);
        }
    }

    @Override
    public void destroyAd(int adType, int endTime) {
        LogUtils.error("bridge destroyAd");
        if (controller != null) {
            controller.destroyAd(adType, endTime);
        }
    }

    @Override
    public void pause(boolean isAd) {
        LogUtils.error("bridge pause withAd: " + isAd);
        // The no-argument pause passes true here.
        if (controller != null) {
            controller.pause(isAd);
        }
    }

    @Override
    public void setHeartBeatEvent(String streamId, Map<String, String> map) {
        // Sends nothing when there is no controller or its play params are null. A non-null map is
        // written onto the params object the controller returned before the event is sent; a null
        // map skips that write.
        if (controller != null) {
            SNStatsPlayParams params = controller.getStatsPlayParams();
            if (params != null) {
                //设置扩展字段
                if (map != null) {
                    params.setHbExtMap(map);
                }
                SNStatsHeartBeat.onEvent(streamId, params);
            }
        }
    }

    @Override
    public void stopAd(int adType, int endTime) {
        LogUtils.error("bridge stopAd");
        if (controller != null) {
            controller.stopAd(adType, endTime);
        }
    }

    @Override
    public void destroy(int endTime) {
        LogUtils.error("bridge destroy");
        if (controller != null) {
            // Forwards the end time and then runs clean; the controller reference is kept, so
            // later calls still reach the same controller.
            controller.destroy(endTime);
        }
        clean();
    }

    @Override
    public void setConcatClip(int position, int nextPosition, boolean isAccurate) {
        LogUtils.error("bridge setConcatClip: currentClipEndPosition: " + position + " nextClipStartPosition: " + nextPosition + " isAccurate: " + isAccurate);
        if (controller != null) {
            // The three-argument form maps to the controller's seekWithAccuracy, not to
            // setConcatClip.
            controller.seekWithAccuracy(position, nextPosition, isAccurate);
        }
    }

    @Override
    public void startRecord(AccurateRecorderOptions options) {
        LogUtils.error("bridge startRecord::options= " + options.toString());
        if (controller != null) {
            // Hands the options to the controller as recorder options; the path overload above
            // calls accurateRecordStart instead.
            controller.setAccurateRecorderOptions(options);
        }
    }

    @Override
    public void stop(int endTime) {
        LogUtils.error("bridge stop");
        if (controller != null) {
            // Stops the controller with the given end time without touching the power receiver.
            controller.stop(endTime);
        }
    }

}
