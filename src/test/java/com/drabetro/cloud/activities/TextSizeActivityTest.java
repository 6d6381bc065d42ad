package com.drabetro.cloud.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drabetro.cloud.base.SharePreferenceHelper;
import com.drabetro.cloud.entities.EBTextSizeEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class TextSizeActivityTest {
    private final List<EBTextSizeEntity> events = new ArrayList<>();

    public void afterTextSizeChange(EBTextSizeEntity entity) {
        events.add(entity);
    }

    @Test
    public void choosingSizeStoresItAndTellsReaders() {
        TextSizeActivity activity = Robolectric.buildActivity(TextSizeActivity.class).setup().get();
        assertTrue(activity.findViewById(R.id.middle_font_size).isSelected());
        EventBus.getDefault().register(this, "afterTextSizeChange", EBTextSizeEntity.class);
        try {
            activity.findViewById(R.id.big_font_size).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(2, SharePreferenceHelper.getNewsDetailFontSize(activity));
        assertTrue(activity.findViewById(R.id.big_font_size).isSelected());
        assertEquals(1, events.size());
    }
}
