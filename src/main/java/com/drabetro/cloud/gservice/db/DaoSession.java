/*
 * Builds one DAO per table for a single greenDAO session from the configs DaoMaster registered,
 * and registers each DAO under its entity class so the session's generic methods can find it. Each
 * config is cloned before its identity scope is set, so that scope belongs to this session alone.
 * The getters hand out these DAOs, which all share this session and its database.
 */
package com.drabetro.cloud.gservice.db;

import com.nortato.db.LocalCacheData;
import com.nortato.db.LocalCacheDataDao;
import com.nortato.db.comment.CommentPraiseReport;
import com.nortato.db.comment.CommentPraiseReportDao;
import com.nortato.db.tvlive.CollectBroadcastEntity;
import com.nortato.db.tvlive.CollectBroadcastEntityDao;
import com.nortato.db.tvlive.ReserveProgramEntity;
import com.nortato.db.tvlive.ReserveProgramEntityDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig collectDataDaoConfig;
    private final DaoConfig localCacheDaoConfig;
    private final DaoConfig commentPraiseDaoConfig;
    private final DaoConfig collectBroadcastDaoConfig;
    private final DaoConfig reserveProgramDaoConfig;

    private final CollectDataEntityDao collectDataDao;
    private final LocalCacheDataDao localCacheDataDao;
    private final CommentPraiseReportDao commentPraiseReportDao;
    private final CollectBroadcastEntityDao collectBroadcastDao;
    private final ReserveProgramEntityDao reserveProgramDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps initIdentityScope from changing the master's shared config; the map lookup
        // returns null, and clone then throws, if DaoMaster did not register this DAO class.
        collectDataDaoConfig = daoConfigMap.get(CollectDataEntityDao.class).clone();
        // With IdentityScopeType.Session the config gets an entity cache, so loading the same key
        // twice in this session returns the same object; with None, no cache is kept.
        collectDataDaoConfig.initIdentityScope(type);

        localCacheDaoConfig = daoConfigMap.get(LocalCacheDataDao.class).clone();
        localCacheDaoConfig.initIdentityScope(type);

        commentPraiseDaoConfig = daoConfigMap.get(CommentPraiseReportDao.class).clone();
        commentPraiseDaoConfig.initIdentityScope(type);

        collectBroadcastDaoConfig = daoConfigMap.get(CollectBroadcastEntityDao.class).clone();
        collectBroadcastDaoConfig.initIdentityScope(type);

        reserveProgramDaoConfig = daoConfigMap.get(ReserveProgramEntityDao.class).clone();
        reserveProgramDaoConfig.initIdentityScope(type);

        // DAOs are created only after all configs have their identity scopes, because each DAO
        // takes its config when it is constructed.
        collectDataDao = new CollectDataEntityDao(collectDataDaoConfig, this);
        localCacheDataDao = new LocalCacheDataDao(localCacheDaoConfig, this);
        commentPraiseReportDao = new CommentPraiseReportDao(commentPraiseDaoConfig, this);
        collectBroadcastDao = new CollectBroadcastEntityDao(collectBroadcastDaoConfig, this);
        reserveProgramDao = new ReserveProgramEntityDao(reserveProgramDaoConfig, this);

        // Maps each entity class to its DAO, so calls such as insert(entity) or load(Class, key)
        // on the session reach the right table.
        registerDao(CollectDataEntity.class, collectDataDao);
        registerDao(LocalCacheData.class, localCacheDataDao);
        registerDao(CommentPraiseReport.class, commentPraiseReportDao);
        registerDao(CollectBroadcastEntity.class, collectBroadcastDao);
        registerDao(ReserveProgramEntity.class, reserveProgramDao);
    }

    public CollectBroadcastEntityDao getCollectBroadcastEntityDao() {
        return collectBroadcastDao;
    }

    public CollectDataEntityDao getCollectDataEntityDao() {
        return collectDataDao;
    }

    public CommentPraiseReportDao getCommentPraiseReportDao() {
        return commentPraiseReportDao;
    }

    public LocalCacheDataDao getLocalCacheDataDao() {
        return localCacheDataDao;
    }

    public ReserveProgramEntityDao getReserveProgramEntityDao() {
        return reserveProgramDao;
    }
}
