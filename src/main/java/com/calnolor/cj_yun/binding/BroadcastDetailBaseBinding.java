/*
 * Holds typed references to the broadcast detail screen: the animated background, the disc, the
 * top bar with close and share, the play controls, the collect and comment buttons, the loading
 * view and the three texts bound from the item (name, playbill, alias).
 */
package com.calnolor.cj_yun.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.entities.TvBroadcastItemEntity;
import com.drabetro.cloud.views.LoadingView;
import com.nortato.view.tvlive.widget.BackgroundAnimationRelativeLayout;

public abstract class BroadcastDetailBaseBinding extends ViewDataBinding {
    public final BackgroundAnimationRelativeLayout backgroundLayout;
    public final View discView;
    public final ImageView lastButton;
    public final ImageView nextButton;
    public final ImageView playButton;
    public final LinearLayout collectShareLayout;
    public final LinearLayout playOptionLayout;
    public final LinearLayout topBar;
    public final LoadingView loadingView;
    public final TextView closeButton;
    public final TextView tvAlias;
    public final TextView tvName;
    public final TextView tvPlaybill;
    public final TextView collectButton;
    public final TextView commentButton;
    public final TextView shareButton;

    protected TvBroadcastItemEntity item;

    protected BroadcastDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BackgroundAnimationRelativeLayout backgroundLayout, View discView, ImageView lastButton
        , ImageView nextButton, ImageView playButton, LinearLayout collectShareLayout
        , LinearLayout playOptionLayout, LinearLayout topBar, LoadingView loadingView
        , TextView closeButton, TextView tvAlias, TextView tvName, TextView tvPlaybill
        , TextView collectButton, TextView commentButton, TextView shareButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundLayout = backgroundLayout;
        this.discView = discView;
        this.lastButton = lastButton;
        this.nextButton = nextButton;
        this.playButton = playButton;
        this.collectShareLayout = collectShareLayout;
        this.playOptionLayout = playOptionLayout;
        this.topBar = topBar;
        this.loadingView = loadingView;
        this.closeButton = closeButton;
        this.tvAlias = tvAlias;
        this.tvName = tvName;
        this.tvPlaybill = tvPlaybill;
        this.collectButton = collectButton;
        this.commentButton = commentButton;
        this.shareButton = shareButton;
    }

    public abstract void setItem(TvBroadcastItemEntity item);
}
