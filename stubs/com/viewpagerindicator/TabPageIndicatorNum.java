/*
 * Stand-in for TabPageIndicatorNum, a tab strip of the ViewPagerIndicator family with an update mark
 * on a tab (no registry serves it): one tab a page of the ViewPager it follows, titled by the adapter's
 * page titles; tapping a tab selects its page; the selected tab's text is larger.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabPageIndicatorNum extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout tabs;
    private ViewPager viewPager;
    private float selectTextSize = 17;
    private float unSelectTextSize = 15;
    private int updateNum = -1;

    public TabPageIndicatorNum(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** Marks the tab at this index as having updates. */
    public void setUpdateNum(int index) {
        updateNum = index;
    }

    public void setSelectTextSize(float sp) {
        selectTextSize = sp;
    }

    public void setUnSelectTextSize(float sp) {
        unSelectTextSize = sp;
    }

    public void notifyDataSetChanged() {
        tabs.removeAllViews();
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = viewPager.getAdapter().getPageTitle(i);
            tab.setText(i == updateNum ? title + " \u2022" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(24, 0, 24, 0);
            final int index = i;
            tab.setOnClickListener(v -> setCurrentItem(index));
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        select(viewPager.getCurrentItem());
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        viewPager.setCurrentItem(item, smoothScroll);
        select(item);
    }

    private void select(int index) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setSelected(i == index);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == index ? selectTextSize : unSelectTextSize);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
