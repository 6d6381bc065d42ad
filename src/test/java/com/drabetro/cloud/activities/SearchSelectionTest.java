package com.drabetro.cloud.activities;

import com.drabetro.ctmediacloud.CmsTestServer;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cmstopcloud.librarys.views.refresh.PullToRefreshRecyclerView;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.drabetro.cloud.views.SearchHistoryHotView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class SearchSelectionTest {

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
    public void searchesAKeywordKeepsItInHistoryAndRefusesAnEmptyOne() throws Exception {
        SearchSelectionActivity activity = Robolectric.buildActivity(SearchSelectionActivity.class).setup().get();
        EditText edit = activity.findViewById(R.id.search_edit);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(activity.getString(R.string.search_keyword_empty), ShadowToast.getTextOfLatestToast());

        edit.setText("公园");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerViewWithHeaderFooter list = ((PullToRefreshRecyclerView) activity.findViewById(R.id.pull_to_recyclerview)).getRefreshableView();
        await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("1001", ((com.drabetro.cloud.adapters.FiveNewsItemAdapter) list.getAdapter()).getItem(0).getContentid());
        assertEquals("[公园]", ((SearchHistoryHotView) activity.findViewById(R.id.search_history_hot_view)).getHistory().toString());
    }
}
