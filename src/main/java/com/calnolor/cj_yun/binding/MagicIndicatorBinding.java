/*
 * Holds typed references to paged tabs: a MagicIndicator over a ViewPager, with a loading view.
 */
package com.calnolor.cj_yun.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.support.v4.view.ViewPager;
import com.drabetro.cloud.views.LoadingView;
import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class MagicIndicatorBinding extends ViewDataBinding {
    public final LoadingView loadingView;
    public final MagicIndicator magicIndicator;
    public final ViewPager viewPager;

    protected MagicIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LoadingView loadingView
        , MagicIndicator magicIndicator
        , ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingView = loadingView;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }
}
