package com.drabetro.cloud.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.drabetro.cloud.gservice.db.CollectDataEntity;
import com.drabetro.cloud.gservice.db.CollectDataEntityDao;
import com.nortato.db.tvlive.ReserveProgramEntity;
import com.nortato.db.tvlive.ReserveProgramEntityDao;
import com.nortato.utils.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CmsCloudApplicationTest {

    @Test
    public void theApplicationSetsGoingTheContextAndTheDatabase() {
        CmsCloudApplication app = CmsCloudApplication.getApplication();
        assertSame(RuntimeEnvironment.getApplication(), app);
        assertSame(app, AppContext.getContext());

        CollectDataEntityDao collects = app.getDaoSession().getCollectDataEntityDao();
        collects.insert(new CollectDataEntity(null, "{\"contentid\":\"7\"}"));
        assertEquals("{\"contentid\":\"7\"}", collects.loadAll().get(0).getContent());

        ReserveProgramEntityDao reserves = app.getDaoSession().getReserveProgramEntityDao();
        ReserveProgramEntity reserve = new ReserveProgramEntity(null, 3, "新闻联播", 1700000000L);
        reserves.insert(reserve);
        reserve.setProgramName("");
        reserve.setTvId(0);
        reserves.refresh(reserve);
        assertEquals("新闻联播", reserve.getProgramName());
        assertEquals(1700000000L, reserve.getStartTime());
        assertEquals(3, reserve.getTvId());
    }
}
