/*
 * Holds typed references to a comment list screen: a RecyclerView for the comments, a loading view
 * and the SmartRefreshLayout around them. The constructor passes the binding basics to
 * ViewDataBinding and then assigns each field once.
 */
package com.calnolor.cj_yun.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drabetro.cloud.views.LoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class CommentListBinding extends ViewDataBinding {
    public final RecyclerView commentList;
    public final LoadingView loadingView;
    public final SmartRefreshLayout refreshLayout;
    protected CommentListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView commentList, LoadingView loadingView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentList = commentList;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
    }

}
