package com.zalnera.unionsdk;

import android.content.Context;

import com.zalnera.streamingsdk.PPStreamingSDK;
import com.zalnera.unionsdk.streaming.OpenCallBack;
import com.zalnera.unionsdk.streaming.RequestNextStreamParam;

/**
 * The union SDK's access to the streaming engine.
 */
public class StreamingSdkWrapper {
    private static final StreamingSdkWrapper INSTANCE = new StreamingSdkWrapper();
    private long handle;

    public static StreamingSdkWrapper getInstance() {
        return INSTANCE;
    }

    public void configPPStream(Context context, String libDir, String logDir, String configUri) {
        PPStreamingSDK.libPath = libDir;
        PPStreamingSDK.logPath = logDir;
        PPStreamingSDK.setConfig(configUri);
    }

    public long openStream(String request, OpenCallBack callBack) {
        handle = PPStreamingSDK.openStreaming(request, new OpenCallbackAdapter(this, callBack), null);
        return handle;
    }

    public int nextStream(RequestNextStreamParam param, OpenCallBack callBack) {
        PPStreamingSDK.NextStreamingInfo info = new PPStreamingSDK.NextStreamingInfo();
        info.reasonType = param.reasonType;
        info.param = param.getParam();
        return (int) PPStreamingSDK.getNextStreaming(param.handle, info, new OpenCallbackRelay(this, callBack), null);
    }

    /** Closes the stream opened last. */
    public void closeStream(int closeType, String param) {
        PPStreamingSDK.CloseInfo info = new PPStreamingSDK.CloseInfo();
        info.closeType = closeType;
        info.param = param;
        PPStreamingSDK.closeStreaming(handle, info);
        handle = 0;
    }

    public String decodeUrl(String encodeUrl) {
        return PPStreamingSDK.decodeUrl(encodeUrl);
    }
}
