/*
 * Holds typed references to three views of a search pager layout: an indicator, an icon and a
 * ViewPager. The constructor sets each one once from views a subclass takes from the inflated
 * layout, then hands the component, root and observable-field count to ViewDataBinding.
 */
package com.calnolor.cj_yun.binding;

import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class SearchPagerBinding extends ViewDataBinding {
    public final MagicIndicator magicIndicator;
    public final ImageView searchIcon;
    public final ViewPager viewPager;
    protected SearchPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MagicIndicator magicIndicator, ImageView searchIcon, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.magicIndicator = magicIndicator;
        this.searchIcon = searchIcon;
        this.viewPager = viewPager;
    }

}
