/*
 * Shared base for bindings of a live TV top section: a video view, a now-playing row with its
 * title, a program-list button, a channel indicator list, a popular-program header with its more
 * link and list, and a slide news view. The views are public final fields filled once by the
 * subclass constructor, so callers use them directly.
 */
package com.calnolor.cj_yun.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.views.FiveSlideNewsView;
import com.nortato.view.tvlive.widget.TVLiveVideoView;
import com.ruffian.library.widget.RTextView;

public abstract class FiveSlideLiveBaseBinding extends ViewDataBinding {
    public final ImageView ivRed;

    public final LinearLayout playingLayout;

    public final RecyclerView indicatorList;

    public final RecyclerView popularList;

    public final FiveSlideNewsView slideView;

    public final TextView popularTitle;

    public final TextView popularMore;

    public final RTextView programListButton;

    public final TextView playingText;

    public final TVLiveVideoView videoView;

    /**
     * Parameter order differs from the slot order in the subclass mapping, so each argument must
     * be matched by meaning and not by position. The two RecyclerView parameters and several
     * TextView parameters would accept swapped views without a compile error.
     */
    protected FiveSlideLiveBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       ImageView ivRed, LinearLayout playingLayout,
                                       RecyclerView indicatorList,
                                       RecyclerView popularList, FiveSlideNewsView slideView,
                                       TextView popularTitle, TextView popularMore,
                                       RTextView programListButton, TextView playingText,
                                       TVLiveVideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRed = ivRed;
        this.playingLayout = playingLayout;
        this.indicatorList = indicatorList;
        this.popularList = popularList;
        this.slideView = slideView;
        this.popularTitle = popularTitle;
        this.popularMore = popularMore;
        this.programListButton = programListButton;
        this.playingText = playingText;
        this.videoView = videoView;
    }
}
