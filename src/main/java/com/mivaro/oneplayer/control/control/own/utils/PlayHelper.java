/*
 * Sends playback requests to StreamSdkManager, either for a ControlCore or for a bare PlayInfo. It
 * builds BuildPlayLinkItem requests from PlayInfo and user data, writes the results (ft, protocol,
 * play string, serial number) back into PlayInfo, and passes events to the core's IPlayerCallBack
 * list. The new-play flow gets box play info from buildPlayLink first and then asks getPlayUrl for
 * the stream in a second call; the old-play flow gets both through one openStreaming or
 * getNextStreaming link. When box info arrives, applyPlayInfo stores it on the core and sets up
 * the pause, mid and end ads, while the pre-roll ad starts the main video through startPlayback.
 * Most core-driven requests store a clock-based request id on PlayInfo before sending, and a
 * serial number of -1 means no stream is open.
 */
package com.mivaro.oneplayer.control.control.own.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zalnera.sdk.carrieroperator.SourceType;
import com.mivaro.oneplayer.ad.IOutInfoProvider;
import com.mivaro.oneplayer.ad.common.AdParam;
import com.mivaro.oneplayer.commonutils.Consumer;
import com.mivaro.oneplayer.commonutils.control.callback.IPlayerCallBack;
import com.mivaro.oneplayer.commonutils.control.model.BitStream;
import com.mivaro.oneplayer.commonutils.control.model.BoxPlayInfo;
import com.mivaro.oneplayer.commonutils.control.model.ErrMsg;
import com.mivaro.oneplayer.commonutils.control.model.PlayInfo;
import com.mivaro.oneplayer.commonutils.download.OPDownloadManager;
import com.mivaro.oneplayer.commonutils.download.OnDownloadListener;
import com.mivaro.oneplayer.commonutils.file.DirectoryManager;
import com.mivaro.oneplayer.commonutils.function.Function;
import com.mivaro.oneplayer.commonutils.localconfig.PlayerConfig;
import com.mivaro.oneplayer.commonutils.setting.SettingConfig;
import com.mivaro.oneplayer.control.bridge.AbsAppInfoProvider;
import com.mivaro.oneplayer.control.bridge.IAppInfoProvider;
import com.mivaro.oneplayer.control.bridge.IGettingPlayUrlCallback;
import com.mivaro.oneplayer.control.bridge.model.SreamModel.BaseBitStreamItem;
import com.mivaro.oneplayer.control.bridge.model.SreamModel.MipBitStreamData;
import com.mivaro.oneplayer.control.bridge.model.SreamModel.MipStreamData;
import com.mivaro.oneplayer.control.bridge.model.UserModel;
import com.mivaro.oneplayer.control.control.own.ControlCore;
import com.mivaro.oneplayer.control.control.own.ad.AbsAdControlImpl;
import com.mivaro.oneplayer.control.control.own.ad.ActiveEndAdControlImpl;
import com.mivaro.oneplayer.control.control.own.ad.EndAdControlImpl;
import com.mivaro.oneplayer.control.control.own.ad.IAdControl;
import com.mivaro.oneplayer.control.control.own.ad.IEndAdControl;
import com.mivaro.oneplayer.control.control.own.ad.IExOutInfoProvider;
import com.mivaro.oneplayer.control.control.own.ad.IMidAdControl;
import com.mivaro.oneplayer.control.control.own.ad.IPreAdControl;
import com.mivaro.oneplayer.control.control.own.ad.MiddleAdControlImpl;
import com.mivaro.oneplayer.control.control.own.ad.PreAdControlImpl;
import com.mivaro.oneplayer.control.control.own.flow.FlowManage;
import com.mivaro.oneplayer.ppstreaming.StreamSdkManager;
import com.mivaro.oneplayer.ppstreaming.StreamSdkManager.IOnGettingPlayUrlListener;
import com.mivaro.oneplayer.ppstreaming.StreamSdkManager.IOnPlayUpdateListener;
import com.mivaro.oneplayer.ppstreaming.model.BuildPlayLinkItem;
import com.mivaro.oneplayer.utils.log.LogUtils;
import com.mivaro.oneplayer.utils.network.NetworkUtils;
import com.mivaro.oneplayer.utils.sastatistic.SaStatisticHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 播放帮助类
 */
public class PlayHelper {

    public static int sessionSeq = 0;

    /**
     * 获取播放串
     */
    public static void requestDlnaPlayUrl(final Context context, final PlayInfo playInfo, IAppInfoProvider appInfoProvider, final IGettingPlayUrlCallback playUrlCallback, final BoxPlayInfo boxPlayInfo) {
        // The request id comes from the clock, but unlike requestPlayUrl it is not stored on
        // playInfo. The link is built with stream number 0 rather than a core session sequence.
        // When playInfo is null, createLinkBuilder returns null and this method returns without
        // calling playUrlCallback at all.
        long requestId = System.currentTimeMillis();
        UserModel userModel = appInfoProvider == null ? null : appInfoProvider.getUserModel();
        BuildPlayLinkItem.BuildPlayLinkBuilder linkBuilder = createLinkBuilder(context, playInfo, userModel, "DLNA模块切码流，老PLAY", 0);
        if (linkBuilder == null) {
            return;
        }

        linkBuilder.setGettingPlayUrlListener(new IOnGettingPlayUrlListener() {
            @Override
            public void onError(String playUrl, ErrMsg errMsg) {
                if (playUrlCallback != null) {
                    playUrlCallback.onError(playUrl, errMsg.getWhat());
                }
                LogUtils.error("control 获取播放串出错: " + errMsg);
            }

            @Override
            public void onSuccess(String playUrl, long serialNumber, int currentFt, long sdkStreamingConsuming) {
                // An empty URL is reported as error "0" with code 0 instead of success, so callers
                // never receive an empty play string through onSuccess.
                if (TextUtils.isEmpty(playUrl)) {
                    if (playUrlCallback != null) {
                        playUrlCallback.onError("0", 0);
                    }
                    return;
                }
                LogUtils.error("control onGettingPlayUrlSuccess() 获取播放串成功。");
                LogUtils.error("control onResponse():播放地址：" + playUrl);
                LogUtils.error("control onResponse():序列号：" + serialNumber);
                // The SDK may serve a different bitstream than the one requested, so playInfo's ft
                // is overwritten with the served one. Example: ft 2 is requested and ft 1 is
                // served; playInfo's ft becomes 1, and convertPlayInfo then takes the rid of ft 1.
                if (currentFt != playInfo.getFt()) {
                    LogUtils.error("control 码流切换了:" + currentFt);
                    playInfo.setFt(currentFt);
                }
                // The protocol becomes "rtmp" only when the URL has that prefix; otherwise the
                // existing protocol is kept, not reset.
                playInfo.setProtocol(playUrl.startsWith("rtmp") ? "rtmp" : playInfo.getProtocol());
                playInfo.setPlayStr(playUrl);
                playInfo.setSerialNum(serialNumber);
                if (playUrlCallback != null) {
                    // The boxPlayInfo given by the caller is the one converted. If it was null,
                    // sdInfo is null while playUrl is still delivered.
                    MipStreamData sdInfo = convertPlayInfo(boxPlayInfo, playInfo);
                    playUrlCallback.onSuccess(sdInfo, playUrl, null);
                }
            }
        });
        StreamSdkManager.getInstance().getNextStreaming(linkBuilder.build(), requestId);
    }

    /**
     * Builds the first-play link for the new-play flow. The box listener records start-up timings
     * and applies media info as soon as it is parsed. On completion it hands the info to function
     * before telling callbacks. Returns null when the core or its PlayInfo is missing.
     */
    private static BuildPlayLinkItem buildStartPlayLink(final ControlCore controlCore, final Consumer<BoxPlayInfo> function) {
        BuildPlayLinkItem.BuildPlayLinkBuilder linkBuilder = createLinkBuilderFor("起播", controlCore);
        if (linkBuilder == null) {
            return null;
        }

        linkBuilder.setBoxPlayListener(new IOnPlayUpdateListener() {
            @Override
            public void onPlayStart(long playResponseConsuming, long playInfoAnalyzedConsuming) {
                LogUtils.error("control onRequestFinished() 统计play接口调用耗时ok");
                // Both timings go into the start-play statistics object of the current PlayInfo,
                // where later reporting can read them.
                if (controlCore.getPlayInfo() != null) {
                    controlCore.getPlayInfo().getStatisticsStartPlay().playResponseConsuming = playResponseConsuming;
                    controlCore.getPlayInfo().getStatisticsStartPlay().playInfoAnalyzedConsuming = playInfoAnalyzedConsuming;
                }
            }

            @Override
            public void onPlayInfo(final BoxPlayInfo boxPlayInfo, long requestId) {
                LogUtils.error("control onBoxPlayResponse() 媒资信息返回成功：" + boxPlayInfo);
                // The live flag is copied onto PlayInfo first. A null box info stops here, so no
                // watermark, view update or applyPlayInfo happens for it.
                if (boxPlayInfo != null && controlCore.getPlayInfo() != null) {
                    controlCore.getPlayInfo().setLive(boxPlayInfo.isLive());
                }
                if (boxPlayInfo == null) {
                    return;
                }
                // The watermark download and view updates run before applyPlayInfo stores the info
                // on the core. They take boxPlayInfo directly instead of reading it back from the
                // core.
                downloadWatermark(boxPlayInfo, controlCore);
                ViewHelper.showMStationUrl(boxPlayInfo, controlCore);
                ViewHelper.showProgramNo(controlCore, boxPlayInfo);

                applyPlayInfo(boxPlayInfo, controlCore);
            }

            /**
             * 失败回调接口
             *
             * @param errMsg errMsg
             */
            @Override
            public void onPlayError(String playUrl, ErrMsg errMsg, long requestId) {
                LogUtils.error("control onError() boxplay play信息获取出错:" + errMsg);
                // Error code 91024 stops the player only while video is playing. Every error, this
                // one included, then reaches the callbacks on the main thread through notifyError.
                if (errMsg.getWhat() == 91024 && controlCore.getPlayerManager() != null
                        && controlCore.getPlayerManager().isVideoPlaying()) {
                    controlCore.getPlayerManager().stopPlay();
                }
                notifyError(errMsg, controlCore);
            }

            /**
             * 成功回调接口
             *
             * @param boxPlayInfo boxPlayInfo
             */
            @Override
            public void onPlayComplete(BoxPlayInfo boxPlayInfo, long requestId) {
                LogUtils.error("control onBoxPlaySuccess() play信息返回成功,继续后续操作");
                // The caller's consumer runs before onBoxplaySuccess reaches the callbacks, so
                // anything it sets up on the core is in place when listeners are told.
                function.accept(boxPlayInfo);
                notifyBoxPlaySuccess(controlCore);
            }
        });

        return linkBuilder.build();
    }


    /**
     * 获取播放串
     */
    public static void requestPlayUrl(final Context context, final PlayInfo playInfo, IAppInfoProvider appInfoProvider,
                                      final IGettingPlayUrlCallback playUrlCallback, final long playDuration, final int ft) {
        // The clock-based request id is saved on playInfo before the link is built, so the id
        // stored there marks the latest request.
        long requestId = System.currentTimeMillis();
        UserModel userModel = appInfoProvider == null ? null : appInfoProvider.getUserModel();
        if (playInfo != null) {
            playInfo.setRequestId(requestId);
        }
        BuildPlayLinkItem.BuildPlayLinkBuilder linkBuilder = createLinkBuilder(context, playInfo, userModel, "DLNA模块获取播放串", 0);

        if (playInfo != null && linkBuilder != null) {
            linkBuilder.isstartedp2psdk(playInfo.isstartedp2psdk());
            linkBuilder.setProtocol(playInfo.getPlayProtocol());
            linkBuilder.setStreamFormat(playInfo.getStreamFormat());
        }
        // A null playInfo makes createLinkBuilder return null, so the method returns without
        // notifying playUrlCallback.
        if (linkBuilder == null) {
            return;
        }
        if (playInfo != null) {
            linkBuilder.isstartedp2psdk(playInfo.isstartedp2psdk());
            linkBuilder.setProtocol(playInfo.getPlayProtocol());
            linkBuilder.setCallerType(1);
        }
        // ConfigUtil.isUseNewPlay picks the flow. Old play opens the stream in one call through
        // requestOldPlayUrl; new play first fetches box info with requestBoxPlayUrl and then asks
        // for the URL separately.
        if (!ConfigUtil.isUseNewPlay(context, null, playInfo == null ? null : playInfo.getVid(), playInfo == null ? null : playInfo.getSectionId())) {
            requestOldPlayUrl(playInfo, playUrlCallback, linkBuilder, requestId);
        } else {
            requestBoxPlayUrl(context, playInfo, playUrlCallback, appInfoProvider, linkBuilder, requestId, playDuration, ft);
        }
    }

    /**
     * 获取播放流，供用户使用
     *
     * @param context        context
     * @param playInfo       playInfo
     * @param appInfoProvider appInfoProvider
     * @param playUrlCallback playUrlCallback
     * @param boxPlayInfo    boxPlayInfo,nullable
     */
    public static void requestPlayUrlForUser(final Context context, final PlayInfo playInfo, IAppInfoProvider appInfoProvider, final IGettingPlayUrlCallback playUrlCallback, final BoxPlayInfo boxPlayInfo) {
        // A null playInfo, or a refusal from videoCanPlay, ends the call silently: playUrlCallback
        // gets neither success nor error.
        if (playInfo == null) {
            return;
        }

        // b. 根据传入的canPlay，判断是否让播放
        if (appInfoProvider != null && !appInfoProvider.videoCanPlay()) {
            LogUtils.error("control 上层业务不让播放");
            return;
        }

        // c. 新老下层控制
        if (!ConfigUtil.isUseNewPlay(context, null, playInfo.getVid(), playInfo.getSectionId())) {
            // c.1 老逻辑
            requestDlnaPlayUrl(context, playInfo, appInfoProvider, playUrlCallback, boxPlayInfo);
            return;
        }

        // VIP status defaults to false when there is no provider or user model. It is passed to
        // getPlayUrl together with the play's vvid.
        boolean isVip = false;
        if (appInfoProvider != null && appInfoProvider.getUserModel() != null) {
            isVip = appInfoProvider.getUserModel().vip;
        }
        // Unlike requestPlayStream, this call passes true as its final flag. Its listener also
        // receives an old play id, which is passed on to playUrlCallback.onSuccess.
        StreamSdkManager.getInstance().getPlayUrl(context,
                playInfo.getFt(),
                new StreamSdkManager.AbsOnGettingPlayUrlListener() {
                    @Override
                    public void onPlayUrl(String playUrl, long serialNumber, int currentFt, long sdkStreamingConsuming, String oldPlayId) {
                        if (TextUtils.isEmpty(playUrl)) {
                            if (playUrlCallback != null) {
                                playUrlCallback.onError("0", 0);
                            }
                            return;
                        }
                        LogUtils.error("control onGettingPlayUrlSuccess() 获取播放串成功。");
                        LogUtils.error("control onResponse():播放地址：" + playUrl);
                        LogUtils.error("control onResponse():序列号：" + serialNumber);
                        // The write-back follows requestDlnaPlayUrl. The served ft replaces the
                        // requested one, then the play string, serial number and protocol are
                        // stored before convertPlayInfo reads them for the callback.
                        if (currentFt != playInfo.getFt()) {
                            LogUtils.error("control 码流切换了:" + currentFt);
                            playInfo.setFt(currentFt);
                        }
                        playInfo.setPlayStr(playUrl);
                        playInfo.setSerialNum(serialNumber);
                        playInfo.setProtocol(playUrl.startsWith("rtmp") ? "rtmp" : playInfo.getProtocol());

                        if (playUrlCallback != null) {
                            MipStreamData sdInfo = convertPlayInfo(boxPlayInfo, playInfo);
                            playUrlCallback.onSuccess(sdInfo, playUrl, oldPlayId);
                        }
                    }

                    @Override
                    public void onError(String playUrl, ErrMsg errMsg) {
                        if (playUrlCallback != null) {
                            playUrlCallback.onError(playUrl, errMsg.getWhat());
                        }
                        LogUtils.error("control 获取播放串出错: " + errMsg);
                    }
                }, playInfo.getVvid(), isVip, true);
    }

    /**
     * 新play请求
     *
     * @param context            context
     * @param playInfo           playInfo
     * @param playUrlCallback    playUrlCallback
     * @param appInfoProvider    appInfoProvider
     * @param linkBuilder        linkBuilder
     * @param requestId          requestId
     * @param defaultPlayTimeout defaultPlayTimeout
     * @param defaultFt          defaultFt
     */
    private static void requestBoxPlayUrl(final Context context, final PlayInfo playInfo, final IGettingPlayUrlCallback playUrlCallback, IAppInfoProvider appInfoProvider, BuildPlayLinkItem.BuildPlayLinkBuilder linkBuilder, long requestId, long defaultPlayTimeout, int defaultFt) {
        // Only error and completion matter in this flow; timing and early media-info events are
        // ignored. Completion chains to requestPlayUrlForUser, so the URL is fetched in a second
        // request that repeats the videoCanPlay check. The box info received here is what
        // convertPlayInfo later turns into MipStreamData.
        linkBuilder.setBoxPlayListener(new IOnPlayUpdateListener() {
            @Override
            public void onPlayStart(long playResponseConsuming, long playInfoAnalyzedConsuming) {
            }

            @Override
            public void onPlayInfo(BoxPlayInfo boxPlayInfo, long requestId) {
            }

            @Override
            public void onPlayError(final String url, final ErrMsg errMsg, long requestId) {
                if (playUrlCallback != null) {
                    playUrlCallback.onError(url, errMsg.getWhat());
                }
            }

            @Override
            public void onPlayComplete(BoxPlayInfo boxPlayInfo, long requestId) {
                requestPlayUrlForUser(context, playInfo, appInfoProvider, playUrlCallback, boxPlayInfo);
            }
        });
        // With no core, the timeout and the last argument fall back to the passed defaults when
        // positive, else to SettingConfig values. Example: requestPlayUrl with playDuration 0 gets
        // the setting's request timeout.
        StreamSdkManager.getInstance().buildPlayLink(linkBuilder.build(), requestId,
                getPlayReqTimeoutValue(null, defaultPlayTimeout, context), resolveFt(null, defaultFt, context));
    }

    /**
     * 请求老Play获取播放串
     *
     * @param playInfo        playInfo
     * @param playUrlCallback playUrlCallback
     * @param linkBuilder     linkBuilder
     * @param requestId       requestId
     */
    private static void requestOldPlayUrl(final PlayInfo playInfo, final IGettingPlayUrlCallback playUrlCallback, BuildPlayLinkItem.BuildPlayLinkBuilder linkBuilder, long requestId) {
        // In the old flow this box listener only reports errors. The URL arrives through the
        // getting-play-url listener below, after openStreaming.
        linkBuilder.setBoxPlayListener(new IOnPlayUpdateListener() {
            @Override
            public void onPlayStart(long playResponseConsuming, long playInfoAnalyzedConsuming) {
            }

            @Override
            public void onPlayInfo(BoxPlayInfo boxPlayInfo, long requestId) {
            }

            @Override
            public void onPlayError(final String url, final ErrMsg errMsg, long requestId) {
                if (playUrlCallback != null) {
                    playUrlCallback.onError(url, errMsg.getWhat());
                }
            }

            @Override
            public void onPlayComplete(BoxPlayInfo boxPlayInfo, long requestId) {
            }
        });
        linkBuilder.setGettingPlayUrlListener(new IOnGettingPlayUrlListener() {
            @Override
            public void onError(String playUrl, ErrMsg errMsg) {
                if (playUrlCallback != null) {
                    playUrlCallback.onError(playUrl, errMsg.getWhat());
                }
                LogUtils.error("control Old Play获取播放串出错: " + errMsg);
            }

            @Override
            public void onSuccess(String playUrl, long serialNumber, int currentFt, long sdkStreamingConsuming) {
                if (TextUtils.isEmpty(playUrl)) {
                    if (playUrlCallback != null) {
                        playUrlCallback.onError("0", 0);
                    }
                    return;
                }
                LogUtils.error("control Old Play onGettingPlayUrlSuccess() 获取播放串成功。");
                LogUtils.error("control Old Play onResponse():播放地址：" + playUrl);
                LogUtils.error("control Old Play onResponse():序列号：" + serialNumber);
                if (currentFt != playInfo.getFt()) {
                    LogUtils.error("control 码流切换了:" + currentFt);
                    playInfo.setFt(currentFt);
                }
                playInfo.setPlayStr(playUrl);
                playInfo.setSerialNum(serialNumber);
                playInfo.setProtocol(playUrl.startsWith("rtmp") ? "rtmp" : playInfo.getProtocol());

                if (playUrlCallback != null) {
                    //播放信息
                    BoxPlayInfo boxPlayInfo = StreamSdkManager.getInstance().getPlayInfo();
                    // No box info is passed into this path, so it is read from StreamSdkManager's
                    // latest play info at the moment the URL arrives.
                    MipStreamData sdInfo = convertPlayInfo(boxPlayInfo, playInfo);
                    playUrlCallback.onSuccess(sdInfo, playUrl, null);
                }
            }
        });
        StreamSdkManager.getInstance().openStreaming(linkBuilder.build(), requestId);
    }

    /**
     * 获取播放串
     */
    public static void requestPlayStream(final ControlCore controlCore, final int ft, final Function<String, Long> function) {
        // Requires a core with PlayInfo and permission from videoCanPlay. Otherwise nothing is
        // requested and function is never called.
        if (controlCore == null || controlCore.getPlayInfo() == null) {
            return;
        }

        if (controlCore.getAppInfoProvider() != null && !controlCore.getAppInfoProvider().videoCanPlay()) {
            LogUtils.error("control 上层业务不让播放");
            return;
        }

        boolean isVip = false;
        if (controlCore.getAppInfoProvider() != null && controlCore.getAppInfoProvider().getUserModel() != null) {
            isVip = controlCore.getAppInfoProvider().getUserModel().vip;
        }

        // The ft argument is the one requested. A different ft in the answer is written to
        // PlayInfo and announced through notifyFtChanged. The request also carries the core's
        // vvid, the VIP flag and false as the final flag.
        StreamSdkManager.getInstance().getPlayUrl(controlCore.getContext(),
                ft,
                new IOnGettingPlayUrlListener() {

                    @Override
                    public void onError(String playUrl, ErrMsg result) {
                        LogUtils.error("control 获取播放串出错: " + result + ", isVideoPlaying: "
                                + (controlCore.getPlayerManager() != null && controlCore.getPlayerManager().isVideoPlaying()));
                        // Code 91024 while video is playing stops the player before the error is
                        // forwarded. Other codes only reach the callbacks through notifyError.
                        if (result.getWhat() == 91024 && controlCore.getPlayerManager() != null
                                && controlCore.getPlayerManager().isVideoPlaying()) {
                            LogUtils.error("control DRM视频报错 停止播放");
                            controlCore.getPlayerManager().stopPlay();
                        }
                        notifyError(result, controlCore);
                    }

                    @Override
                    public void onSuccess(String playUrl, long serialNumber, int currentFt, long sdkStreamingConsuming) {
                        // An empty URL is dropped without calling function or reporting an error,
                        // so the caller sees neither outcome.
                        if (TextUtils.isEmpty(playUrl)) {
                            return;
                        }
                        LogUtils.error("control onGettingPlayUrlSuccess() 获取播放串成功。");
                        LogUtils.error("control onResponse():播放地址：" + playUrl);
                        LogUtils.error("control onResponse():序列号：" + serialNumber);

                        PlayInfo playInfo = controlCore.getPlayInfo();
                        if (currentFt != playInfo.getFt()) {
                            LogUtils.error("control 码流切换了:" + currentFt);
                            playInfo.setFt(currentFt);
                            notifyFtChanged(currentFt, controlCore);
                        }
                        controlCore.getPlayInfo().setPlayStr(playUrl);
                        controlCore.getPlayInfo().setSerialNum(serialNumber);
                        playInfo.setProtocol(playUrl.startsWith("rtmp") ? "rtmp" : playInfo.getProtocol());

                        // The SDK streaming time is recorded only when a statistics object exists
                        // on PlayInfo.
                        if (controlCore.getPlayInfo().getStatisticsStartPlay() != null) {
                            controlCore.getPlayInfo().getStatisticsStartPlay().sdk_streamingConsuming = sdkStreamingConsuming;
                        }
                        // function receives the URL and serial number first.
                        // notifyPlayerStrPrepared then tells the callbacks, passing the core's
                        // current box info, which is null if none has been applied yet.
                        function.apply(playUrl, serialNumber);

                        notifyPlayerStrPrepared(controlCore.getBoxPlayInfo(), playUrl, controlCore);
                    }
                }, controlCore.getPlayInfo().getVvid(), isVip, false);
    }

    /**
     * 获取某个打点时间
     */
    public static int getPointTime(final ControlCore controlCore, final int pointType) {
        // Scans points in list order and returns the time of the first point whose type matches,
        // cast to int. Returns 0 when the core, box info or list is missing, or when no point
        // matches. Callers pass type 1 or 2; computeSeekPosition scales the result by 1000,
        // createEndAdInfoProvider does not.
        int seekTime = 0;
        if (controlCore != null && controlCore.getBoxPlayInfo() != null && controlCore.getBoxPlayInfo().getPointList() != null) {
            List<BoxPlayInfo.DataBean.ProgramBean.MediaBean.PointBean> list = controlCore.getBoxPlayInfo().getPointList();
            for (BoxPlayInfo.DataBean.ProgramBean.MediaBean.PointBean pointBean : list) {
                if (pointBean.getType() == pointType) {
                    seekTime = (int) pointBean.getTime();
                    break;
                }
            }
        }
        return seekTime;
    }

    /**
     * 获取媒资信息
     */
    private static BoxPlayInfo.DataBean.ProgramBean getProgramBean(final BoxPlayInfo boxPlayInfo) {
        // Returns null unless both the box info and its data are present, so callers need only one
        // null check.
        BoxPlayInfo.DataBean.ProgramBean programBean = null;
        if (boxPlayInfo != null && boxPlayInfo.getData() != null) {
            programBean = boxPlayInfo.getData().getProgram();
        }

        return programBean;
    }

    /**
     * 获取播放串
     */
    public static String getPlayUrlStr(final ControlCore controlCore) {
        // A download path wins over the stream URL and, as a side effect, switches PlayInfo's ft
        // to the download ft, so calling this changes state. Returns "" only when the core or
        // PlayInfo is missing; otherwise the result may be a null play string.
        String playUrl = "";
        if (null != controlCore && null != controlCore.getPlayInfo()) {
            playUrl = controlCore.getPlayInfo().getPlayStr();
            if (!TextUtils.isEmpty(controlCore.getPlayInfo().getDownloadPath())) {
                playUrl = controlCore.getPlayInfo().getDownloadPath();
                controlCore.getPlayInfo().setFt(controlCore.getPlayInfo().getDownloadFt());
            }
        }
        return playUrl;
    }

    /**
     * Chooses the value passed as the last argument to buildPlayLink. Order: the player config's
     * getRetryNum when positive, else defaultFt when positive, else SettingConfig's
     * getPlayReqRetryTimes. requestStartPlay passes a default of 0, so only the config or the
     * setting applies; requestBoxPlayUrl passes no core, so only its default or the setting
     * applies.
     */
    private static int resolveFt(ControlCore controlCore, int defaultFt, Context context) {
        // a. 设置了ft，取设置的ft值
        if (null != controlCore && null != controlCore.getPlayerConfig()
                && controlCore.getPlayerConfig().getRetryNum() > 0) {
            return controlCore.getPlayerConfig().getRetryNum();
        }

        // b. 否则取默认码流
        if (defaultFt > 0) {
            return defaultFt;
        }

        // c. 都没有，取公共默认码流
        return SettingConfig.PlayInfo.getPlayReqRetryTimes(context);
    }

    /**
     * Builds the link for a seamless bitstream change. ft and protocol are the values to restore
     * if the change fails. On success only the protocol is refreshed from the URL prefix, and
     * callbacks are told the ft already held in PlayInfo. Returns null when the core or its
     * PlayInfo is missing.
     */
    private static BuildPlayLinkItem buildSeamlessLink(final ControlCore core, final int ft, final String protocol) {
        BuildPlayLinkItem.BuildPlayLinkBuilder linkBuilder = createLinkBuilderFor("无缝切码流", core);
        if (linkBuilder == null) {
            return null;
        }

        linkBuilder.setGettingPlayUrlListener(new IOnGettingPlayUrlListener() {
            @Override
            public void onError(String playUrl, ErrMsg errMsg) {
                if (errMsg != null) {
                    LogUtils.error("control onError() 无缝切码流失败：" + errMsg.toString());
                }
                // On failure the previous ft and protocol are restored before the error is
                // reported, so PlayInfo again describes the stream still playing.
                core.getPlayInfo().setFt(ft);
                core.getPlayInfo().setProtocol(protocol);
                notifyError(errMsg, core);
            }

            @Override
            public void onSuccess(String playUrl, long serialNumber, int currentFt, long sdkStreamingConsuming) {
                LogUtils.error("control onGettingPlayUrlSuccess() 无缝切码率成功");
                core.getPlayInfo().setProtocol(playUrl.startsWith("rtmp") ? "rtmp" : core.getPlayInfo().getProtocol());
                notifyFtChanged(core.getPlayInfo().getFt(), core);
            }
        });
        return linkBuilder.build();
    }

    /**
     * 获取本地MP4拼接播放串
     */
    public static void requestLocalMp4Play(final ControlCore controlCore, final Function<String, Long> function) {
        // Needs a core with PlayInfo. The playlist and vvid go to openMultiHls, and errors reach
        // the callbacks through notifyError.
        if (controlCore == null || controlCore.getPlayInfo() == null) {
            return;
        }
        // 播放地址
        StreamSdkManager.getInstance().openMultiHls(controlCore.getPlayInfo().getPlaylist(),
                controlCore.getPlayInfo().getVvid(),
                new IOnGettingPlayUrlListener() {
                    @Override
                    public void onError(String playUrl, ErrMsg errMsg) {
                        LogUtils.error("control 获取本地MP4拼接播放串出错: " + errMsg);
                        notifyError(errMsg, controlCore);
                    }

                    @Override
                    public void onSuccess(String playUrl, long serialNumber, int currentFt, long sdkStreamingConsuming) {
                        LogUtils.error("control onGettingPlayUrlSuccess() 获取播放串成功。");
                        LogUtils.error("control onResponse():播放地址：" + playUrl);
                        LogUtils.error("control onResponse():序列号：" + serialNumber);

                        // Unlike the network flows, ft and protocol are left untouched; only the
                        // play string and serial number are stored before function and the
                        // callbacks run.
                        controlCore.getPlayInfo().setPlayStr(playUrl);
                        controlCore.getPlayInfo().setSerialNum(serialNumber);
                        function.apply(playUrl, serialNumber);
                        notifyPlayerStrPrepared(controlCore.getBoxPlayInfo(), playUrl, controlCore);
                    }
                });
    }

    /**
     * 获取起播位置
     */
    public static long computeSeekPosition(final ControlCore controlCore) {
        // Priority order: a stop position other than -1 wins, even for live. For non-live, a
        // nonzero PlayInfo seek time comes next, then, when the app asks to skip titles, the
        // type-1 point time scaled by 1000. Example: stop -1, seek 0, skip on, type-1 point 90
        // gives 90 * 1000 = 90000. controlCore must be non-null.
        long seekTime = 0;
        if (controlCore.getStopPosition() != -1) {
            seekTime = controlCore.getStopPosition();
        } else if (!controlCore.isLive()) {
            if (controlCore.getPlayInfo() != null && controlCore.getPlayInfo().getSeekTime() != 0) {
                seekTime = controlCore.getPlayInfo().getSeekTime();
            } else if (controlCore.getAppInfoProvider() != null && controlCore.getAppInfoProvider().skipTitlesAndTrailers()
                    && controlCore.getBoxPlayInfo() != null) {
                int temp = getPointTime(controlCore, 1) * 1000;
                if (temp > 0) {
                    seekTime = temp;
                }
            }
        }
        // When a type-1 point exists and the chosen position is at or before it, the flow manager
        // is flagged as ad playing. In the example above, 90000 <= 90000 sets the flag; a stop
        // position of 120000 would not.
        int tailTime = getPointTime(controlCore, 1) * 1000;
        if (tailTime != 0 && seekTime <= tailTime && controlCore.getFlowManage() != null) {
            controlCore.getFlowManage().setAdPlaying(true);
        }
        return seekTime;
    }

    /**
     * 构建非无缝切码流请求链接
     */
    private static BuildPlayLinkItem buildNonSeamlessLink(final ControlCore controlCore, final int ft, final String protocol, final Function<BoxPlayInfo, String> function) {
        // Builds the link for a bitstream change that restarts the stream. ft and protocol hold
        // the values to roll back to. Live and non-live get different listeners, chosen once here
        // from controlCore.isLive().
        BuildPlayLinkItem.BuildPlayLinkBuilder linkBuilder = createLinkBuilderFor("有缝切码流", controlCore);
        if (linkBuilder == null) {
            return null;
        }

        if (controlCore.isLive()) {
            // For live, the request returns box info first; the URL is then fetched with
            // requestPlayStream using the ft now held in PlayInfo.
            linkBuilder.setBoxPlayListener(new IOnPlayUpdateListener() {
                @Override
                public void onPlayStart(long playResponseConsuming, long playInfoAnalyzedConsuming) {
                    LogUtils.error("control onRequestFinished() 统计play接口调用耗时ok");
                    if (controlCore.getPlayInfo() != null) {
                        controlCore.getPlayInfo().getStatisticsStartPlay().playResponseConsuming = playResponseConsuming;
                        controlCore.getPlayInfo().getStatisticsStartPlay().playInfoAnalyzedConsuming = playInfoAnalyzedConsuming;
                    }
                }

                @Override
                public void onPlayInfo(BoxPlayInfo boxPlayInfo, long requestId) {
                    if (boxPlayInfo != null) {
                        LogUtils.error("control onBoxPlaySuccess() 直播非无缝切码流更新play信息成功");
                        applyPlayInfo(boxPlayInfo, controlCore);
                    }
                }

                /**
                 * 失败回调接口
                 *
                 * @param errMsg errMsg
                 */
                @Override
                public void onPlayError(String playUrl, ErrMsg errMsg, long requestId) {
                    LogUtils.error("control onError() 非无缝切码流 boxplay  stream出错:" + errMsg);
                    // A live failure restores both ft and protocol, tells the callbacks the change
                    // failed, then reports the error.
                    controlCore.getPlayInfo().setFt(ft);
                    controlCore.getPlayInfo().setProtocol(protocol);
                    notifyFtChangedFail(controlCore);
                    notifyError(errMsg, controlCore);
                }

                /**
                 * 成功回调接口
                 *
                 * @param boxPlayInfo boxPlayInfo
                 */
                @Override
                public void onPlayComplete(final BoxPlayInfo boxPlayInfo, long requestId) {
                    LogUtils.error("control onBoxPlaySuccess() 非无缝切码流成功返回play信息，下一步获取播放串。。。");

                    // function receives the box info from this response, not the core's stored
                    // copy, together with the newly fetched play string.
                    requestPlayStream(controlCore, controlCore.getPlayInfo().getFt(), new Function<String, Long>() {
                        @Override
                        public void apply(String playStr, Long serialNum) {
                            LogUtils.error("control apply() 非无缝切码流播放串获取成功");
                            controlCore.getPlayInfo().setPlayStr(playStr);
                            controlCore.getPlayInfo().setSerialNum(serialNum);
                            function.apply(boxPlayInfo, playStr);
                        }
                    });

                    // Callbacks get onBoxplaySuccess right after requestPlayStream is issued,
                    // without waiting for its URL listener.
                    notifyBoxPlaySuccess(controlCore);
                }
            });
        } else {
            // Non-live changes receive the URL directly. The box info passed to function is the
            // one already stored on the core.
            linkBuilder.setGettingPlayUrlListener(new IOnGettingPlayUrlListener() {
                @Override
                public void onError(String playUrl, ErrMsg errMsg) {
                    LogUtils.error("control onError() boxplay 非无缝切码流获取播放串出错:" + errMsg);
                    notifyFtChangedFail(controlCore);
                    notifyError(errMsg, controlCore);
                    // A non-live failure restores only ft and leaves the protocol as it is.
                    // notifyFtChangedFail and notifyError post to the main thread, so those
                    // callbacks may run after this restore.
                    controlCore.getPlayInfo().setFt(ft);
                }

                @Override
                public void onSuccess(String playUrl, long serialNumber, int currentFt, long sdkStreamingConsuming) {
                    LogUtils.error("control onGettingPlayUrlSuccess() 非无缝切码流获取播放串成功：" + playUrl);
                    controlCore.getPlayInfo().setPlayStr(playUrl);
                    controlCore.getPlayInfo().setSerialNum(serialNumber);
                    controlCore.getPlayInfo().setProtocol(playUrl.startsWith("rtmp") ? "rtmp" : controlCore.getPlayInfo().getProtocol());
                    function.apply(controlCore.getBoxPlayInfo(), playUrl);

                    if (controlCore.getPlayInfo().getStatisticsStartPlay() != null) {
                        controlCore.getPlayInfo().getStatisticsStartPlay().sdk_streamingConsuming = sdkStreamingConsuming;
                    }
                }
            });
        }
        return linkBuilder.build();
    }

    /**
     * 后贴广告
     */
    public static void handleEndAd(final BoxPlayInfo boxPlayInfo, final ControlCore controlCore) {
        // Nothing happens without a core, a player manager and box info. Providers that extend
        // AbsAppInfoProvider can veto end ads through endAdEnable; other providers cannot.
        if ((null == controlCore || null == controlCore.getPlayerManager() || null == boxPlayInfo)) {
            return;
        }
        IAppInfoProvider infoProvider = controlCore.getAppInfoProvider();
        if (infoProvider instanceof AbsAppInfoProvider) {
            if (!((AbsAppInfoProvider) infoProvider).endAdEnable()) {
                return;
            }
        }

        AdParam adParam = buildAdParam("300002", boxPlayInfo, controlCore);

        IAdControl control;
        // An existing end-ad control is reused only when it implements IEndAdControl; otherwise a
        // new EndAdControlImpl replaces it on the core. Its info provider captures this
        // boxPlayInfo, so a reused control keeps the info it was created with.
        if (controlCore.getEndAdControl() instanceof IEndAdControl) {
            control = (IEndAdControl) controlCore.getEndAdControl();
        } else {
            control = new EndAdControlImpl(controlCore, createEndAdInfoProvider(boxPlayInfo, controlCore));
            controlCore.setEndAdControl(control);
        }
        LogUtils.error("control handleEndAd() 启动后贴广告");
        control.startAd(adParam, new IAdControl.SimpleAdListener() {
            @Override
            public void onAdStarted() {
                LogUtils.error("control onLastAdWillEnd() 后贴广告快要结束了");
            }

            @Override
            public void onAdFinished() {
                FlowManage flowManage = controlCore.getFlowManage();
                // If playback was paused or stopped during the ad, the flow is not completed here.
                if (flowManage.isPause() || flowManage.isStop()) {
                    return;
                }
                controlCore.getFlowManage().completeFlow();
            }

            @Override
            public void onAdShown() {
                controlCore.getFlowManage().playEndAd();
            }
        });
    }

    /**
     * 处理中插广告
     *
     * @param boxPlayInfo boxPlayInfo
     */
    public static void handleMiddleAd(final BoxPlayInfo boxPlayInfo, final ControlCore controlCore) {
        if ((null == controlCore || null == controlCore.getPlayerManager() || null == boxPlayInfo)) {
            return;
        }

        // Live content gets no mid-roll ads. For other content the ad parameters are rebuilt on
        // each call, while the control itself is created once per core and reused.
        if (boxPlayInfo.isLive()) {
            return;
        }
        AdParam adParam = buildAdParam("300008", boxPlayInfo, controlCore);

        IMidAdControl midAdControl = controlCore.getMidAdControl();
        if (midAdControl == null) {
            midAdControl = new MiddleAdControlImpl(controlCore, createEndAdInfoProvider(boxPlayInfo, controlCore));
            controlCore.setMidAdControl(midAdControl);
        }
        LogUtils.error("control handleMiddleAd() 中插广告启动，会在一定时机播放");
        midAdControl.startAd(adParam, new IAdControl.SimpleAdListener() {
            @Override
            public void onAdShown() {
                // Showing the ad switches the flow state and only pauses the player, so the main
                // video keeps its position for resumePlay.
                controlCore.getFlowManage().playMidAd();
                // 仅暂停播放
                if (controlCore.getPlayerManager() != null) {
                    controlCore.getPlayerManager().pausePlay();
                }
            }

            @Override
            public void onAdFinished() {
                FlowManage flowManage = controlCore.getFlowManage();
                // The main video resumes only if nothing paused or stopped the flow during the ad.
                if (flowManage.isPause() || flowManage.isStop()) {
                    return;
                }
                controlCore.getFlowManage().playMainVideo();
                if (controlCore.getPlayerManager() != null) {
                    controlCore.getPlayerManager().resumePlay();
                }
            }
        });
    }

    /**
     * 暂停后广告，参数赋值
     */
    public static void handlePauseAdParam(final BoxPlayInfo boxPlayInfo, final ControlCore controlCore) {
        // Stores the pause-ad parameters on the core for later use. boxPlayInfo may be null, which
        // gives an empty album id and a total time of 0.
        if ((null == controlCore || null == controlCore.getPlayerManager())) {
            return;
        }
        controlCore.setAdParam(buildAdParam("300003", boxPlayInfo, controlCore));
    }

    /**
     * Starts the pre-roll ad for the current play, switching the flow to pre-ad first. The core's
     * FlowManage and PlayInfo must be non-null. A PreAdControlImpl is created once per core; its
     * isAdAllowed follows isVideoPlaying and its midAdEnable returns true.
     */
    public static void handlePreAd(final BoxPlayInfo boxPlayInfo, final ControlCore controlCore) {
        controlCore.getFlowManage().playPreAd();

        AdParam adParam = buildAdParam("300001", boxPlayInfo, controlCore);
        // While prebuffering, extraFlag is set on the parameters given to the ad control.
        if (controlCore.getPlayInfo().isPrebuffering()) {
            LogUtils.error("control handlePreAd() 广告预加载");
            adParam.extraFlag = true;
        }

        IPreAdControl preAdControl = controlCore.getPreAdControl();
        if (preAdControl == null) {
            preAdControl = new PreAdControlImpl(controlCore, new IOutInfoProvider() {
                @Override
                public boolean isAdAllowed() {
                    return controlCore.getPlayerManager().isVideoPlaying();
                }

                @Override
                public boolean midAdEnable() {
                    return true;
                }
            });
            controlCore.setPreAdControl(preAdControl);
        }
        LogUtils.error("control handlePreAd() 启动前贴广告");
        preAdControl.startAd(adParam, new IAdControl.SimpleAdListener() {
            @Override
            public void onAdStarted() {
                LogUtils.error("control onLastAdWillEnd() 前贴广告快要结束了");
                // onAdStarted starts the main video through startPlayback while the ad is still
                // running, unless PlayInfo says the pre-roll should not lead to the main video.
                if (controlCore.getPlayInfo() != null && !controlCore.getPlayInfo().isPreAdPlayGoMainVideo()) {
                    LogUtils.error("control onLastAdWillEnd() 播完前贴广告后不直接播放正片");
                    return;
                }
                startPlayback(controlCore);
            }

            @Override
            public void onAdFinished() {
                FlowManage flowManage = controlCore.getFlowManage();
                // Both done marks are set before any return, so the flow records the pre-roll as
                // finished even when the main video is not started.
                flowManage.markPreStartDone();
                flowManage.markPreAdFinished();
                if (controlCore.getPlayInfo() != null && !controlCore.getPlayInfo().isPreAdPlayGoMainVideo()) {
                    return;
                }
                flowManage.playMainVideo();
                if (flowManage.isStop() || flowManage.isPause()) {
                    return;
                }
                // If onAdStarted already prepared the player, only startPlay runs; otherwise
                // startPlayback opens the URL first. A stop or pause during the ad leaves the
                // player idle.
                if (controlCore.getPlayerManager() != null) {
                    if (!controlCore.getPlayerManager().isPrepared()) {
                        startPlayback(controlCore);
                    }
                    controlCore.getPlayerManager().startPlay();
                }
            }
        });
    }

    /**
     * The step name is logged at error level; playInfo and userModel are logged at debug level,
     * and only when non-null.
     */
    public static void logStreamRequest(final String step, final PlayInfo playInfo, final UserModel userModel) {
        LogUtils.error("control 请求stream模块，操作： " + step + "\n");
        if (playInfo != null) {
            LogUtils.debug("control 请求stream模块，playInfo参数： " + playInfo + "\n");
        }

        if (userModel != null) {
            LogUtils.debug("control 请求stream模块，userModel参数： " + userModel + "\n");
        }
    }

    /**
     * 老逻辑请求play
     */
    public static void requestOldPlayLink(final ControlCore controlCore, final int defaultFt, final String protocol, final Function<BoxPlayInfo, String> function) {
        // Old-play bitstream change: the request id is stored on PlayInfo and the link goes to
        // getNextStreaming. controlCore and its PlayInfo must be non-null.
        long requestId = System.currentTimeMillis();
        PlayInfo playInfo = controlCore.getPlayInfo();
        playInfo.setRequestId(requestId);
        StreamSdkManager.getInstance().getNextStreaming(buildOldPlayNonSeamlessLink(controlCore, defaultFt, protocol, function), requestId);
    }

    /**
     * Runs on the calling thread, unlike notifyError and notifyFtChangedFail, which post to the
     * main thread. Null entries in the callback list are skipped.
     */
    private static void notifyBoxPlaySuccess(final ControlCore controlCore) {
        if (controlCore == null) {
            return;
        }
        if (controlCore.getPlayerCallBacks() != null) {
            for (IPlayerCallBack playCallback : controlCore.getPlayerCallBacks()) {
                if (playCallback != null) {
                    playCallback.onBoxplaySuccess();
                }
            }
        }
    }

    /**
     * Stores box info on the core and sets up the ads. When settings forbid RTMP, RTMP entries are
     * filtered out in place first, so the stored info, the ad params and the protocol lookup all
     * see the filtered list.
     */
    private static void applyPlayInfo(final BoxPlayInfo boxPlayInfo, final ControlCore controlCore) {
        if (null == controlCore) {
            return;
        }

        // 0. 过滤RTMP
        if (boxPlayInfo != null && !SettingConfig.PlayInfo.isAllowRtmp(controlCore.getContext())) {
            LogUtils.error("control 过滤rtmp");
            boxPlayInfo.filterRtmp();
        }

        // 1. 保存媒资信息
        controlCore.setBoxPlayInfo(boxPlayInfo);
        handlePauseAdParam(boxPlayInfo, controlCore);
        // Mid and end ads are set up on the main thread, so they may run after the PlayInfo update
        // and the callbacks below.
        controlCore.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                handleMiddleAd(boxPlayInfo, controlCore);
                handleEndAd(boxPlayInfo, controlCore);
            }
        });
        // 2. 更新下PlayInfo中信息
        PlayInfo playInfo = controlCore.getPlayInfo();
        if (playInfo != null && boxPlayInfo != null) {
            // The protocol is looked up for PlayInfo's current ft. The username is copied only
            // when a provider with a user model exists.
            playInfo.setProtocol(boxPlayInfo.getProtocol(playInfo.getFt()));
            if (controlCore.getAppInfoProvider() != null && controlCore.getAppInfoProvider().getUserModel() != null) {
                playInfo.setUsername(controlCore.getAppInfoProvider().getUserModel().userName);
            }
        }
        // 3. 通知回调
        if (controlCore.getPlayerCallBacks() != null) {
            for (IPlayerCallBack playCallback : controlCore.getPlayerCallBacks()) {
                if (playCallback != null) {
                    playCallback.onPlayInfo(boxPlayInfo, controlCore.getPlayInfo());
                }
            }
        }
    }

    /**
     * 播放链接准备完毕时回调
     *
     * @param boxPlayInfo 媒资信息
     * @param playStr     播放链接
     */
    private static void notifyPlayerStrPrepared(final BoxPlayInfo boxPlayInfo, final String playStr,
                                                final ControlCore controlCore) {
        // carrierMap is rebuilt for each callback and is an empty map when there is no carrier
        // manager. A serial number of -1 is sent when PlayInfo is missing.
        if (null == controlCore) {
            return;
        }
        // 通知回调
        if (controlCore.getPlayerCallBacks() != null) {
            for (IPlayerCallBack playCallback : controlCore.getPlayerCallBacks()) {
                if (playCallback != null) {
                    Map<String, String> carrierMap = new HashMap<>();
                    if (null != controlCore.getCarrierManager()) {
                        carrierMap = controlCore.getCarrierManager().getStatistics(controlCore.getContext());
                    }
                    playCallback.onPlayerStrPrepared(boxPlayInfo, carrierMap, playStr,
                            null == controlCore.getPlayInfo() ? -1 : controlCore.getPlayInfo().getSerialNum());
                }
            }
        }
    }

    /**
     * 老流程播放
     */
    public static void startOldPlay(final ControlCore controlCore, Consumer<BoxPlayInfo> onBoxPlayComplete, Function<String, Long> onPlayUrl) {
        // Old-flow start: callbacks learn the request is starting, the request id goes on
        // PlayInfo, then openStreaming runs the one link that brings both box info and the URL.
        notifyRequestPlayInfoStart(controlCore);

        long requestId = System.currentTimeMillis();
        controlCore.getPlayInfo().setRequestId(requestId);
        StreamSdkManager.getInstance().openStreaming(buildOldPlayLink(controlCore, onBoxPlayComplete, onPlayUrl), requestId);
    }

    /**
     * Downloads the logo only when the config and settings enable watermarks and the info has a
     * logo URL. It is saved as pplogo.png in DirectoryManager.logoDir and added to the view on
     * success. Otherwise the container's ContainerInfo tag, if any, is marked as having no
     * watermark. getPlayerConfig() must be non-null.
     */
    private static void downloadWatermark(final BoxPlayInfo boxPlayInfo, final ControlCore controlCore) {
        // 下载水印
        if (controlCore.getPlayerConfig().isLogoEnable() && SettingConfig.PlayerInfo.isWatermarkEnabled(controlCore.getContext())
                && !TextUtils.isEmpty(boxPlayInfo.getLogoUrl())) {
            LogUtils.error("control 现在开始下载水印()");
            OPDownloadManager.Builder builder = new OPDownloadManager.Builder(controlCore.getContext(),
                    boxPlayInfo.getLogoUrl(), "pplogo.png", DirectoryManager.logoDir);
            builder.setListener(new OnDownloadListener() {
                @Override
                public void onStart(String originUrl, long totalLength, String fileName) {

                }

                @Override
                public void onComplete(int successNum, int totalNum) {
                    LogUtils.error("control 下载水onComplete  successNum： " + successNum);
                }

                @Override
                public void onProgress(String currentUrl, long completeLength, int rate) {

                }

                @Override
                public void onSuccess(String url, String filePath) {
                    LogUtils.error("control 下载水印成功！");
                    ViewHelper.addWatermark(controlCore, filePath, boxPlayInfo);
                }

                @Override
                public void onError(String originUrl, String currentUrl, int errorCode) {
                    LogUtils.error("control 下载水印失败： " + currentUrl);
                }
            });
            builder.build().start();
        } else {
            LogUtils.error("control ppLogo() 不需要水印");
            if (controlCore.getContainer() != null && controlCore.getContainer().getTag() instanceof ViewHelper.ContainerInfo) {
                ((ViewHelper.ContainerInfo) controlCore.getContainer().getTag()).hasWatermark = false;
            }
        }
    }

    /**
     * 开始播放
     */
    private static void startPlayback(ControlCore controlCore) {
        // A resolved play string is preferred and played from computeSeekPosition; getPlayUrlStr
        // may substitute a download path for it. Without one, the raw PlayInfo URL is played from
        // its own seek time. With neither, nothing happens.
        if (controlCore.getPlayerManager() != null && controlCore.getPlayInfo() != null && !TextUtils.isEmpty(controlCore.getPlayInfo().getPlayStr())) {
            controlCore.getPlayerManager().play(PlayHelper.getPlayUrlStr(controlCore), PlayHelper.computeSeekPosition(controlCore));

        } else if (controlCore.getPlayerManager() != null && controlCore.getPlayInfo() != null && !TextUtils.isEmpty(controlCore.getPlayInfo().getUrl())) {
            controlCore.getPlayerManager().play(controlCore.getPlayInfo().getUrl(), controlCore.getPlayInfo().getSeekTime());
        }
    }

    /**
     * 主动调用广告
     */
    public static void handleActiveEndAd(final ControlCore controlCore) {
        // Triggered directly rather than from box info. The stored end-ad control is reused only
        // when it is an ActiveEndAdControlImpl, so any other end-ad control is replaced;
        // handleEndAd in turn replaces this one unless it implements IEndAdControl.
        if ((null == controlCore)) {
            return;
        }

        AbsAdControlImpl control;
        if (controlCore.getEndAdControl() instanceof ActiveEndAdControlImpl) {
            control = (ActiveEndAdControlImpl) controlCore.getEndAdControl();
        } else {
            control = new ActiveEndAdControlImpl(controlCore, createEndAdInfoProvider(controlCore.getBoxPlayInfo(), controlCore));
            controlCore.setEndAdControl(control);
        }

        // Parameters use the core's current box info, which may be null. Finishing the ad
        // completes the flow without the pause or stop check that handleEndAd makes.
        AdParam adParam = buildAdParam("300002", controlCore.getBoxPlayInfo(), controlCore);
        control.startAd(adParam, new IAdControl.SimpleAdListener() {
            @Override
            public void onAdFinished() {
                controlCore.getFlowManage().completeFlow();
            }

            @Override
            public void onAdShown() {
                controlCore.getFlowManage().playEndAd();
            }
        });
    }

    /**
     * 通知请求播放串开始
     *
     * @param controlCore controlCore
     */
    private static void notifyRequestPlayInfoStart(final ControlCore controlCore) {
        // Called just before the request is sent in requestStartPlay and startOldPlay, on the
        // calling thread.
        if (controlCore == null) {
            return;
        }
        if (controlCore.getPlayerCallBacks() != null) {
            for (IPlayerCallBack playCallback : controlCore.getPlayerCallBacks()) {
                if (playCallback != null) {
                    playCallback.onRequestPlayInfoStart();
                }
            }
        }
    }

    /**
     * Copies PlayInfo and user data into a new builder, or returns null when playInfo is null. A
     * section id goes to setSid; otherwise the vid, or failing that PlayInfo's sid, goes to
     * setCid. An ft of -1 becomes the default bitstream from settings, e.g. -1 with a default of 2
     * requests ft 2. Build type is 101 for live and 100 otherwise, the values closeLastStream
     * uses.
     */
    private static BuildPlayLinkItem.BuildPlayLinkBuilder createLinkBuilder(Context context, PlayInfo playInfo, UserModel userModel, String tag, int sessionSeq) {
        if (playInfo == null) {
            return null;
        }
        BuildPlayLinkItem.BuildPlayLinkBuilder builder = new BuildPlayLinkItem.BuildPlayLinkBuilder();
        builder.setCtx(context);
        if (!TextUtils.isEmpty(playInfo.getSectionId())) {
            builder.setSid(playInfo.getSectionId());
        } else if (!TextUtils.isEmpty(playInfo.getVid())) {
            builder.setCid(playInfo.getVid());
        } else {
            builder.setCid(playInfo.getSid());
        }
        builder.setLiveSeekTime(playInfo.getSeekTime()); // 回看起播时间
        builder.setViewFrom(playInfo.getViewFrom());
        int currentFt = playInfo.getFt();
        currentFt = currentFt == -1
                ? SettingConfig.PlayInfo.getDefaultBitstream(context) : currentFt;
        builder.setFt(currentFt);
        builder.setProtocol(playInfo.getProtocol());
        builder.setStreamFormat(playInfo.getStreamFormat());
        builder.setLastFt(playInfo.getLastFt());
        if (userModel != null) {
            builder.setJumpType(userModel.jumpType);
            builder.setVip(userModel.vip);
            // Login is taken to mean a non-empty user name, and the port is narrowed to short.
            boolean isLogin = !TextUtils.isEmpty(userModel.userName);
            builder.setLogin(isLogin);
            builder.setLoginToken(userModel.token);
            builder.setPort((short) userModel.port);
            builder.setPpiParam(userModel.ppi);
        } else {
            LogUtils.error("control 用户动态信息userModel未传入");
        }
        builder.setVvid(playInfo.getVvid());
        builder.setBuildType(playInfo.isLive() ? 101 : 100);
        builder.setAllowFt(SettingConfig.PlayInfo.getAllowFt(context)); // AllowFt

        builder.setAudio(playInfo.isAudioMode());

        // The stream number is the sessionSeq parameter: 0 for the PlayInfo-based requests, the
        // core's session sequence when called through createLinkBuilderFor.
        builder.setStreamNum(sessionSeq);
        PlayHelper.logStreamRequest(tag, playInfo, userModel);
        return builder;
    }

    /**
     * Core-based wrapper: reads the user model from the app info provider when one is present and
     * uses the core's session sequence. Returns null for a null core, or when the core has no
     * PlayInfo.
     */
    private static BuildPlayLinkItem.BuildPlayLinkBuilder createLinkBuilderFor(String tag, ControlCore ctrl) {
        if (ctrl == null) {
            return null;
        }
        UserModel userModel = null;
        if (ctrl.getAppInfoProvider() != null) {
            userModel = ctrl.getAppInfoProvider().getUserModel();
        }
        return createLinkBuilder(ctrl.getContext(), ctrl.getPlayInfo(), userModel, tag, ctrl.getSessionSeq());
    }

    /**
     * 起播
     */
    public static void requestStartPlay(final ControlCore controlCore, Consumer<BoxPlayInfo> function) {
        // New-flow start. Timeout and last argument come from the core's config with 0 defaults,
        // so config values override settings. controlCore and its PlayInfo must be non-null.
        notifyRequestPlayInfoStart(controlCore);

        long requestId = System.currentTimeMillis();
        controlCore.getPlayInfo().setRequestId(requestId);
        StreamSdkManager.getInstance().buildPlayLink(buildStartPlayLink(controlCore, function), requestId,
                getPlayReqTimeoutValue(controlCore, 0L, controlCore.getContext()),
                resolveFt(controlCore, 0, controlCore.getContext()));
    }

    /**
     * 切码率
     *
     * @param controlCore  controlCore
     * @param playUrl      playUrl
     * @param originFt     originFt
     * @param originUrlStr originUrlStr
     */
    public static void switchFtSeamless(final String playUrl, final ControlCore controlCore, final int originFt, final String originUrlStr) {
        // c. 无缝切码流处理
        StreamSdkManager.getInstance().changeFtSeamless(playUrl,
                buildSeamlessLink(controlCore, originFt, originUrlStr), String.valueOf(controlCore.getPlayInfo().getSerialNum()));
    }

    /**
     * 请求播放串
     *
     * @param controlCore  controlCore
     * @param function     function
     * @param originFt     originFt
     * @param originUrlStr originUrlStr
     */
    public static void requestNonSeamlessPlay(final ControlCore controlCore, final int originFt, final String originUrlStr, final Function<BoxPlayInfo, String> function) {
        // The request id is stored before requestPlayLink so PlayInfo marks this change. originFt
        // and originUrlStr become the ft and protocol restored on failure.
        long requestId = System.currentTimeMillis();
        // c.2 非无缝切码流处理
        controlCore.getPlayInfo().setRequestId(requestId);
        StreamSdkManager.getInstance().requestPlayLink(buildNonSeamlessLink(controlCore, originFt, originUrlStr, function), requestId);
    }


    /**
     * 通知码率切换失败
     */
    private static void notifyFtChangedFail(final ControlCore controlCore) {
        // Posts to the main thread, and the callback list is read when the runnable runs, not when
        // it is posted.
        if (controlCore == null) {
            return;
        }
        if (controlCore.getPlayerCallBacks() != null) {
            controlCore.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    for (IPlayerCallBack playCallback : controlCore.getPlayerCallBacks()) {
                        if (playCallback != null) {
                            playCallback.onFtChangedFail();
                        }
                    }
                }
            });
        }
    }

    /**
     * 关闭上一个流
     *
     * @param controlCore
     * @param enableP2P
     */
    public static void closeLastStream(ControlCore controlCore, boolean enableP2P) {
        // A serial number of -1 means no stream is open, so the close is skipped. After
        // closeStream the serial is reset to -1, which makes a second call a no-op. Build type 101
        // or 100 matches what createLinkBuilder sent for live or non-live.
        if (controlCore == null || controlCore.getPlayInfo() == null) {
            return;
        }
        if (controlCore.getPlayInfo().getSerialNum() != -1) {
            int buildType;
            if (controlCore.isLive()) {
                buildType = 101;
            } else {
                buildType = 100;
            }

            PlayInfo info = controlCore.getPlayInfo();
            if (null != info) {
                String vid = info.getVid();
                LogUtils.error("control closeLastStream() 关闭流，buildType：" + buildType + ",vid:" + vid + ",SerialNum:" + controlCore.getPlayInfo().getSerialNum());
                StreamSdkManager.getInstance().closeStream(buildType, vid, controlCore.getPlayInfo().getSerialNum(), enableP2P);

                //reset serial number
                controlCore.getPlayInfo().setSerialNum(-1);
            }
        }
    }

    /**
     * Maps box info and PlayInfo into MipStreamData. Returns null for null box info, or when any
     * getter throws inside the try.
     */
    public static MipStreamData convertPlayInfo(BoxPlayInfo boxPlayInfo, final PlayInfo playInfo) {
        if (boxPlayInfo == null) {
            return null;
        }
        try {
            MipStreamData data = new MipStreamData();
            if (boxPlayInfo.getServiceInfo() != null) {
                data.setSrvTime(boxPlayInfo.getServiceInfo().getTs());
            }
            data.setSportsPlay(boxPlayInfo.isSportsPlay());
            // Numeric ids and the code are turned into strings with String.valueOf.
            data.setChannelID(String.valueOf(boxPlayInfo.getChannelID()));
            data.setCollectionID(String.valueOf(boxPlayInfo.getCollectionID()));
            data.setDuration(boxPlayInfo.getDuration());
            data.setNeedToPay(boxPlayInfo.isNeedToPay());
            data.setProgramName(boxPlayInfo.getProgramName());
            data.setProgramStartTime(boxPlayInfo.getProgramStart());
            data.setProgramEndTime(boxPlayInfo.getProgramEnd());
            data.setCode(String.valueOf(boxPlayInfo.getCode()));
            data.setMsg(boxPlayInfo.getMessage());
            data.setRawPlayString(boxPlayInfo.getRawPlayString());
            data.setSectionID(boxPlayInfo.getSectionID());
            data.setTrialWatchDuration(boxPlayInfo.getTrialWatchDuration());
            data.setVideoType(boxPlayInfo.getVideoType());
            data.setTbcid(boxPlayInfo.getTopID());
            data.setCanPlayVipQuality(boxPlayInfo.getCanPlayVipQuality());
            data.setCataId(boxPlayInfo.getCataId());
            data.setPt(boxPlayInfo.getPt());
            data.setHasDrm(boxPlayInfo.hasDrm());
            //原始data
            if (boxPlayInfo.getData() != null && boxPlayInfo.getData().getProgram() != null) {
                BoxPlayInfo.DataBean.ProgramBean programBean = boxPlayInfo.getData().getProgram();
                //logo
                data.setLogoBean(programBean.getLogo());
                if (programBean.getMedia() != null) {
                    //pointBean
                    data.setPointBeanList(programBean.getMedia().getPoint());
                    if (programBean.getMedia().getResourceBean() != null && programBean.getMedia().getResourceBean().getData() != null) {
                        data.setPullStreamData(programBean.getMedia().getResourceBean().getData());
                    }
                }
            }

            data.setLive(boxPlayInfo.isLive());
            ArrayList<BaseBitStreamItem> bitList = new ArrayList<>();
            ArrayList<BitStream> bitStreamList = boxPlayInfo.getBitStreamList();

            // Each bitstream becomes a MipBitStreamData. rid is taken from the entry whose ft
            // equals PlayInfo's ft; if several match the last one wins, and if none match no rid
            // is set. vvid and the bit list are set only when a bitstream list exists.
            if (bitStreamList != null) {
                for (int i = 0; i < bitStreamList.size(); i++) {
                    BitStream tempData = bitStreamList.get(i);
                    MipBitStreamData item = new MipBitStreamData();
                    item.setFt(tempData.ft);
                    item.setFtn(tempData.ftName);
                    item.setBitrate(tempData.bitrate);
                    item.setFileSize(tempData.fileSize);
                    item.setWatchable(tempData.watchable);
                    item.setVip(tempData.vip);
                    item.setRid(tempData.rid);
                    item.setFormat(tempData.format);
                    item.setProtocol(tempData.protocol);
                    item.setWidth(tempData.width);
                    item.setHeight(tempData.height);
                    bitList.add(item);
                    if (playInfo != null && tempData.ft == playInfo.getFt()) {
                        data.setRid(tempData.rid);
                    }
                }
                if (playInfo != null) {
                    data.setVvid(playInfo.getVvid());
                }
                data.setBitList(bitList);
            }
            return data;
        } catch (Exception e) {
            LogUtils.error("convertPlayInfo: " + e.getMessage());
            return null;
        }
    }

    /**
     * 通知错误
     *
     * @param errMsg errMsg
     */
    private static void notifyError(final ErrMsg errMsg, final ControlCore controlCore) {
        // Each callback receives its own one-element list holding errMsg, on the main thread.
        // SettingConfig.getAllDefaultConfig is then called on the current thread, and only when a
        // callback list exists.
        if (controlCore == null) {
            return;
        }
        if (controlCore.getPlayerCallBacks() != null) {
            controlCore.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    for (IPlayerCallBack playCallback : controlCore.getPlayerCallBacks()) {
                        if (playCallback != null) {
                            ArrayList<ErrMsg> errList = new ArrayList<>();
                            errList.add(errMsg);
                            playCallback.onError(errList);
                        }
                    }
                }
            });
            SettingConfig.getAllDefaultConfig(controlCore.getContext());
        }
    }

    /**
     * Runs on the calling thread, unlike notifyFtChangedFail, which posts to the main thread.
     */
    private static void notifyFtChanged(final int ft, final ControlCore controlCore) {
        if (controlCore == null) {
            return;
        }
        if (controlCore.getPlayerCallBacks() != null) {
            for (IPlayerCallBack playerCallBack : controlCore.getPlayerCallBacks()) {
                if (playerCallBack != null) {
                    playerCallBack.onFtChanged(ft);
                }
            }
        }
    }

    /**
     * Provider shared by end, mid and active end ads, with boxPlayInfo captured once at creation.
     * isAdAllowed is true only while video is playing. getDuration returns the type-2 point time
     * when skipping titles, without the 1000 scaling computeSeekPosition uses, and the box
     * duration otherwise. Position is 0 when there is no player manager.
     */
    private static IExOutInfoProvider createEndAdInfoProvider(final BoxPlayInfo boxPlayInfo, final ControlCore controlCore) {
        return new IExOutInfoProvider() {
            @Override
            public boolean isAdAllowed() {
                return controlCore != null && controlCore.getPlayerManager() != null && controlCore.getPlayerManager().isVideoPlaying();
            }

            @Override
            public int getDuration() {
                int duration;
                IAppInfoProvider appInfoProvider = controlCore.getAppInfoProvider();
                boolean skipTitles = (appInfoProvider != null && appInfoProvider.skipTitlesAndTrailers());
                if (skipTitles) {
                    duration = getPointTime(controlCore, 2);
                } else {
                    duration = boxPlayInfo.getDuration();
                }
                return duration;
            }

            @Override
            public int getCurrentPosition() {
                return controlCore.getPlayerManager() != null ? controlCore.getPlayerManager().getCurrentPosition() : 0;
            }

            @Override
            public boolean midAdEnable() {
                return controlCore.getAppInfoProvider() != null && controlCore.getAppInfoProvider().midAdEnable();
            }
        };
    }

    /**
     * Builds ad parameters for the given id; the handlers here pass 300001 pre, 300002 end, 300003
     * pause and 300008 mid. Returns null without a core or PlayInfo. Total time is 1800 for live
     * and the media duration otherwise, and stays 0 when program or media is missing.
     */
    private static AdParam buildAdParam(String id, final BoxPlayInfo boxPlayInfo, final ControlCore controlCore) {
        if (null == controlCore || null == controlCore.getPlayInfo()) {
            return null;
        }

        PlayInfo playInfo = controlCore.getPlayInfo();
        if (playInfo == null) {
            return null;
        }
        BoxPlayInfo.DataBean.ProgramBean programBean = getProgramBean(boxPlayInfo);
        long VideoTotalTime = 0;
        if (programBean != null && programBean.getMedia() != null) {
            if (controlCore.isLive()) {
                VideoTotalTime = 1800; // 直播固定为1800
            } else {
                VideoTotalTime = programBean.getMedia().getDuration();
            }
        }
        String albumId = programBean == null ? "" : String.valueOf(programBean.getTbcId());
        AdParam adParam = new AdParam(id, playInfo.getVvid(), "", albumId, VideoTotalTime);

        // A section id takes precedence and clears chid; otherwise chid is the vid.
        if (!TextUtils.isEmpty(playInfo.getSectionId())) {
            adParam.sectionId = playInfo.getSectionId();
            adParam.setChid("");
        } else {
            adParam.setChid(playInfo.getVid());
        }

        adParam.setVideoTitle(programBean != null ? programBean.getNm() : "");
        adParam.setVideoType(String.valueOf(programBean == null ? 0 : programBean.getVt()));

        adParam.setId = playInfo.getSid();

        adParam.extraTag = SaStatisticHelper.getSaStatisticWrapper().getVid();
        if (controlCore.getPlayerConfig() != null) {
            adParam.extraUrl = controlCore.getPlayerConfig().getSource();
            adParam.extraId = controlCore.getPlayerConfig().getUtm();
        }
        if (controlCore.getAppInfoProvider() != null && controlCore.getAppInfoProvider().getUserModel() != null) {
            adParam.liveUrl = controlCore.getAppInfoProvider().getUserModel().userName;
            adParam.extraName = controlCore.getAppInfoProvider().getUserModel().adPlatform;
        }

        if ("9".equals(playInfo.getViewFrom()) && !NetworkUtils.isWifiNetwork(controlCore.getContext())) {
            adParam.channelType = "105";
            adParam.extraValue = getLocalPath(playInfo.getUrl());
        }

        // The VIP flag, as "1" or "0", is added only for the mid-ad id.
        if ("300008".equals(id) && controlCore.getAppInfoProvider() != null && controlCore.getAppInfoProvider().getUserModel() != null) {
            adParam.extraCode = controlCore.getAppInfoProvider().getUserModel().vip ? "1" : "0";
        }

        adParam.setLive(controlCore.isLive() ? 1 : 0);

        LogUtils.error("control" + "广告id：" + id + "\n，广告参数：" + adParam);

        return adParam;
    }


    /**
     * 获取SourceType
     *
     * @return SourceType
     */
    public static SourceType getSourceType(ControlCore controlCore) {
        // Priority: a null core gives play; a source type set on PlayInfo comes next; with no
        // config the result is play. Otherwise scene other.sportsdk or detail.sportsdk gives
        // sports_play, and any other scene gives play.
        if (controlCore == null) {
            return SourceType.play;
        }
        if (controlCore.getPlayInfo() != null && controlCore.getPlayInfo().getSourceType() != null) {
            return controlCore.getPlayInfo().getSourceType();
        }
        if (controlCore.getPlayerConfig() == null) {
            return SourceType.play;
        }
        PlayerConfig config = controlCore.getPlayerConfig();
        return TextUtils.equals(config.getScene(), "other.sportsdk")
                || TextUtils.equals(config.getScene(), "detail.sportsdk")
                ? SourceType.sports_play : SourceType.play;
    }

    /**
     * 获取文件名称
     *
     * @return 文件名称
     */
    public static String getFileName(String playUrl) {
        if (TextUtils.isEmpty(playUrl)) {
            return "";
        }

        String fileName = "";
        try {
            if (playUrl.startsWith("file:///")) {
                String[] temporary = playUrl.split("/");
                fileName = temporary[temporary.length - 1];
            }
        } catch (Exception e) {
            fileName = "";
        }

        return fileName;
    }

    /**
     * 获取本地地址，去除file://
     *
     * @param videoUrl 播放链接
     */
    public static String getLocalPath(String videoUrl) {
        String title = "";
        try {
            if (videoUrl.startsWith("file:///")) {
                //去除file://
                title = videoUrl.substring(7);
            }
        } catch (Exception e) {
            LogUtils.error(e + videoUrl);
            title = "";
        }

        return title;
    }

    /**
     * 获取播放请求超时时间
     *
     * @return 播放请求超时时间
     */
    private static long getPlayReqTimeoutValue(ControlCore controlCore, long defaultPlayTimeout, Context context) {
        // a. 外部设置了，取设置的值
        if (controlCore != null && controlCore.getPlayerConfig() != null && controlCore.getPlayerConfig().getNetOvertime() > 0) {
            return controlCore.getPlayerConfig().getNetOvertime();
        }

        // b. 否则取传递过来的默认值
        if (defaultPlayTimeout > 0) {
            // requestBoxPlayUrl passes no core, so its playDuration is used whenever it is
            // positive. requestStartPlay passes 0, so only the config or the setting applies
            // there.
            return defaultPlayTimeout;
        }

        // c. 都没有，取公共默认值
        return SettingConfig.PlayInfo.getPlayReqTimeout(context);
    }

    /**
     * 构建oldplay相关的播放链接
     */
    private static BuildPlayLinkItem buildOldPlayLink(final ControlCore controlCore, final Consumer<BoxPlayInfo> onBoxPlayComplete, final Function<String, Long> onPlayUrl) {
        // Builds the old-flow start link, where one openStreaming request drives both listeners.
        // Box info is handled as in buildStartPlayLink, except that no error code stops the
        // player. The URL listener stores ft, protocol, play string and serial, then calls
        // onPlayUrl and notifies the callbacks.
        BuildPlayLinkItem.BuildPlayLinkBuilder linkBuilder = createLinkBuilderFor("起播", controlCore);
        if (linkBuilder == null) {
            return null;
        }

        linkBuilder.setBoxPlayListener(new IOnPlayUpdateListener() {
            @Override
            public void onPlayStart(long playResponseConsuming, long playInfoAnalyzedConsuming) {
                LogUtils.error("control onRequestFinished() 统计old play接口调用耗时ok");
                if (controlCore.getPlayInfo() != null) {
                    controlCore.getPlayInfo().getStatisticsStartPlay().playResponseConsuming = playResponseConsuming;
                    controlCore.getPlayInfo().getStatisticsStartPlay().playInfoAnalyzedConsuming = playInfoAnalyzedConsuming;
                }
            }

            @Override
            public void onPlayInfo(final BoxPlayInfo boxPlayInfo, long requestId) {
                LogUtils.error("control onBoxPlayResponse() old play媒资信息返回成功");
                if (boxPlayInfo != null && controlCore.getPlayInfo() != null) {
                    controlCore.getPlayInfo().setLive(boxPlayInfo.isLive());
                }
                if (boxPlayInfo == null) {
                    return;
                }
                downloadWatermark(boxPlayInfo, controlCore);

                ViewHelper.showMStationUrl(boxPlayInfo, controlCore);
                ViewHelper.showProgramNo(controlCore, boxPlayInfo);

                applyPlayInfo(boxPlayInfo, controlCore);
            }

            /**
             * 失败回调接口
             *
             * @param errMsg errMsg
             */
            @Override
            public void onPlayError(String playUrl, ErrMsg errMsg, long requestId) {
                LogUtils.error("control onError() old play信息获取出错:" + errMsg);
                notifyError(errMsg, controlCore);
            }

            /**
             * 成功回调接口
             *
             * @param boxPlayInfo boxPlayInfo
             */
            @Override
            public void onPlayComplete(BoxPlayInfo boxPlayInfo, long requestId) {
                LogUtils.error("control onBoxPlaySuccess() old play信息返回成功");
                onBoxPlayComplete.accept(boxPlayInfo);
                notifyBoxPlaySuccess(controlCore);
            }
        });

        linkBuilder.setGettingPlayUrlListener(new IOnGettingPlayUrlListener() {
            @Override
            public void onError(String playUrl, ErrMsg errMsg) {
                LogUtils.error("control old play获取播放串出错: " + errMsg + ", isVideoPlaying: "
                        + (controlCore.getPlayerManager() != null && controlCore.getPlayerManager().isVideoPlaying()));
                notifyError(errMsg, controlCore);
            }

            @Override
            public void onSuccess(String playUrl, long serialNumber, int currentFt, long sdkStreamingConsuming) {
                // An empty URL is dropped silently, as in requestPlayStream.
                if (TextUtils.isEmpty(playUrl)) {
                    return;
                }
                LogUtils.error("control old play onGettingPlayUrlSuccess() 获取播放串成功。");
                LogUtils.error("control old play onResponse():播放地址：" + playUrl);
                LogUtils.error("control old play onResponse():序列号：" + serialNumber);
                PlayInfo playInfo = controlCore.getPlayInfo();
                if (currentFt != playInfo.getFt()) {
                    LogUtils.error("control 码流切换了:" + currentFt);
                    playInfo.setFt(currentFt);
                    notifyFtChanged(currentFt, controlCore);
                }
                playInfo.setProtocol(playUrl.startsWith("rtmp") ? "rtmp" : playInfo.getProtocol());
                controlCore.getPlayInfo().setPlayStr(playUrl);
                controlCore.getPlayInfo().setSerialNum(serialNumber);

                onPlayUrl.apply(playUrl, serialNumber);

                notifyPlayerStrPrepared(controlCore.getBoxPlayInfo(), playUrl, controlCore);
            }
        });
        return linkBuilder.build();
    }

    /**
     * 构建老Play非无缝切码流链接
     *
     * @param defaultFt   默认码率
     * @param protocol    协议
     * @param controlCore 控制核心
     * @param function    业务回调
     * @return 构建播放器
     */
    private static BuildPlayLinkItem buildOldPlayNonSeamlessLink(final ControlCore controlCore, final int defaultFt, final String protocol, final Function<BoxPlayInfo, String> function) {
        // Builds the old-play restarting change. Failure reports the error and restores defaultFt.
        // Success stores protocol, play string and serial, then hands the core's box info and the
        // URL to function. Returns null without a core or PlayInfo.
        BuildPlayLinkItem.BuildPlayLinkBuilder linkBuilder = createLinkBuilderFor("老play有缝切码流", controlCore);
        if (linkBuilder == null) {
            return null;
        }

        linkBuilder.setGettingPlayUrlListener(new IOnGettingPlayUrlListener() {
            @Override
            public void onError(String playUrl, ErrMsg errMsg) {
                LogUtils.error("control onError() old play 非无缝切码流获取播放串出错:" + errMsg);
                notifyError(errMsg, controlCore);
                controlCore.getPlayInfo().setFt(defaultFt);
            }

            @Override
            public void onSuccess(String playUrl, long serialNumber, int currentFt, long sdkStreamingConsuming) {
                LogUtils.error("control onGettingPlayUrlSuccess() old play 非无缝切码流获取播放串成功：" + playUrl);
                controlCore.getPlayInfo().setProtocol(playUrl.startsWith("rtmp") ? "rtmp" : controlCore.getPlayInfo().getProtocol());
                controlCore.getPlayInfo().setPlayStr(playUrl);
                controlCore.getPlayInfo().setSerialNum(serialNumber);

                function.apply(controlCore.getBoxPlayInfo(), playUrl);
            }
        });
        return linkBuilder.build();
    }

    /**
     * Stops the main video and drops its stream, so that the next play asks for a new one.
     */
    public static void resetPlayState(final ControlCore controlCore, boolean enableP2P) {
        // Order matters: the player stops first, then closeLastStream releases the SDK stream and
        // resets the serial to -1. The cleared play string makes startPlayback fall back to the
        // raw PlayInfo URL, or do nothing. controlCore must be non-null.
        if (controlCore.getPlayerManager() != null) {
            controlCore.getPlayerManager().stopPlayback();
        }
        closeLastStream(controlCore, enableP2P);
        if (controlCore.getPlayInfo() != null) {
            controlCore.getPlayInfo().setPlayStr(null);
        }
    }
}
