/*
 * Builds request strings for a native streaming SDK and turns its responses into play URLs and
 * play-info events for callers. openStreaming and buildPlayLink each fill a parameter map and pass
 * it to buildPlayParams, which configures the SDK on first use and serialises the map into a
 * player URI. The result is handed to StreamSdkHelper. The open path finishes in
 * handleOldPlayCallback, while the box-play path finishes in dispatchPlayResult, which only
 * reports requests still listed in pendingRequests. Stream handles returned by the SDK are kept in
 * closeInfos under a "buildType-id" key, so getNextStreaming can reuse them and closeStream can
 * release them.
 */
package com.mivaro.oneplayer.ppstreaming;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.zalnera.sdk.MediaSDK;
import com.zalnera.sdk.carrieroperator.CarrierSDK;
import com.zalnera.sdk.carrieroperator.SourceType;
import com.zalnera.streamingsdk.PPStreamingSDK;
import com.mivaro.oneplayer.commonutils.control.model.BoxPlayInfo;
import com.mivaro.oneplayer.commonutils.control.model.ErrMsg;
import com.mivaro.oneplayer.commonutils.file.DirectoryManager;
import com.mivaro.oneplayer.commonutils.localconfig.GlobalConfig;
import com.mivaro.oneplayer.commonutils.setting.SettingConfig;
import com.mivaro.oneplayer.ppstreaming.model.BuildPlayLinkItem;
import com.mivaro.oneplayer.ppstreaming.parser.BoxPlayHandler;
import com.mivaro.oneplayer.ppstreaming.parser.BoxPlayParser;
import com.mivaro.oneplayer.ppstreaming.utils.UrlUtils;
import com.mivaro.oneplayer.utils.ParseUtil;
import com.mivaro.oneplayer.utils.encryptutils.CommonEncryptionUtil;
import com.mivaro.oneplayer.utils.log.LogUtils;
import com.mivaro.oneplayer.utils.network.NetworkUtils;
import com.mivaro.oneplayer.utils.unionsdk.sdk.ErrorSource;
import com.mivaro.oneplayer.utils.unionsdk.sdk.FtChangeCallBack;
import com.mivaro.oneplayer.utils.unionsdk.sdk.PpboxPlayStatus;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StreamSdkManager {

    /**
     * Values for BuildPlayLinkItem.buildType. A buildType of 0 is rewritten to LIVE_STREAM by
     * openStreaming, buildPlayLink and getNextStreaming before it is used.
     */
    public static final class BUILD_TYPE {
        public static final int ON_DEMAND = 100;
        public static final int LIVE_STREAM = 101;
        public static final int DOWNLOAD = 102;
        public static final int DLNA = 103;
    }

    /**
     * Created when the class loads, so getInstance never returns null and does no lazy
     * initialisation.
     */
    private static StreamSdkManager instance = new StreamSdkManager();

    /**
     * Allowed-format setting read in handleOldPlayCallback and reused by getPlayInfo when it
     * parses the pending play string. It stays null until a callback with a context has run.
     */
    private String playInfoConfig;
    /**
     * Set only after configStreamSdk passes its config to the helper without throwing. A failed
     * configuration is therefore retried on the next buildPlayParams call.
     */
    private boolean configured = false;

    /**
     * Static and overwritten by every buildPlayLink call, so requestPlayLink reuses the timeout
     * and retry count of the last explicit call. The starting values are 30 s and one retry.
     */
    private static long defaultTimeout = 30*1000;
    private static int retryCount = 1;
    /**
     * 请求列表
     */
    private List<Long> pendingRequests = Collections.synchronizedList(new ArrayList<Long>());

    /**
     * Incremented before use in openMultiHls, so the first multi-HLS link gets 100001. The counter
     * is static and shared across calls.
     */
    private static int serialNum = 100000;

    /**
     * 通路记录
     */
    private HashMap<String, CloseInfo> closeInfos = new HashMap<String, CloseInfo>();

    private StreamSdkManager(){
        LogUtils.info("ppStreaming: streaming sdk init ====>");
    }

    public static synchronized StreamSdkManager getInstance() {
        return instance;
    }

    /**
     * Returns the text between the first and second '=' of a key=value fragment, or an empty
     * string when there is no '='. For "playlist=a=b", split gives [playlist, a, b], so only "a"
     * is kept.
     */
    private String parseParamValue(String tmp) {
        String res = "";
        //first step: split the param
        String[] params = tmp.split("=");
        if (params.length >= 2) {
            //second step: parse the value
            res = params[1];
        }
        return res;
    }

    /**
     * Adds the shared player parameters to params, copies several of them into the helper's
     * streaming util, and serialises the map as a player-scheme URI. Values are appended without
     * URL encoding and in HashMap iteration order, so the order of keys in the result is not
     * fixed.
     */
    private String buildPlayParams(BuildPlayLinkItem item ,HashMap<String, String> params, long requestId) {

        Context context = item.ctx.getApplicationContext();

        //配置StreamSDK环境
        if (!this.configured) {
            // Lazy SDK configuration. It runs before the link is built because it also fills the
            // streaming util's app information.
            configStreamSdk(context);
        }

        params.put("cp", String.valueOf(1));

        //是否会员
        String userType;
        // Only a logged-in VIP counts as a member (1). A VIP flag without login still sends 0.
        if (item.isLogin && item.isVip) {
            userType = "1";
        } else {
            userType = "0";
        }
        params.put("userType", userType);

        params.put("ppi", item.ppiParam);

        // The streaming util fields are overwritten on each build, so they reflect the most recent
        // request.
        StreamSdkHelper.getInstance().getStreamingUtil().ppi = item.ppiParam;

        String nddp = "1";
        params.put("nddp", nddp);

        if (!TextUtils.isEmpty(item.jumpType)) {
            params.put("ppType", item.jumpType);
        }
        StreamSdkHelper.getInstance().getStreamingUtil().type = item.jumpType;
        //点播直播
        int buildType = 1;
        if (item.buildType == BUILD_TYPE.LIVE_STREAM) {
            buildType = 2;
        }
        params.put("playType", String.valueOf(buildType));

        // For on-demand, lastFt wins over ft when it is not -1: ft=2 with lastFt=3 sends ft=3.
        // Live sends item.ft unless it is -1. Download and DLNA send no ft at all.
        int ft = item.ft;
        if (item.lastFt != -1) {
            ft = item.lastFt;
        }
        if (ft != -1 && item.buildType == BUILD_TYPE.ON_DEMAND) {
            params.put("ft", String.valueOf(ft));
        }
        ft = item.ft;
        if (ft != -1 && item.buildType == BUILD_TYPE.LIVE_STREAM) {
            params.put("ft", String.valueOf(ft));
        }
        String accessType = NetworkUtils.isMobileNetwork(context) ? "3g" : "wifi";
        params.put("accessType", accessType);

        // A port of 0 means unset and falls back to 9007.
        int port = item.port == 0 ? 9007 : item.port;
        params.put("port", String.valueOf(port));

        String type;
        // Live asks for HLS only, while the other types also accept MP4.
        if (item.buildType == BUILD_TYPE.LIVE_STREAM) {
            type = "zalnera3";
        } else {
            type = "ppvod2";
        }
        params.put("type", type);

        String playProtocol;
        if (item.buildType == BUILD_TYPE.LIVE_STREAM) {
            playProtocol = "m3u8";
        } else {
            playProtocol = "m3u8|mp4";
        }
        params.put("playProtocol", playProtocol);

        String m3u8Softfts = "3|2|1|0";
        params.put("m3u8Softfts", m3u8Softfts);

        String isaudio = item.isAudio ? "1" : "0";
        params.put("isaudio", isaudio);
        params.put("vvid", item.vvid);

        StreamSdkHelper.getInstance().getStreamingUtil().vvId = item.vvid;

        //form 参数
        params.put("viewfrom", item.viewFrom);

        // 仅直播时传入，毫秒转为秒
        if (item.buildType == BUILD_TYPE.LIVE_STREAM
                && item.liveSeekTime > 0) {
            // Converts milliseconds to whole seconds by integer division, so 90500 ms becomes 90.
            // Zero or negative seek times are not sent.
            params.put("seekTime", item.liveSeekTime / 1000 + "");
        }

        //是否云端模式
        String virtualmode = "0";
        params.put("virtualmode", virtualmode);

        if (!TextUtils.isEmpty(item.loginToken)) {
            params.put("token", item.loginToken);
        }
        StreamSdkHelper.getInstance().getStreamingUtil().token = item.loginToken;

        // Only live requests are marked free when asking the carrier SDK for extra parameters.
        boolean isFree = buildType == 2;

        SourceType sourceType = SourceType.play;

        // Download builds request download-source carrier params; every other type uses play.
        if (item.buildType == BUILD_TYPE.DOWNLOAD) {
            sourceType = SourceType.download;
        }

        @SuppressWarnings({ "unchecked", "rawtypes" })
        Map<String, String> customParams = CarrierSDK.getInstance(context)
                .getPlayOrDownloadParams(isFree, sourceType);
        String pkg = null;
        // Carrier params are merged after the fixed ones, so they can override any key set above.
        // An empty pkg value is normalised to null before it is stored in the util.
        if (customParams != null && !customParams.isEmpty()) {
            params.putAll(customParams);
            pkg = customParams.get("pkg");
            if (TextUtils.isEmpty(pkg)) {
                pkg = null;
            }
        }

        StreamSdkHelper.getInstance().getStreamingUtil().pkg = pkg;


        //extended_params
        if (params.containsKey("extended_params")) {
            String extendedParams = params.get("extended_params");
            extendedParams = "|" + extendedParams;
            params.put("extended_params", "streamnum=" + item.streamNum + extendedParams);

        } else {
            params.put("extended_params", "streamnum=" + item.streamNum);

        }
        // A value of -1 means the flag is unknown, and it is left out.
        if (item.isstartedp2psdk != -1) {
            params.put("isstartedp2psdk", item.isstartedp2psdk + "");
        }
        StreamSdkHelper.getInstance().getStreamingUtil().extended_params = item.streamNum;

        StringBuilder builder = new StringBuilder();
        builder.append("pptv://player?");
        // The first entry is written without a leading '&' and the rest with one, giving
        // key=value&key=value after the '?'.
        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
        if (it.hasNext()) {
            Map.Entry<String, String> next = it.next();
            builder.append(next.getKey());
            builder.append("=");
            builder.append(next.getValue());
        }
        while (it.hasNext()) {
            Map.Entry<String, String> next = it.next();
            builder.append("&");
            builder.append(next.getKey());
            builder.append("=");
            builder.append(next.getValue());
        }
        LogUtils.debug("ppStreaming: ~~stream open param === " + builder.toString());

        return builder.toString();
    }

    /**
     * Drops a request id so that a later SDK result for it is ignored by dispatchPlayResult. The
     * long argument is boxed, so List.remove(Object) removes it by value rather than treating the
     * id as an index.
     */
    public void removePendingRequest(long requestId) {
        pendingRequests.remove(requestId);
    }

    //获取播放链接接口
    public void getPlayUrl(Context context, int serialNumber, IOnGettingPlayUrlListener listener, String vvid, boolean firstFlag, boolean secondFlag) {
        // Without a listener there is nowhere to deliver the URL, so the call returns at once.
        if (listener == null) {
            return;
        }
        LogUtils.error("ppStreaming: Get Play Url From StreamSDK called, vvid: " + vvid);
        StreamSdkHelper.getInstance().requestPlayUrl(context, serialNumber, listener, vvid);
    }

    /**
     * Wraps a multi-HLS request in a URL on the local media server's http port and reports it to
     * the listener synchronously.
     */
    public void openMultiHls(String playHLSUrl, String vvid,
                             IOnGettingPlayUrlListener listener) {

        // An empty input is reported as parameter error 91021, and onSuccess is not called.
        if (TextUtils.isEmpty(playHLSUrl)) {
            listener.onError(vvid, new ErrMsg(91021, 0, 5, "请求参数错误,playlist为空"));
            return;
        }
        String src = "http://127.0.0.1:" + MediaSDK.getPort("http") + "/record.m3u8";
        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(src);
        builder.appendQueryParameter("type", "multi-hls");
        // serialNum is static and pre-incremented, so each call gets a new number, and the same
        // value is passed to onSuccess.
        builder.appendQueryParameter("serialnum", String.valueOf(++serialNum));
        builder.appendQueryParameter("programtotaltime", "0");
        String playlist = "";
        String storage = "";
        // Scans the &-separated fragments. A fragment containing "playlist" anywhere is matched
        // before the storage check, and a later match overwrites an earlier one. Missing keys stay
        // as empty strings.
        String[] tmps = playHLSUrl.split("&");
        for (String tmp : tmps) {
            if (!TextUtils.isEmpty(tmp) && tmp.contains("playlist")) {
                playlist = parseParamValue(tmp);
            } else if (!TextUtils.isEmpty(tmp) && tmp.contains("storage")) {
                storage = parseParamValue(tmp);
            }
        }
        builder.appendQueryParameter("playlist", playlist);
        String param = "";
        // The whole original query is URL-encoded and embedded in the storage value. If UTF-8
        // encoding throws, param stays empty.
        try {
            param = URLEncoder.encode(playHLSUrl, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        builder.appendQueryParameter("storage", String.format("%s,param=pptv://player/?encodeurl=%s", storage, param));

        // The raw input is appended again, unencoded, after the built query. Its parameters
        // therefore appear both encoded inside storage and as plain query fields.
        String result = builder.toString() + "&" + playHLSUrl;
        listener.onSuccess(result, serialNum, 0, 0);
    }

    /**
     * Returns true only for URLs starting with "http" whose host is exactly 127.0.0.1. Other
     * loopback names such as localhost return false, and parse failures are logged and treated as
     * non-local.
     */
    public boolean isLocalUrl(String url) {
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            try {
                Uri uri = Uri.parse(url);
                String host = uri.getHost();
                if (!TextUtils.isEmpty(host) && host.equals("127.0.0.1")) {
                    return true;
                }
            } catch (Exception e) {
                LogUtils.error("ppStreaming: parse Url error: " + e);
            }
        }
        return false;
    }

    /**
     * Requests a stream through the SDK's open call. The result arrives later in
     * handleOldPlayCallback, together with the chosen id and the ft actually sent.
     */
    public void openStreaming(final BuildPlayLinkItem item, long requestId){
        LogUtils.error("ppStreaming: StreamSdkManager openStreaming Start, requestId: " + requestId);

        if (!checkRequestValid(item, requestId)) {
            return;
        }

        final HashMap<String, String> params = new HashMap<String ,String>();
        // A buildType of 0 is treated as live.
        if (item.buildType == 0) {
            item.buildType = BUILD_TYPE.LIVE_STREAM;
        }
        final String id;
        // On-demand always sends the id as vid, preferring cid over sid. Other types send sid when
        // present, or else cid as vid. The chosen id also forms the closeInfos key.
        if (item.buildType == BUILD_TYPE.ON_DEMAND) {
            id = TextUtils.isEmpty(item.cid) ? item.sid : item.cid;
            params.put("vid", id);
        } else {
            if (!TextUtils.isEmpty(item.sid)) {
                id = item.sid;
                params.put("sid", id);
            } else {
                id = item.cid;
                params.put("vid", id);
            }
        }

        //配置backupIp
        String playBackupIp = UrlUtils.joinPlayHosts(SettingConfig.PlayInfo.getOldPlayHosts(item.ctx));

        // When no stored play hosts exist, a built-in '|'-separated pair of hosts is used.
        if (TextUtils.isEmpty(playBackupIp)) {
            playBackupIp = "play.api.video.example|play.api.webcdn.video.example";
        }
        params.put("playBackupIP", playBackupIp);

        // This must come after vid/sid and playBackupIP are put, because buildPlayParams
        // serialises the whole map.
        String playLink = buildPlayParams(item, params, requestId);

        StreamSdkHelper.getInstance().openStreaming(playLink, new PPStreamingSDK.Streaming_Callback() {
            @Override
            public void invoke(long handle, long error, PPStreamingSDK.ResponseInfo streamInfo, Object userData) {
                // params.get("ft") is the ft that buildPlayParams chose, possibly lastFt, or null
                // when no ft was sent.
                handleOldPlayCallback(handle, error, streamInfo, item, id, params.get("ft"), requestId);
            }
        });
    }

    /**
     * Handles an open or next-stream result: it records the handle, parses the returned play info,
     * and reports play info to boxPlayListener and the URL or error to gettingPlayUrlListener.
     * Each failure path calls onPlayInfo and then onPlayError on the box listener when one is set,
     * then onError on the URL listener. gettingPlayUrlListener is called without a null check, so
     * callers must set it.
     */
    private void handleOldPlayCallback(long handle, long error,
                                                        PPStreamingSDK.ResponseInfo streamInfo, BuildPlayLinkItem item, String id, String ft, long requestId) {

        LogUtils.error("ppStreaming: old play callback handle: " + handle + " error: " + error);

        boolean isMobileNetwork = NetworkUtils.isMobileNetwork(item.ctx);
        // The handle is stored before any checks, even on failure, together with the current
        // network kind. checkNetChanged uses this to detect a switch between mobile and Wi-Fi, and
        // closeStream uses it to release the handle. A new result for the same key replaces the
        // old entry.
        closeInfos.put(item.buildType + "-" + id, new CloseInfo(handle, isMobileNetwork));

        // A null response means the SDK returned no play info. The SDK error is mapped through
        // UrlUtils for all three error reports.
        if(streamInfo == null){
            BoxPlayInfo boxPlayInfo = new BoxPlayInfo();
            boxPlayInfo.setCode(UrlUtils.mapErrorCode((int) error));
            boxPlayInfo.setMessage("老play拼串失败,responseInfo为空");

            IOnPlayUpdateListener boxPlayListener = item.boxPlayListener;
            if(boxPlayListener != null){
                boxPlayListener.onPlayInfo(boxPlayInfo, requestId);
                boxPlayListener.onPlayError(item.vvid, new ErrMsg(UrlUtils.mapErrorCode((int) error), 0, 4,"老play拼串失败,responseInfo为空"), requestId);
            }
            item.gettingPlayUrlListener.onError(item.vvid, new ErrMsg(UrlUtils.mapErrorCode((int) error), 0, 1,"老play拼串失败,responseInfo为空"));

            return;
        }
        LogUtils.error("ppStreaming: old play xml:\n\r" + streamInfo.playInfo);

        // Storing the raw play string and clearing boxPlayResponse makes getPlayInfo parse this
        // play string instead of an older box-play response.
        StreamSdkHelper.getInstance().pendingPlayUrl = streamInfo.playInfo;
        StreamSdkHelper.getInstance().boxPlayResponse = null;
        if(item.ctx != null) {
            playInfoConfig = SettingConfig.PlayInfo.getAllowFt(item.ctx.getApplicationContext());
        }
        BoxPlayHandler playHander = new BoxPlayHandler(playInfoConfig);
        BoxPlayInfo boxPlayInfo = playHander.parsePlayInfo(streamInfo.playInfo);
        if(boxPlayInfo != null){
            // A non-zero code counts as an error only when no trial duration is granted. With a
            // positive trial duration, playback continues despite the code.
            if(boxPlayInfo.getCode() != 0 && boxPlayInfo.getTrialWatchDuration() <= 0){
                IOnPlayUpdateListener boxPlayListener = item.boxPlayListener;
                if(boxPlayListener != null){
                    boxPlayListener.onPlayInfo(boxPlayInfo, requestId);
                    boxPlayListener.onPlayError(item.vvid, new ErrMsg(UrlUtils.mapErrorCode(boxPlayInfo.getCode()), 0, 4, boxPlayInfo.getMessage()), requestId);
                }
                item.gettingPlayUrlListener.onError(item.vvid, new ErrMsg(UrlUtils.mapErrorCode(boxPlayInfo.getCode()), 0, 1, boxPlayInfo.getMessage()));
                return;
            }
            IOnPlayUpdateListener boxPlayListener = item.boxPlayListener;
            if(boxPlayListener != null){
                boxPlayListener.onPlayInfo(boxPlayInfo, requestId);
                boxPlayListener.onPlayComplete(boxPlayInfo, requestId);
            }

            // Play info has already been reported as complete above, even if the URL turns out to
            // be empty here.
            if(TextUtils.isEmpty(streamInfo.playUrl)){
                item.gettingPlayUrlListener.onError(item.vvid, new ErrMsg(UrlUtils.mapErrorCode((int)error), 0, 1, "请求老Play接口失败"));
            }else{
                // The DRM item for the chosen ft decides how the URL is handled. The play info is
                // registered with the media SDK only when there is no item or its drm flag is not
                // 1.
                BoxPlayInfo.DataBean.ProgramBean.MediaBean.ResourceInfoBean.ItemBean mItem = boxPlayInfo.getDrmItem(ParseUtil.parseInt(ft));
                if(mItem == null || mItem.getDrm() != 1) {
                    MediaSDK.setPlayInfo(streamInfo.playUrl, item.jumpType, boxPlayInfo.rawPlayString);
                }
                // An empty URL from the helper is reported as DRM failure 91024.
                String wmPlayUrl = StreamSdkHelper.getInstance().getDrmPlayUrl(boxPlayInfo, item.ctx, streamInfo.playUrl, mItem, id, item.vvid, item.gettingPlayUrlListener);
                if (TextUtils.isEmpty(wmPlayUrl)) {
                    item.gettingPlayUrlListener.onError(item.vvid, new ErrMsg(91024, 0, 5, "Drm解密失败"));
                } else {
                    // The ft parsed from the returned URL wins, and the requested ft is reported
                    // only when that parse gives -1. Requesting 2 when the URL carries 3 reports
                    // 3.
                    int trueFt = UrlUtils.parseFtFromUrl(streamInfo.playUrl, boxPlayInfo);
                    item.gettingPlayUrlListener.onSuccess(wmPlayUrl, UrlUtils.parseSerialNum(wmPlayUrl), trueFt == -1 ? ParseUtil.parseInt(ft) : trueFt, 0);
                }

            }


        }else{
            // On a parse failure, the box listener receives a synthetic BoxPlayInfo carrying the
            // mapped SDK error, so it still sees onPlayInfo before the error.
            BoxPlayInfo info = new BoxPlayInfo();
            info.setCode(UrlUtils.mapErrorCode((int)error));
            info.setMessage("老play接口请求失败，媒资信息获取为空");
            IOnPlayUpdateListener boxPlayListener = item.boxPlayListener;
            if(boxPlayListener != null){
                boxPlayListener.onPlayInfo(info, requestId);
                boxPlayListener.onPlayError(item.vvid, new ErrMsg(UrlUtils.mapErrorCode((int) error), 0, 4, "老play接口请求失败，媒资信息获取为空"), requestId);
            }
            item.gettingPlayUrlListener.onError(item.vvid, new ErrMsg(UrlUtils.mapErrorCode((int) error), 0, 1, "老play接口请求失败，媒资信息获取为空"));
        }
    }

    /**
     * Box-play path: builds the link with sid, cid and allowFt and asks the helper for box-play
     * info. The result goes through dispatchPlayResult, which reports only if requestId is still
     * pending.
     */
    public void buildPlayLink(final BuildPlayLinkItem item, final long requestId,long timeout, int retry){

        LogUtils.error("ppStreaming: StreamSdkManager build play link Start, requestId: " + requestId);

        if (!checkRequestValid(item, requestId)) {
            return;
        }

        // These static values are reused by later requestPlayLink calls for live streams.
        defaultTimeout = timeout;
        retryCount = retry;

        final HashMap<String, String> params = new HashMap<String ,String>();

        // Clears encrypted params left from an earlier request before the new one is built.
        StreamSdkHelper.getInstance().getStreamingUtil().encryptedParams = null;

        if (item.buildType == 0) {
            item.buildType = BUILD_TYPE.LIVE_STREAM;
        }

        if (!TextUtils.isEmpty(item.sid)) {
            params.put("sid", item.sid);

        }
        StreamSdkHelper.getInstance().getStreamingUtil().sid = item.sid;

        if (!TextUtils.isEmpty(item.cid)) {
            params.put("cid", item.cid);

        }
        StreamSdkHelper.getInstance().getStreamingUtil().cid = item.cid;

        if (!TextUtils.isEmpty(item.allowFt)) {
            params.put("allowFt", item.allowFt);
        }
        StreamSdkHelper.getInstance().getStreamingUtil().allowFt = item.allowFt;

        params.put("mt", "0");

        // Only live requests send requestProtocol, which defaults to live2 when the item has none.
        if (item.buildType == BUILD_TYPE.LIVE_STREAM) {
            if (!TextUtils.isEmpty(item.protocol)) {
                params.put("requestProtocol", item.protocol);
            } else {
                params.put("requestProtocol", "live2");
            }
        }
        StreamSdkHelper.getInstance().getStreamingUtil().streamFormat = item.streamFormat;

        String playLink = buildPlayParams(item, params, requestId);

        // The id is registered after the link is built but before the request is sent, so the
        // callback finds it pending. Calling removePendingRequest in between cancels the delivery.
        pendingRequests.add(requestId);

        StreamSdkHelper.getInstance().requestForBoxPlay(playLink, new IOnBoxPlayCallback() {
            @Override
            public void onCallback(ErrMsg err, IOnPlayUpdateListener listener, BoxPlayInfo boxPlayInfo, String vvid, long requestId) {
                // The callback forwards its own requestId parameter, which shadows the outer one.
                dispatchPlayResult(err, listener, boxPlayInfo, vvid, requestId);
            }
        }, item.boxPlayListener, item.vvid, requestId, item.ctx,timeout, retry, item.callerType);
    }

    /**
     * Returns false silently for a null item or a missing boxPlayListener, since there is no one
     * to notify. A missing context is reported as error 91021 before returning false.
     */
    private boolean checkRequestValid(BuildPlayLinkItem item, long requestId) {
        if (item == null) {
            return false;
        }

        IOnPlayUpdateListener listener = item.boxPlayListener;

        if (listener == null) {
            return false;
        }

        if (item.ctx == null) {
            listener.onPlayError(item.vvid, new ErrMsg(91021, 0, 5, "请求参数错误"), requestId);
            return false;
        }

        return true;
    }

    /**
     * Live requests rebuild the full link with the timeout and retry count stored by the last
     * buildPlayLink. Other types switch definition through the helper, but only when a URL
     * listener exists.
     */
    public void requestPlayLink(BuildPlayLinkItem item, long requestId) {
        if (item == null) {
            return;
        }

        if(item.buildType == BUILD_TYPE.LIVE_STREAM){
            buildPlayLink(item, requestId,defaultTimeout, retryCount);
        }else{
            IOnGettingPlayUrlListener listener = item.gettingPlayUrlListener;
            if (listener == null) {
                return;
            }
            StreamSdkHelper.getInstance().changeFtWithSeam(item);
        }

    }

    private void dispatchPlayResult(ErrMsg error, IOnPlayUpdateListener listener,
                                    BoxPlayInfo boxPlayInfo, String vvid, long requestId) {

        // Results for ids that were removed or never added are dropped, so a cancelled or
        // already-delivered request gets no callbacks.
        if (!pendingRequests.contains(requestId)) {
            return;
        }

        // Play info, when present, is sent before the error or completion. onPlayComplete receives
        // null when there is neither info nor error.
        if (boxPlayInfo != null) {
            listener.onPlayInfo(boxPlayInfo, requestId);
        }

        if (error != null) {
            listener.onPlayError(vvid, error, requestId);
        } else {
            listener.onPlayComplete(boxPlayInfo, requestId);
        }
        // Removing the id after delivery means a repeated callback for the same id is ignored.
        pendingRequests.remove(requestId);
    }

    /**
     * Switches to item.ft without reopening the stream. seekTime is in milliseconds and is
     * converted to whole seconds, so "12345" becomes 12. A null seekTime sends 0.
     */
    public void changeFtSeamless(String seekTime, BuildPlayLinkItem item, String cur_serial_num) {

        if (item == null) {
            return;
        }

        IOnGettingPlayUrlListener listener = item.gettingPlayUrlListener;

        if (listener == null) {
            return;
        }

        long et = 0;
        long st = 0;
        if(seekTime!=null){
            st = ParseUtil.parseLong(seekTime)/(long) 1000;
            // Only et is passed to the helper; st is used for the log.
            et = st;
        }
        LogUtils.error("ppStreaming: changeFtSeamless params: seekTime = " + seekTime + ", ft = " + item.ft
                + ", serialNum = " + cur_serial_num + ", st = " + st);
        StreamSdkHelper.getInstance().changeFtSeamless(String.valueOf(et), item, cur_serial_num, new
                FtChangeCallBack() {
                    @Override
                    public void onChangFtSeamlessFail(String ft, int errorCode, ErrorSource errSource) {
                        LogUtils.error("ppStreaming: onChangFtSeamlessFail: ft: " + ft +", errorCode: " + errorCode);
                        // The error source defaults to 0 when the SDK gives none.
                        int mSource = 0;
                        if (errSource != null) {
                            mSource = errSource.getSource();
                        }
                        item.gettingPlayUrlListener.onError(item.vvid, new ErrMsg(errorCode, 0, mSource, "无缝切码流失败"));
                    }

                    @Override
                    public void onChangFtSeamlessSuccess(String ft) {
                        LogUtils.error("ppStreaming: onChangFtSeamlessSuccess: ft: " + ft);
                        // Success carries no new URL and a serial number of -1; only the new ft is
                        // reported.
                        item.gettingPlayUrlListener.onSuccess(null, -1, ParseUtil.parseInt(ft), 0);
                    }
                });
    }

    /**
     * A null status is ignored.
     */
    public void setPlayStatus(String vvid, PpboxPlayStatus status) {
        if (status != null) {
            StreamSdkHelper.getInstance().updatePlayerState(vvid, status);
        }
    }

    /**
     * Builds the config-scheme string of app, device and SDK identifiers, sets the native library
     * and log paths, and passes the config to the helper. configured becomes true only if that
     * block completes without an exception, but the util's config info is set in either case.
     */
    public void configStreamSdk(Context context) {
        StringBuilder builder = new StringBuilder();
        builder.append("pptv://config?");
        builder.append("appplt=").append(GlobalConfig.getAppPlatform(context)).append("&");
        builder.append("appver=").append(GlobalConfig.getAppVerName(context)).append("&");
        builder.append("appid=").append(GlobalConfig.getCurrentAppId()).append("&");
        builder.append("sdkVer=").append("1.9.60").append("&");
        builder.append("platform=").append(GlobalConfig.getPlatform(context)).append("&");
        builder.append("tunnel=").append(GlobalConfig.getChannel(context)).append("&");
        builder.append("version=6&");
        builder.append("k_ver=").append(MediaSDK.getPPBoxVersion()).append("&");
        builder.append("gslbversion=2&");
        builder.append("auth=").append("YOUR_AUTH_KEY").append("&");
        builder.append("issupportvirtual=1&");


        // The OS release and model are URL-encoded before being added. If encoding throws, that
        // field and any after it in this block are skipped, and the rest of the string is still
        // built.
        try {
            builder.append("osv=").append(URLEncoder.encode(Build.VERSION.RELEASE, "UTF-8")).append("&");
            builder.append("deviceType=").append(URLEncoder.encode(Build.MODEL, "UTF-8")).append("&");
        }
        catch (Exception e) {
            LogUtils.error("ppStreaming: encode exception: " + e.getMessage());
        }

        builder.append("mac=").append(NetworkUtils.getMacAddress(context)).append("&");
        String deviceID = GlobalConfig.getDeviceId2(context);
        builder.append("imei=").append(deviceID).append("&");
        // The last field has no trailing '&', so no empty parameter follows it.
        builder.append("systemNumber=").append("0");

        String configParams = builder.toString();
        // The string includes the MAC address and device id, and it is logged through the
        // encryption helper's encryptLog.
        CommonEncryptionUtil.encryptLog("ppStreaming: ~~stream config param: ", configParams);

        try{
            final String logDir = new File(DirectoryManager.getLogDirFor(context)).getAbsolutePath();
            // The library path is the parent of the app's cache directory plus /lib.
            PPStreamingSDK.libPath = context.getCacheDir().getParentFile().getAbsolutePath() + "/lib" ;
            PPStreamingSDK.logPath = logDir;
            PPStreamingSDK.logOn = false;
            StreamSdkHelper.getInstance().setStreamingConfig(configParams);
            this.configured = true;
        } catch (Exception e) {
            LogUtils.error("ppStreaming: setConfig error:" + e,e);
        }

        //补充下Util信息
        StreamSdkHelper.getInstance().getStreamingUtil().setConfigInfo(context, GlobalConfig.getAppPlatform(context),GlobalConfig.getCurrentAppId(), GlobalConfig.getAppVerName(context), "1.9.60");
    }

    /**
     * Receives the final play URL or an error. In this class, time is passed as 0 on every call,
     * and serialNumber is -1 after a seamless switch.
     */
    public interface IOnGettingPlayUrlListener {

        void onSuccess(String url, long serialNumber, int ft, long time);
        void onError(String vvid, ErrMsg err);
    }

    /**
     * Bridge used by buildPlayLink to route helper results into dispatchPlayResult.
     */
    public interface IOnBoxPlayCallback {
        void onCallback(ErrMsg err, IOnPlayUpdateListener listener,
                        BoxPlayInfo boxPlayInfo, String vvid, long requestId);
    }

    /**
     * Receives play-info events keyed by requestId. In this class, onPlayInfo is called before
     * onPlayError or onPlayComplete.
     */
    public interface IOnPlayUpdateListener {
        void onPlayInfo(BoxPlayInfo playInfo, long requestId);
        void onPlayStart(long PlayerType, long requestId);
        void onPlayError(String vvid, ErrMsg err, long requestId);
        void onPlayComplete(BoxPlayInfo boxPlayInfo, long requestId);

    }

    /**
     * Base class whose onSuccess does nothing, leaving onPlayUrl and onError to subclasses.
     */
    public abstract static class AbsOnGettingPlayUrlListener implements IOnGettingPlayUrlListener {

        public abstract void onPlayUrl(String url, long serialNumber, int ft, long PlayLimitTime, String tag);

        @Override
        public void onSuccess(String url, long serialNumber, int ft, long time) {

        }
    }

    /**
     * 获取最新的播放信息
     */
    public BoxPlayInfo getPlayInfo() {

        // A stored box-play response takes priority. Otherwise the last play string from
        // handleOldPlayCallback is parsed with the saved playInfoConfig. Parsing is redone on
        // every call.
        BoxPlayInfo boxPlayInfo = null;

        if(!TextUtils.isEmpty(StreamSdkHelper.getInstance().boxPlayResponse)){
            boxPlayInfo = BoxPlayParser.parseBoxPlayInfo(StreamSdkHelper.getInstance().boxPlayResponse);
        }else {
            BoxPlayHandler handler = new BoxPlayHandler(playInfoConfig);
            boxPlayInfo = handler.parsePlayInfo(StreamSdkHelper.getInstance().pendingPlayUrl);
        }

        return boxPlayInfo;

    }

    /**
     * Returns the helper's download speed for vvid.
     */
    public int getStreamStatus(String vvid) {
        return StreamSdkHelper.getInstance().getDownloadSpeed(vvid);
    }

    /**
     * Switches definition on an open stream by asking the SDK for the next stream on the stored
     * handle. If the network kind has changed since the stream opened, the old handle is closed
     * and the stream is opened again from scratch.
     */
    public void getNextStreaming(final BuildPlayLinkItem item, final long requestId) {

        LogUtils.error("ppStreaming: getNextStreaming Start, requestId: " + requestId);

        if (item == null) {
            return;
        }

        final IOnGettingPlayUrlListener listener = item.gettingPlayUrlListener;

        if (listener == null) {
            return;
        }

        if (item.ctx == null) {
            listener.onError(item.vvid, new ErrMsg(91021, 0, 5, "请求参数错误"));
            return;
        }

        if (item.buildType == 0) {
            item.buildType = BUILD_TYPE.LIVE_STREAM;
        }

        // Uses the same id choice as openStreaming, so the closeInfos key matches.
        final String id = item.buildType == BUILD_TYPE.ON_DEMAND
                ? (TextUtils.isEmpty(item.cid) ? item.sid : item.cid)
                : (!TextUtils.isEmpty(item.sid) ? item.sid : item.cid);
        // When the network kind has changed, checkNetChanged has already closed the old handle, so
        // a fresh open is done instead.
        if (checkNetChanged(item.ctx, ParseUtil.parseLong(id), item.buildType, 1)) {
            openStreaming(item, requestId);
            return;
        }

        // Handle 0 is passed when no stream is recorded for this key.
        long handle = 0;
        PPStreamingSDK.NextStreamingInfo info = new PPStreamingSDK.NextStreamingInfo();

        // Reason 1 marks a definition switch, and the new ft is passed as ft=<value>.
        info.reasonType = 1;//清晰度切换
        info.param = "ft=" + item.ft;

        CloseInfo closeInfo = closeInfos.get(item.buildType + "-" + id);
        if (closeInfo != null) {
            handle = closeInfo.handle;
        }

        StreamSdkHelper.getInstance().requestNextStreaming(handle, info, new PPStreamingSDK.Streaming_Callback() {
            @Override
            public void invoke(long handle, long error, PPStreamingSDK.ResponseInfo streamInfo, Object userData) {
                LogUtils.error("ppStreaming: getNextStreaming callback handle: " + handle + " error: " + error);
                // item.ft is reported as the requested ft here, not lastFt.
                handleOldPlayCallback(handle, error, streamInfo, item, id, String.valueOf(item.ft), requestId);
            }
        });

    }

    /**
     * 关闭流
     */
    public void closeStream(int buildType, String id, long requestId, boolean isExternal) {

        // The helper's per-request state is released first in every case.
        StreamSdkHelper.getInstance().releaseStream(requestId);

        long handle = -1;

        // Only non-external streams are removed from closeInfos and closed, and a missing entry
        // closes handle 0. For external streams the logged handle stays -1.
        if (!isExternal) {
            CloseInfo closeInfo = closeInfos.remove(buildType + "-" + id);
            handle = closeInfo == null ? 0 : closeInfo.handle;
            StreamSdkHelper.getInstance().closeStreamingAsync(handle);
        }

        LogUtils.error("ppStreaming: closeStreamSDK: buildType = " + getBuildTypeName(buildType)
                + ", id =" + id + ", serialNum = " + requestId + ", handle= " + handle);
    }

    /**
     * Gives a readable name for logs; unknown values give an empty string.
     */
    private String getBuildTypeName(int buildType) {
        if (buildType == BUILD_TYPE.DOWNLOAD) {
            return "download";
        } else if (buildType == BUILD_TYPE.DLNA) {
            return "dlna";
        } else if (buildType == BUILD_TYPE.ON_DEMAND) {
            return "vod";
        } else if (buildType == BUILD_TYPE.LIVE_STREAM) {
            return "live";
        }
        return "";
    }

    /**
     * 获取统计信息
     */
    public Map<String, String> getStreamInfo(String vvid) {
        // Returns the helper's statistics map for vvid without changes.
        Map<String, String> map = StreamSdkHelper.getInstance().getStatisticsMap(vvid);
        return map;
    }

    /**
     * Checks only reasonType 1. It returns true and closes the recorded handle when the stored
     * network kind differs from the current one, for example a stream opened on Wi-Fi that is now
     * on mobile. The entry stays in closeInfos until it is replaced or removed.
     */
    private boolean checkNetChanged(Context ctx, long id, int buildType, int reasonType) {

        boolean isChanged = false;

        if (reasonType == 1) {

            CloseInfo closeInfo = closeInfos.get(buildType + "-" + id);
            boolean mobileNetwork = NetworkUtils.isMobileNetwork(ctx);

            if (closeInfo != null
                    && closeInfo.mobileNetwork != mobileNetwork) {
                isChanged = true;

                LogUtils.error("ppStreaming: net has changed: Previous: " + closeInfo.mobileNetwork + " now: " +
                        mobileNetwork);

                StreamSdkHelper.getInstance().closeStreamingAsync(closeInfo.handle);
            }
        }

        return isChanged;
    }

    public ErrMsg getLastError() {
        // Builds an error from the media SDK's last error code and message, with source 3.
        ErrMsg err = new ErrMsg(MediaSDK.getPPBoxLastError(), 0, 3, MediaSDK.getPPBoxLastErrorMsg());
        return err;
    }

    /**
     * Pairs a stream handle with whether the network was mobile when the stream was opened.
     */
    private static class CloseInfo {

        final long handle;
        boolean mobileNetwork;

        CloseInfo(long handle, boolean isMobileNetwork) {
            this.handle = handle;
            this.mobileNetwork = isMobileNetwork;
        }
    }

}
