/*
 * Turns a PlayRequest into a query string for the streaming SDK, asks that SDK to open it, and
 * passes the SDK's response back through the request's callback. buildPlayUrl fills a HashMap from
 * the request, settings, network state and carrier SDK, then joins the map into the open URL;
 * openStream feeds that URL to PPStreamingSDK.openStreaming. When the SDK calls back, the union
 * stream and the streaming handle are released inside the callback itself, before the response or
 * an error reaches the caller.
 */
package com.mivaro.oneplayer.download;

import android.content.Context;
import android.text.TextUtils;

import com.zalnera.sdk.carrieroperator.CarrierSDK;
import com.zalnera.sdk.carrieroperator.SourceType;
import com.zalnera.streamingsdk.PPStreamingSDK;
import com.mivaro.oneplayer.commonutils.setting.SettingConfig;
import com.mivaro.oneplayer.ppstreaming.utils.UrlUtils;
import com.mivaro.oneplayer.utils.basemode.BaseModel;
import com.mivaro.oneplayer.utils.executor.ThreadPool;
import com.mivaro.oneplayer.utils.log.LogUtils;
import com.mivaro.oneplayer.utils.network.NetworkUtils;
import com.mivaro.oneplayer.utils.unionsdk.UnionSdkHelper;
import com.mivaro.oneplayer.utils.unionsdk.sdk.UnionSdkWrapper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class StreamSdkTool {


    public static final class BUILD_TYPE {

    }

    public interface callback {
    }


    public static class UserModel extends BaseModel {
        public int port;
        public String userName;
        public String token;
        public String ppi;
        public boolean vip;
        public String jumpType;
        public String adPlatform;

        @Override
        public String toString() {
            return "UserModel{" +
                    "port=" + port +
                    ", userName='" + userName + '\'' +
                    ", token='" + token + '\'' +
                    ", ppi='" + ppi + '\'' +
                    ", vip=" + vip +
                    ", jumpType='" + jumpType + '\'' +
                    ", adPlatform='" + adPlatform + '\'' +
                    '}';
        }
    }


    /**
     * Builds the open URL from request fields, and writes request.type back when it is 0, so after
     * this call the caller's request holds 101 instead.
     */
    private static String buildPlayUrl(final PlayRequest request) {
        Context context = request.context.getApplicationContext();
        Map<String, String> paramMap = new HashMap<>();
        // type: 0 未设置, 100 点播, 101 直播, 102 下载
        if (request.type == 0) {
            request.type = 101;
        }
        if (request.type == 100) {
            // For type 100 vid wins and sectionId is used only when vid is empty; every other type
            // prefers sid and sends vid only when sectionId is empty.
            paramMap.put("vid", TextUtils.isEmpty(request.vid) ? request.sectionId : request.vid);
        } else {
            if (!TextUtils.isEmpty(request.sectionId)) {
                paramMap.put("sid", request.sectionId);
            } else {
                paramMap.put("vid", request.vid);
            }
        }

        String host = SettingConfig.PlayInfo.getOldPlayHosts(request.context);
        String builtHost = UrlUtils.joinPlayHosts(host);
        // Falls back to two fixed hosts joined by '|' when the settings give none.
        if (TextUtils.isEmpty(builtHost)) {
            builtHost = "play.api.pptv.com|play.api.webcdn.pptv.com";
        }
        paramMap.put("playBackupIP", builtHost);
        paramMap.put("cp", "1");
        // userType is 1 only for a logged-in VIP; vip alone still gives 0.
        paramMap.put("userType", (request.loggedIn && request.vip) ? "1" : "0");
        paramMap.put("ppi", request.ppi);
        paramMap.put("nddp", "1");
        if (!TextUtils.isEmpty(request.ppType)) {
            paramMap.put("ppType", request.ppType);
        }
        paramMap.put("playType", String.valueOf(request.type == 101 ? 2 : 1));
        // lastFt, when not -1, overrides ft for type 100 only: with ft 2 and lastFt 3, type 100
        // sends ft=3, type 101 sends ft=2, and type 102 sends no ft.
        int finalFt = request.ft;
        if (request.lastFt != -1) {
            finalFt = request.lastFt;
        }
        //点播才需要ft参数
        if (finalFt != -1 && request.type == 100) {
            paramMap.put("ft", String.valueOf(finalFt));
        }
        //直播才能传入直播的ft
        if (request.ft != -1 && request.type == 101) {
            paramMap.put("ft", String.valueOf(request.ft));
        }
        paramMap.put("accessType", NetworkUtils.isMobileNetwork(context) ? "3g" : "wifi");
        // Port 0 means unset and becomes 9007.
        int port = request.port == 0 ? 9007 : request.port;
        paramMap.put("port", String.valueOf(port));
        if (request.type == 101) {
            paramMap.put("type", "zalnera3");
        } else {
            paramMap.put("type", "ppvod2");
        }
        paramMap.put("playProtocol", request.type == 101 ? "m3u8" : "m3u8|mp4");
        paramMap.put("m3u8Softfts", "3|2|1|0");
        paramMap.put("isaudio", request.audioMode ? "1" : "0");
        paramMap.put("vvid", request.vvid);
        paramMap.put("viewfrom", request.viewFrom);
        if (request.type == 101 && request.seekTime > 0) {
            // Integer division drops the remainder, so 65500 becomes 65.
            paramMap.put("seekTime", request.seekTime / 1000 + "");// 毫秒转为秒
        }
        paramMap.put("virtualmode", "0");

        if (!TextUtils.isEmpty(request.token)) {
            paramMap.put("token", request.token);
        }
        // itype 2 marks type 101 and reaches the carrier SDK as a boolean, while type 102 alone
        // selects the download source.
        int itype = (request.type == 101 ? 2 : 1);

        Map<String, String> map = CarrierSDK.getInstance(context).getPlayOrDownloadParams(itype == 2, request.type == 102 ? SourceType.download : SourceType.play);
        if (null != map && !map.isEmpty()) {
            // putAll replaces any key already set above with the carrier SDK's value.
            paramMap.putAll(map);
        }

        if (paramMap.containsKey("extended_params")) { //防止上边SDK 返回extend参数
            String before = paramMap.get("extended_params");
            // streamnum always goes first: with streamFormat 1 and an SDK value x the result is
            // streamnum=1|x.
            String after = "streamnum=" + request.streamFormat;
            paramMap.put("extended_params", after + "|" + before);
        } else {
            paramMap.put("extended_params", "streamnum=" + request.streamFormat);
        }
        // A sourceType of -1 leaves isstartedp2psdk out.
        if (request.sourceType != -1) {
            paramMap.put("isstartedp2psdk", request.sourceType + "");
        }

        StringBuilder tempBuilder = new StringBuilder();
        tempBuilder.append("pptv://player?");
        Iterator<Map.Entry<String, String>> iterator = paramMap.entrySet().iterator();
        // The first pair is written before the loop so that only later pairs get a leading '&';
        // HashMap gives no fixed order, and values are appended as they are, without encoding.
        if (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            tempBuilder.append(entry.getKey());
            tempBuilder.append("=");
            tempBuilder.append(entry.getValue());
        }
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            tempBuilder.append("&");
            tempBuilder.append(entry.getKey());
            tempBuilder.append("=");
            tempBuilder.append(entry.getValue());
        }
        String openParam = tempBuilder.toString();
        // token不写入日志
        String logParam = TextUtils.isEmpty(request.token) ? openParam : openParam.replace(request.token, "***");
        LogUtils.debug("StreamSdkTool: ~~stream open param === " + logParam);
        return openParam;
    }

    /**
     * Without a wrapper nothing is released; otherwise only a positive handle is closed, but the
     * DRM proxy is stopped either way.
     */
    private static void releaseUnionStream(long streamHandle) {
        UnionSdkWrapper unionSdkWrapper = UnionSdkHelper.getUnionSdkWrapper();
        if (unionSdkWrapper == null) {
            return;
        }
        if (streamHandle > 0) {
            unionSdkWrapper.closeStream(String.valueOf(streamHandle));
        }
        unionSdkWrapper.stopDrmProxy();
    }

    /**
     * Handles of 0 or below are ignored; the close runs later on ThreadPool, with closeType 1 and
     * param "0".
     */
    private static void closeStreamingAsync(final long streamHandle) {
        if (streamHandle > 0) {
            ThreadPool.add(new Runnable() {
                @Override
                public void run() {
                    PPStreamingSDK.CloseInfo extra = new PPStreamingSDK.CloseInfo();
                    extra.closeType = 1;
                    extra.param = "0";
                    PPStreamingSDK.closeStreaming(streamHandle, extra);
                }
            });
        }
    }

    /**
     * The result arrives asynchronously through request.callback, which may be null; the URL is
     * built, and request.type possibly set, before the SDK is called.
     */
    public static void openStream(final PlayRequest request) {
        String openStreamUrl = buildPlayUrl(request);
        PPStreamingSDK.openStreaming(openStreamUrl,new PPStreamingSDK.Streaming_Callback() {
            @Override
            public void invoke(long handle, long error, PPStreamingSDK.ResponseInfo responseInfo, Object userData) {
                LogUtils.error("StreamSdkTool PPStreamingSDK.openStreaming invoke handle:" + handle + " error:" + error);
                // Both releases run whatever the error value is, and before the callback, so
                // callers get the response only after the stream is released or queued for
                // closing.
                releaseUnionStream(handle);
                closeStreamingAsync(handle);
                if (responseInfo != null) {
                    // A non-null responseInfo goes to onResponse even when error is nonzero; only
                    // a null one reaches onError.
                    if (null != request.callback){
                        request.callback.onResponse(responseInfo);
                    }
                } else {
                    if (null != request.callback){
                        request.callback.onError("StreamSdkTool responseInfo == null");
                    }
                }
            }
        }, null);

    }
}
