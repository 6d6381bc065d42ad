package com.drabetro.cloud.activities;

import com.drabetro.ctmediacloud.CmsTestServer;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class FiveSearchNewsTest {

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = CmsTestServer.startSample();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void keywordListsResultsAndEmptyKeywordIsRefused() throws Exception {
        FiveSearchNewsActivity search = Robolectric.buildActivity(FiveSearchNewsActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.recycler_view);
        EditText edit = search.findViewById(R.id.search_edit);

        edit.setText("  ");
        search.findViewById(R.id.search_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(search.getString(R.string.search_keyword_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getItemCount());

        edit.setText("公园");
        search.findViewById(R.id.search_button).performClick();
        await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("城市新闻：新的公园今天开放",
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.news_item_title)).getText().toString());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(DetailNewsItemFiveActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        edit.setText("没有这个词");
        search.findViewById(R.id.search_button).performClick();
        await(() -> list.getAdapter().getItemCount() == 0);
        assertNull(shadowOf(search).getNextStartedActivity());
    }
}
