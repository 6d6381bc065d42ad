package com.nortato.db;

import com.cmstopcloud.librarys.utils.FastJsonTools;
import com.drabetro.cloud.base.CmsCloudApplication;

import java.util.List;

/** Answers kept as JSON in the LocalCacheData table, under the caller's name and its key. */
public class CacheManager {

    private static CacheManager instance;
    private final LocalCacheDataDao cacheDao;

    private CacheManager() {
        cacheDao = CmsCloudApplication.getApplication().getDaoSession().getLocalCacheDataDao();
    }

    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    public void save(String owner, String key, Object bean) {
        String cacheKey = owner + "_" + key;
        LocalCacheData data = find(cacheKey);
        if (data == null) {
            data = new LocalCacheData(null, cacheKey, null);
        }
        data.setContent(FastJsonTools.createJsonString(bean));
        cacheDao.insertOrReplace(data);
    }

    public <T> T getBean(String owner, String key, Class<T> type) {
        LocalCacheData data = find(owner + "_" + key);
        return data == null || data.getContent() == null ? null : FastJsonTools.createJsonBean(data.getContent(), type);
    }

    private LocalCacheData find(String cacheKey) {
        List<LocalCacheData> list = cacheDao.queryBuilder().where(LocalCacheDataDao.Properties.Key.eq(cacheKey)).list();
        return list.isEmpty() ? null : list.get(0);
    }
}
