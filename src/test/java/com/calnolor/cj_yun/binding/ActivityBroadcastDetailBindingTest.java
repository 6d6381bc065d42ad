package com.calnolor.cj_yun.binding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.calnolor.cj_yun.R;
import com.drabetro.cloud.entities.TvBroadcastItemEntity;
import com.drabetro.cloud.entities.TvBroadcastPlayBill;
import com.nortato.view.tvlive.widget.BackgroundAnimationRelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityBroadcastDetailBindingTest {

    @Test
    public void setItemShowsNameAliasAndPlaybillOrItsFallback() {
        Context context = RuntimeEnvironment.getApplication();
        // the layout's bound part: the tagged root and the three tagged texts
        BackgroundAnimationRelativeLayout root = new BackgroundAnimationRelativeLayout(context, null);
        root.setTag("layout/activity_broadcast_detail_0");
        for (int i = 1; i <= 3; i++) {
            TextView text = new TextView(context);
            text.setTag("binding_" + i);
            root.addView(text);
        }
        ActivityBroadcastDetailBinding binding = new ActivityBroadcastDetailBinding(null, root);

        TvBroadcastItemEntity item = new TvBroadcastItemEntity();
        item.setName("News Channel");
        item.setAlias("NC");
        TvBroadcastPlayBill playbill = new TvBroadcastPlayBill();
        playbill.setName("Evening News");
        item.setPlaybill(playbill);
        binding.setItem(item);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("News Channel", binding.tvName.getText().toString());
        assertEquals("NC", binding.tvAlias.getText().toString());
        assertEquals("Evening News", binding.tvPlaybill.getText().toString());

        item.setPlaybill(null);
        binding.setItem(item);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(R.string.excellent_bill), binding.tvPlaybill.getText().toString());
    }
}
