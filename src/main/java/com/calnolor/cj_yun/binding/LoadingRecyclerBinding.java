/*
 * Holds typed references to a list in a SmartRefreshLayout with a loading view.
 */
package com.calnolor.cj_yun.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import com.drabetro.cloud.views.LoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class LoadingRecyclerBinding extends ViewDataBinding {
    public final LoadingView loadingView;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout smartLayout;

    protected LoadingRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LoadingView loadingView
        , RecyclerView recyclerView
        , SmartRefreshLayout smartLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.smartLayout = smartLayout;
    }
}
