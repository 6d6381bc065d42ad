/*
 * Holds typed references to the service search screen: the search box with its icon and clear
 * button, the back button, the title layout, the pull-to-refresh list and the loading view.
 */
package com.calnolor.cj_yun.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmstopcloud.librarys.views.refresh.PullToRefreshListView;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.cloud.widget.DragFloatActionButton;

public abstract class SearchResultBinding extends ViewDataBinding {
    public final EditText searchEdit;
    public final DragFloatActionButton backView;
    public final LoadingView loadingView;
    public final TextView titleLayout;
    public final PullToRefreshListView pullRefreshListView;
    public final RelativeLayout root;
    public final TextView clearView;
    public final TextView searchIcon;

    protected SearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText searchEdit, DragFloatActionButton backView, LoadingView loadingView
        , TextView titleLayout, PullToRefreshListView pullRefreshListView, RelativeLayout root
        , TextView clearView, TextView searchIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchEdit = searchEdit;
        this.backView = backView;
        this.loadingView = loadingView;
        this.titleLayout = titleLayout;
        this.pullRefreshListView = pullRefreshListView;
        this.root = root;
        this.clearView = clearView;
        this.searchIcon = searchIcon;
    }
}
