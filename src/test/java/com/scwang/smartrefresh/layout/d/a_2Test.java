package com.scwang.smartrefresh.layout.d;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ContextThemeWrapper;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class a_2Test {

    @Test
    public void appBarOffsetsReachTheListenerAsRefreshAndLoadMoreFlags() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light);
        CoordinatorLayout coordinator = new CoordinatorLayout(context);
        AppBarLayout bar = new AppBarLayout(context);
        AppBarLayout.LayoutParams barChild = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200);
        barChild.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        bar.addView(new View(context), barChild);
        coordinator.addView(bar, new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final SmartRefreshLayout refreshLayout = new SmartRefreshLayout(context);
        final List<String> flags = new ArrayList<>();

        a_2.a(coordinator, () -> refreshLayout, (refresh, loadMore) -> flags.add(refresh + "," + loadMore));
        layout(coordinator);
        bar.setExpanded(false, false);
        layout(coordinator);

        assertEquals("true,false", flags.get(0));
        assertEquals("false,true", flags.get(flags.size() - 1));
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }
}
