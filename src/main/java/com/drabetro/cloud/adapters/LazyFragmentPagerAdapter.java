package com.drabetro.cloud.adapters;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/** A pager of fragments, each made when its page is first shown. */
public abstract class LazyFragmentPagerAdapter extends FragmentPagerAdapter {

    public LazyFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
