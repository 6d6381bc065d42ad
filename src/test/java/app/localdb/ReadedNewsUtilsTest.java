package app.localdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.drabetro.cloud.entities.ZanData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.ZanQueries;

@RunWith(RobolectricTestRunner.class)
public class ReadedNewsUtilsTest {

    @Test
    public void readNewsIsKeptInTheLocalDatabase() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(ReadedNewsUtils.markReaded(context, "1001"));
        assertTrue(ReadedNewsUtils.queryReaded(context, "1001"));
        assertTrue(ReadedNewsUtils.markReaded(context, "1001"));
        assertFalse(ReadedNewsUtils.queryReaded(context, "1002"));
        assertEquals(1, ReadedNewsUtils.getReadedList(context).size());
        assertEquals(1, ReadedNewsUtils.getReadedList(context).get(0).getIsReaded());
    }

    /** As ArticleActionHelper.likeItem stores a like and the article screens look it up. */
    @Test
    public void aLikeIsKeptInItsOwnTable() {
        Context context = RuntimeEnvironment.getApplication();
        AppDbManager<ZanData> db = new AppDbManager<>(context);
        DbOperator.getInstance(context).insert(db, new ZanData("1001", "http://127.0.0.1/n/1001", "10027"));
        assertTrue(ZanQueries.queryZanByContent(context, db, "1001", "10027"));
        assertFalse(ZanQueries.queryZanByContent(context, db, "1001", "2"));
        assertTrue(ZanQueries.queryZanByUrl(context, db, "http://127.0.0.1/n/1001"));
        assertEquals(null, DbOperator.getInstance(context).queryList(new AppDbManager<>(context), com.drabetro.cloud.entities.CollectData.class, "collects", "", new String[0]));
    }
}
