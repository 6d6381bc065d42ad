package com.zalnera.unionsdk.drm;

import android.content.Context;

import com.intertrust.wasabi.ErrorCodeException;
import com.intertrust.wasabi.Runtime;
import com.intertrust.wasabi.media.PlaylistProxy;
import com.zalnera.sdk.base.utils.LogUtils;
import com.zalnera.sdk.base.utils.ThreadPool;
import com.zalnera.unionsdk.interfaces.IDrmController;
import com.zalnera.unionsdk.interfaces.UnionSdkListenter;

/**
 * Marlin DRM module, loaded by name (UnionModuleLoader): plays a protected title through the runtime's
 * playlist proxy, once its licence is checked or got with the title's service token.
 */
public class DRMManager implements IDrmController {
    private String licenseUrl;
    private String serviceToken;
    private PlaylistProxy proxy;

    static String getLicenseUrl(DRMManager manager) {
        return manager.licenseUrl;
    }

    static String getServiceToken(DRMManager manager) {
        return manager.serviceToken;
    }

    static PlaylistProxy getLicenseBlocker(DRMManager manager) {
        return manager.proxy;
    }

    static void reportDrmError(DRMManager manager, UnionSdkListenter listener, String error) {
        LogUtils.error("wasabi: drm error " + error);
        if (listener != null) {
            listener.onDrmError(error);
        }
    }

    /**
     * @param token       the title's service token
     * @param contentId   the title's content id
     * @param ft          the bit rate asked for
     * @param playUrl     the protected stream's URL
     */
    @Override
    public String getRealPlayUrl(Context context, String token, String contentId, String ft, String playUrl,
            boolean isStore, UnionSdkListenter listener) {
        serviceToken = token;
        licenseUrl = contentId;
        try {
            Runtime.initialize(context.getDir("wasabi", Context.MODE_PRIVATE).getAbsolutePath());
            if (!Runtime.isPersonalized()) {
                Runtime.personalize();
            }
            stopDrmProxy();
            proxy = new PlaylistProxy(new PlaylistErrorListener(this, listener));
            proxy.start();
            ThreadPool.add(new LicenseCheckTask(this, listener, contentId));
            return proxy.makeUrl(playUrl);
        } catch (ErrorCodeException e) {
            LogUtils.error("wasabi: getRealPlayUrl error: " + e.getLocalizedMessage());
            return null;
        }
    }

    @Override
    public boolean checkLicense(String lid) {
        try {
            Runtime.checkLicense(lid);
            return true;
        } catch (ErrorCodeException e) {
            return false;
        }
    }

    @Override
    public void stopDrmProxy() {
        if (proxy != null) {
            proxy.stop();
            proxy = null;
        }
    }
}
