package app.localdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
