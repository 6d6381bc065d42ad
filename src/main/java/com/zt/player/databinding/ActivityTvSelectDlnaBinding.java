/*
 * A data binding class for the activity_tv_select_dlna layout. It exposes five views from that
 * layout as public final fields: back, loading image, loading container, list and state text. Its
 * static inflate and bind methods build an instance through ViewDataBinding: inflateInternal
 * inflates the layout, and bind wraps a view that already exists. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). The concrete subclass finds the views and
 * hands them to the constructor.
 */
package com.zt.player.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.player.R;

public abstract class ActivityTvSelectDlnaBinding extends ViewDataBinding {
  public final ImageView ivBack;

  public final ImageView ivLoading;

  public final LinearLayout llLoadingView;

  public final RecyclerView recyclerView;

  public final TextView tvState;

  /**
   * The views come in already found by the subclass; this class only stores them.
   */
  protected ActivityTvSelectDlnaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivLoading, LinearLayout llLoadingView,
      RecyclerView recyclerView, TextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivLoading = ivLoading;
    this.llLoadingView = llLoadingView;
    this.recyclerView = recyclerView;
    this.tvState = tvState;
  }

  public static ActivityTvSelectDlnaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTvSelectDlnaBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return ViewDataBinding.<ActivityTvSelectDlnaBinding>inflateInternal(inflater, R.layout.activity_tv_select_dlna, null, false, component);
  }

  public static ActivityTvSelectDlnaBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTvSelectDlnaBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // Passes attachToParent through: when true, the root is added to parent as the layout is
    // inflated.
    return ViewDataBinding.<ActivityTvSelectDlnaBinding>inflateInternal(inflater, R.layout.activity_tv_select_dlna, parent, attachToParent, component);
  }

  public static ActivityTvSelectDlnaBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTvSelectDlnaBinding bind(View view, Object component) {
    // Binds to a view already inflated from activity_tv_select_dlna, without inflating again.
    return (ActivityTvSelectDlnaBinding)bind(component, view, R.layout.activity_tv_select_dlna);
  }
}
