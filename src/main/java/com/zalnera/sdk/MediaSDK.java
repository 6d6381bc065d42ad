package com.zalnera.sdk;

/**
 * JNI wrapper over the P2P engine (PPBox): the local proxy that serves the play and download
 * URLs at http://127.0.0.1:port. The engine itself is native.
 */
public class MediaSDK {

    public static String libPath;
    public static String logPath;
    public static boolean logOn;

    static {
        System.loadLibrary("ppbox_jni");
    }

    public static class Play_StatisticEx {
        public int speed;
    }

    public static class Play_BufferInfo {
        public long begin_time;
        public long end_time;
        public int cost_time;
        public long total_payload;
    }

    public static class Play_UnicomInfo {
        public String cdn_host;
    }

    public static class PeerStart_Info {
        public String peer_start_info;
    }

    public static class Download_Statistic {
        public long total_size;
        public long finish_size;
        public int speed;
    }

    public static class Download_Result {
        public String bakup_cdn;
        public int bwtype;
        public String cur_cdn;
        public int cur_max_speed;
        public String error_code;
        public int his_max_speed;
        public String main_cdn;
        public String reason;
        public int speed_limit;
    }

    public interface Download_Callback {
        void invoke(long errorCode);
    }

    public interface SwitchStream_Callback {
        void invoke(String url, long errorCode, Object userData);
    }

    public static native void configLog(String pattern, int maxSize);

    public static native void disableUpload(boolean disable);

    public static native void setCallback(int callbackType, Object callback);

    public static native void setConfig(String p2pServerAddr, String statisticServerAddr,
            String backupServerAddr, String segmentServerAddr);

    public static native long startP2PEngine(String parameter, String configPath, String downloadParameter);

    public static native long stopP2PEngine();

    public static native int getPort(String name);

    public static native String getPPBoxVersion();

    public static native int getPPBoxLastError();

    public static native String getPPBoxLastErrorMsg();

    public static native void setPlayInfo(String localProxyURL, String type, String playInfo);

    public static native void setPlayerBufferTime(String localProxyURL, int remainValidTime);

    public static native void setPlayerStatus(String localProxyURL, int status);

    public static native void setStatus(String localProxyURL, String key, String value);

    public static native void getPlayInfoEx(String localProxyURL, Play_StatisticEx info);

    public static native void getPlayBufferInfo(String localProxyURL, Play_BufferInfo info);

    public static native void getUnicomInfo(String server, Play_UnicomInfo info);

    public static native void getPPBoxPeerStartDataStatic(int segmentIndex, PeerStart_Info info);

    public static native void getPPBoxPeerStartTimeStatic(int segmentIndex, PeerStart_Info info);

    public static native long downloadOpen(String playUrl, String format, String fileName,
            Download_Callback callback);

    public static native void downloadClose(long handle);

    public static native long getDownloadInfo(long handle, Download_Statistic info);

    public static native long getDownloadResult(long handle, Download_Result result);

    public static native void switchstream(String localUrl, String startUrl, String playInfo,
            Object userData, SwitchStream_Callback callback);

    public static native void switchstream(String localUrl, String startUrl, String playInfo,
            Object userData, CallBack callback);
}
