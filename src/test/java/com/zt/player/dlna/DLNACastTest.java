package com.zt.player.dlna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zt.player.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import c.g.a.a.d.a_2;

@RunWith(RobolectricTestRunner.class)
public class DLNACastTest {

    @After
    public void tearDown() {
        System.clearProperty("dlna.renderers");
    }

    /** The picker lists the renderers found; tapping one casts the URL to it, plays and closes. */
    @Test
    public void listsRenderersAndCastsToOne() {
        System.setProperty("dlna.renderers", "uuid-1=Living room TV;uuid-2=Bedroom TV");
        Activity host = Robolectric.setupActivity(Activity.class);
        final int[] played = {0};
        DLNAHelper.getInstance().selectTVDevice(host, "http://127.0.0.1/live.m3u8", null, new DLNAHelper.DeviceConnectListener() {
            public void onConnected(a_2 device) { }
            public void play() { played[0]++; }
            public void error() { }
            public void selectActivityDestroy() { }
        });
        Intent started = shadowOf(host).getNextStartedActivity();
        ActivityController<TvSelectDLNAActivity> controller = Robolectric.buildActivity(TvSelectDLNAActivity.class, started).setup();
        TvSelectDLNAActivity picker = controller.get();
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Bedroom TV", ((TextView) list.getChildAt(1).findViewById(R.id.live_line_title)).getText().toString());

        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a_2 tv = DLNAHelper.getInstance().getSelectedDevice();
        assertEquals("uuid-2", tv.b());
        assertEquals("http://127.0.0.1/live.m3u8", tv.castUrl);
        assertTrue(tv.playing);
        assertEquals(1, played[0]);
        assertTrue(picker.isFinishing());
        assertTrue(DLNAHelper.getInstance().isConnectedDevice("http://127.0.0.1/live.m3u8"));
        DLNAHelper.getInstance().stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!tv.playing && !DLNAHelper.getInstance().isConnectedDevice("http://127.0.0.1/live.m3u8"));
    }
}
