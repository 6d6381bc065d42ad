/*
 * Shared base for bindings whose layout holds a loading view, a recycler view with header and
 * footer, and a SmartRefreshLayout. It exposes them as public final fields, so callers reach the
 * views without findViewById.
 */
package com.calnolor.cj_yun.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.drabetro.cloud.views.LoadingView;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class LoadingRecyclerBaseBinding extends ViewDataBinding {
    public final LoadingView loadingView;

    public final RecyclerViewWithHeaderFooter newsList;

    public final SmartRefreshLayout refreshLayout;

    /**
     * Subclasses pass views already cast from their mapBindings array. The fields are set once
     * here and never change afterwards.
     */
    protected LoadingRecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        LoadingView loadingView, RecyclerViewWithHeaderFooter newsList,
                                        SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingView = loadingView;
        this.newsList = newsList;
        this.refreshLayout = refreshLayout;
    }
}
