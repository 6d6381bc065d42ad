/*
 * Holds typed references to a splash video screen: a SplashVideoView, a title, a button, a
 * divider, a container and a RecyclerView. The constructor passes the binding basics to
 * ViewDataBinding and assigns each field once.
 */
package com.calnolor.cj_yun.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortato.widget.SplashVideoView;
import com.ruffian.library.widget.RTextView;

public abstract class SplashVideoBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final RelativeLayout container;
    public final View divider;
    public final RTextView button;
    public final TextView title;
    public final SplashVideoView videoView;
    /**
     * Subclasses pass the views by position, so the order of their casts must follow this
     * parameter list exactly.
     */
    protected SplashVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView, RelativeLayout container, View divider, RTextView button
        , TextView title, SplashVideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.container = container;
        this.divider = divider;
        this.button = button;
        this.title = title;
        this.videoView = videoView;
    }

}
