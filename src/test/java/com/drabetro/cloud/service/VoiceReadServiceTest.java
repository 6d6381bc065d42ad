package com.drabetro.cloud.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.drabetro.cloud.entities.EBAudioVoiceActionEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.common.StatusEvent;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VoiceReadServiceTest {
    public final List<Integer> states = new ArrayList<>();

    public void onStatus(StatusEvent event) {
        states.add(event.state);
    }

    @Test
    public void anArticleIsReadAloudPausedResumedAndFinished() {
        EventBus.getDefault().register(this, "onStatus", StatusEvent.class);
        NewItem item = new NewItem();
        item.setContentid("1001");
        VoiceReadService service = Robolectric.buildService(VoiceReadService.class).create().get();
        service.onStartCommand(new Intent().putExtra("content", "公园今日起免费开放").putExtra("newItem", item), 0, 1);
        assertTrue(VoiceReadService.isReading);
        assertSame(item, VoiceReadService.currentItem);

        EventBus.getDefault().post(new EBAudioVoiceActionEntity(2, 102));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(VoiceReadService.isReading);
        assertFalse(shadowOf(service).isStoppedBySelf());

        EventBus.getDefault().post(new EBAudioVoiceActionEntity(2, 102));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(1, 2, 1, 3), states);
        assertFalse(VoiceReadService.isReading);
        assertTrue(shadowOf(service).isStoppedBySelf());
        EventBus.getDefault().unregister(this);
    }
}
