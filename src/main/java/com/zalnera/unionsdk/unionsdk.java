/*
 * Static entry point that wires a P2P engine, a streaming SDK and a PlaybackManager together and
 * forwards play requests to the manager. init must run first; until then requestUri returns -1,
 * changeFt does nothing and the accessors return null.
 */
package com.zalnera.unionsdk;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.zalnera.sdk.base.model.PPTVContext;
import com.zalnera.sdk.base.utils.ApplogManager;
import com.zalnera.sdk.base.utils.LogUtils;
import com.zalnera.unionsdk.bean.ChangeFtInfo;

import java.io.File;
import java.util.Map;

import org.xutils.x;

/**
 * SDK外部调用接口<br>
 * 使用之前必须调用{@link #init(Context, String, String, Map)}方法，完成初始化操作<br>
 */
public class unionsdk {
    private static final String TAG = "unionsdk";

    private unionsdk() {
    }

    private static P2PSdkWrapper p2pSdk;
    private static StreamingSdkWrapper streamingSdk;
    private static PlaybackManager playbackManager;
    private static boolean initialized = false;

    public static boolean isInit() {
        return initialized;
    }


    /**
     * Silently ignored when init has not run, because playbackManager is still null.
     */
    public static void changeFt(ChangeFtInfo info, OnPlayInfoListener listener) {
        if (null != playbackManager) {
            playbackManager.changeFt(info, listener);
        }
    }

    /**
     * 初始化并启动播放服务<br>
     * 必须首先调用此方法初始化<br>
     *
     * @param ctx        Context
     * @param libDir     native库路径
     * @param logDir     日志文件路径，为空时使用缓存目录（外部缓存不可用或空间不足时使用内部缓存）
     * @param jsonConfig SDK初始化参数
     */
    public static void init(Context ctx, String libDir, String logDir, Map<String, String> jsonConfig) {
        // Set before any setup step, so isInit reports true even if a later step throws.
        initialized = true;

        p2pSdk = P2PSdkWrapper.getInstance();
        streamingSdk = StreamingSdkWrapper.getInstance();

        // The manager receives both wrappers, so they must be obtained first.
        playbackManager = PlaybackManager.getInstance().init(ctx, p2pSdk, streamingSdk);

        File baseDir = ctx.getExternalCacheDir();  //默认放在外部存储空间
        // Falls back to the internal cache when the external cache is missing, has no parent, is
        // not writable or has less than 1 MiB (1024 * 1024 = 1048576 bytes) usable.
        if (baseDir == null || baseDir.getParentFile() == null || !baseDir.canWrite() || baseDir.getUsableSpace() < 1024 * 1024) {
            //如果返回null或者磁盘空间不足，将使用内部空间
            baseDir = ctx.getCacheDir();
        }

        // A caller-supplied logDir takes precedence; baseDir is used only for the default.
        if (TextUtils.isEmpty(logDir))
            logDir = baseDir.getAbsolutePath();

        BipHelper.s_libPath = libDir;

        PPTVContext.Ext.version = Version.getVersion(ctx);

        //初始化xUtils
        x.Ext.init((Application) ctx.getApplicationContext());

        ApplogManager.getInstance().init(logDir);
        LogUtils.enableLog();
        // Logging is on before the config step and engine start-up that follow. configPPStream
        // then gets BipHelper.s_config_uri as it stands after the config step, so that step must
        // come first.
        LogUtils.error("unionsdk init: version=" + Version.getVersion(ctx) + ", param=" + jsonConfig + ", libPath=" + libDir + ", logPath=" + logDir);

        //先解析下配置信息
        BipHelper.getConfigHelper(ctx, jsonConfig);

        //开启p2p服务
        p2pSdk.startP2PEngine(ctx, libDir, logDir);
        //启动流媒体SDK
        streamingSdk.configPPStream(ctx, libDir, logDir, BipHelper.s_config_uri);
    }


    /**
     * 直播、回看，点播等请求播放地址<br>
     *
     * @param playMap  请求参数
     * @param listener 请求结果的回调结果
     * @return 请求ID, handle，唯一标识一次请求和对应的播放session；未初始化时返回-1
     */
    public static long requestUri(Map<String, String> playMap, OnPlayInfoListener listener) {
        // Stays -1 when init has not run; otherwise the manager's handle is returned.
        long handle = -1;
        if (playbackManager != null) {
            handle = playbackManager.requestUri(playMap, listener);
        }
        return handle;
    }

    public static P2PSdkWrapper p2psdk() {
        return p2pSdk;
    }

    public static StreamingSdkWrapper stream() {
        return streamingSdk;
    }

    public static PlaybackManager play() {
        return playbackManager;
    }
}
