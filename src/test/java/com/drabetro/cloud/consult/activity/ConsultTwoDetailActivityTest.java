package com.drabetro.cloud.consult.activity;

import com.drabetro.ctmediacloud.CmsTestServer;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class ConsultTwoDetailActivityTest {

    @Test
    public void showsTheWeChatListOfItsTypeUnderItsTitle() throws Exception {
        HttpServer server = CmsTestServer.startSample();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsultTwoDetailActivity.class).putExtra("type", 1).putExtra("title", "微信");
            ConsultTwoDetailActivity activity = Robolectric.buildActivity(ConsultTwoDetailActivity.class, intent).setup().get();
            assertEquals("微信", ((TextView) activity.findViewById(R.id.title_middle)).getText().toString());
            GridView grid = activity.findViewById(R.id.weibo_name_grid);
            await(() -> grid.getCount() > 0);
            grid.measure(0, 0);
            grid.layout(0, 0, 480, 800);
            assertEquals("本地服务号", ((TextView) grid.getChildAt(0).findViewById(R.id.lgv_menu_name)).getText().toString());
        } finally {
            server.stop(0);
        }
    }
}
