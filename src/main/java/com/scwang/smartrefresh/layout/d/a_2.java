/*
 * For a CoordinatorLayout content view, calls kernel.j().g(false) and gives every AppBarLayout
 * child an OnOffsetChangedListener that turns the bar's vertical offset
 * into two flags for listener.a. Other view types are ignored, and any Throwable is printed and
 * swallowed.
 */
package com.scwang.smartrefresh.layout.d;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.a.i;

public class a_2 {

    public static void a(final View contentView, final i kernel, final com.scwang.smartrefresh.layout.c.a_2 listener) {
        try {
            if (contentView instanceof CoordinatorLayout) {
                kernel.j().g(false);
                ViewGroup parent = (ViewGroup) contentView;
                for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                    View mNestScrollView = parent.getChildAt(i);
                    if (mNestScrollView instanceof AppBarLayout) {
                        AppBarLayout appBarLayout = (AppBarLayout) mNestScrollView;
                        AppBarLayout.OnOffsetChangedListener appBarLayoutScrollListener = new AppBarLayout.OnOffsetChangedListener() {
                            @Override
                            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                                // AppBarLayout offsets run from 0 down to minus the total scroll
                                // range, so with a range of 200, offset 0 gives (true, false),
                                // -200 gives (false, true) and -50 gives (false, false).
                                listener.a(verticalOffset >= 0, verticalOffset + appBarLayout.getTotalScrollRange() <= 0);
                            }
                        };
                        appBarLayout.addOnOffsetChangedListener(appBarLayoutScrollListener);
                    }
                }
            }
        } catch (Throwable e)   {
            e.printStackTrace();
        }
    }

}
