package com.nortato.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PKPercentageProgressTest {

    @Test
    public void theTwoValuesFromTheLayoutSplitTheBarAndAreLabelled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(com.calnolor.cj_yun.R.attr.pkLeftNum, "1")
                .addAttribute(com.calnolor.cj_yun.R.attr.pkRightNum, "3")
                .build();
        PKPercentageProgress bar = new PKPercentageProgress(activity, attrs);
        bar.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 400, 40);
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 40, Bitmap.Config.ARGB_8888));
        bar.draw(canvas);
        assertEquals(2, shadowOf(canvas).getTextHistoryCount());
        assertEquals("25.0%", shadowOf(canvas).getDrawnTextEvent(0).text);
        assertEquals("75.0%", shadowOf(canvas).getDrawnTextEvent(1).text);
    }
}
