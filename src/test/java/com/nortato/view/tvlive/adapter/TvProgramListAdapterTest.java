package com.nortato.view.tvlive.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.drabetro.cloud.entities.TvLivesDetailEntity;
import com.nortato.db.tvlive.ReserveProgramManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Collections;

import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class TvProgramListAdapterTest {

    @Test
    public void aFutureProgramIsReservedWithAReminderAndUnreserved() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        TvLivesDetailEntity.ContentItem program = new TvLivesDetailEntity.ContentItem();
        long start = System.currentTimeMillis() / 1000 + 3600;
        program.setName("电影时间");
        program.setStarttime(start);
        program.setEndtime(start + 3600);
        TvProgramListAdapter adapter = new TvProgramListAdapter(5);
        adapter.setNewData(Collections.singletonList(program));
        list.setAdapter(adapter);
        layout(list);
        TextView status = list.getChildAt(0).findViewById(R.id.program_status);
        assertEquals("预约", status.getText().toString());

        status.performClick();
        layout(list);
        status = list.getChildAt(0).findViewById(R.id.program_status);
        assertEquals("已预约", status.getText().toString());
        assertTrue(ReserveProgramManager.getInstance().isReserved(5, start, "电影时间"));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        assertEquals(start * 1000L, alarms.getNextScheduledAlarm().triggerAtTime);

        status.performClick();
        layout(list);
        assertEquals("预约", ((TextView) list.getChildAt(0).findViewById(R.id.program_status)).getText().toString());
        assertFalse(ReserveProgramManager.getInstance().isReserved(5, start, "电影时间"));
        assertNull(alarms.getNextScheduledAlarm());
    }

    private static void layout(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
    }
}
