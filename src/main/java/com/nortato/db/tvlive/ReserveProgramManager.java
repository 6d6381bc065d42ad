/*
 * Tracks which programmes the user has reserved, using a lazily created singleton over
 * ReserveProgramEntityDao. Building the singleton first purges reservations whose start time has
 * already passed. Lookups then require an exact match on channel id, programme name and start
 * time.
 */
package com.nortato.db.tvlive;

import com.drabetro.cloud.base.CmsCloudApplication;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class ReserveProgramManager {

    private ReserveProgramEntityDao reserveDao;
    private static ReserveProgramManager instance;

    private ReserveProgramManager() {
        reserveDao = CmsCloudApplication.getApplication().getDaoSession().getReserveProgramEntityDao();
        // Runs once per process, when the singleton is first built; reservations that expire later
        // stay stored until the next process start.
        removeExpired();
    }

    public static ReserveProgramManager getInstance() {
        if (instance == null) {
            synchronized (ReserveProgramManager.class) {
                if (instance == null) {
                    instance = new ReserveProgramManager();
                }
            }
        }
        return instance;
    }

    private void removeExpired() {
        QueryBuilder<ReserveProgramEntity> queryBuilder = reserveDao.queryBuilder();
        List<ReserveProgramEntity> list = queryBuilder.list();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // startTime is in seconds: a value of 1,700,000 becomes 1,700,000,000 ms and is
                // compared with the current epoch milliseconds.
                if (list.get(i).getStartTime() * 1000 < System.currentTimeMillis())
                    reserveDao.delete(list.get(i));
            }
        }
    }

    public boolean isReserved(int tvId, long startTime, String programName) {
        return findReserve(tvId, startTime, programName) != null;
    }

    public ReserveProgramEntity findReserve(int tvId, long startTime, String programName) {
        QueryBuilder<ReserveProgramEntity> queryBuilder = reserveDao.queryBuilder();

        queryBuilder.where(ReserveProgramEntityDao.Properties.Tv_id.eq(tvId),
                ReserveProgramEntityDao.Properties.Program_name.eq(programName),
                ReserveProgramEntityDao.Properties.Start_time.eq(startTime));
        List<ReserveProgramEntity> list = queryBuilder.list();
        // The table has no unique constraint on these columns, so only the first match is
        // returned; null means there is no reservation.
        return list != null && list.size() > 0 ? list.get(0) : null;

    }
}
