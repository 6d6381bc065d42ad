package com.drabetro.cloud.base;

import android.app.Application;
import android.content.Intent;

import app.common.AppLifecycleTracker;
import app.common.WebResCache;

import com.drabetro.cloud.gservice.db.DaoMaster;
import com.drabetro.cloud.gservice.db.DaoSession;
import com.drabetro.cloud.utils.WifiOnlyImageDownloader;
import com.nortato.utils.AppContext;
import com.nortato.utils.AppInitHelper;
import com.nortato.utils.SpUtils;
import com.nortato.utils.analytics.AnalyticsDispatcher;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zt.player.FloatVideoService;

import org.xutils.x;

public class CmsCloudApplication extends Application {

    public static boolean DEBUG_LOG = false;
    /** Set from the settings screen: load pictures over Wi-Fi only. */
    public static boolean isOnlyWifiLoadImage = false;

    private static CmsCloudApplication application;
    private DaoSession daoSession;

    public static CmsCloudApplication getApplication() {
        return application;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        AppContext.init(this);
        x.Ext.init(this);
        registerActivityLifecycleCallbacks(AppLifecycleTracker.getInstance().getLifecycleCallbacks());
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .imageDownloader(new WifiOnlyImageDownloader(this, 5000, 30000))
                .build();
        ImageLoader.getInstance().init(config);
        daoSession = new DaoMaster(new DaoMaster.OpenHelper(this, "cms_cloud.db") {
        }.getWritableDb()).newSession();
        AnalyticsDispatcher.getInstance().init();
        WebResCache.initWebResCache(this);
        // the user agreed to the protocol on an earlier start
        if (SpUtils.getDefault().getInt("protocol_version", 0) > 0) {
            AppInitHelper.getInstance().init(this);
        }
        startService(new Intent(this, FloatVideoService.class));
    }
}
