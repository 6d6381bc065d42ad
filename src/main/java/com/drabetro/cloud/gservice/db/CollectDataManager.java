/*
 * Process-wide access point to the CollectDataEntityDao taken from the application's DaoSession,
 * offering insert-or-replace, delete-all, batch delete and load-all.
 */
package com.drabetro.cloud.gservice.db;

import com.drabetro.cloud.base.CmsCloudApplication;

import java.util.List;

public class CollectDataManager {

    private CollectDataEntityDao dao;

    private static CollectDataManager instance;

    /**
     * The instance is created on the first call; the check is repeated inside the lock so that
     * only the first thread to enter builds it.
     */
    public static CollectDataManager getInstance() {
        if (instance == null) {
            synchronized (CollectDataManager.class) {
                if (instance == null) {
                    instance = new CollectDataManager();
                }
            }
        }
        return instance;
    }


    private CollectDataManager() {
        dao = CmsCloudApplication.getApplication().getDaoSession().getCollectDataEntityDao();
    }

    /**
     * 保存数据
     */
    public void save(CollectDataEntity collectData) {
        // An entity with a null id gets a new row, and one whose id already exists replaces that
        // row.
        dao.insertOrReplace(collectData);
    }

    /**
     * 清空数据
     */
    public void clearAll() {
        dao.deleteAll();
    }

    /**
     * 删除已上传的集合
     */
    public void saveAll(List<CollectDataEntity> collectDataEntities) {
        // Deletes exactly the given entities in one transaction; nothing is inserted.
        dao.deleteInTx(collectDataEntities);
    }

    /**
     * 获取全部
     */
    public List<CollectDataEntity> loadAll() {
        return dao.queryBuilder().list();
    }

}
