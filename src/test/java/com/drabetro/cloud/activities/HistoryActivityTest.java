package com.drabetro.cloud.activities;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.common.HistoryCache;

import com.drabetro.cloud.entities.HistoryEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    private static HistoryEntity watched(int contentId, String title) {
        HistoryEntity entity = new HistoryEntity();
        entity.setContentid(contentId);
        entity.setTitle(title);
        entity.setCategory("tv");
        return entity;
    }

    /** The history lists the last watched first, opens one to play again, and a deleted entry leaves the history. */
    @Test
    public void listsOpensAndDeletes() throws Exception {
        ArrayList<HistoryEntity> history = new ArrayList<>();
        history.add(watched(2001, "山间小路"));
        history.add(watched(2002, "海边的夏天"));
        HistoryCache.setHistoryList(history);
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvHistory);
        await(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("海边的夏天", ((TextView) list.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());

        list.getChildAt(0).findViewById(R.id.rlHistory).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(2002, play.getIntExtra("contentid", 0));

        list.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, HistoryCache.getHistoryList(activity).size());
        assertEquals(2001, HistoryCache.getHistoryList(activity).get(0).getContentid());
    }
}
