package com.zalnera.sdk.pplibrary.mobile.H5Player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

@RunWith(RobolectricTestRunner.class)
public class PlayVideoViewTest {

    @Test
    public void pageAsksThePlayerThroughTheJsBridge() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        PlayVideoView view = new PlayVideoView(page);
        WebView web = new WebView(page);
        page.setContentView(web);
        view.setWenView(web);
        JsBridge js = (JsBridge) shadowOf(web).getJavascriptInterface("android");
        js.getScaleMode("onScaleMode");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:onScaleMode('" + view.getmBridge().getScaleMode() + "')", shadowOf(web).getLastLoadedUrl());
        js.isPlaying("onPlaying");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:onPlaying('" + view.getmBridge().isPlaying() + "')", shadowOf(web).getLastLoadedUrl());
    }
}
