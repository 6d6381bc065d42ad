package com.zalnera.sdk.pplibrary.mobile.H5Player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.mivaro.oneplayer.commonutils.control.model.ErrMsg;

import java.io.StringReader;
import java.util.ArrayList;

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

    @Test
    public void pageGetsThePlayersErrorAsJsonItCanParse() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        WebView web = new WebView(page);
        page.setContentView(web);
        ArrayList<ErrMsg> errors = new ArrayList<>();
        errors.add(new ErrMsg(ErrMsg.ERR_STREAMING, 404, 1, "stream \"main\" not found"));
        new WebAbsPlayingCallBack(web).onError(errors);
        shadowOf(Looper.getMainLooper()).idle();
        String url = shadowOf(web).getLastLoadedUrl();
        String call = "javascript:onError('";
        assertEquals(call, url.substring(0, call.length()));
        // What the page's function gets: the single-quoted JS literal as the page reads it.
        String literal = url.substring(call.length(), url.length() - 2);
        JsonReader arg = new JsonReader(new StringReader("'" + literal + "'"));
        arg.setLenient(true);
        ErrMsg[] got = new Gson().fromJson(arg.nextString(), ErrMsg[].class);
        assertEquals("stream \"main\" not found", got[0].getErrMsg());
        assertEquals(404, got[0].getExtra());
    }
}
