/*
 * Holds typed references to the broadcast pager page: a title strip (RecyclerView) over a ViewPager.
 */
package com.calnolor.cj_yun.binding;

import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class NewsPagerBinding extends ViewDataBinding {
    public final RecyclerView titleList;
    public final ViewPager viewPager;

    protected NewsPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView titleList
        , ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleList = titleList;
        this.viewPager = viewPager;
    }
}
