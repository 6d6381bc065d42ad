package com.drabetro.cloud.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.entities.MenuEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class IndicatorSelectAtyTest {

    @Test
    public void listsTheCategorysSubMenusAndGivesBackThePickedOne() {
        MenuChildEntity first = new MenuChildEntity();
        first.setName("本地");
        MenuChildEntity second = new MenuChildEntity();
        second.setName("要闻");
        MenuEntity menu = new MenuEntity();
        menu.setName("新闻");
        menu.setSubmenu(Arrays.asList(first, second));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndicatorSelectAty.class).putExtra("MenuEntity", menu);
        IndicatorSelectAty activity = Robolectric.buildActivity(IndicatorSelectAty.class, intent).setup().get();

        assertEquals("新闻", activity.getCategoryName());
        ListView list = activity.findViewById(R.id.indicator_list);
        assertEquals("要闻", list.getAdapter().getItem(1));
        list.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("position", -1));
    }
}
