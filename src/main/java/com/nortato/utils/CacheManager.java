/*
 * Measures and clears the app's cached data and reports results through one CacheListener.
 * queryCacheSize uses StorageStatsManager on Android O and later, or a reflective
 * getPackageSizeInfo call before that; both answer through onSizeComputed. getCacheSize instead
 * returns a synchronous sum of three cache folders. clearCache wipes the caches on a new thread
 * and then calls onCleared. The listener held at callback time is the one notified, so setListener
 * should come before query and clear calls.
 */
package com.nortato.utils;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.support.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.cmstopcloud.librarys.utils.ClearDataUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.List;
import java.util.UUID;

public class CacheManager {
    /**
     * Binary units of 1024, 1024² and 1024³ bytes, used only by formatSize.
     */
    private static final long KILO = 1024L;
    private static final long MEGA = 1048576L;
    private static final long GIGA = 1073741824L;

    private static CacheManager sInstance;
    private CacheListener listener;

    private CacheManager() {
    }

    /**
     * Lazily creates the single instance; the lock is taken only while it is still null.
     */
    public static CacheManager getInstance() {
        if (sInstance == null) {
            synchronized (CacheManager.class) {
                if (sInstance == null) {
                    sInstance = new CacheManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Reports once for each storage volume whose stats could be read, so the listener can get
     * several onSizeComputed calls for one query. A null volume UUID means the primary volume; an
     * unparsable one is skipped.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void queryStorageStats(final Context context) {
        StorageStatsManager storageStatsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        List<StorageVolume> storageVolumes = storageManager.getStorageVolumes();
        for (StorageVolume storageVolume : storageVolumes) {
            String uuidStr = storageVolume.getUuid();
            UUID uuid;
            try {
                uuid = uuidStr == null ? StorageManager.UUID_DEFAULT : UUID.fromString(uuidStr);
            } catch (IllegalArgumentException e) {
                continue;
            }
            // Falls back to -1 if the package is not found, and queryStatsForUid then receives
            // that value.
            int uid = getPackageUid(context, context.getPackageName());
            StorageStats storageStats = null;
            try {
                storageStats = storageStatsManager.queryStatsForUid(uuid, uid);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (listener != null && storageStats != null) {
                listener.onSizeComputed(storageStats.getCacheBytes(), storageStats.getDataBytes(), storageStats.getAppBytes());
            }
        }
    }

    /**
     * Calls the non-public getPackageSizeInfo through reflection. Any exception is printed, and no
     * callback follows.
     */
    private void queryPackageSizeInfo(final Context context) {
        try {
            Method getPackageSizeInfo = PackageManager.class.getMethod(
                    "getPackageSizeInfo", String.class, IPackageStatsObserver.class);
            getPackageSizeInfo.invoke(context.getPackageManager(), context.getPackageName(), new IPackageStatsObserver.Stub() {
                @Override
                public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
                    if (listener != null) {
                        // codeSize is reported as apkSize, matching getAppBytes on the newer path.
                        listener.onSizeComputed(pStats.cacheSize, pStats.dataSize, pStats.codeSize);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int getPackageUid(Context context, String pkgName) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            return applicationInfo.uid;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Runs off the calling thread, because Glide's clearDiskCache must not run on the main thread.
     * onCleared is therefore called on this worker thread, so listeners must switch to the UI
     * thread themselves.
     */
    public void clearCache() {
        new Thread(() -> {
            ClearDataUtils.clearExternalCache(AppContext.getContext());
            ClearDataUtils.clearInternalCache(AppContext.getContext());
            ClearDataUtils.deleteDir(AppContext.getContext().getCacheDir());
            Glide.get(AppContext.getContext()).clearDiskCache();

            ImageLoader.getInstance().clearDiskCache();
            if (listener != null) {
                listener.onCleared();
            }
        }).start();
    }

    /**
     * Adds the external cache folder, the Universal Image Loader disk cache and Glide's photo
     * cache folder. Any exception yields 0 instead of a partial sum.
     */
    public long getCacheSize() {
        try {
            long cacheSize, diskCacheSize, imageCacheSize;
            File cacheDir = AppContext.getContext().getExternalCacheDir();
            cacheSize = ClearDataUtils.getFolderSize(cacheDir);
            diskCacheSize = ClearDataUtils.getFolderSize(ImageLoader.getInstance().getDiskCache().getDirectory());
            imageCacheSize = ClearDataUtils.getFolderSize(Glide.getPhotoCacheDir(AppContext.getContext()));
            return cacheSize + diskCacheSize + imageCacheSize;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void queryCacheSize(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            queryStorageStats(context);
        } else {
            queryPackageSizeInfo(context);
        }
    }

    public CacheManager setListener(CacheListener listener) {
        this.listener = listener;
        return this;
    }

    public interface CacheListener {
        void onSizeComputed(long cacheSize, long dataSize, long apkSize);

        void onCleared();
    }

    /**
     * Picks the largest unit that holds at least one whole unit: 1,572,864 bytes gives "1.5MB",
     * 1536 gives "1KB" because KB uses integer division, and 500 gives "500B". The "#.##" pattern
     * drops trailing zeros and follows the default locale's decimal separator.
     */
    public String formatSize(long size) {
        String suffix = null;
        float fSize = 0;

        if ((size / GIGA) > 0) {
            suffix = "GB";
            fSize = size / (float) GIGA;
        } else if (size / MEGA > 0) {
            suffix = "MB";
            fSize = size / (float) MEGA;
        } else if (size / KILO > 0) {
            return size / KILO + "KB";
        } else {
            return size + "B";
        }

        DecimalFormat fmt = new DecimalFormat("#.##");
        return fmt.format(fSize) + suffix;
    }
}
