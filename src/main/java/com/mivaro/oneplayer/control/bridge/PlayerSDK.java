/*
 * Holds one process-wide SDK object, which a nested builder creates from a context, identifiers
 * and app metadata, and which then starts shared services when asked. Builder.build creates the
 * instance once under a class lock. Later calls return that same instance and ignore the new
 * builder's values. init must come after build: it checks the app info, copies the stored
 * identifiers into GlobalConfig, may load default settings, sets up directories, logging, HTTP and
 * ad monitoring, and may start ad preloading.
 */
package com.mivaro.oneplayer.control.bridge;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.oneplayer.ad.common.vast.VastAdMonitor;
import com.mivaro.oneplayer.ad.preload.AdPreloadManager;
import com.mivaro.oneplayer.commonutils.file.DirectoryManager;
import com.mivaro.oneplayer.commonutils.localconfig.AppInfo;
import com.mivaro.oneplayer.commonutils.localconfig.GlobalConfig;
import com.mivaro.oneplayer.commonutils.setting.SettingConfig;
import com.mivaro.oneplayer.utils.http.OkHttpUtils;
import com.mivaro.oneplayer.utils.log.LogUtils;
import com.mivaro.oneplayer.utils.log.SdkLogManager;

import java.util.ArrayList;

public class PlayerSDK {
    /**
     * Static, so the constructor overwrites it for every user; it holds the builder's application
     * context, not the caller's original context.
     */
    public static Context appContext;
    private boolean initialized = false; //是否初始化
    private AppInfo appInfo;
    private String logDir;
    private String uuid;
    private String channelId;
    private String appKey;
    private String deviceId;
    private boolean needRequestConfig;
    private static PlayerSDK instance;

    /**
     * Returns null until Builder.build has run once.
     */
    public static PlayerSDK getInstance() {
        return instance;
    }

    /**
     * Shuts down the log manager and ad monitor and clears the flag, so a later init runs the
     * whole setup again on the same instance.
     */
    public void release() {
        LogUtils.error(" clean: ");
        SdkLogManager.getInstance().quite();
        initialized = false;
        VastAdMonitor.terminate();
    }

    public void init() {
        // After a successful run this returns at once, while a failed attempt leaves the flag
        // false so init can be retried.
        if (initialized) {
            return;
        }
        try {
            // Without valid app info nothing is set up and initialized stays false.
            if (isInvalidAppInfo()) {
                LogUtils.error("IllegalArgumentException init param error");
                return;
            }

            updateAppInfo(appInfo);
            // Each stored value goes to the setter shown here, for example logDir to setPartnerId
            // and uuid to setDeviceId; setChannelId, setAppKey and setDeviceId below use the same
            // pairings, so change them together.
            GlobalConfig.setPartnerId(logDir);
            GlobalConfig.setDeviceId(uuid);
            GlobalConfig.setCacheRoot(channelId);
            GlobalConfig.setConfigDir(appKey);
            GlobalConfig.setUserId(deviceId);

            // updateAppInfo just above already requested defaults under this flag, so when it is
            // true the request runs twice.
            if (needRequestConfig) {
                SettingConfig.getAllDefaultConfig(appContext);
            }

            // Directories are created before the log manager starts, because the log manager takes
            // its directory from DirectoryManager.
            DirectoryManager.initDirectories(appContext);
            SdkLogManager.getInstance().init(appContext,
                    DirectoryManager.getLogDir(appContext));

            OkHttpUtils.getInstance().init(appContext);
            VastAdMonitor.init(appContext);
            if (GlobalConfig.isAdPreloadEnable()) {
                // The earlier validity check rules out a null appInfo here, and a missing ad
                // platform falls back to "32".
                AdPreloadManager.getInstance(appContext).init("300001",
                        (appInfo == null || TextUtils.isEmpty(appInfo.getAdPlatform())) ?
                                "32" : appInfo.getAdPlatform());
            }
            initialized = true;
            LogUtils.error("init: " + appInfo.toString() + " playerLogDir: " + logDir +
                    " uuid: " + uuid);
        } catch (Exception exception) {
            // Any exception stops the rest of setup and is only logged; services started before it
            // stay started and initialized stays false.
            LogUtils.error(" player sdk init error: " + exception.getMessage());
        }
    }

    protected boolean isInitialized() {
        return initialized;
    }

    /**
     * Writes both the field that a later init reads and GlobalConfig right away, so the value
     * takes effect whether or not init has run.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        GlobalConfig.setUserId(deviceId);
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
        GlobalConfig.setCacheRoot(channelId);
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
        GlobalConfig.setConfigDir(appKey);
    }


    /**
     * Null or invalid info is ignored and the previous info is kept; otherwise the new info
     * replaces it, is added to GlobalConfig, and default settings reload when needRequestConfig is
     * set.
     */
    public void updateAppInfo(AppInfo appInfo) {
        if (appInfo == null || appInfo.isInvalid()) {
            return;
        }

        this.appInfo = appInfo;
        GlobalConfig.addAppInfo(appInfo);

        if (needRequestConfig) {
            SettingConfig.getAllDefaultConfig(appContext);
        }

        LogUtils.error(" updateAppInfo: " + appInfo.toString());
    }

    private PlayerSDK(Builder builder) throws IllegalArgumentException {
        // A null context or empty uuid is only logged, and construction goes on with whatever the
        // builder holds.
        if (builder.appContext == null || TextUtils.isEmpty(builder.uuid)) {
            LogUtils.error("PlayerSDK param is illegal");
        }

        appContext = builder.appContext;
        appInfo = builder.appInfo;
        logDir = builder.logDir;
        uuid = builder.uuid;
        channelId = builder.channelId;
        appKey = builder.appKey;
        deviceId = builder.deviceId;
        needRequestConfig = builder.needRequestConfig;

        LogUtils.error(" param ：" +
                "playerLogDir: " + logDir +
                " sdkver: 1.9.60" +
                " needRequestConfig: " + needRequestConfig);
    }

    private boolean isInvalidAppInfo() {
        return appInfo == null || appInfo.isInvalid();
    }


    public static final class Builder {

        Context appContext;
        private String uuid;
        private String deviceId;
        private String logDir;
        private AppInfo appInfo;
        private String channelId;
        private String appKey;
        private String appChannel;
        private String userId;
        private String appVersion;
        private boolean needRequestConfig = true;
        private ArrayList<String> tags;
        private boolean debugMode = false;

        /**
         * Keeps only the application context; a null context throws here.
         */
        public Builder(Context context) {
            appContext = context.getApplicationContext();
        }

        /**
         * Double-checked creation, so only the first build constructs the instance and later
         * builders are ignored.
         */
        public PlayerSDK build() {
            if (PlayerSDK.instance == null) {
                synchronized (PlayerSDK.class) {
                    if (PlayerSDK.instance == null) {
                        PlayerSDK.instance = new PlayerSDK(this);
                    }
                }
            }

            return PlayerSDK.instance;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        /**
         * Applies values set earlier to the given info, so setter order does not matter:
         * setUserId("u1") followed by setAppInfo(info) still passes "u1" to info.setAppVerCode. A
         * null info throws as soon as any of those values is set.
         */
        public Builder setAppInfo(AppInfo appInfo) {
            this.appInfo = appInfo;
            if (!TextUtils.isEmpty(appChannel)) {
                this.appInfo.setChannel(appChannel);
            }
            if (!TextUtils.isEmpty(userId)) {
                appInfo.setAppVerCode(userId);
            }

            if (!TextUtils.isEmpty(appVersion)) {
                appInfo.setAppVerName(appVersion);
            }

            // A null or empty tag list is skipped here, while setTags passes it on as given.
            if (tags != null && tags.size() > 0) {
                appInfo.setScenes(tags);
            }

            if (debugMode) {
                appInfo.setAdPreloadEnable(debugMode);
            }
            return this;
        }

        /**
         * The user id is stored as the info's app version code when info is already present;
         * setAppInfo does the same when the info arrives later.
         */
        public Builder setUserId(String userId) {
            this.userId = userId;
            if (appInfo != null) {
                appInfo.setAppVerCode(userId);
            }
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            if (appInfo != null) {
                appInfo.setAppVerName(appVersion);
            }
            return this;
        }

        public Builder setAppChannel(String appChannel) {
            this.appChannel = appChannel;
            if (appInfo != null) {
                appInfo.setChannel(appChannel);
            }
            return this;
        }

        public Builder setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setTags(ArrayList<String> tags) {
            this.tags = tags;
            if (appInfo != null) {
                appInfo.setScenes(tags);
            }
            return this;
        }

        /**
         * During init the uuid is passed to GlobalConfig.setDeviceId, and the constructor logs an
         * error when it is empty.
         */
        public Builder setUuid(String uuid) {
            this.uuid = uuid;
            return this;
        }
    }

}
