/*
 * Builds the play-service request URL, fetches the play response on a background thread, and turns
 * the parsed result into a playable stream URL through the streaming SDK wrapper. requestPlay
 * assembles the query string with buildPlayRequestUrl, runs the HTTP GET on ThreadPool, and sends
 * either an error built by buildErrMsg or the parsed BoxPlayInfo to the box-play callback.
 * fetchPlayUrl then rewrites the ft and mt query values, registers DRM listeners and asks the
 * wrapper for the final URL. The serial number and ft are read back from that URL. Error codes
 * reported to listeners pass through mapErrorCode, which adds a "48" prefix to any nonzero code.
 */
package com.mivaro.oneplayer.ppstreaming.utils;

import com.mivaro.oneplayer.utils.http.ServerHost;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.oneplayer.commonutils.control.model.BoxPlayInfo;
import com.mivaro.oneplayer.commonutils.control.model.ErrMsg;
import com.mivaro.oneplayer.commonutils.localconfig.GlobalConfig;
import com.mivaro.oneplayer.commonutils.setting.SettingConfig;
import com.mivaro.oneplayer.commonutils.snstatistics.DRMStatisticsInfo;
import com.mivaro.oneplayer.commonutils.snstatistics.SNStatisticsManager;
import com.mivaro.oneplayer.ppstreaming.StreamSdkHelper;
import com.mivaro.oneplayer.ppstreaming.StreamSdkManager;
import com.mivaro.oneplayer.ppstreaming.model.PlayRequestInfo;
import com.mivaro.oneplayer.ppstreaming.parser.BoxPlayParser;
import com.mivaro.oneplayer.utils.ParseUtil;
import com.mivaro.oneplayer.utils.basemode.BaseLocalModel;
import com.mivaro.oneplayer.utils.encryptutils.CommonEncryptionUtil;
import com.mivaro.oneplayer.utils.executor.ThreadPool;
import com.mivaro.oneplayer.utils.http.HttpUtils;
import com.mivaro.oneplayer.utils.log.LogUtils;
import com.mivaro.oneplayer.utils.unionsdk.sdk.StreamingResult;
import com.mivaro.oneplayer.utils.unionsdk.sdk.UnionSdkListenter;
import com.mivaro.oneplayer.utils.unionsdk.sdk.UnionSdkWrapper;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class UrlUtils {

    // 非0错误码加上"48"前缀
    public static int mapErrorCode(int code) {
        // Prefixes by string concatenation and reparses, so 404 becomes 48404, while 0 stays 0
        // because it means success to callers.
        return code == 0 ? 0 : ParseUtil.parseInt("48" + code);
    }

    /**
     * 获取正式版或非正式版play接口
     */
    private static String buildPlayBaseUrl(Context context) {
        // The scheme for both the configured and the default host comes only from this setting.
        boolean isHttpsPlay = SettingConfig.PlayInfo.isHttpsPlay(context); // https play url
        // The stored hosts are a JSON array string, and only its first element is used; a missing,
        // empty or invalid array gives null and falls through to the built-in host.
        String firstPlayHost = getFirstPlayHost(SettingConfig.PlayInfo.getNewPlayHosts(context));
        String playUrl;
        if (!TextUtils.isEmpty(firstPlayHost)) {
            playUrl = isHttpsPlay ?
                    ("https://" + firstPlayHost + "/ups-service/play") :
                    ("http://" + firstPlayHost + "/ups-service/play");
            LogUtils.info("play用配置项的: " + playUrl);
        } else {
            // Without a configured host, GlobalConfig.isProduction picks between the production
            // and the test host.
            playUrl = isHttpsPlay ?
                    (GlobalConfig.isProduction() ? "https://" : "https://")
                            + (GlobalConfig.isProduction() ? "play.example" : "play-sit.example")
                            + "/ups-service/play"
                    : (GlobalConfig.isProduction() ? "http://" : "http://")
                    + (GlobalConfig.isProduction() ? "play.example" : "play-sit.example")
                    + "/ups-service/play";
            LogUtils.info("play用默认的: " + playUrl);
        }
        // Both branches end up here, so whatever ServerHost.of does applies to configured and
        // default URLs alike.
        return ServerHost.of(playUrl);
    }

    public static void requestPlay(final PlayRequestInfo requestInfo,
                                   final StreamSdkManager.IOnBoxPlayCallback boxPlayCallback,
                                   final StreamSdkManager.IOnPlayUpdateListener playUpdateListener,
                                   final String playId,
                                   final long playSerialNum,
                                   final Context context,
                                   final long timeOut,
                                   final int maxRetryTimes,
                                   final UnionSdkWrapper streamWapper,
                                   int playEncryptType) {

        // The URL is built on the caller's thread before the task is queued, so
        // buildPlayRequestUrl's change to requestInfo.encryptedParams is visible as soon as
        // requestPlay returns.
        final String requestPlayUrl = buildPlayRequestUrl(context, requestInfo, streamWapper, playEncryptType);
        ThreadPool.add(new Runnable() {
            @Override
            public void run() {
                long startPlay = System.currentTimeMillis();
                // The blocking GET with its timeout and retry count runs on the pool thread, so
                // every callback below also fires on that thread and not on the caller's.
                BaseLocalModel responseData = HttpUtils.httpGetForPlay(requestPlayUrl, timeOut, maxRetryTimes);
                long costPlay = System.currentTimeMillis() - startPlay;

                String boxPlayResponseJsonStr;
                LogUtils.error("ppStreaming: Play Response: ErrorCode= " + responseData.getErrorCode() + "\n"
                        + "Message = " + responseData.getMessage());
                // Only HTTP 2xx counts as a reply from the server; the body may still carry a
                // service-level error, which handleBoxPlayResponse checks.
                if (responseData.getErrorCode() >= 200 && responseData.getErrorCode() < 300) {
                    //http 正常响应，接口可能正常可能异常
                    boxPlayResponseJsonStr = responseData.getData();
                    // The raw body is kept on the StreamSdkHelper singleton and the pending play
                    // URL is cleared, so a later request overwrites both.
                    StreamSdkHelper.getInstance().boxPlayResponse = boxPlayResponseJsonStr;
                    StreamSdkHelper.getInstance().pendingPlayUrl = null;
                    LogUtils.error("ppStreaming: Play Response: Data = " + boxPlayResponseJsonStr);
                    handleBoxPlayResponse(boxPlayResponseJsonStr, boxPlayCallback,
                            playUpdateListener, playId, playSerialNum, responseData.getErrorCode(), responseData.getMessage(), costPlay);
                } else {
                    // errMsg is null when the failure is not a known one
                    int expType = responseData.getExpType();
                    // The exception type goes into buildErrMsg's second parameter, so a timeout or
                    // unresolved host overrides an HTTP status mapping.
                    ErrMsg errMsg = buildErrMsg(responseData.getErrorCode(), expType, responseData.getMessage());
                    BoxPlayInfo playInfo = new BoxPlayInfo();
                    if (errMsg != null) {
                        playInfo.setCode(errMsg.getWhat());
                        playInfo.setMessage(errMsg.getErrMsg());
                        boxPlayCallback.onCallback(errMsg, playUpdateListener, playInfo, playId, playSerialNum);
                    } else {
                        // For an unrecognized failure, playInfo keeps the raw HTTP code, while the
                        // ErrMsg carries the prefixed one, e.g. 502 becomes 48502.
                        playInfo.setCode(responseData.getErrorCode());
                        playInfo.setMessage(responseData.getMessage());
                        boxPlayCallback.onCallback(new ErrMsg(mapErrorCode(responseData.getErrorCode()), 0, 4, responseData.getMessage()), playUpdateListener, playInfo, playId, playSerialNum);
                    }
                    // Parse time is reported as 0 because no body was parsed on this path.
                    playUpdateListener.onPlayStart(costPlay, 0);
                }
            }
        });
    }

    /**
     * 将playHosts数组拼接为以|分隔的字符串
     */
    public static String joinPlayHosts(String oldPlayHosts) {
        // Returns null for empty input, an empty array or JSON that does not parse, so callers
        // must allow null.
        String newPlayHosts = null;
        if (!TextUtils.isEmpty(oldPlayHosts)) {
            try {
                JSONArray playHostsJsonArray = new JSONArray(oldPlayHosts);
                int len = playHostsJsonArray.length();
                if (len > 0) {
                    String playHosts = "";
                    // Every element except the last gets a trailing "|", and empty ones are
                    // skipped; ["a","","b"] gives "a|b".
                    for (int i = 0; i < len - 1; i++) {
                        if (!TextUtils.isEmpty(playHostsJsonArray.optString(i))) {
                            playHosts += playHostsJsonArray.optString(i) + "|";
                        }
                    }
                    // The last element is added with no separator so the result does not end in
                    // "|" when that element is present.
                    String playHost = playHostsJsonArray.optString(len - 1);
                    if (!TextUtils.isEmpty(playHost)) {
                        playHosts += playHost;
                    }
                    newPlayHosts = playHosts;
                    LogUtils.error("ppStreaming: playHosts: " + playHosts);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                LogUtils.error("ppStreaming: playHosts error: " + e);
            }
        }
        return newPlayHosts;
    }

    /**
     * Takes a JSON array string and returns its first element as optString gives it; an empty
     * array or a parse error returns null.
     */
    public static String getFirstPlayHost(String playHosts) {
        if (!TextUtils.isEmpty(playHosts)) {
            try {
                JSONArray playHostsJsonArray = new JSONArray(playHosts);
                int len = playHostsJsonArray.length();
                if (len > 0) {
                    String playHost = playHostsJsonArray.optString(0);
                    LogUtils.error("ppStreaming: playHosts: " + playHost);
                    return playHost;
                }
            } catch (JSONException e) {
                LogUtils.error("ppStreaming: playHosts error: " + e);
            }
        }
        return null;
    }

    /**
     * Maps an HTTP status and an exception type to a known player error. Checks run in order and
     * later matches overwrite earlier ones; status 404 with exception type 4 yields 4221, not
     * 4223. Returns null when nothing matched, which requestPlay takes as an unknown failure.
     */
    private static ErrMsg buildErrMsg(int statusCode, int errorCode, String errorStr) {
        int what = 0;
        String errMsg = "";

        // Handle HTTP Status Code
        if (statusCode == 404) {
            what = 4223;
            errMsg = "play接口请求失败，服务器404错误";
        } else if (statusCode == 503) {
            what = 4224;
            errMsg = "play接口请求失败，服务器503错误";
        }else if (statusCode == 500) {
            what = 4226;
            errMsg = "play接口请求失败，服务器500错误";
        }

        // Handle System Exception
        if (errorCode == 4) {
            what = 4221;
            errMsg = "play接口请求失败超时，两种场景：1、用户网络慢 2、play服务器故障导致";
        } else if (errorCode == 5) {
            what = 1;
            errMsg = "Host not found(authoritative)";
        }
        // An exact match on this message wins over every other rule and gives 4222.
        if (errorStr != null && errorStr.equals("Unable to resolve host")) {
            what = 4222;
            errMsg = "play接口请求失败，无网络";
        }

        // Exception type 5 maps to 1, which is still greater than 0, so it also yields a non-null
        // ErrMsg.
        if (what > 0 && !TextUtils.isEmpty(errMsg)) {
            return new ErrMsg(what, 0, 4, errMsg);
        }
        return null;
    }

    /**
     * Collects the request fields into a Bundle, encodes them as a query string, then either
     * encrypts the whole query or appends it to the base URL. It also writes
     * requestInfo.encryptedParams when playEncryptType is 1, so it has a side effect on its
     * argument.
     */
    private static String buildPlayRequestUrl(Context context, PlayRequestInfo requestInfo, UnionSdkWrapper streamWapper, int playEncryptType) {

        String requestPlayUrl;
        Bundle bundle = new Bundle();
        bundle.putString("appPlt", requestInfo.appPlt);
        bundle.putString("appId", requestInfo.appId);
        bundle.putString("appVer", requestInfo.appVer);
        bundle.putString("sdkVer", requestInfo.sdkVer);
        // Optional fields are added only when non-empty, so a blank value leaves the parameter out
        // instead of sending an empty one.
        if (!TextUtils.isEmpty(requestInfo.channel))
            bundle.putString("channel", requestInfo.channel);
        if (!TextUtils.isEmpty(requestInfo.sid))
            bundle.putString("sid", requestInfo.sid);
        if (!TextUtils.isEmpty(requestInfo.cid))
            bundle.putString("cid", requestInfo.cid);
        // A non-empty allowFt passed in by the caller wins over the one stored in settings.
        if (!TextUtils.isEmpty(requestInfo.allowFt)) { //优先使用外部传入的allowFt，否则使用配置项
            bundle.putString("allowFt", requestInfo.allowFt);
        } else {
            bundle.putString("allowFt", SettingConfig.PlayInfo.getAllowFt(context));
        }
        // The literal string "null" is treated the same as empty, and the built-in value is used
        // instead.
        if (!TextUtils.isEmpty(requestInfo.ppi) && !"null".equals(requestInfo.ppi)) {
            bundle.putString("ppi", requestInfo.ppi);
        } else {
            bundle.putString("ppi", "AQEBAAAD5wAACZIAAAPnAAAAAPSDQ4AwLgIVAJBLjtwFh2tKb_Y_SQ30Z63OT6vVAhUAjTPiql6F6bJd3TbJiYESDJUbqlI");
        }
        if (!TextUtils.isEmpty(requestInfo.type))
            bundle.putString("type", requestInfo.type);
        if (!TextUtils.isEmpty(requestInfo.pkg))
            bundle.putString("pkg", requestInfo.pkg);
        // These four are always added, even when null or empty.
        bundle.putString("vvId", requestInfo.vvId);
        bundle.putString("version", requestInfo.version);
        bundle.putString("format", requestInfo.format);
        // -1 means no stream format was given, so the parameter is left out.
        if (requestInfo.streamFormat != -1)
            bundle.putString("streamFormat", String.valueOf(requestInfo.streamFormat));

        // encode string
        String paramsStr = HttpUtils.generateQuery(bundle);
        String antiHotlinkingStr = "";
        // The anti-hotlinking part is added only when a wrapper is present and its result contains
        // "ahl_ver"; otherwise the query goes without it.
        if (streamWapper != null) {
            antiHotlinkingStr = streamWapper.antiHotlinkingSign(requestInfo.type);
        }
        if (!TextUtils.isEmpty(antiHotlinkingStr) && antiHotlinkingStr.contains("ahl_ver")) {
            paramsStr += "&" + antiHotlinkingStr;
        }
        // encryptedParams takes the query before the plain token is added below, and then gets the
        // encrypted token output plus encryptKey=token in its place.
        if(playEncryptType==1){
            requestInfo.encryptedParams = paramsStr;
            if (!TextUtils.isEmpty(requestInfo.token)) {
                requestInfo.encryptedParams= requestInfo.encryptedParams
                        +"&"+ CommonEncryptionUtil.generateEncryptedCipherAndParams(requestInfo.token,"MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAqe6XLQF2JmXWgfh09t8TTZsOb6bnj+duiWw4G7pd5Uo1/DN7Xij3Tys9E7XBX0gdXKYI9j+6Fr45bM28fzl4AxUxnhzmbExRt1NJarDGMKo49ViRg1VbL+Wh9kRi+rAxBisdRiP2JEAL+Awqu80chZxxdyoI1k3fSLoZsv/PGkwolE71qsEM4BO1J9RWNp0wlNGqgR+bTwLKkoe7oiZaKaMsSBWNIBDkwgGKFJZzXMXMnqGsDmfbdi32j6hW9DdrxjCx/i9Nzahd1TWVnw9O1AHL5PD5kM3HzqkAewBu38sZxw8DSGYqG0fgVAQtiLHhlD/19F4NKxqL8IVCinMBHQIDAQAB",true);
                requestInfo.encryptedParams= requestInfo.encryptedParams +"&encryptKey=token";
            }
            LogUtils.error("ppStreaming: Dlna encryptedParams: " + requestInfo.encryptedParams);
        }
        // The token is added to the main query only after encryptedParams has been copied, so only
        // the main request carries it in plain form.
        if (!TextUtils.isEmpty(requestInfo.token)) {
            paramsStr += "&token="+requestInfo.token;
        }
        // A global flag selects the encrypted URL form; a new random 16- and 48-character hex pair
        // is made for each request.
        if (CommonEncryptionUtil.isEncrypt) {
            String dummy = CommonEncryptionUtil.randomHexString(16);
            String privateFlag = CommonEncryptionUtil.randomHexString(48);
            requestPlayUrl = CommonEncryptionUtil.generateEncryptedUrl(buildPlayBaseUrl(context), paramsStr, privateFlag, dummy, "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAqe6XLQF2JmXWgfh09t8TTZsOb6bnj+duiWw4G7pd5Uo1/DN7Xij3Tys9E7XBX0gdXKYI9j+6Fr45bM28fzl4AxUxnhzmbExRt1NJarDGMKo49ViRg1VbL+Wh9kRi+rAxBisdRiP2JEAL+Awqu80chZxxdyoI1k3fSLoZsv/PGkwolE71qsEM4BO1J9RWNp0wlNGqgR+bTwLKkoe7oiZaKaMsSBWNIBDkwgGKFJZzXMXMnqGsDmfbdi32j6hW9DdrxjCx/i9Nzahd1TWVnw9O1AHL5PD5kM3HzqkAewBu38sZxw8DSGYqG0fgVAQtiLHhlD/19F4NKxqL8IVCinMBHQIDAQAB", true);
            LogUtils.error("ppStreaming: Play Request Url: " + requestPlayUrl);
        } else {
            requestPlayUrl = buildPlayBaseUrl(context) + "?" + paramsStr;
            // The log line replaces each occurrence of the token with "***" whenever a token is
            // set.
            LogUtils.error("ppStreaming: Play Request Url: " + (TextUtils.isEmpty(requestInfo.token)
                    ? requestPlayUrl : requestPlayUrl.replace(requestInfo.token, "***")));
        }
        return requestPlayUrl;
    }

    /**
     * 通过StreamSDK拼接播放地址并回调结果
     */
    public static void fetchPlayUrl(final Context context, final String requestPlayInfo,
                                    final BoxPlayInfo boxPlayInfo, final UnionSdkWrapper streamWapper,
                                    final StreamSdkManager.IOnGettingPlayUrlListener onGettingPlayUrlListener,
                                    final String playId, final int playType, String tag) {

        // The same success test as handleBoxPlayResponse: code 0, or any error code when trial
        // watching time is left.
        if ((boxPlayInfo.getCode() == 0) || (boxPlayInfo.getTrialWatchDuration() > 0)) {

            // The resource JSON from the box-play response is wrapped in a "resource" object, the
            // shape getPlayUrl is given here.
            String resourceStr = " {\"resource\":" + boxPlayInfo.resourceJsonStr + "}";
            LogUtils.debug("ppStreaming: resourceStr : " + resourceStr);

            // 设置DRM监听
            setDrmListener(streamWapper, boxPlayInfo, onGettingPlayUrlListener, playId);

            // Rewrites the first ft value to the requested playType, then sets mt to the value
            // BoxPlayInfo maps from that ft; a key missing from the string is left as it is.
            String requestInfoStr = replaceQueryParam(requestPlayInfo, "ft", String.valueOf(playType));
            requestInfoStr = replaceQueryParam(requestInfoStr, "mt", boxPlayInfo.getMtbyFt(playType));

            CommonEncryptionUtil.encryptLog("ppStreaming: requestInfoStr : ", requestInfoStr);

            String playUrl;
            long startBuild = System.currentTimeMillis();
            StreamingResult result = streamWapper.getPlayUrl(context, requestInfoStr, resourceStr);
            long costBuild = System.currentTimeMillis() - startBuild;
            LogUtils.error("ppStreaming: " + "build play link: getUrl:" + result.getUrl() + "\ngetErrorCode: " + result.getErrCode());

            // For a non-DRM result, the shared DRM statistics are reset so values from an earlier
            // DRM play are not reported again.
            if (!result.isDrmVideo()) {
                DRMStatisticsInfo.instance.drmName = null;
                DRMStatisticsInfo.instance.drmStatus = 0;
                DRMStatisticsInfo.instance.drmCode = 0;
                DRMStatisticsInfo.instance.drmCount = 0;
            }

            playUrl = result.getUrl();
            // Success needs both error code 0 and a non-empty URL; otherwise a nonzero code is
            // prefixed, e.g. 7 becomes 487.
            if (result.getErrCode() == 0 && !TextUtils.isEmpty(playUrl)) {
                int urlFt = parseFtFromUrl(playUrl, boxPlayInfo);
                // The abstract listener type is given the caller's tag through onPlayUrl; other
                // listeners get onSuccess without it.
                if (onGettingPlayUrlListener instanceof StreamSdkManager.AbsOnGettingPlayUrlListener) {
                    ((StreamSdkManager.AbsOnGettingPlayUrlListener) onGettingPlayUrlListener).onPlayUrl(playUrl, parseSerialNum(playUrl), urlFt != -1 ? urlFt : playType, costBuild, tag);
                } else {
                    // The ft read back from the URL wins over the requested playType, which is
                    // used only when parsing returns -1.
                    onGettingPlayUrlListener.onSuccess(playUrl, parseSerialNum(playUrl), urlFt != -1 ? urlFt : playType, costBuild);
                }
            } else {
                // 拼串失败，暂时无法播放
                onGettingPlayUrlListener.onError(playId, new ErrMsg(mapErrorCode(result.getErrCode()), 0, 4, "StreamSDK拼串失败"));
                return;
            }
        } else {
            // 接口返回异常
            onGettingPlayUrlListener.onError(playId, new ErrMsg(mapErrorCode(boxPlayInfo.getCode()), 0, 4, boxPlayInfo.getMessage()));
            return;
        }
    }

    /**
     * Reads the value after the first "serialnum=" up to the next "&" or the end, so
     * "...&serialnum=123&x=1" gives 123. A missing key, or a value ParseUtil cannot parse, gives
     * 0.
     */
    public static long parseSerialNum(String playUrl) {
        long serialnum = 0;
        if (playUrl != null && playUrl.contains("serialnum=")) {
            int sIndex = playUrl.indexOf("serialnum=") + 10;
            int eIndex = playUrl.indexOf('&', sIndex);
            if (eIndex != -1) {
                serialnum = ParseUtil.parseLong(playUrl.substring(sIndex, eIndex), 0L);
            } else {
                serialnum = ParseUtil.parseLong(playUrl.substring(sIndex, playUrl.length()), 0L);
            }
        }
        return serialnum;
    }

    /**
     * Turns the box-play body into a callback. An empty body or a failed parse is reported as
     * 91023 with the prefixed HTTP status on the BoxPlayInfo; otherwise the parsed code decides
     * between success and error.
     */
    private static void handleBoxPlayResponse(String boxPlayResponseJsonStr, StreamSdkManager.IOnBoxPlayCallback boxPlayCallback,
                                              StreamSdkManager.IOnPlayUpdateListener playUpdateListener, String playId, long playSerialNum,
                                              int statusCode, String errorStr, long costPlay) {
        // if json result is null which means boxPlay interface is failed.
        if (TextUtils.isEmpty(boxPlayResponseJsonStr)) {
            BoxPlayInfo boxPlayInfo = new BoxPlayInfo();
            boxPlayInfo.setCode(mapErrorCode(statusCode));
            boxPlayInfo.setMessage(errorStr);
            boxPlayCallback.onCallback(new ErrMsg(91023, 0, 4, "请求boxPlay接口失败"), playUpdateListener, boxPlayInfo, playId, playSerialNum);
            // The empty-body path reports onPlayStart itself because it returns before the normal
            // call.
            playUpdateListener.onPlayStart(costPlay, 0);
            return;
        }
        long startParser = System.currentTimeMillis();
        BoxPlayInfo boxPlayInfo = BoxPlayParser.parseBoxPlayInfo(boxPlayResponseJsonStr);
        long costParser = System.currentTimeMillis() - startParser;
        // onPlayStart is called before the result callback on every path after this point,
        // including the parse-failure one.
        playUpdateListener.onPlayStart(costPlay, costParser);
        if (boxPlayInfo == null) {
            boxPlayInfo = new BoxPlayInfo();
            boxPlayInfo.setCode(mapErrorCode(statusCode));
            boxPlayInfo.setMessage(errorStr);
            boxPlayCallback.onCallback(new ErrMsg(91023, 0, 4, "boxPlay接口数据解析失败"), playUpdateListener, boxPlayInfo, playId, playSerialNum);
            return;
        }
        if ((boxPlayInfo.getCode() == 0) || (boxPlayInfo.getTrialWatchDuration() > 0)) {
            // A null ErrMsg is how the callback is told the request succeeded.
            boxPlayCallback.onCallback(null, playUpdateListener, boxPlayInfo, playId, playSerialNum);
        } else {
            // 接口返回异常
            boxPlayCallback.onCallback(new ErrMsg(mapErrorCode(boxPlayInfo.getCode()), 0, 4, boxPlayInfo.getMessage()), playUpdateListener, boxPlayInfo, playId, playSerialNum);
        }
    }

    /**
     * Decodes the URL first so encoded separators are found, and then reads the first "ft=" value.
     * When no "ft=" is present, the first "mt=" value is mapped to an ft through BoxPlayInfo.
     * Returns -1 when neither key is present or the key ends the string with no value.
     */
    public static int parseFtFromUrl(String playUrl, BoxPlayInfo boxPlayInfo) {
        int ft = -1;
        if (playUrl != null) {
            String tempUrl = URLDecoder.decode(playUrl);
            if (tempUrl.contains("ft=")) {
                int sIndex = tempUrl.indexOf("ft=") + 3;
                // Guards against a key at the very end of the string, where substring would give
                // an empty value.
                if (sIndex < tempUrl.length()) {
                    int eIndex = tempUrl.indexOf("&", sIndex);
                    if (eIndex != -1) {
                        String strFt = tempUrl.substring(sIndex, eIndex);
                        ft = ParseUtil.parseInt(strFt + "");
                    } else {
                        String strFt = tempUrl.substring(sIndex, tempUrl.length());
                        ft = ParseUtil.parseInt(strFt + "");
                    }
                }
            } else if (tempUrl.contains("mt=")) { // 无ft参数时按mt换算
                int sIndex = tempUrl.indexOf("mt=") + 3;
                if (sIndex < tempUrl.length()) {
                    int eIndex = tempUrl.indexOf("&", sIndex);
                    if (eIndex != -1) {
                        String strMt = tempUrl.substring(sIndex, eIndex);
                        int mt = ParseUtil.parseInt(strMt + "");
                        ft = boxPlayInfo.getFtbyMt(mt);
                    } else {
                        String strMt = tempUrl.substring(sIndex, tempUrl.length());
                        int mt = ParseUtil.parseInt(strMt + "");
                        ft = boxPlayInfo.getFtbyMt(mt);
                    }
                }
            }
        }
        return ft;
    }

    /**
     * Replaces the value of the first occurrence of queryKey only, for example "a=1&ft=0&b=2" with
     * ft set to 3 gives "a=1&ft=3&b=2". A null source, a missing key, or a key with no characters
     * after "=" returns the input unchanged.
     */
    public static String replaceQueryParam(String sourceUrl, String queryKey, String queryVal) {
        String tempUrl = sourceUrl;
        if (tempUrl != null && tempUrl.contains(queryKey + "=")) {
            String tLable = queryKey + "=";
            int sIndex = tempUrl.indexOf(tLable) + tLable.length();
            if (sIndex < tempUrl.length()) {
                int eIndex = tempUrl.indexOf("&", sIndex);
                StringBuilder tempSb = new StringBuilder(tempUrl);
                // With no following "&", the value runs to the end of the string and is replaced
                // up to there.
                if (eIndex != -1) {
                    tempSb.replace(sIndex, eIndex, queryVal);
                    tempUrl = tempSb.toString();
                } else {
                    tempSb.replace(sIndex, tempUrl.length(), queryVal);
                    tempUrl = tempSb.toString();
                }
            }
        }
        return tempUrl;
    }

    /**
     * Installs a listener on the wrapper that records DRM statistics and turns DRM errors into
     * listener errors for this playId. Each call registers a new listener on that wrapper.
     */
    public static void setDrmListener(UnionSdkWrapper streamWapper, final BoxPlayInfo boxPlayInfo,
                                      final StreamSdkManager.IOnGettingPlayUrlListener onGettingPlayUrlListener, final String playId) {
        // 设置DRM监听
        streamWapper.setListenter(new UnionSdkListenter() {

            @Override
            public void onDrmStatisticsResponse(String drm, int licenseStatus,
                                                int drmError, int drmLicenseTime, long leastTime, String ft, String nemoId) {
                // Writes to the shared DRMStatisticsInfo singleton, which fetchPlayUrl resets for
                // non-DRM results.
                DRMStatisticsInfo.instance.drmName = drm;
                DRMStatisticsInfo.instance.drmStatus = licenseStatus;
                DRMStatisticsInfo.instance.drmCode = drmError;
                // drmCount is 1 only when licenseStatus is 1, and 0 for any other status.
                DRMStatisticsInfo.instance.drmCount = licenseStatus == 1 ? 1 : 0;

                Map<String, String> customEventMap = new HashMap<>();
                customEventMap.put("vdid", String.valueOf(boxPlayInfo.getChannelID()));
                customEventMap.put("ft", ft);
                customEventMap.put("vdnm", boxPlayInfo.getProgramName());
                customEventMap.put("drm", drm);
                customEventMap.put("DrmLicense", String.valueOf(licenseStatus));
                customEventMap.put("DrmError", String.valueOf(drmError));
                // The DrmLicenseTime entry is filled from leastTime; the drmLicenseTime argument
                // is not used.
                customEventMap.put("DrmLicenseTime", String.valueOf(leastTime));
                customEventMap.put("nemoid", nemoId);
                customEventMap.put("plid", playId);

                //自定义事件上报
                SNStatisticsManager.getInstance().setCustomEvent("DRM", "", customEventMap);
                LogUtils.error("ppStreaming: onDrmStatisticsResponse: " + customEventMap.toString());
            }

            /*
             * @param error Drm错误信息
             */
            @Override
            public void onDrmError(final String error) {
                // An empty or null error string is ignored and nothing is reported.
                if (!TextUtils.isEmpty(error)) {
                    LogUtils.error("ppStreaming: onDrmError: " + error);

                    // An error text containing "100626" is reported as 91029; any other non-empty
                    // error is 91024, and neither is prefixed by mapErrorCode.
                    int drmCode = error.contains("100626") ? 91029 : 91024;

                    onGettingPlayUrlListener.onError(playId, new ErrMsg(drmCode, 0, 1, "DRM解密失败"));
                }
            }
        });
    }
}
