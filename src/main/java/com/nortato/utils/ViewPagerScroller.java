/*
 * Replaces a ViewPager's internal scroller by reflection so that every page scroll takes a fixed
 * duration. Both startScroll overloads ignore the duration passed by the pager and use the stored
 * value, which is 1500 ms until attachToPager sets another.
 */
package com.nortato.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class ViewPagerScroller extends Scroller {
    private int duration = 1500;
    public ViewPagerScroller(Context context) {
        super(context);
    }
    // 通过反射替换ViewPager的mScroller以固定滚动时长
    public void attachToPager(int duration, ViewPager pager){
        this.duration = duration;
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            // If the field cannot be found or set, the exception is printed and the pager keeps
            // its own scroller, with no error reported to the caller.
            scroller.set(pager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
