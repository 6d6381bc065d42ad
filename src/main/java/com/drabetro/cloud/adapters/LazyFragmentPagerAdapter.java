package com.drabetro.cloud.adapters;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/** A pager of fragments; a page's fragment is made when the pager first shows it or its neighbour. */
public abstract class LazyFragmentPagerAdapter extends FragmentPagerAdapter {

    public LazyFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
