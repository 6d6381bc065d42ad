/*
 * Holds typed references to the VR video screen: the VR player, the title, summary, duration and
 * play count, the zan, share and comment buttons with their counts, the line list, the comment
 * panel with its list and input, the refresh layout and the loading view.
 */
package com.calnolor.cj_yun.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.views.LoadingView;
import com.nortato.view.vrvideo.widget.vr.VrVideoPlayView;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class VideoDetailBinding extends ViewDataBinding {
    public final ImageView expandButton;
    public final LinearLayout goodShareLayout;
    public final LinearLayout commentPanel;
    public final LinearLayout headerView;
    public final LoadingView loadingView;
    public final RecyclerView liveSelectList;
    public final RecyclerView commentList;
    public final SmartRefreshLayout refreshLayout;
    public final RTextView commentInput;
    public final TextView commentButton;
    public final TextView commentCountText;
    public final TextView zanButton;
    public final TextView zanCountText;
    public final TextView liveSelectContainer;
    public final TextView playCountText;
    public final TextView shareButton;
    public final TextView shareArea;
    public final TextView summaryText;
    public final TextView timeText;
    public final TextView titleText;
    public final VrVideoPlayView vrVideoPlayView;

    protected VideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView expandButton, LinearLayout goodShareLayout, LinearLayout commentPanel
        , LinearLayout headerView, LoadingView loadingView, RecyclerView liveSelectList
        , RecyclerView commentList, SmartRefreshLayout refreshLayout, RTextView commentInput
        , TextView commentButton, TextView commentCountText, TextView zanButton, TextView zanCountText
        , TextView liveSelectContainer, TextView playCountText, TextView shareButton, TextView shareArea
        , TextView summaryText, TextView timeText, TextView titleText, VrVideoPlayView vrVideoPlayView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.expandButton = expandButton;
        this.goodShareLayout = goodShareLayout;
        this.commentPanel = commentPanel;
        this.headerView = headerView;
        this.loadingView = loadingView;
        this.liveSelectList = liveSelectList;
        this.commentList = commentList;
        this.refreshLayout = refreshLayout;
        this.commentInput = commentInput;
        this.commentButton = commentButton;
        this.commentCountText = commentCountText;
        this.zanButton = zanButton;
        this.zanCountText = zanCountText;
        this.liveSelectContainer = liveSelectContainer;
        this.playCountText = playCountText;
        this.shareButton = shareButton;
        this.shareArea = shareArea;
        this.summaryText = summaryText;
        this.timeText = timeText;
        this.titleText = titleText;
        this.vrVideoPlayView = vrVideoPlayView;
    }
}
