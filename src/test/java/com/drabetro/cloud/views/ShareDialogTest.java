package com.drabetro.cloud.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.widget.GridView;

import com.drabetro.cloud.entities.NewsDetailEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    private GridView show(Activity activity, NewsDetailEntity news) {
        ShareDialog dialog = new ShareDialog(activity, 2);
        dialog.setNewsDetail(news, true, true);
        dialog.prepare();
        dialog.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_gridview);
    }

    @Test
    public void aVideoIsSharedFromTheSheetOrItsLinkCopied() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewsDetailEntity news = new NewsDetailEntity();
        news.setTitle("公园开放");
        news.setShare_url("http://127.0.0.1/v/7");

        GridView grid = show(activity, news);
        assertEquals(6, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());

        show(activity, news).performItemClick(null, 5, 5);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1/v/7", clipboard.getText().toString());
    }
}
