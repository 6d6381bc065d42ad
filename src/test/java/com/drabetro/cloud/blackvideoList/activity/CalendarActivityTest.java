package com.drabetro.cloud.blackvideoList.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.drabetro.cloud.blackvideoList.entity.CalendarEntity;

import app.videolist.DateAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    /** The month before is shown, a day is picked and handed back as y-m-d. */
    @Test
    public void picksDateOfPreviousMonth() {
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.tv_calendar_date);
        String thisMonth = title.getText().toString();
        activity.findViewById(R.id.btn_calendar_pre).performClick();
        assertTrue(!thisMonth.equals(title.getText().toString()));

        RecyclerView grid = activity.findViewById(R.id.recy_calendar);
        grid.measure(0, 0);
        grid.layout(0, 0, 700, 2000);
        assertEquals(35, grid.getAdapter().getItemCount());
        CalendarEntity day = ((DateAdapter) grid.getAdapter()).getItem(10);
        grid.getChildAt(10).performClick();
        activity.findViewById(R.id.date_enter).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(day.getYear() + "-" + day.getMonth() + "-" + day.getDay(),
                shadowOf(activity).getResultIntent().getStringExtra("date"));
        assertTrue(activity.isFinishing());
    }
}
