package com.zalnera.unionsdk;

import android.content.Context;

import com.zalnera.sdk.base.utils.HttpUtils;
import com.zalnera.sdk.base.utils.LogUtils;
import com.zalnera.sdk.base.utils.ThreadPool;
import com.zalnera.unionsdk.consts.UnionModuleLoader;
import com.zalnera.unionsdk.interfaces.P2PSDK;

import java.io.IOException;

/**
 * The union SDK's access to the P2P engine (its local proxy), loaded through {@link UnionModuleLoader}.
 */
public class P2PSdkWrapper {
    private static final P2PSdkWrapper INSTANCE = new P2PSdkWrapper();
    private final P2PSDK p2pSdk = UnionModuleLoader.loadP2P();

    public static P2PSdkWrapper getInstance() {
        return INSTANCE;
    }

    public long startP2PEngine(Context context, String libDir, String logDir) {
        p2pSdk.setLibPath(libDir);
        p2pSdk.setLogPath(logDir);
        return p2pSdk.startP2PEngine(BipHelper.s_config_uri, context.getFilesDir().getAbsolutePath(), "");
    }

    public int getPort(String protocol) {
        return p2pSdk.getPort(protocol);
    }

    /** Asks the local proxy to close the m3u8 connection of a serial number. */
    public void closeM3U8Connection(final long serialNum) {
        final String host = "http://127.0.0.1:" + getPort("http") + "/close";
        ThreadPool.add(new Runnable() {
            public void run() {
                try {
                    HttpUtils.httpGet(host, "serialnum=" + serialNum, 3000, false);
                } catch (IOException e) {
                    LogUtils.error("closeM3U8Connection " + serialNum + ": " + e);
                }
            }
        });
    }
}
