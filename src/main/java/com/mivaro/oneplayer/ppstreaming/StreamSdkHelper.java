/*
 * Holds one playback session in a single shared instance: the raw boxPlay response text in
 * boxPlayResponse, the request query string in requestInfoStr, and the PlayRequestInfo that
 * UrlUtils.requestPlay fills. requestForBoxPlay must run first, because it stores requestInfoStr.
 * Later, requestPlayUrl, changeFtWithSeam and changeFtSeamless parse boxPlayResponse again on
 * every call. They first try the shortcut addresses: pullUrl, then playUrlList, then web id. Only
 * after that do they ask the UnionSdkWrapper to build a link, and they write any ft/mt changes
 * back into requestInfoStr. Results go to listeners through onSuccess/onError, not through return
 * values. The remaining methods pass close, next-streaming, config, player-state and statistics
 * calls on to PPStreamingSDK or to the wrapper from UnionSdkHelper.
 */
package com.mivaro.oneplayer.ppstreaming;

import android.content.Context;
import android.text.TextUtils;

import com.zalnera.streamingsdk.PPStreamingSDK;
import com.mivaro.oneplayer.commonutils.control.model.BitStream;
import com.mivaro.oneplayer.commonutils.control.model.BoxPlayInfo;
import com.mivaro.oneplayer.commonutils.control.model.ErrMsg;
import com.mivaro.oneplayer.commonutils.snstatistics.DRMStatisticsInfo;
import com.mivaro.oneplayer.commonutils.snstatistics.SNStatisticsManager;
import com.mivaro.oneplayer.ppstreaming.model.BuildPlayLinkItem;
import com.mivaro.oneplayer.ppstreaming.model.PlayRequestInfo;
import com.mivaro.oneplayer.ppstreaming.parser.BoxPlayParser;
import com.mivaro.oneplayer.ppstreaming.utils.UrlUtils;
import com.mivaro.oneplayer.utils.ParseUtil;
import com.mivaro.oneplayer.utils.executor.ThreadPool;
import com.mivaro.oneplayer.utils.log.LogUtils;
import com.mivaro.oneplayer.utils.unionsdk.UnionSdkHelper;
import com.mivaro.oneplayer.utils.unionsdk.sdk.FtChangeCallBack;
import com.mivaro.oneplayer.utils.unionsdk.sdk.IOnCustomEventListener;
import com.mivaro.oneplayer.utils.unionsdk.sdk.IOnStatisticsResponseListener;
import com.mivaro.oneplayer.utils.unionsdk.sdk.PpboxPlayStatus;
import com.mivaro.oneplayer.utils.unionsdk.sdk.StreamingResult;
import com.mivaro.oneplayer.utils.unionsdk.sdk.UnionPrePlayInfo;
import com.mivaro.oneplayer.utils.unionsdk.sdk.UnionSdkWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *Pp直播拼串SDK封装工具类
 */
public class StreamSdkHelper {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and never builds a
     * second helper.
     */
    private static StreamSdkHelper instance = new StreamSdkHelper();

    /**
     * The same object lives as long as the singleton. UrlUtils.requestPlay receives it, and later
     * calls read its extended_params and encryptedParams, so those must be set by the boxPlay
     * request before stats or play-url calls use them.
     */
    private PlayRequestInfo playRequestInfo = new PlayRequestInfo();

    /**
     * A query string that is replaced on each requestForBoxPlay and then rewritten in place by the
     * ft-change methods. A changed ft, mt or requestProtocol therefore carries over into every
     * later request built from it.
     */
    private String requestInfoStr;

    /**
     * Pp 直播拼串服务对象
     */
    private UnionSdkWrapper unionSdkWrapper;
    /**
     * 直播server返回的播放信息
     */
    public String boxPlayResponse;

    public String pendingPlayUrl;

    private StreamSdkHelper() {

    }

    /**
     * Returns the instance built at class load; the synchronization only guards the read.
     */
    public static synchronized StreamSdkHelper getInstance() {
        return instance;
    }

    /**
     * 选择与目标码流最接近的可观看码流，距离相同时取较高码流
     */
    private int pickClosestFt(final int targetFt, final BoxPlayInfo boxPlayInfo) {
        if (boxPlayInfo == null) {
            return targetFt;
        }
        ArrayList<BitStream> listBits = boxPlayInfo.getBitStreamList();
        if (listBits == null || listBits.size() <= 0) {
            return targetFt;
        }

        // -1 marks "nothing picked yet" for both values; it is what sends the first watchable
        // stream into the branch and what makes the final line fall back to targetFt.
        int minDiff = -1;
        int ret = -1;
        for (BitStream item : listBits) {
            if (!item.watchable) {
                continue;
            }
            if (item.ft == targetFt) {
                return targetFt;
            }
            int diff = Math.abs(targetFt - item.ft);
            // With <= a tie on distance still enters, and the inner test then replaces ret only
            // when the distance is strictly smaller or the new ft is higher.
            if (minDiff == -1 || diff <= minDiff) {
                if (diff < minDiff || ret < item.ft) {
                    ret = item.ft;
                }
                minDiff = diff;
            }
        }

        return ret != -1 ? ret : targetFt;
    }

    /**
     * 缓存的盒子信息处理，存在 playUrlList 时直接将拉流地址返回
     *
     * @return true: 表示是 playUrlList 的情况，已经处理完当前请求
     */
    private boolean handlePlayUrlList(final StreamSdkManager.IOnGettingPlayUrlListener listener, final String detailView, final BoxPlayInfo boxPlayInfo) {
        // Returns true for both success and failure, so the caller stops either way. On success
        // the listener gets sn -1, ft 0 and time cost 0, because a listed address carries no
        // stream number or ft. boxPlayInfo and listener must not be null.
        if (boxPlayInfo.isPlayUrlList()) {
            final String playUrlFromPlayUrlList = boxPlayInfo.getPlayUrlFromPlayUrlList();
            if (!TextUtils.isEmpty(playUrlFromPlayUrlList)) {
                listener.onSuccess(playUrlFromPlayUrlList, -1, 0, 0);
            } else {
                final ErrMsg errorMsg = new ErrMsg(91030, 0, 4, "\u4e92\u52a8\u76f4\u64ad\u62c9\u6d41\u5730\u5740\u83b7\u53d6\u5931\u8d25");
                listener.onError(detailView, errorMsg);
            }
            LogUtils.error("ppStreaming: isPlayUrlList, playUrl --> : " + playUrlFromPlayUrlList);
            return true;
        }
        return false;
    }

    /**
     * 缓存的盒子信息处理，存在 pullUrl 时直接返回对应码流的拉流地址
     *
     * @return true: 表示是 pullUrl 的情况，已经处理完当前请求
     */
    private boolean handlePullUrl(final int ft, final StreamSdkManager.IOnGettingPlayUrlListener listener, final String detailView, final BoxPlayInfo boxPlayInfo) {
        if (boxPlayInfo.isPullUrl()) {
            // Unlike the web-id path, ft here selects by order, and the ft actually reported is
            // the one carried inside the returned string.
            final String pullUrlByOrder = boxPlayInfo.getPullUrlByOrder(ft);
            if (!TextUtils.isEmpty(pullUrlByOrder)) {
                // The string is expected as "url$$ft", split on a literal "$$" (the dollars are
                // escaped for the regex). Example: "u$$2" gives the address "u" and ft 2.
                final String[] pullUrlFt = pullUrlByOrder.split("\\$\\$");
                listener.onSuccess(pullUrlFt[0], -1, ParseUtil.parseInt(pullUrlFt[1]), 0);
            } else {
                final ErrMsg errorMsg = new ErrMsg(91031, 0, 4, "\u4e92\u52a8\u76f4\u64ad\u62c9\u6d41\u5730\u5740\u83b7\u53d6\u5931\u8d25");
                listener.onError(detailView, errorMsg);
            }
            LogUtils.error("ppStreaming: isPullUrl, playUrl --> : " + pullUrlByOrder);

            return true;
        }
        return false;
    }

    /**
     * 处理云点播情况 返回的地址
     *
     * @return true: 表示是 WebId ，已经处理完当前请求
     */
    private boolean handleWebIdPlayUrl(final int ft, final StreamSdkManager.IOnGettingPlayUrlListener listener, final String detailView, final BoxPlayInfo boxPlayInfo) {

        // The ft passed in is both used to look up the address and reported back unchanged. Like
        // the other shortcuts, it returns true even when it reports an error.
        if (boxPlayInfo.isChannelWebId()) {
            final String webIdPlayUrl = boxPlayInfo.getWebIdPlayUrl(ft);
            if (!TextUtils.isEmpty(webIdPlayUrl)) { //当前码流有拉流地址
                listener.onSuccess(webIdPlayUrl, -1, ft, 0);
            } else {
                final ErrMsg errorMsg = new ErrMsg(91025, 0, 4, "\u4e91\u70b9\u64ad\u8fd4\u56de\u7684\u64ad\u653e\u5730\u5740\u4e3a\u7a7a");
                listener.onError(detailView, errorMsg);
            }
            LogUtils.error("ppStreaming: isWebId, playUrl --> : " + webIdPlayUrl);
            return true;
        }
        return false;
    }

    /**
     * 无缝切换拼串
     */
    void changeFtSeamless(final String detailView, final BuildPlayLinkItem buildPlayLinkItem, final String mtCode, final FtChangeCallBack callBack) {
        // Errors go to the listener inside buildPlayLinkItem with its vvid; the detailView
        // argument is only passed to the wrapper. An empty boxPlayResponse ends in the final else
        // branch with the boxPlay failure code.
        if (!TextUtils.isEmpty(boxPlayResponse)) {
            // Overwrites the shared field, so later releaseStream and updatePlayerState calls use
            // this wrapper.
            unionSdkWrapper = UnionSdkHelper.getUnionSdkWrapper();
            if (unionSdkWrapper == null) {
                buildPlayLinkItem.gettingPlayUrlListener.onError(buildPlayLinkItem.vvid, new ErrMsg(91026, 0, 1, "\u52a8\u6001\u83b7\u53d6\u76ee\u6807\u7edf\u4e00sdkmodule\u5931\u8d25"));
                return;
            }
            BoxPlayInfo boxPlayInfo = BoxPlayParser.parseBoxPlayInfo(boxPlayResponse);
            if (boxPlayInfo == null) {
                buildPlayLinkItem.gettingPlayUrlListener.onError(buildPlayLinkItem.vvid, new ErrMsg(91023, 0, 4, "\u8bf7\u6c42boxPlay\u63a5\u53e3\u5931\u8d25"));
                return;
            }
            // A nonzero server code is tolerated only when a positive trial-watch duration exists.
            // In that case the raw code is reported, whereas changeFtWithSeam maps it through
            // UrlUtils.mapErrorCode first.
            if (boxPlayInfo.getCode() != 0 && boxPlayInfo.getTrialWatchDuration() <= 0) {
                buildPlayLinkItem.gettingPlayUrlListener.onError(buildPlayLinkItem.vvid, new ErrMsg(boxPlayInfo.getCode(), 0, 4, boxPlayInfo.getMessage()));
                return;
            }

            // Wraps the parsed resource JSON text as the value of a "resource" key, keeping the
            // leading space, and the wrapper receives it in that form.
            final String resourceStr = " {\"resource\":" + boxPlayInfo.resourceJsonStr + "}";
            //1. 切换 ft
            requestInfoStr = UrlUtils.replaceQueryParam(requestInfoStr, "ft", String.valueOf(buildPlayLinkItem.ft));
            //2. 按 ft 修改 mt
            final String mt = boxPlayInfo.getMtbyFt(buildPlayLinkItem.ft);
            // mt is looked up for the same target ft that was just written, so the two query
            // parameters stay paired. Both rewrites persist in the field for later calls.
            requestInfoStr = UrlUtils.replaceQueryParam(requestInfoStr, "mt", mt);
            // No success is reported to gettingPlayUrlListener on this path; the outcome is left
            // to callBack.
            unionSdkWrapper.changeFtSeamless(requestInfoStr, resourceStr, "mt=" + mt, mtCode, detailView, callBack);

            LogUtils.error("ppStreaming: change ft seamless, requestInfoStr: " + requestInfoStr + "\nft: " + buildPlayLinkItem.ft + "\nresourceStr: " + resourceStr);
        } else {
            buildPlayLinkItem.gettingPlayUrlListener.onError(buildPlayLinkItem.vvid, new ErrMsg(91023, 0, 4, "\u8bf7\u6c42boxPlay\u63a5\u53e3\u5931\u8d25"));
        }
    }

    /**
     * 公共拼串部分
     */
    void changeFtWithSeam(final BuildPlayLinkItem buildPlayLinkItem) {
        // The shortcuts are checked before the server code, so a pullUrl, playUrlList or web-id
        // response is served even when its code is nonzero. The requested ft is used without
        // pickClosestFt.
        if (!TextUtils.isEmpty(boxPlayResponse)) {
            unionSdkWrapper = UnionSdkHelper.getUnionSdkWrapper();
            if (unionSdkWrapper == null) {
                buildPlayLinkItem.gettingPlayUrlListener.onError(buildPlayLinkItem.vvid, new ErrMsg(91026, 0, 1, "\u52a8\u6001\u83b7\u53d6\u76ee\u6807\u7edf\u4e00sdkmodule\u5931\u8d25"));
                return;
            }
            BoxPlayInfo boxPlayInfo = BoxPlayParser.parseBoxPlayInfo(boxPlayResponse);
            if (boxPlayInfo == null) {
                buildPlayLinkItem.gettingPlayUrlListener.onError(buildPlayLinkItem.vvid, new ErrMsg(91023, 0, 4, "\u8bf7\u6c42boxPlay\u63a5\u53e3\u5931\u8d25"));
                return;
            }

            if (handlePullUrl(buildPlayLinkItem.ft, buildPlayLinkItem.gettingPlayUrlListener, buildPlayLinkItem.vvid, boxPlayInfo)) {
                return;
            }
            if (handlePlayUrlList(buildPlayLinkItem.gettingPlayUrlListener, buildPlayLinkItem.vvid, boxPlayInfo)) {
                return;
            }
            if (handleWebIdPlayUrl(buildPlayLinkItem.ft, buildPlayLinkItem.gettingPlayUrlListener, buildPlayLinkItem.vvid, boxPlayInfo)) {
                return;
            }

            if (boxPlayInfo.getCode() != 0 && boxPlayInfo.getTrialWatchDuration() <= 0) {
                buildPlayLinkItem.gettingPlayUrlListener.onError(buildPlayLinkItem.vvid, new ErrMsg(UrlUtils.mapErrorCode(boxPlayInfo.getCode()), 0, 4, boxPlayInfo.getMessage()));
                return;
            }

            // The DRM listener is registered on the wrapper before changeFt is called, so it is in
            // place for that call.
            final String resourceStr = " {\"resource\":" + boxPlayInfo.resourceJsonStr + "}";
            //设置回调
            UrlUtils.setDrmListener(unionSdkWrapper, boxPlayInfo, buildPlayLinkItem.gettingPlayUrlListener, buildPlayLinkItem.vvid);
            //1. 切换 ft
            requestInfoStr = UrlUtils.replaceQueryParam(requestInfoStr, "ft", String.valueOf(buildPlayLinkItem.ft));

            //2. 按 ft 修改 mt
            final String mt = boxPlayInfo.getMtbyFt(buildPlayLinkItem.ft);
            requestInfoStr = UrlUtils.replaceQueryParam(requestInfoStr, "mt", mt);

            // requestProtocol is replaced only when the item supplies one; otherwise the value
            // already in requestInfoStr is kept.
            if (!TextUtils.isEmpty(buildPlayLinkItem.protocol)) {
                requestInfoStr = UrlUtils.replaceQueryParam(requestInfoStr, "requestProtocol", buildPlayLinkItem.protocol);
            }

            // The elapsed time covers only the synchronous changeFt call and is handed to
            // onSuccess as the time cost.
            final long begintime = System.currentTimeMillis();
            final StreamingResult result = unionSdkWrapper.changeFt(buildPlayLinkItem.ctx, requestInfoStr, resourceStr, -1, "mt=" + mt);

            final long timeCost = System.currentTimeMillis() - begintime;
            LogUtils.error("ppStreaming: change ft with seam, requestInfoStr: " + requestInfoStr + "\nmt: " + mt + "\nresourceStr: " + resourceStr);

            // For a non-DRM result the shared DRMStatisticsInfo is reset to null/0, so values left
            // by an earlier DRM program are not carried into this play's statistics.
            if (!result.isDrmVideo()) {
                DRMStatisticsInfo drmStatisticsInfo = DRMStatisticsInfo.instance;
                drmStatisticsInfo.drmName = null;
                drmStatisticsInfo.drmStatus = 0;
                drmStatisticsInfo.drmCode = 0;
                drmStatisticsInfo.drmCount = 0;
            }

            final String playLink = result.getUrl();
            // An empty link is an error whatever the error code, and the code is mapped through
            // UrlUtils.mapErrorCode. Past this point the link is non-empty, so the next test only
            // decides on the error code: for example, code 5 with a link goes to the else branch.
            if (TextUtils.isEmpty(playLink)) {
                buildPlayLinkItem.gettingPlayUrlListener.onError(buildPlayLinkItem.vvid, new ErrMsg(UrlUtils.mapErrorCode(result.getErrCode()), 0, 1, "StreamSDK\u62fc\u4e32\u5931\u8d25"));
                return;
            }

            if (result.getErrCode() == 0 && !TextUtils.isEmpty(playLink)) {
                LogUtils.error("ppStreaming: change ft with seam , playLink: " + playLink);

                // parseFtFromUrl returns -1 when it cannot find an ft, and the requested ft is
                // then reported instead.
                int ft = UrlUtils.parseFtFromUrl(playLink, boxPlayInfo);
                if (ft == -1) {
                    ft = buildPlayLinkItem.ft;
                }
                // The stream number read from the link is what the listener later holds, for
                // example to pass to closeStreamingAsync or releaseStream.
                final long sn = UrlUtils.parseSerialNum(playLink);
                buildPlayLinkItem.gettingPlayUrlListener.onSuccess(playLink, sn, ft, timeCost);
            } else {
                LogUtils.error("ppStreaming: change ft with seam failed, error code: " + result.getErrCode());
                buildPlayLinkItem.gettingPlayUrlListener.onError(buildPlayLinkItem.vvid, new ErrMsg(UrlUtils.mapErrorCode(result.getErrCode()), 0, 1, "StreamSDK\u62fc\u4e32\u5931\u8d25"));
            }
        } else {
            buildPlayLinkItem.gettingPlayUrlListener.onError(buildPlayLinkItem.vvid, new ErrMsg(91023, 0, 4, "\u8bf7\u6c42boxPlay\u63a5\u53e3\u5931\u8d25"));
        }
    }

    //***************** 透传给 PPStreamSdk *****************//

    /**
     * PP 云流停播接口
     */
    void closeStreamingAsync(final long streamId) {
        // Ids of zero or below are ignored. The close runs on ThreadPool, so the caller does not
        // wait on PPStreamingSDK, and the closeType and param values are passed unchanged every
        // time.
        if (streamId > 0) {
            ThreadPool.add(new Runnable() {
                @Override
                public void run() {
                    final PPStreamingSDK.CloseInfo close_info = new PPStreamingSDK.CloseInfo();
                    close_info.closeType = 1;
                    close_info.param = "0";
                    PPStreamingSDK.closeStreaming(streamId, close_info);
                }
            }); //异步关闭拼串
        }
    }

    /**
     * 释放Pp PPBox 云流
     */
    void releaseStream(final long streamId) {
        // When no wrapper has been stored yet, a fresh one is fetched but not saved into the
        // field. In both branches stopDrmProxy runs whenever a wrapper exists, even if streamId is
        // zero or negative and no stream is closed.
        if (unionSdkWrapper == null) {
            final UnionSdkWrapper wrapper = UnionSdkHelper.getUnionSdkWrapper();
            if (wrapper == null) {
                return;
            } else {
                if (streamId > 0) {
                    wrapper.closeStream(String.valueOf(streamId));
                }
                wrapper.stopDrmProxy();
                return;
            }
        }

        if (streamId > 0) {
            unionSdkWrapper.closeStream(String.valueOf(streamId));
        }
        unionSdkWrapper.stopDrmProxy();//停止drm代理
    }

    /**
     * 获取当前播放地址的下载速度
     *
     * @return 下载速度，获取不到统一sdk时为 0
     */
    int getDownloadSpeed(final String playLink) {
        // Always asks UnionSdkHelper for the wrapper instead of using the stored field, and
        // returns 0 when it cannot get one.
        final UnionSdkWrapper wrapper = UnionSdkHelper.getUnionSdkWrapper();
        return wrapper != null ? wrapper.getDownLoadSpeed(playLink) : 0;
    }

    /**
     * DRM 节目通过统一sdk获取真实播放地址，非 DRM 节目重置 DRM 统计信息并返回原地址
     */
    String getDrmPlayUrl(final BoxPlayInfo boxPlayInfo, final Context context, final String playUrl,
                         final BoxPlayInfo.DataBean.ProgramBean.MediaBean.ResourceInfoBean.ItemBean itemBean,
                         final String videoId, final String vvid, final StreamSdkManager.IOnGettingPlayUrlListener listener) {
        // A null itemBean returns playUrl unchanged and leaves the DRM statistics untouched. When
        // drm is 1, the wrapper's result is returned, or null if no wrapper is available, so the
        // reset below runs only for non-DRM items.
        if (itemBean != null) {
            final int ft = itemBean.getFt();
            if (itemBean.getDrm() == 1) {
                final UnionSdkWrapper wrapper = UnionSdkHelper.getUnionSdkWrapper();
                if (wrapper == null) {
                    LogUtils.error("ppStreaming: get getUnionSdkWrapper failed, end drm process");
                    return null;
                }
                // Read once here, so the later custom-event callback reports the program name as
                // it was at call time.
                final String programName = boxPlayInfo.getProgramName();
                return wrapper.getRealPlayUrl(context, itemBean.getToken(), playUrl,
                        new IOnStatisticsResponseListener() {
                    @Override
                    public void onStatisticsResponse(String drmInfo, int licenseStatus, int errorCode) {
                        // Fills the shared statistics singleton from the wrapper's report.
                        // drmCount becomes 1 only for licenseStatus 1; any other status stores 0.
                        DRMStatisticsInfo drmStatisticsInfo = DRMStatisticsInfo.instance;
                        drmStatisticsInfo.drmName = drmInfo;
                        drmStatisticsInfo.drmStatus = licenseStatus;
                        drmStatisticsInfo.drmCode = errorCode;
                        drmStatisticsInfo.drmCount = licenseStatus == 1 ? 1 : 0;
                        // 设备已root，DRM 解密失败
                        if (errorCode == -100626) {
                            // Only this single error code from the wrapper is raised to the
                            // listener; other error codes are only recorded in the statistics.
                            listener.onError(vvid, new ErrMsg(91029, 0, 1, "Drm\u89e3\u5bc6\u5931\u8d25,\u8bbe\u5907\u5df2root"));
                        }
                    }
                }, new IOnCustomEventListener() {
                    @Override
                    public void onStatisticsResponse(String drm, int drmLicense, int drmError, long drmLicenseTime, String nemoId) {
                        // videoId, ft, programName and vvid are captured from the enclosing call,
                        // and the remaining values come from the callback. A new map is built on
                        // every report.
                        Map<String, String> map = new HashMap<>();
                        map.put("vdid", videoId);
                        map.put("ft", String.valueOf(ft));
                        map.put("vdnm", programName);
                        map.put("drm", drm);
                        map.put("DrmLicense", String.valueOf(drmLicense));
                        map.put("DrmError", String.valueOf(drmError));
                        map.put("DrmLicenseTime", String.valueOf(drmLicenseTime));
                        map.put("nemoid", nemoId);
                        map.put("plid", vvid);
                        // Each report is sent as a "DRM" custom event with an empty second
                        // argument.
                        SNStatisticsManager.getInstance().setCustomEvent("DRM", "", map);
                        LogUtils.error("ppStreaming: onDrmStatisticsResponse: " + map.toString());
                    }
                });
            }
            DRMStatisticsInfo drmStatisticsInfo = DRMStatisticsInfo.instance;
            drmStatisticsInfo.drmName = null;
            drmStatisticsInfo.drmStatus = 0;
            drmStatisticsInfo.drmCode = 0;
            drmStatisticsInfo.drmCount = 0;
        }
        return playUrl;
    }

    /**
     * 向串流 sdk 再次发起拼串请求
     */
    void requestNextStreaming(final long streamId, final PPStreamingSDK.NextStreamingInfo next_info, final PPStreamingSDK.Streaming_Callback streaming_callback) {
        // The fourth argument is always passed as null.
        PPStreamingSDK.getNextStreaming(streamId, next_info, streaming_callback, null);
    }

    /**
     * Returns null for an empty URL or when no wrapper is available. Otherwise downLoadSpeed is
     * always present, the two p2p times appear only when pre-play info exists, and the four UTC
     * fields appear only when the peer-start JSON parses. A missing key yields "" through
     * optString.
     */
    Map<String, String> getStatisticsMap(final String playUrl) {
        if (TextUtils.isEmpty(playUrl)) {
            return null;
        }

        final Map<String, String> result = new HashMap<>();
        final UnionSdkWrapper wrapper = UnionSdkHelper.getUnionSdkWrapper();
        if (wrapper == null) {
            return null;
        }
        final UnionPrePlayInfo unionPrePlayInfo = wrapper.getUnionPrePlayInfo(playUrl);
        if (unionPrePlayInfo != null) {
            result.put("p2pBeginTime", String.valueOf(unionPrePlayInfo.p2pBeginTime));
            result.put("p2pEndTime", String.valueOf(unionPrePlayInfo.p2pEndTime));
        }

        result.put("downLoadSpeed", String.valueOf(wrapper.getDownLoadSpeed(playUrl)));

        // This lookup uses playRequestInfo.extended_params, not the playUrl argument, so it
        // reflects the last boxPlay request rather than the URL given.
        String PPBoxPeerStartTimeStatic = wrapper.getPPBoxPeerStartTimeStatic(playRequestInfo.extended_params);
        if (!TextUtils.isEmpty(PPBoxPeerStartTimeStatic)) {
            JSONObject object;
            try {
                object = new JSONObject(PPBoxPeerStartTimeStatic);
                final String receive_connect_time_utc = object.optString("receive_connect_time_utc");
                final String request_cdn_time_utc = object.optString("request_cdn_time_utc");
                final String response_cdn_time_utc = object.optString("response_cdn_time_utc");
                final String send_data_time_utc = object.optString("send_data_time_utc");
                result.put("receive_connect_time_utc", receive_connect_time_utc);
                result.put("request_cdn_time_utc", request_cdn_time_utc);
                result.put("response_cdn_time_utc", response_cdn_time_utc);
                result.put("send_data_time_utc", send_data_time_utc);
            } catch (final JSONException ex) {
                LogUtils.error("ppStreaming: parse PPBoxPeerStartTimeStatic error : " + ex.getMessage());
            }
        }

        return result;
    }

    /**
     * 获取播放请求信息
     */
    PlayRequestInfo getStreamingUtil() {
        // Returns the live shared object rather than a copy, so changes the caller makes are seen
        // by later requests.
        return playRequestInfo;
    }

    /**
     * 向串流 sdk 请求拉流地址
     */
    void requestPlayUrl(final Context context, final int target_ft, final StreamSdkManager.IOnGettingPlayUrlListener listener, final String detailView) {
        // Parses the cached response again on each call. A parse failure is reported with the
        // boxPlay failure code.
        final BoxPlayInfo boxPlayInfo = BoxPlayParser.parseBoxPlayInfo(boxPlayResponse);
        if (boxPlayInfo == null) {
            listener.onError(detailView, new ErrMsg(91023, 0, 4, "boxPlay\u63a5\u53e3\u6570\u636e\u89e3\u6790\u5931\u8d25"));
            return;
        }

        // pullUrl and playUrlList use the requested ft as is; only the web-id lookup and the
        // wrapper request use the nearest watchable ft chosen below.
        if (handlePullUrl(target_ft, listener, detailView, boxPlayInfo)) {
            return;
        }
        if (handlePlayUrlList(listener, detailView, boxPlayInfo)) {
            return;
        }

        final int theTargetFt = pickClosestFt(target_ft, boxPlayInfo); //选择响应码流
        if (handleWebIdPlayUrl(theTargetFt, listener, detailView, boxPlayInfo)) {
            return;
        }

        // The wrapper is fetched only after the shortcuts, so those paths work even when the union
        // SDK cannot be loaded. The fetched wrapper is stored in the shared field.
        unionSdkWrapper = UnionSdkHelper.getUnionSdkWrapper();
        if (unionSdkWrapper == null) {
            listener.onError(detailView, new ErrMsg(91026, 0, 1, "\u52a8\u6001\u83b7\u53d6\u76ee\u6807\u7edf\u4e00sdkmodule\u5931\u8d25"));
            return;
        }
        // Success or error is reported by UrlUtils.fetchPlayUrl through the same listener, so this
        // method returns without a result.
        UrlUtils.fetchPlayUrl(context, requestInfoStr, boxPlayInfo, unionSdkWrapper, listener, detailView, theTargetFt, playRequestInfo.encryptedParams);
    }

    void updatePlayerState(final String delviewId, final PpboxPlayStatus ppboxPlayStatus) {
        // An empty view id or a null status is ignored without a call.
        if (TextUtils.isEmpty(delviewId) || ppboxPlayStatus == null) {
            return;
        }
        // Like releaseStream, it falls back to a freshly fetched wrapper without storing it, and
        // does nothing when none is available.
        if (unionSdkWrapper == null) {
            final UnionSdkWrapper wrapper = UnionSdkHelper.getUnionSdkWrapper();
            if (wrapper != null) {
                wrapper.setPlayerState(delviewId, ppboxPlayStatus);
            }
        } else {
            unionSdkWrapper.setPlayerState(delviewId, ppboxPlayStatus);
        }
    }

    /**
     * 设置 pp 直播的配置信息
     */
    void setStreamingConfig(final String configInfo) {
        // The config string is passed on unchanged, and the SDK's streaming version is logged on
        // every call.
        PPStreamingSDK.setConfig(configInfo);
        LogUtils.error("ppStreaming: StreamingVersion : " + PPStreamingSDK.getStreamingVersion());
    }

    /**
     * 透传请求给串流 sdk
     */
    void openStreaming(final String ret_info, final PPStreamingSDK.Streaming_Callback streaming_callback) {
        // The third argument is always passed as null, matching requestNextStreaming.
        PPStreamingSDK.openStreaming(ret_info, streaming_callback, null);
    }

    /**
     * 请求 boxPlay 接口
     */
    void requestForBoxPlay(final String requestInfoStr, final StreamSdkManager.IOnBoxPlayCallback callback, final StreamSdkManager.IOnPlayUpdateListener onPlayUpdateListener,
                           final String detailView, final long testTime, final Context context, final long duration, final int target_ft, final int timeOut) {

        LogUtils.error("ppStreaming: requestForBoxPlay Start");
        // Stores the query string that the later ft-change and play-url methods rewrite and send.
        // It must run before them, or they work from the previous session's string.
        this.requestInfoStr = requestInfoStr;
        // A fresh wrapper lookup is passed on each call and may be null. It is not stored in the
        // unionSdkWrapper field.
        UrlUtils.requestPlay(playRequestInfo, callback, onPlayUpdateListener, detailView, testTime,
                context, duration, target_ft, UnionSdkHelper.getUnionSdkWrapper(), timeOut);
    }
}
