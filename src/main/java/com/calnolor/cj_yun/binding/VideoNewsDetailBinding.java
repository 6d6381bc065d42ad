/*
 * Holds typed references to the goods detail screen: the collapsing app bar with its video view,
 * the open and closed toolbar backgrounds with white and black back and share buttons, the
 * page's WebView with its load progress, and the loading view.
 */
package com.calnolor.cj_yun.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.drabetro.cloud.views.DetailIjkVideoView;
import com.drabetro.cloud.views.LoadingView;

public abstract class VideoNewsDetailBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final View bgToolbarClose;
    public final View bgToolbarOpen;
    public final ProgressBar loadProgress;
    public final LoadingView loadingView;
    public final ImageView shareBlack;
    public final ImageView shareWhite;
    public final ImageView tvBackBlack;
    public final ImageView tvBackWhite;
    public final DetailIjkVideoView videoView;
    public final WebView webview;

    protected VideoNewsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar, View bgToolbarClose, View bgToolbarOpen, ProgressBar loadProgress
        , LoadingView loadingView, ImageView shareBlack, ImageView shareWhite, ImageView tvBackBlack
        , ImageView tvBackWhite, DetailIjkVideoView videoView, WebView webview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.bgToolbarClose = bgToolbarClose;
        this.bgToolbarOpen = bgToolbarOpen;
        this.loadProgress = loadProgress;
        this.loadingView = loadingView;
        this.shareBlack = shareBlack;
        this.shareWhite = shareWhite;
        this.tvBackBlack = tvBackBlack;
        this.tvBackWhite = tvBackWhite;
        this.videoView = videoView;
        this.webview = webview;
    }
}
