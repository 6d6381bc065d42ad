/*
 * Shared base for bindings of a list inside a SmartRefreshLayout with a MaterialHeader, exposing
 * the three views as public final fields.
 */
package com.calnolor.cj_yun.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class RefreshHeaderBaseBinding extends ViewDataBinding {
    public final MaterialHeader header;

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;

    /**
     * Fields are assigned once from the subclass's already cast views and are never reassigned.
     */
    protected RefreshHeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      MaterialHeader header, RecyclerView recyclerView,
                                      SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
