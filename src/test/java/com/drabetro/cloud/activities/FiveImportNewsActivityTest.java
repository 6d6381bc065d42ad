package com.drabetro.cloud.activities;

import com.drabetro.ctmediacloud.CmsTestServer;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cmstopcloud.librarys.views.refresh.PullToRefreshRecyclerView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class FiveImportNewsActivityTest {

    @Test
    public void showsThePushedMessagesUnderItsTitle() throws Exception {
        HttpServer server = CmsTestServer.startSample();
        try {
            FiveImportNewsActivity activity = Robolectric.buildActivity(FiveImportNewsActivity.class).setup().get();
            assertEquals(activity.getString(R.string.push_message), ((TextView) activity.findViewById(R.id.title_middle)).getText().toString());
            RecyclerView list = ((PullToRefreshRecyclerView) activity.findViewById(R.id.pull_to_recyclerview)).getRefreshableView();
            await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
            assertEquals(4, list.getAdapter().getItemCount());
        } finally {
            server.stop(0);
        }
    }
}
