package com.zalnera.streamingsdk;

/**
 * JNI wrapper over the native streaming engine: turns a play request and its play info into a
 * play URL, opens, follows and closes streams. The engine itself is native.
 */
public class PPStreamingSDK {

    public static String libPath;
    public static String logPath;
    public static boolean logOn;

    static {
        System.loadLibrary("ppstreaming");
    }

    public static class ResponseInfo {
        public String playUrl;
        public String playInfo;
        public String detailInfo;
        public String bipInfo;
    }

    public static class NextStreamingInfo {
        public int reasonType;
        public String param;
    }

    public static class CloseInfo {
        public int closeType;
        public String param;
    }

    public static class UrlInfo {
        public String url;
    }

    public static class AntiHotlinkingSignInfo {
        public String data;
    }

    public interface Streaming_Callback {
        void invoke(long handle, long error, ResponseInfo info, Object userData);
    }

    public static native void setConfig(String config);

    public static native String getStreamingVersion();

    public static native long openStreaming(String request, Streaming_Callback callback, Object userData);

    public static native long getNextStreaming(long handle, NextStreamingInfo info,
            Streaming_Callback callback, Object userData);

    public static native void closeStreaming(long handle, CloseInfo info);

    public static native int GetUrlFromJson(String request, String json, NextStreamingInfo next, UrlInfo info);

    public static native String decodeUrl(String encodeUrl);

    public static native void AntiHotlinkingSign(String ts, AntiHotlinkingSignInfo info);
}
