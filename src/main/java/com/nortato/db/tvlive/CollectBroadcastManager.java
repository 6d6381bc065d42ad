/*
 * Records which broadcasts the current user has collected, using a lazily created singleton whose
 * DAO is fetched once from the application's DAO session. Every lookup pairs the broadcast id with
 * a user tag, so each logged-in member on a device keeps a separate collection. When nobody is
 * signed in, the tag falls back to the device id.
 */
package com.nortato.db.tvlive;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.CmsCloudApplication;
import com.nortato.utils.AppContext;
import com.nortato.utils.DeviceUtils2;
import com.nortato.utils.StringUtils2;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class CollectBroadcastManager {

    private CollectBroadcastEntityDao collectBroadcastDao;
    private static CollectBroadcastManager instance;

    private CollectBroadcastManager() {
        collectBroadcastDao = CmsCloudApplication.getApplication().getDaoSession().getCollectBroadcastEntityDao();
    }

    public static CollectBroadcastManager getInstance() {
        if (instance == null) {
            synchronized (CollectBroadcastManager.class) {
                if (instance == null) {
                    instance = new CollectBroadcastManager();
                }
            }
        }
        return instance;
    }

    private String getUserTag() {
        String userId = AccountUtils.getMemberId(AppContext.getContext());
        if (StringUtils2.isEmpty(userId))
            userId = DeviceUtils2.getDeviceId(AppContext.getContext());
        return userId;
    }

    /**
     * The broadcast id itself becomes the row's primary key, so insertOrReplace overwrites any
     * existing row for that id, even one carrying another tag.
     */
    public void add(long id) {
        if (!isCollected(id))
            collectBroadcastDao.insertOrReplace(new CollectBroadcastEntity(id, getUserTag()));
    }

    public void remove(long id) {
        // Only rows that match both the id and the current user's tag are deleted; because the id
        // is the primary key, this is zero or one row.
        List<CollectBroadcastEntity> list = findByBroadcastId(id);
        for (CollectBroadcastEntity entity : list) {
            collectBroadcastDao.deleteByKey(entity.getId());
        }
    }

    public boolean isCollected(long id) {
        QueryBuilder<CollectBroadcastEntity> queryBuilder = collectBroadcastDao.queryBuilder();
        queryBuilder.where(CollectBroadcastEntityDao.Properties.Id.eq(id),
                CollectBroadcastEntityDao.Properties.Tag.eq(getUserTag()));
        List<CollectBroadcastEntity> entities = queryBuilder.list();
        return entities != null && entities.size() != 0;
    }

    public List<CollectBroadcastEntity> findByBroadcastId(long id) {
        QueryBuilder<CollectBroadcastEntity> queryBuilder = collectBroadcastDao.queryBuilder();
        queryBuilder.where(CollectBroadcastEntityDao.Properties.Id.eq(id),
                CollectBroadcastEntityDao.Properties.Tag.eq(getUserTag()));
        return queryBuilder.list();
    }
}
