/*
 * Holds the play URL, BIP, play and detail strings returned for a stream request. It can be filled
 * field by field from the streaming SDK's ResponseInfo, and getErrorMessage reads an error message
 * out of the BIP string's query.
 */
package com.zalnera.unionsdk.streaming;

import android.net.Uri;

import com.zalnera.streamingsdk.PPStreamingSDK;

/**
 * 流请求返回的数据
 */
public class Response {
    // 播放link
    public String playUrl;
    // BIP 信息，可能带有 errormessage 参数
    public String bipInfo;
    // 播放信息
    public String playInfo;
    // 详细信息
    public String detailInfo;

    public Response() {}

    /**
     * 构造
     * @param responseInfo 流 SDK 返回的结果
     */
    public Response(PPStreamingSDK.ResponseInfo responseInfo) {
        // Copies the four references as they are; a null responseInfo throws NullPointerException
        // here.
        playInfo = responseInfo.playInfo;
        playUrl = responseInfo.playUrl;
        detailInfo = responseInfo.detailInfo;
        bipInfo = responseInfo.bipInfo;
    }

    /**
     * 从bipInfo中取出错误信息
     * @return 错误信息，没有时为null
     */
    public String getErrorMessage() {
        // Stays null when bipInfo is null, when the errormessage query parameter is absent, or
        // when parsing throws.
        String error = null;
        try {
            if (bipInfo != null) {
                // 从bipInfo中取出错误信息errormessage
                error = Uri.parse(bipInfo).getQueryParameter("errormessage");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return error;
    }
}
